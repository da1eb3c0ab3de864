// Stand-in for Minecraft's Level: the entities in it, by id.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class Level {
    private final Map<Integer, Entity> entities = new HashMap<>();

    public void add(Entity e) { entities.put(e.m_19879_(), e); }
    public Entity m_6815_(int id) { return entities.get(id); }
}
