/*
 * Steps the arithmetic coder through "ba"; the expected 0.625 is the midpoint of its last
 * interval, (0.5 + 0.75) / 2.
 */
package gui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArithmeticAppletTest {

    @Test
    public void narrowsEachIntervalInsideTheOneBefore() throws Exception {
        AppletFrame frame = new AppletFrame(new ArithmeticApplet(), "ba");
        frame.stepToEnd();
        // [0,1), b [0.5,1), a [0.5,0.75)
        assertTrue(frame.output(), frame.output().endsWith(" 0.625"));
        frame.close();
    }
}
