/*
 * Adds two tab buttons above an open recruit inventory screen. Toggling one draws a panel showing
 * either the recruit's personality and loyalty or its hunger, morale and rations. Loyalty values
 * come from the server: a request is sent when the screen opens, when the loyalty tab opens and on
 * every 64th loyalty-panel frame, and replies land in a cache keyed by entity id that the panel
 * reads. Hunger, morale and rations are read directly from the client-side recruit. Rendering and
 * click handling share panelMode and the same rectangles, so what is drawn and what swallows
 * clicks line up.
 */
package com.draroza.loyaltyui.client;

import com.talhanation.recruits.client.gui.RecruitInventoryScreen;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.draroza.loyaltyui.LoyaltyNet;
import com.draroza.loyaltyui.Personalities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shows the recruit's {wsPers, wsLoyalty, wsRebel} data (fetched from the
 * server) and its hunger / morale as toggled panels over the open recruit
 * inventory.
 */
@Mod.EventBusSubscriber(modid = "warspireloyaltyui", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class LoyaltyClient {

    /**
     * One cached server reply. has is false when the server found no loyalty record.
     */
    public static final class Data {
        public final String pers; public final float loyalty; public final boolean rebel; public final boolean has;
        Data(String pers, float loy, boolean rebel, boolean has) {
            this.pers = pers; this.loyalty = loy; this.rebel = rebel; this.has = has;
        }
    }

    // Two tab buttons above the open inventory, each toggling its own panel.
    // Mode 0 = nothing, 1 = Loyalty panel, 2 = Hunger panel.
    private static int panelMode = 0;

    /**
     * Filled only by receive on the main thread; each reply replaces the entry for its id.
     * panelMode is never reset when a screen closes, so the last chosen panel reappears on the
     * next recruit inventory.
     */
    private static final Map<Integer, Data> CACHE = new HashMap<>();
    /**
     * Advances only while the loyalty panel is drawn. It paces refresh requests, and because the
     * check masks it with 63, integer wraparound does not matter.
     */
    private static int frameCtr = 0;

    public static void receive(int entityId, String pers, float loyalty, boolean rebel, boolean has) {
        CACHE.put(entityId, new Data(pers, loyalty, rebel, has));
    }

    /**
     * Returns null for any other screen, or when the screen's menu object is null.
     */
    private static AbstractRecruitEntity recruitOf(Screen screen) {
        if (screen instanceof RecruitInventoryScreen ris && ris.m_6262_() != null) {
            return ris.m_6262_().getRecruit();
        }
        return null;
    }

    /** Tab rectangle {x, y, w}; tabs sit side by side, centred above the inventory. */
    private static int[] tabRect(AbstractContainerScreen<?> s, int i) {
        // With guiLeft 100 and xSize 176, the pair is 172 wide, so startX = 100 + 88 - 86 = 102.
        // Tab 0 spans x 102..186 and tab 1 starts at 190. The y value leaves 2 pixels between the
        // 18-high tabs and the inventory.
        int w = 84, gap = 4;
        int y = s.getGuiTop() - 20;
        int startX = s.getGuiLeft() + s.getXSize() / 2 - (w * 2 + gap) / 2;
        return new int[] { startX + i * (w + gap), y, w };
    }

    private static boolean inTab(double mx, double my, int[] t) {
        // A half-open box using the same 18-pixel height that drawTab paints, so hit area and
        // drawing agree.
        return mx >= t[0] && mx < t[0] + t[2] && my >= t[1] && my < t[1] + 18;
    }

    /** Every panel shares this rect so they all drop in the same place. */
    private static int[] panelRect(AbstractContainerScreen<?> s) {
        // The panel is centred horizontally: with xSize 176 it starts 4 pixels in from guiLeft. It
        // begins 32 pixels below the inventory top and overlaps the slots.
        int pw = 168, ph = 152;
        int px = s.getGuiLeft() + (s.getXSize() - pw) / 2;
        int py = s.getGuiTop() + 32;
        return new int[] { px, py, pw, ph };
    }

    @SubscribeEvent
    public static void onOpen(ScreenEvent.Init.Post event) {
        AbstractRecruitEntity r = recruitOf(event.getScreen());
        // Fetches data as soon as the screen initialises, so the cache is usually filled before
        // the loyalty tab is opened.
        if (r != null) LoyaltyNet.CHANNEL.sendToServer(new LoyaltyNet.RequestC2S(r.m_19879_()));
    }

    @SubscribeEvent
    public static void onRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof RecruitInventoryScreen ris)) return;
        AbstractRecruitEntity r = recruitOf(ris);
        if (r == null) return;

        GuiGraphics g = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;

        // Always-visible tab buttons.
        int[] t0 = tabRect(ris, 0);
        // A tab is highlighted when its panel is open or the mouse is over it.
        drawTab(g, font, t0, "Loyalty", panelMode == 1, inTab(event.getMouseX(), event.getMouseY(), t0));
        int[] t1 = tabRect(ris, 1);
        drawTab(g, font, t1, "Hunger", panelMode == 2, inTab(event.getMouseX(), event.getMouseY(), t1));

        // Mode 0 draws only the tabs.
        if (panelMode == 0) return;

        int[] p = panelRect(ris);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(0.0F, 0.0F, 300.0F);
        g.m_280509_(p[0], p[1], p[0] + p[2], p[1] + p[3], 0xFF141009);                  // dark background
        outline(g, p[0], p[1], p[2], p[3], 0xFFB08D57);                                  // border
        // Content is inset 8 pixels from the panel edge. The 16 subtracted from widths below
        // removes this inset on both sides.
        int x = p[0] + 8, y = p[1] + 8;
        if (panelMode == 1) drawLoyalty(g, font, r, p, x, y);
        else drawHunger(g, font, r, p, x, y);
        g.m_280168_().m_85849_();
    }

    private static void drawTab(GuiGraphics g, Font font, int[] t, String label, boolean active, boolean hover) {
        g.m_280509_(t[0], t[1], t[0] + t[2], t[1] + 18, 0xF01A1410);
        outline(g, t[0], t[1], t[2], 18, (active || hover) ? 0xFFE0C080 : 0xFFB08D57);
        // The prefix marks the open tab. The text is offset by half the leftover width to centre
        // it, and sits 5 pixels down inside the 18-pixel tab.
        String s = (active ? "v " : "> ") + label;
        g.m_280614_(font, Component.m_237113_(s),
                t[0] + (t[2] - font.m_92895_(s)) / 2, t[1] + 5, 0xFFE8D9B0, false);
    }

    // ===== mode 1: LOYALTY panel =====

    private static void drawLoyalty(GuiGraphics g, Font font, AbstractRecruitEntity r, int[] p, int x, int y) {
        // Sends on the first frame after the counter passes a multiple of 64, so the panel
        // refreshes while it stays open.
        if ((frameCtr++ & 63) == 0) LoyaltyNet.CHANNEL.sendToServer(new LoyaltyNet.RequestC2S(r.m_19879_()));

        g.m_280614_(font, Component.m_237113_("RECRUIT LOYALTY"), x, y, 0xFFC8A860, false);
        y += 16;

        Data d = CACHE.get(r.m_19879_());
        // Covers both an unanswered request and a reply whose lookup found no record.
        if (d == null || !d.has) {
            g.m_280614_(font, Component.m_237113_("No loyalty record yet."), x, y, 0xFF9A8F7A, false);
            g.m_280614_(font, Component.m_237113_("(assigned a moment after"), x, y + 14, 0xFF6E665A, false);
            g.m_280614_(font, Component.m_237113_("the recruit appears)"), x, y + 24, 0xFF6E665A, false);
            return;
        }

        Personalities.Pers per = Personalities.get(d.pers);
        g.m_280614_(font, Component.m_237113_("Personality"), x, y, 0xFF8C826E, false);
        g.m_280614_(font, Component.m_237113_(per.title), x + 68, y, 0xFFE8D9B0, false);
        y += 13;
        // The description wraps to the panel width minus both insets, and each wrapped line moves
        // y down 10 pixels.
        for (FormattedCharSequence line : font.m_92923_(Component.m_237113_(per.blurb), p[2] - 16)) {
            g.m_280649_(font, line, x, y, 0xFFBFB49A, false);
            y += 10;
        }
        y += 6;
        int loy = Math.round(d.loyalty);
        // Revolt overrides the value-based colour with red.
        int col = d.rebel ? 0xFFFF5555 : loyColor(loy);
        g.m_280614_(font, Component.m_237113_("Loyalty"), x, y, 0xFF8C826E, false);
        g.m_280614_(font, Component.m_237113_(loy + " / 100"), x + 68, y, col, false);
        y += 12;
        bar(g, x, y, p[2] - 16, loy, col, per.rebelAt);
        y += 14;
        // Revolt wins first, then 70 and 45 pick the calm states. Below 45 the break point
        // decides: for content (rebelAt 16), loyalty 30 is above 24 and reads Wavering, while 20
        // reads On the brink of mutiny.
        String status = d.rebel ? "!! IN REVOLT -- fled or fighting"
                : (loy >= 70 ? "Devoted" : loy >= 45 ? "Content"
                   : (loy > per.rebelAt + 8 ? "Wavering" : "On the brink of mutiny"));
        g.m_280614_(font, Component.m_237113_(status), x, y, col, false);
        y += 12;
        g.m_280614_(font, Component.m_237113_("Baseline " + per.base + "  -  breaks at " + per.rebelAt),
                x, y, 0xFF6E665A, false);
    }

    // ===== mode 2: HUNGER / SUPPLY panel =====

    private static void drawHunger(GuiGraphics g, Font font, AbstractRecruitEntity r, int[] p, int x, int y) {
        g.m_280614_(font, Component.m_237113_("SUPPLY & MORALE"), x, y, 0xFFC8A860, false);
        y += 16;

        // If the getter throws, a neutral 50 is shown instead of failing the whole render.
        int hunger = Math.round(safeFloat(() -> r.getHunger(), 50f));
        int morale = Math.round(safeFloat(() -> r.getMorale(), 50f));
        int rations = countRations(r);

        // Hunger line + bar (green -> yellow -> orange -> red as it drops).
        int hc = hunger >= 70 ? 0xFF66DD66 : hunger >= 50 ? 0xFFE8D060 : hunger >= 20 ? 0xFFE0A050 : 0xFFFF6050;
        g.m_280614_(font, Component.m_237113_("Hunger"), x, y, 0xFF8C826E, false);
        g.m_280614_(font, Component.m_237113_(hunger + " / 100"), x + 68, y, hc, false);
        y += 12;
        // -1 suppresses the break-point tick, which only the loyalty bar uses.
        bar(g, x, y, p[2] - 16, hunger, hc, -1);
        y += 12;
        String hs = hunger >= 70 ? "Well fed" : hunger >= 50 ? "Peckish"
                : hunger >= 20 ? "Hungry" : "Starving";
        g.m_280614_(font, Component.m_237113_(hs), x, y, hc, false);
        y += 15;

        // Morale line + bar.
        int mc = morale >= 90 ? 0xFF66DD66 : morale >= 40 ? 0xFFE8D060 : morale >= 20 ? 0xFFE0A050 : 0xFFFF6050;
        g.m_280614_(font, Component.m_237113_("Morale"), x, y, 0xFF8C826E, false);
        g.m_280614_(font, Component.m_237113_(morale + " / 100"), x + 68, y, mc, false);
        y += 12;
        bar(g, x, y, p[2] - 16, morale, mc, -1);
        y += 12;
        String ms = morale >= 90 ? "Elite (Strength+Regen)" : morale >= 40 ? "Steady"
                : morale >= 20 ? "Shaken (Slow+Weak)" : "Broken (Blind+Slow+Weak)";
        g.m_280614_(font, Component.m_237113_(ms), x, y, mc, false);
        y += 15;

        // Ration reserve.
        g.m_280614_(font, Component.m_237113_("Rations in pack: " + rations), x, y,
                rations > 0 ? 0xFFBFB49A : 0xFFFF6050, false);
        y += 12;
        for (FormattedCharSequence line : font.m_92923_(
                Component.m_237113_("Stock an upkeep chest with fresh food to keep them fed."), p[2] - 16)) {
            g.m_280649_(font, line, x, y, 0xFF6E665A, false);
            y += 10;
        }
    }

    /** Counts edible items in the recruit's own inventory. */
    private static int countRations(AbstractRecruitEntity r) {
        // Any exception while reading the inventory yields -1 rather than a partial count.
        try {
            SimpleContainer inv = r.getInventory();
            int n = 0;
            for (int i = 0; i < inv.m_6643_(); i++) {
                ItemStack st = inv.m_8020_(i);
                if (!st.m_41619_() && st.m_41614_()) n += st.m_41613_();
            }
            return n;
        } catch (Exception e) {
            return -1;   // -1 = unknown
        }
    }

    /** Getter wrapper that falls back to a default instead of crashing if the getter throws. */
    private interface FloatSup { float get(); }
    /**
     * Swallows any exception from the getter and returns def.
     */
    private static float safeFloat(FloatSup s, float def) { try { return s.get(); } catch (Exception e) { return def; } }

    private static int loyColor(int v) {
        // The 70 and 45 bands line up with the Devoted and Content status thresholds; 25 adds an
        // orange step before red.
        return v >= 70 ? 0xFF66DD66 : v >= 45 ? 0xFFE8D060 : v >= 25 ? 0xFFE0A050 : 0xFFFF6050;
    }

    private static void bar(GuiGraphics g, int x, int y, int w, int val, int col, int tickAt) {
        g.m_280509_(x, y, x + w, y + 7, 0xFF2A2018);
        // The fill is clamped to 0..w, so values outside 0..100 cannot overdraw. With w 152 and
        // val 50, the fill is 76 pixels.
        int fw = Math.max(0, Math.min(w, Math.round(w * val / 100f)));
        g.m_280509_(x, y, x + fw, y + 7, col);
        outline(g, x, y, w, 7, 0xFF7A6444);
        if (tickAt >= 0) {
            // For rebelAt 16 on a 152-wide bar, the tick sits round(24.32) = 24 pixels in. It is
            // drawn one pixel above and below the 7-pixel bar.
            int tx = x + Math.round(w * tickAt / 100f);
            g.m_280509_(tx, y - 1, tx + 1, y + 8, 0xFFAA3030);
        }
    }

    // ===== click handling =====

    @SubscribeEvent
    public static void onClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof RecruitInventoryScreen ris)) return;
        // Only button 0 is handled; other buttons pass through to the screen.
        if (event.getButton() != 0) return;
        double mx = event.getMouseX(), my = event.getMouseY();

        // Tabs: clicking a tab opens its panel; clicking the open one closes it.
        if (inTab(mx, my, tabRect(ris, 0))) {
            // Clicking the open tab closes it, and opening the loyalty tab fetches fresh data
            // immediately.
            panelMode = (panelMode == 1) ? 0 : 1;
            click();
            if (panelMode == 1) {
                AbstractRecruitEntity r = recruitOf(ris);
                if (r != null) LoyaltyNet.CHANNEL.sendToServer(new LoyaltyNet.RequestC2S(r.m_19879_()));
            }
            // Cancelling keeps the click from reaching the inventory underneath.
            event.setCanceled(true);
            return;
        }
        if (inTab(mx, my, tabRect(ris, 1))) {
            panelMode = (panelMode == 2) ? 0 : 2;
            click();
            event.setCanceled(true);
            return;
        }

        // Clicks landing on an open panel are swallowed (not passed to the slots behind it).
        if (panelMode != 0) {
            int[] p = panelRect(ris);
            // Uses the same rectangle as rendering, so only clicks on the drawn panel are blocked.
            if (mx >= p[0] && mx < p[0] + p[2] && my >= p[1] && my < p[1] + p[3]) event.setCanceled(true);
        }
    }

    private static void click() {
        Minecraft.m_91087_().m_91106_()
                .m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    }

    private static void outline(GuiGraphics g, int x, int y, int w, int h, int color) {
        // Draws four 1-pixel edges inside the w by h box, so the outline never extends past the
        // filled area.
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    private LoyaltyClient() {}
}
