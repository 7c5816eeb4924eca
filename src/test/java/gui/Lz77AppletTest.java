/*
 * Runs the LZ77 applet to the end, checking its triples and bit counter, and runs it again with
 * every spinner in its panel set to 1.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JSpinner;

import org.junit.Test;

public class Lz77AppletTest {

    @Test
    public void writesTriplesOfLongestPrefixes() throws Exception {
        AppletFrame frame = new AppletFrame(new Lz77Applet(), "aababc");
        frame.stepToEnd();
        assertEquals("(0,0,a)(1,1,b)(2,2,c)", frame.output());
        // Fibonacci lengths of i and j, 2 + 2, 3 + 3, 4 + 4, and 3 bits a triple
        assertTrue(frame.counters(), frame.counters().contains("27 b"));
        frame.close();
    }

    @Test
    public void smallestWindowLeavesTheLastCharacterForX() throws Exception {
        Lz77Applet applet = new Lz77Applet();
        AppletFrame frame = new AppletFrame(applet, "aab");
        AppletFrame.onEdt(() -> {
            // Each JSpinner in the panel is set to 1 before the first step; the output then holds
            // only (0,0,x) triples, one for each input character.
            for (java.awt.Component c : AppletFrame.find(applet, Lz77Panel.class).getComponents()) {
                if (c instanceof JSpinner) {
                    ((JSpinner) c).setValue(1);
                }
            }
            return null;
        });
        frame.stepToEnd();
        // a view of one character has no room for a prefix and x
        assertEquals("(0,0,a)(0,0,a)(0,0,b)", frame.output());
        frame.close();
    }
}
