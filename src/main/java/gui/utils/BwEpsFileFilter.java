package gui.utils;

/**
 * Save dialog filter of black and white EPS images.
 */
public class BwEpsFileFilter extends EpsFileFilter {

    public BwEpsFileFilter() {
        // Mode 1 is black and white on EpsFileFilter's colour scale.
        super(1, "EPS black and white");
    }
}
