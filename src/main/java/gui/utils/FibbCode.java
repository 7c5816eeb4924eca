package gui.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fibonacci code of whole numbers as strings of 0 and 1. As in the compressing streams, n is
 * coded as n + 1, so that 0 has a code too: 0 gives 11, 1 gives 011, 2 gives 0011, 3 gives 1011.
 */
public class FibbCode {

    /**
     * Fibonacci numbers 1, 2, 3, 5, ... known so far; more are added when a larger number comes.
     */
    private List<Integer> fibbs = new ArrayList<Integer>();

    /**
     * @param count how many Fibonacci numbers to hold from the start
     */
    public FibbCode(int count) {
        // The list always holds 1 and 2, even for a count below 2.
        fibbs.add(1);
        fibbs.add(2);
        while (fibbs.size() < count) {
            addNext();
        }
    }

    private void addNext() {
        int size = fibbs.size();
        fibbs.add(fibbs.get(size - 1) + fibbs.get(size - 2));
    }

    /**
     * @return the Fibonacci code of n + 1, smallest Fibonacci number first, ending in 11
     */
    public String fibbCode(int n) {
        int value = n + 1;
        // The list grows until its last number exceeds value, so get(top + 1) below stays inside
        // it.
        while (fibbs.get(fibbs.size() - 1) <= value) {
            addNext();
        }
        int top = 0;
        while (fibbs.get(top + 1) <= value) {
            top++;
        }
        char[] code = new char[top + 2];
        // Taking the largest numbers first leaves no two 1s side by side, so the closing 1 makes
        // the only 11. For n = 3, value 4 = 3 + 1 gives 1011.
        for (int k = top; k >= 0; k--) {
            if (fibbs.get(k) <= value) {
                code[k] = '1';
                value -= fibbs.get(k);
            } else {
                code[k] = '0';
            }
        }
        code[top + 1] = '1';
        return new String(code);
    }

    /**
     * @return length of the code of n
     */
    public int fibbLength(int n) {
        return fibbCode(n).length();
    }
}
