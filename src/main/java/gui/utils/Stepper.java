package gui.utils;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Thread that steps a {@code Steped} every delay on the Swing event thread, until the last step,
 * {@code endStepping()} or {@code interrupt()}.
 */
public class Stepper extends Thread {

    private int delay = 500;
    private Steped steped;
    /**
     * Cleared by endStepping() and interrupt(); read on the event thread before each step, so that
     * no step comes after either of them.
     */
    private volatile boolean stepping = true;

    public Stepper(Steped steped) {
        this.steped = steped;
        // A daemon thread does not keep the JVM running.
        setDaemon(true);
    }

    public Stepper(int delay, Steped steped) {
        this(steped);
        this.delay = delay;
    }

    public void endStepping() {
        interrupt();
    }

    @Override
    public void interrupt() {
        stepping = false;
        super.interrupt();
    }

    @Override
    public void run() {
        try {
            while (stepping) {
                // The first step comes one delay after start.
                sleep(delay);
                // This waits for the step to finish, so steps never pile up on the event thread
                // when one is slow.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        if (stepping && steped.doNextStep() == -1) {
                            stepping = false;
                            steped.steppingEnded();
                        }
                    }
                });
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (InvocationTargetException e) {
            // An exception from a step is printed, and then the thread ends.
            e.getCause().printStackTrace();
        }
    }
}
