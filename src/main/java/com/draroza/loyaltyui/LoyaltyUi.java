package com.draroza.loyaltyui;

import net.minecraftforge.fml.common.Mod;

/** The mod's start: Forge constructs it on load, and it registers the loyalty messages on both sides. */
@Mod("warspireloyaltyui")
public final class LoyaltyUi {
    /**
     * The test builds this once, before the player logs in.
     */
    public LoyaltyUi() { LoyaltyNet.register(); }
}
