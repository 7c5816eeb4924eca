package gui;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Starts an applet as its main does, inside a JFrame, gives it an input and reads its panels,
 * all on the Swing event thread.
 */
class AppletFrame {

    final BasicApplet applet;
    private JFrame window;

    AppletFrame(BasicApplet applet, String input) throws Exception {
        this.applet = applet;
        // Building, packing and showing all happen on the event thread, before the constructor
        // returns.
        onEdt(() -> {
            window = new JFrame();
            window.setContentPane(applet);
            applet.init();
            window.pack();
            window.setVisible(true);
            find(applet, InputPanel.class).setText(input);
            applet.reset();
            return null;
        });
    }

    /**
     * Must not be called from the event thread itself, where invokeAndWait throws. An exception or
     * AssertionError in the job reaches the caller from get, wrapped in an ExecutionException.
     */
    static <T> T onEdt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<T>(job);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * Depth first, the component itself included; the first match wins, and null means none was
     * found.
     */
    static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Steps until the algorithm ends, in one task, so that no paint comes between the steps. */
    void stepToEnd() throws Exception {
        onEdt(() -> {
            // doNextStep gives -1 at the end; 10000 steps without it fail the test.
            for (int steps = 1; applet.doNextStep() != -1; steps++) {
                if (steps == 10000) {
                    throw new AssertionError("no end");
                }
            }
            return null;
        });
    }

    /** Texts of the labels of the counters. */
    String counters() throws Exception {
        return onEdt(() -> {
            StringBuilder texts = new StringBuilder();
            for (java.awt.Component c : find(applet, StatsPanel.class).getComponents()) {
                // Every child of StatsPanel is cast to JLabel; each text is followed by one space.
                texts.append(((javax.swing.JLabel) c).getText()).append(' ');
            }
            return texts.toString();
        });
    }

    String output() throws Exception {
        // Only the first JTextArea in OutputPanel is read.
        return onEdt(() -> find(find(applet, OutputPanel.class), JTextArea.class).getText());
    }

    void close() throws Exception {
        onEdt(() -> {
            window.dispose();
            return null;
        });
    }
}
