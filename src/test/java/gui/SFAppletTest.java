package gui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JCheckBox;

import org.junit.Test;

public class SFAppletTest {

    @Test
    public void splitsSortedCharactersIntoCodes() throws Exception {
        // The expected output is the same one the static Huffman test expects for this input.
        AppletFrame frame = new AppletFrame(new SFApplet(), "aabbbc");
        frame.stepToEnd();
        // sorted c, a, b; c a against b, then c against a: c 11, a 10, b 0
        assertEquals("0011 1011 011 11 11 11 11 101000011", frame.output());
        frame.close();
    }

    @Test
    public void resetDropsTheRegionsOfTheLastRun() throws Exception {
        AppletFrame frame = new AppletFrame(new SFApplet(), "aabbbc");
        JCheckBox recursion = AppletFrame.onEdt(() -> AppletFrame.find(frame.applet, JCheckBox.class));
        Dimension size = AppletFrame.onEdt(() -> {
            // into the splitting, after its first regions are done
            for (int i = 0; i < 30; i++) {
                frame.applet.doNextStep();
            }
            // Reset comes mid-splitting; the two clicks then redraw without the old regions.
            frame.applet.reset();
            recursion.doClick();
            recursion.doClick();
            return AppletFrame.find(frame.applet, DrawPanel.class).getPreferredSize();
        });
        // 10 by 10 is the size of a drawing with no regions.
        assertEquals(new Dimension(10, 10), size);
        frame.close();
    }
}
