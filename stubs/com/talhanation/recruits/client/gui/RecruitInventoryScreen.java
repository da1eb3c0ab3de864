// Stand-in for Recruits' RecruitInventoryScreen: the screen of a recruit's inventory.
package com.talhanation.recruits.client.gui;

import com.talhanation.recruits.inventory.RecruitInventoryMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class RecruitInventoryScreen extends AbstractContainerScreen<RecruitInventoryMenu> {
    public RecruitInventoryScreen(RecruitInventoryMenu menu) { super(menu, 176, 166); }
}
