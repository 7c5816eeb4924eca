package gui.utils;

import java.awt.Color;

/**
 * Gives colours from a fixed cycle, one after another.
 */
public class ColorCycler {

    private static final Color[] COLORS = {
        Color.BLUE, new Color(0, 150, 0), Color.MAGENTA, Color.ORANGE, Color.CYAN.darker(), Color.GRAY
    };

    private int last = 0;

    /**
     * Moves to the next colour of the cycle.
     * @return that colour
     */
    public Color getNextColor() {
        // The index advances before returning, so the first call gives COLORS[1]. COLORS[0] comes
        // again only after a full cycle of six.
        last = (last + 1) % COLORS.length;
        return COLORS[last];
    }

    /**
     * @return the colour returned last, the first colour before any call
     */
    public Color getLastColor() {
        return COLORS[last];
    }
}
