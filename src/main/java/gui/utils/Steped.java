package gui.utils;

/**
 * Something that runs step by step, like an algorithm shown by an applet.
 */
public interface Steped {

    /**
     * Makes one step.
     * @return 0 when a step was made, -1 when it was the last step
     */
    int doNextStep();

    /**
     * Called once the last step has been made.
     */
    void steppingEnded();
}
