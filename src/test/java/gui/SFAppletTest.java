package gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SFAppletTest {

    @Test
    public void splitsSortedCharactersIntoCodes() throws Exception {
        AppletFrame frame = new AppletFrame(new SFApplet(), "aabbbc");
        frame.stepToEnd();
        // sorted c, a, b; c a against b, then c against a: c 11, a 10, b 0
        assertEquals("0011 1011 011 11 11 11 11 101000011", frame.output());
        frame.close();
    }
}
