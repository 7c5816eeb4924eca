/*
 * Starts each of six applets in a window and checks their texts for the "Missing key" placeholder,
 * drives the Run button as a toggle that steps by itself, and writes the FGK drawing as PNG and as
 * EPS in three colour modes. Swing work runs on the event thread through AppletFrame.onEdt, and
 * each test closes its window.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BasicAppletTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Walks the whole tree, appending one per line the text of each label, button and text
     * component and the tooltip of every JComponent; an unset tooltip appends "null".
     */
    private static void texts(Component c, StringBuilder all) {
        if (c instanceof JLabel) {
            all.append(((JLabel) c).getText()).append('\n');
        } else if (c instanceof AbstractButton) {
            all.append(((AbstractButton) c).getText()).append('\n');
        } else if (c instanceof JTextComponent) {
            all.append(((JTextComponent) c).getText()).append('\n');
        }
        if (c instanceof JComponent) {
            all.append(((JComponent) c).getToolTipText()).append('\n');
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                texts(child, all);
            }
        }
    }

    @Test
    public void everyProgramStartsWithItsTextsAndRunsToTheEnd() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Anything printed to stderr while the applets run is kept, with autoflush, so that a
        // message containing "key" fails the test; the finally block restores the old stream even
        // when an applet throws.
        System.setErr(new PrintStream(printed, true));
        StringBuilder all = new StringBuilder();
        try {
            for (BasicApplet applet : new BasicApplet[] {new FGKApplet(), new SHApplet(), new SFApplet(),
                    new ArithmeticApplet(), new Lz77Applet(), new Lz78Applet()}) {
                // Every applet gets the same input, and an entry dialog built over it is searched
                // as well, so the dialog's texts are checked too.
                AppletFrame frame = new AppletFrame(applet, "abcdefafaaacaa");
                frame.stepToEnd();
                AppletFrame.onEdt(() -> {
                    texts(applet, all);
                    texts(new EntryDialog(applet, "abc", BasicApplet.VALID), all);
                    return null;
                });
                frame.close();
            }
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("key"));
        assertFalse(all.toString(), all.toString().contains("Missing key"));
        assertTrue(all.toString().contains("Shannon-Fano"));
    }

    @Test
    public void runStepsByItselfUntilStoppedAndToTheEnd() throws Exception {
        AppletFrame frame = new AppletFrame(new Lz78Applet(), "ab");
        AbstractButton step = button(frame, "Step");
        AbstractButton run = button(frame, "Run");
        AppletFrame.onEdt(() -> {
            run.doClick();
            return null;
        });
        assertEquals("Stop", AppletFrame.onEdt(() -> run.getText()));
        // Run has turned into Stop; this polls with no time limit until the first output appears,
        // so a step is known to have run before the second click stops it.
        while (frame.output().isEmpty()) {
            Thread.sleep(50);
        }
        AppletFrame.onEdt(() -> {
            run.doClick();
            return null;
        });
        String stopped = frame.output();
        // Output unchanged over 1.2 s shows that no timed step came after Stop, and Step must be
        // usable again.
        Thread.sleep(1200);
        assertEquals(stopped, frame.output());
        assertTrue(AppletFrame.onEdt(() -> step.isEnabled()));

        AppletFrame.onEdt(() -> {
            run.doClick();
            return null;
        });
        long end = System.currentTimeMillis() + 30000;
        // Waits at most 30 s for the run to end and disable Run; at the end both buttons are off
        // and the label reads Run again.
        while (AppletFrame.onEdt(() -> run.isEnabled()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals("(0,a)(0,b)", frame.output());
        assertFalse(AppletFrame.onEdt(() -> step.isEnabled() || run.isEnabled()));
        assertEquals("Run", AppletFrame.onEdt(() -> run.getText()));
        frame.close();
    }

    /**
     * Takes the parent of the first button found and returns its child with the given text, or
     * null; each child is cast to AbstractButton, so that parent must hold buttons only.
     */
    private static AbstractButton button(AppletFrame frame, String text) throws Exception {
        return AppletFrame.onEdt(() -> {
            for (Component c : AppletFrame.find(frame.applet, AbstractButton.class).getParent().getComponents()) {
                if (((AbstractButton) c).getText().equals(text)) {
                    return (AbstractButton) c;
                }
            }
            return null;
        });
    }

    @Test
    public void savesTheDrawingAsPngAndEps() throws Exception {
        AppletFrame frame = new AppletFrame(new FGKApplet(), "abb");
        frame.stepToEnd();
        DrawPanel drawing = AppletFrame.onEdt(() -> AppletFrame.find(frame.applet, DrawPanel.class));
        File png = folder.newFile("x.png");
        // Slot 0 stays empty so that eps[mode] lines up with modes 1 to 3, and each write must
        // return 0.
        File[] eps = {null, folder.newFile("bw.eps"), folder.newFile("grey.eps"), folder.newFile("colour.eps")};
        AppletFrame.onEdt(() -> {
            assertEquals(0, drawing.writePngImage(png));
            for (int mode = 1; mode <= 3; mode++) {
                assertEquals(0, drawing.writePsImage(eps[mode], mode));
            }
            return null;
        });
        assertNotNull(ImageIO.read(png));
        // an empty drawing, after Reset
        AppletFrame.onEdt(() -> {
            frame.applet.reset();
            assertEquals(0, drawing.writePngImage(png));
            return null;
        });
        frame.close();

        // A setrgbcolor triple counts as coloured when its components differ; in mode 1 every
        // component must be exactly 0.0 or 1.0.
        Pattern rgb = Pattern.compile("([0-9.]+) ([0-9.]+) ([0-9.]+) setrgbcolor");
        boolean[] coloured = new boolean[4];
        for (int mode = 1; mode <= 3; mode++) {
            String text = new String(Files.readAllBytes(eps[mode].toPath()));
            assertTrue(text.startsWith("%!PS-Adobe"));
            assertTrue(text.contains("%%EOF"));
            Matcher m = rgb.matcher(text);
            while (m.find()) {
                coloured[mode] |= !m.group(1).equals(m.group(2)) || !m.group(2).equals(m.group(3));
                if (mode == 1) {
                    assertTrue(m.group(), m.group(1).matches("0.0|1.0"));
                }
            }
        }
        // The black-and-white and grey files hold only grey triples, and the colour file holds at
        // least one coloured triple.
        assertFalse(coloured[1] || coloured[2]);
        assertTrue(coloured[3]);
    }
}
