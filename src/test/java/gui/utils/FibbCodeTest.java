/*
 * fibbCode(n) is the Fibonacci code of n + 1 with a closing 1, so 3 becomes 4 = 1 + 3, written
 * 1011; fibbLength gives that length, 11 for 100.
 */
package gui.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FibbCodeTest {

    @Test
    public void codesNumberPlusOneAndGrowsPastItsTable() {
        FibbCode code = new FibbCode(3);
        String[] expected = {"11", "011", "0011", "1011", "00011"};
        for (int n = 0; n < expected.length; n++) {
            assertEquals(expected[n], code.fibbCode(n));
        }
        // 100 + 1 = 89 + 8 + 3 + 1
        assertEquals("10101000011", code.fibbCode(100));
        assertEquals(11, code.fibbLength(100));
    }
}
