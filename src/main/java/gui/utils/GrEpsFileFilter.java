package gui.utils;

/**
 * Save dialog filter of grey EPS images.
 */
public class GrEpsFileFilter extends EpsFileFilter {

    public GrEpsFileFilter() {
        // Mode 2 is grey on EpsFileFilter's colour scale.
        super(2, "EPS grey");
    }
}
