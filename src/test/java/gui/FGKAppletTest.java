package gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FGKAppletTest {

    @Test
    public void sendsZeroCodesNewCharactersAndSwappedCodes() throws Exception {
        AppletFrame frame = new AppletFrame(new FGKApplet(), "abb");
        frame.stepToEnd();
        // "" and a, the zero node's 0 and b, then b's 01 after a and b swapped
        assertEquals("a0b01", frame.output());
        frame.close();
    }
}
