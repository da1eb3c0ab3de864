// Stand-in for Minecraft's Font: a fixed 6 px advance per character, text wrapped at spaces.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /**
     * A fixed 6 px per character; Minecraft's Font adds up each glyph's own width.
     */
    public int m_92895_(String s) { return s.length() * 6; }

    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.text().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && m_92895_(longer) > maxWidth) { lines.add(new FormattedCharSequence(line)); line = word; }
            else line = longer;
        }
        lines.add(new FormattedCharSequence(line));
        return lines;
    }
}
