/*
 * Drives the mod through the example game's helpers. The mod is constructed and a player logs in
 * once. Each test then builds recruits in one shared level, opens their inventory screens, clicks
 * tabs and checks the texts the panels drew. Loyalty keys go into each recruit's persistent data,
 * either at its top or under the KubeJS sub-tag.
 */
package com.draroza.loyaltyui;

import static example.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talhanation.recruits.client.gui.RecruitInventoryScreen;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the mod as the example joins it: Forge starts it, a player joins, opens recruits' inventories. */
class LoyaltyUiTest {
    static final Level LEVEL = new Level();

    /**
     * The mod is constructed first so its messages are registered before any screen opens. Login
     * then gives the channel the player it sends to and receives from.
     */
    @BeforeAll static void start() { new LoyaltyUi(); SimpleChannel.login(new ServerPlayer(LEVEL)); }

    /** Opens the recruit's inventory and the tab's panel, renders it, and closes the panel again for the next test. */
    static List<String> panel(AbstractRecruitEntity r, int tab) {
        RecruitInventoryScreen s = open(r);
        clickTab(s, tab);
        List<String> drawn = render(s).texts();
        clickTab(s, tab);
        return drawn;
    }

    static List<String> loyaltyOf(String pers, float loyalty, boolean rebel) {
        AbstractRecruitEntity r = recruit(LEVEL, 50, 50);
        r.getPersistentData().putString("wsPers", pers);
        r.getPersistentData().putFloat("wsLoyalty", loyalty);
        r.getPersistentData().putBoolean("wsRebel", rebel);
        return panel(r, 0);
    }

    @Test void loyaltyRecordTravelsFromTheServersDataToThePanel() {
        // The float 84.6 is drawn rounded, as 85 / 100.
        assertTrue(loyaltyOf("zealous", 84.6f, false).containsAll(List.of("Zealous", "85 / 100", "Devoted", "Baseline 78  -  breaks at 20")));

        // The same keys nested under KubeJSPersistentData, with nothing at the top level, are
        // found as well.
        AbstractRecruitEntity kubeJs = recruit(LEVEL, 50, 50);
        CompoundTag kjs = new CompoundTag();
        kjs.putString("wsPers", "craven");
        kjs.putFloat("wsLoyalty", 50f);
        kubeJs.getPersistentData().put("KubeJSPersistentData", kjs);
        assertTrue(panel(kubeJs, 0).containsAll(List.of("Craven", "50 / 100", "Content")));

        // A recruit with neither layout gets the placeholder and no loyalty readout.
        List<String> none = panel(recruit(LEVEL, 50, 50), 0);
        assertTrue(none.contains("No loyalty record yet."));
        assertFalse(none.contains("Loyalty"));
    }

    @Test void statusFollowsLoyaltyAndTheBreakPoint() {
        assertTrue(loyaltyOf("content", 70f, false).contains("Devoted"));
        assertTrue(loyaltyOf("content", 45f, false).contains("Content"));
        assertTrue(loyaltyOf("content", 25f, false).contains("Wavering"));          // breaks at 16: over 16 + 8
        assertTrue(loyaltyOf("content", 24f, false).contains("On the brink of mutiny"));
        // The rebel flag wins over a high score: 90 still shows the revolt line.
        assertTrue(loyaltyOf("loyal", 90f, true).contains("!! IN REVOLT -- fled or fighting"));
        assertTrue(loyaltyOf("berserk", 60f, false).containsAll(List.of("Content", "Baseline 72  -  breaks at 16")));
    }

    @Test void hungerPanelShowsHungerMoraleAndEdibleRations() {
        AbstractRecruitEntity fed = recruit(LEVEL, 70, 90, new ItemStack(3, true), new ItemStack(5, false), new ItemStack(2, true));
        // Only edible stacks count toward rations: 3 + 2 = 5, and the inedible stack of 5 adds
        // nothing.
        assertTrue(panel(fed, 1).containsAll(List.of("70 / 100", "Well fed", "90 / 100", "Elite (Strength+Regen)", "Rations in pack: 5")));
        // Hunger 19 and morale 39 with an empty pack give the lowest labels and a count of 0.
        List<String> starving = panel(recruit(LEVEL, 19, 39), 1);
        assertTrue(starving.containsAll(List.of("Starving", "Shaken (Slow+Weak)", "Rations in pack: 0")));
    }

    @Test void tabsTogglePanelsAndPanelsSwallowClicks() {
        RecruitInventoryScreen s = open(recruit(LEVEL, 50, 50));
        assertTrue(clickTab(s, 0).isCanceled());
        assertTrue(render(s).texts().contains("RECRUIT LOYALTY"));
        // The Minecraft instance is one static shared by every test, so this reads the first sound
        // played in the run.
        assertEquals("ui.button.click", Minecraft.m_91087_().m_91106_().played.get(0).sound());

        // In the 427 x 240 window, the 176 x 166 inventory has guiLeft 125 and guiTop 37. So this
        // clicks (213, 137), inside the panel.
        int midX = s.getGuiLeft() + 88, midY = s.getGuiTop() + 100;   // the panel starts 4 in from the inventory's left
        assertTrue(click(s, midX, midY, 0).isCanceled());
        // x 127 is only 2 in from the inventory's edge, left of the panel, so the click goes
        // through. Right clicks and clicks on other screens go through as well.
        assertFalse(click(s, s.getGuiLeft() + 2, midY, 0).isCanceled());
        assertFalse(click(s, midX, midY, 1).isCanceled());
        assertFalse(click(new Screen(), midX, midY, 0).isCanceled());

        assertTrue(clickTab(s, 1).isCanceled());
        assertTrue(render(s).texts().contains("SUPPLY & MORALE"));
        assertTrue(clickTab(s, 1).isCanceled());
        assertFalse(render(s).texts().contains("SUPPLY & MORALE"));
        assertFalse(click(s, midX, midY, 0).isCanceled());
    }
}
