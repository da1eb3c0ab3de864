// Stand-in for Minecraft's FriendlyByteBuf: VarInts and strings over netty's ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    /** VarInt: seven bits a byte, low bits first, the high bit set while more follow. */
    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) { source.writeByte(value & 0x7F | 0x80); value >>>= 7; }
        source.writeByte(value);
    }
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public void m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (" + s.length() + " > " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
    }
    /**
     * Reads all the announced bytes before checking. Minecraft first rejects lengths over three
     * bytes per allowed character, and throws DecoderException instead.
     */
    public String m_130136_(int maxLength) {
        String s = source.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
        if (s.length() > maxLength) throw new IllegalStateException("String too big (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public void writeFloat(float f) { source.writeFloat(f); }
    public float readFloat() { return source.readFloat(); }
    public void writeBoolean(boolean b) { source.writeBoolean(b); }
    public boolean readBoolean() { return source.readBoolean(); }
}
