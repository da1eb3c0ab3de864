// Stand-in for Minecraft's SoundEvents: the UI button click.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String f_12490_ = "ui.button.click";
    private SoundEvents() {}
}
