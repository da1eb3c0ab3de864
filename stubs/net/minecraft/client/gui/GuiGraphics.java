// Stand-in for Minecraft's GuiGraphics: the renderer is not here, so it records what was drawn, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    /** A filled rectangle (text null) or a text with its bounds, and its colour. */
    public record Drawn(String text, int x1, int y1, int x2, int y2, int argb) {}
    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { drawn.add(new Drawn(null, x1, y1, x2, y2, argb)); }
    /**
     * Shadow is ignored here; Minecraft draws one when it is true.
     */
    public void m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) { drawString(font, text.text(), x, y, argb); }
    public void m_280649_(Font font, FormattedCharSequence line, int x, int y, int argb, boolean shadow) { drawString(font, line.text(), x, y, argb); }
    private void drawString(Font font, String s, int x, int y, int argb) { drawn.add(new Drawn(s, x, y, x + font.m_92895_(s), y + 9, argb)); }

    public List<String> texts() { return drawn.stream().filter(d -> d.text() != null).map(Drawn::text).toList(); }
}
