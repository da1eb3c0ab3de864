// Stand-in for Minecraft's SimpleSoundInstance: a sound to play, at a pitch.
package net.minecraft.client.resources.sounds;

public record SimpleSoundInstance(String sound, float pitch) {
    public static SimpleSoundInstance m_263171_(String sound, float pitch) { return new SimpleSoundInstance(sound, pitch); }
}
