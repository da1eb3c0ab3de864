// Stand-in for Forge's SimpleChannel: the connection of a single-player game, client and server in one JVM.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Integer> indexOf = new HashMap<>();
    private static ServerPlayer player;

    /** The player joins the world: the server's end of the connection is now his. */
    public static void login(ServerPlayer joined) { player = joined; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        byIndex.put(index, new Message<>(encoder, decoder, handler));
        indexOf.put(type, index);
    }

    public void sendToServer(Object msg) { deliver(msg, player); }
    public void send(PacketDistributor.PacketTarget target, Object msg) { if (target.player() == player) deliver(msg, null); }

    /** Encodes behind its index, then decodes by the index read back and hands it to its handler. */
    @SuppressWarnings("unchecked")
    private void deliver(Object msg, ServerPlayer sender) {
        // Encodes, decodes and handles at once on the calling thread; Forge handles on its network
        // thread.
        Integer index = indexOf.get(msg.getClass());
        if (index == null) throw new IllegalArgumentException("Invalid message " + msg.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(index);
        ((Message<Object>) byIndex.get(index)).encoder().accept(msg, buf);
        Message<Object> received = (Message<Object>) byIndex.get(buf.m_130242_());
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        received.handler().accept(received.decoder().apply(buf), () -> ctx);
    }
}
