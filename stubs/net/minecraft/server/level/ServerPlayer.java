// Stand-in for Minecraft's ServerPlayer: a player entity on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Entity {
    public ServerPlayer(Level level) { super(level); }
}
