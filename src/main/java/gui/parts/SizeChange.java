package gui.parts;

import java.util.EventObject;

/**
 * Event of a part whose size or place has changed.
 */
public class SizeChange extends EventObject {

    /**
     * The source is the part whose bounds changed; read it with getSource().
     */
    public SizeChange(Part source) {
        super(source);
    }
}
