package gui.utils;

import gui.parts.CharInfo;

import java.util.Comparator;

/**
 * Orders characters by count, the smaller first, and equal counts by position.
 */
public class CharInfoCountPosComparator implements Comparator<CharInfo> {

    public int compare(CharInfo a, CharInfo b) {
        if (a.getCount() != b.getCount()) {
            // Integer.compare cannot overflow the way subtraction could. Equal counts fall to
            // position, so ties are ordered the same way every time.
            return Integer.compare(a.getCount(), b.getCount());
        }
        return Integer.compare(a.getPosition(), b.getPosition());
    }
}
