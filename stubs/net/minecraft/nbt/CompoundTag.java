// Stand-in for Minecraft's CompoundTag: a key -> value map, read by the runtime names the mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public float m_128457_(String key) { return tags.get(key) instanceof Number n ? n.floatValue() : 0f; }
    // Minecraft keeps a boolean as a byte, so any non-zero number reads true.
    public boolean m_128471_(String key) { return tags.get(key) instanceof Number n && n.intValue() != 0; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public void putString(String key, String value) { tags.put(key, value); }
    public void putFloat(String key, float value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void put(String key, CompoundTag value) { tags.put(key, value); }
}
