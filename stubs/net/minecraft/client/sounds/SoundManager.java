// Stand-in for Minecraft's SoundManager: a device, so it only remembers what it was asked to play.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();
    public void m_120367_(SimpleSoundInstance sound) { played.add(sound); }
}
