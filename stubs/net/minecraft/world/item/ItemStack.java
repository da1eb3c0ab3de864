// Stand-in for Minecraft's ItemStack: a count of one item, edible or not.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(0, false);
    private final int count;
    private final boolean edible;
    public ItemStack(int count, boolean edible) { this.count = count; this.edible = edible; }

    public boolean m_41619_() { return count <= 0; }
    public boolean m_41614_() { return edible; }
    public int m_41613_() { return count; }
}
