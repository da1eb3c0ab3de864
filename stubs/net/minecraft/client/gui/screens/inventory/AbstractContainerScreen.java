// Stand-in for Minecraft's AbstractContainerScreen: a container's menu, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public class AbstractContainerScreen<T> extends Screen {
    private final T menu;
    private final int xSize, ySize;
    public AbstractContainerScreen(T menu, int xSize, int ySize) { this.menu = menu; this.xSize = xSize; this.ySize = ySize; }

    public T m_6262_() { return menu; }
    public int getGuiLeft() { return (width - xSize) / 2; }
    public int getGuiTop() { return (height - ySize) / 2; }
    public int getXSize() { return xSize; }
}
