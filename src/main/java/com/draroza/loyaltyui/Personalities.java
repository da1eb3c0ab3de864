/*
 * Holds a fixed, ordered table of six recruit personalities. Each entry has a display title, a
 * description, a baseline loyalty and a break point, which the client panel draws as a tick and
 * uses for its mutiny warning.
 */
package com.draroza.loyaltyui;

import java.util.LinkedHashMap;
import java.util.Map;

/** The six recruit personalities with their baseline loyalty and break point. */
public final class Personalities {

    public static final class Pers {
        public final String key, title, blurb;
        public final int base, rebelAt;
        Pers(String key, String title, int base, int rebelAt, String blurb) {
            this.key = key; this.title = title; this.base = base; this.rebelAt = rebelAt; this.blurb = blurb;
        }
    }

    /**
     * Insertion order is kept, so iteration yields the entries in the order of the static block
     * below.
     */
    public static final Map<String, Pers> MAP = new LinkedHashMap<>();
    static {
        put("loyal",     "Loyal",     88, 10, "Steadfast to the last. Rarely wavers, and dies at his post before he deserts.");
        put("content",   "Content",   72, 16, "Placid and dependable, but will quietly slip away if pushed too hard.");
        put("craven",    "Craven",    62, 30, "Breaks early and always flees. Keep him fed and winning, or lose him.");
        put("ambitious", "Ambitious", 66, 26, "Serves for gain. Turns his coat when the tide turns -- and turns it fighting.");
        put("zealous",   "Zealous",   78, 20, "Fervent. Soars on victory and plummets on defeat -- huge loyalty swings.");
        put("cynical",   "Cynical",   54, 24, "Sour and doubting. Drifts downward on his own; needs constant good leadership.");
    }
    private static void put(String k, String t, int b, int r, String d) { MAP.put(k, new Pers(k, t, b, r, d)); }

    /**
     * A null or unknown key returns the content entry, so callers never receive null.
     */
    public static Pers get(String key) { Pers p = key == null ? null : MAP.get(key); return p != null ? p : MAP.get("content"); }

    private Personalities() {}
}
