package gui.parts;

import java.util.EventListener;

/**
 * Listens to size changes of a part.
 */
public interface SizeChangeListener extends EventListener {

    /**
     * fireSizeChangeEvent calls this synchronously, on the thread that fired the event.
     */
    void sizeChanged(SizeChange evt);
}
