/*
 * Carries a recruit's personality, loyalty and revolt data from the server to the client over one
 * versioned channel. The client sends RequestC2S with an entity id. RequestC2S.handle then runs on
 * the server's work queue: it looks the entity up, reads wsPers, wsLoyalty and wsRebel from the
 * entity's persistent data or from its KubeJSPersistentData sub-tag, and answers only the sender
 * with DataS2C. DataS2C.handle passes the values to LoyaltyClient.receive on the client. register
 * must run before either message is sent.
 */
package com.draroza.loyaltyui;

import com.draroza.loyaltyui.client.LoyaltyClient;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Request/response so the client screen can show a recruit's
 * personality + loyalty. The client sends a request when it opens the
 * inventory; the server replies with the recruit's {wsPers, wsLoyalty, wsRebel}.
 */
public final class LoyaltyNet {
    /**
     * Both sides accept only an exactly equal version string, so a client and server with
     * different PROTO values treat this channel as incompatible.
     */
    private static final String PROTO = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("warspireloyaltyui", "main"),
            () -> PROTO, PROTO::equals, PROTO::equals);

    public static void register() {
        // Discriminators 0 and 1 tag each message on the wire, so both sides must register the
        // same type under the same number.
        CHANNEL.registerMessage(0, RequestC2S.class, RequestC2S::encode, RequestC2S::decode, RequestC2S::handle);
        CHANNEL.registerMessage(1, DataS2C.class, DataS2C::encode, DataS2C::decode, DataS2C::handle);
    }

    /** Client -> server: "send me this recruit's loyalty data". */
    public static final class RequestC2S {
        final int entityId;
        public RequestC2S(int id) { this.entityId = id; }

        static void encode(RequestC2S m, FriendlyByteBuf b) { b.m_130130_(m.entityId); }
        static RequestC2S decode(FriendlyByteBuf b) { return new RequestC2S(b.m_130242_()); }

        static void handle(RequestC2S m, Supplier<NetworkEvent.Context> ctxSup) {
            NetworkEvent.Context ctx = ctxSup.get();
            ctx.enqueueWork(() -> {
                ServerPlayer sender = ctx.getSender();
                // Only a packet that came from a player has a sender, and without one there is
                // nobody to reply to.
                if (sender == null) return;
                Entity e = sender.m_9236_().m_6815_(m.entityId);
                // These defaults are sent back unchanged when the entity is missing or carries no
                // wsPers. Because has stays false, the client shows its placeholder instead of the
                // default personality.
                String pers = "content";
                float loy = 0f;
                boolean rebel = false;
                boolean has = false;
                if (e != null) {
                    CompoundTag pd = e.getPersistentData();
                    // The top-level tag wins, and the sub-tag is read only when the top level
                    // lacks wsPers. All three keys are always taken from the same tag.
                    if (pd.m_128441_("wsPers")) {
                        pers = pd.m_128461_("wsPers"); loy = pd.m_128457_("wsLoyalty");
                        rebel = pd.m_128471_("wsRebel"); has = true;
                    } else {
                        // Fall back to KubeJS's persistent-data sub-tag.
                        CompoundTag kjs = pd.m_128469_("KubeJSPersistentData");
                        if (kjs.m_128441_("wsPers")) {
                            pers = kjs.m_128461_("wsPers"); loy = kjs.m_128457_("wsLoyalty");
                            rebel = kjs.m_128471_("wsRebel"); has = true;
                        }
                    }
                }
                // A reply goes out for every request, including a failed lookup, and is addressed
                // to the requesting player alone.
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender),
                        new DataS2C(m.entityId, pers, loy, rebel, has));
            });
            ctx.setPacketHandled(true);
        }
    }

    /** Server -> client: the recruit's loyalty data. */
    public static final class DataS2C {
        final int entityId;
        final String pers;
        final float loyalty;
        final boolean rebel;
        final boolean has;
        public DataS2C(int id, String pers, float loy, boolean rebel, boolean has) {
            this.entityId = id; this.pers = pers; this.loyalty = loy; this.rebel = rebel; this.has = has;
        }

        /**
         * Field order and the 32 length bound must match decode exactly, or every later field is
         * misread.
         */
        static void encode(DataS2C m, FriendlyByteBuf b) {
            b.m_130130_(m.entityId);
            b.m_130072_(m.pers, 32);
            b.writeFloat(m.loyalty);
            b.writeBoolean(m.rebel);
            b.writeBoolean(m.has);
        }
        static DataS2C decode(FriendlyByteBuf b) {
            return new DataS2C(b.m_130242_(), b.m_130136_(32), b.readFloat(), b.readBoolean(), b.readBoolean());
        }

        static void handle(DataS2C m, Supplier<NetworkEvent.Context> ctxSup) {
            NetworkEvent.Context ctx = ctxSup.get();
            // The doubled lambda means LoyaltyClient is only touched on the client. enqueueWork
            // moves the cache update onto the main thread, where rendering reads it.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> LoyaltyClient.receive(m.entityId, m.pers, m.loyalty, m.rebel, m.has)));
            ctx.setPacketHandled(true);
        }
    }

    private LoyaltyNet() {}
}
