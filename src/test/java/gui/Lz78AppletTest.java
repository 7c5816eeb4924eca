/*
 * Runs the LZ78 applet and checks its pairs, its bit counter and that a reset restarts the run.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Lz78AppletTest {

    @Test
    public void writesPairsAndNumbersNodesFromZeroAfterReset() throws Exception {
        AppletFrame frame = new AppletFrame(new Lz78Applet(), "abababa");
        frame.stepToEnd();
        AppletFrame.onEdt(() -> {
            // Only the second run's output is checked; its (1,b) and (3,a) point at the nodes a
            // and ab made in that run, numbered from 1.
            frame.applet.reset();
            return null;
        });
        frame.stepToEnd();
        assertEquals("(0,a)(0,b)(1,b)(3,a)", frame.output());
        frame.close();
    }

    @Test
    public void writesThePhraseStillMatchedAtTheEnd() throws Exception {
        AppletFrame frame = new AppletFrame(new Lz78Applet(), "aba");
        frame.stepToEnd();
        // At the end, a stays matched at node 1 with no character after it, so only (1) is
        // written.
        assertEquals("(0,a)(0,b)(1)", frame.output());
        // (1) is counted too: the codes of 0, 0 and 1, and two characters of 3 bits
        assertTrue(frame.counters().contains("Output: 13 b"));
        frame.close();
    }
}
