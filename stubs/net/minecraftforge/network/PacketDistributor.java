// Stand-in for Forge's PacketDistributor: where a message from the server goes.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public record PacketTarget(Object player) {}

    public PacketTarget with(Supplier<T> to) { return new PacketTarget(to.get()); }
}
