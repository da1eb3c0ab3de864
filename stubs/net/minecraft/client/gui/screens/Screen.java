// Stand-in for Minecraft's Screen: its size is the game window's, set when it opens.
package net.minecraft.client.gui.screens;

public class Screen {
    public int width, height;
    public void init(int width, int height) { this.width = width; this.height = height; }
}
