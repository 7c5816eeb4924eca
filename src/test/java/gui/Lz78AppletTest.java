package gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Lz78AppletTest {

    @Test
    public void writesPairsAndNumbersNodesFromZeroAfterReset() throws Exception {
        AppletFrame frame = new AppletFrame(new Lz78Applet(), "abababa");
        frame.stepToEnd();
        AppletFrame.onEdt(() -> {
            frame.applet.reset();
            return null;
        });
        frame.stepToEnd();
        assertEquals("(0,a)(0,b)(1,b)(3,a)", frame.output());
        frame.close();
    }
}
