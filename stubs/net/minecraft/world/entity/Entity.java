// Stand-in for Minecraft's Entity: lives in a Level under an id unique in the game.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private static int lastId;
    private final int id = ++lastId;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level) { this.level = level; level.add(this); }

    public int m_19879_() { return id; }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
}
