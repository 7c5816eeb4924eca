/*
 * Checks the static Huffman applet's output and bit counters, and which inputs both it and the
 * Shannon-Fano applet accept.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SHAppletTest {

    @Test
    public void writesTableThenHuffmanCodes() throws Exception {
        AppletFrame frame = new AppletFrame(new SHApplet(), "aabbbc");
        frame.stepToEnd();
        // counts 2, 3, 1, 0, 0, 0, 0; c and a merged first, so a 10, b 0, c 11
        assertEquals("0011 1011 011 11 11 11 11 101000011", frame.output());
        // The table of Fibonacci codes takes 4 + 4 + 3 + 4 × 2 = 19 bits, and the data 10 10 0 0 0
        // 11 takes 9.
        assertTrue(frame.counters(), frame.counters().contains(" 19b ") && frame.counters().contains(" 9b "));
        frame.close();
    }

    @Test
    public void inputsOfOneLetterAreRefused() {
        for (BasicApplet applet : new BasicApplet[] {new SHApplet(), new SFApplet()}) {
            // An empty input, or one with a single distinct letter, is refused.
            assertFalse(applet.isValidInput("aaaa"));
            assertFalse(applet.isValidInput(""));
            assertTrue(applet.isValidInput("aab"));
        }
    }
}
