package gui.utils;

/**
 * Save dialog filter of colour EPS images.
 */
public class ColorEpsFileFilter extends EpsFileFilter {

    public ColorEpsFileFilter() {
        // Mode 3 is full colour on EpsFileFilter's colour scale.
        super(3, "EPS colour");
    }
}
