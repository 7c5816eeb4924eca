/*
 * Checks that the comparator orders by count first and, when counts are equal, by position.
 */
package gui.utils;

import static org.junit.Assert.assertTrue;

import gui.parts.SHCharInfo;

import org.junit.Test;

public class CharInfoCountPosComparatorTest {

    @Test
    public void equalCountsGoByPosition() {
        SHCharInfo a = new SHCharInfo("a");
        SHCharInfo b = new SHCharInfo("b");
        a.setPosition(1);
        b.setPosition(0);
        CharInfoCountPosComparator comparator = new CharInfoCountPosComparator();
        // With both counts at 0, position 0 comes first; at counts 1 against 2, a comes first
        // despite its later position.
        assertTrue(comparator.compare(b, a) < 0);
        a.incrementCounter();
        b.incrementCounter();
        b.incrementCounter();
        assertTrue(comparator.compare(a, b) < 0);
    }
}
