package hanus;

import java.io.IOException;

import pradny.BitOutputStream;

/**
 * Writes numbers in the Fibonacci code: the Zeckendorf sum of the number, smallest Fibonacci
 * number (1, 2, 3, 5, ...) first, closed by an extra 1 bit, so that the code ends in 11.
 */
public class FibonacciEncoder {

	private BitOutputStream out;

	public FibonacciEncoder(BitOutputStream out) {
		this.out = out;
	}

	/**
	 * Writes the code of n + 1, so that 0 can be written too.
	 */
	public void encodeLong(long n) throws IOException {
		long value = n + 1;
		// fibs[k] is the k-th Fibonacci number 1, 2, 3, 5, ...; the largest one not above value
		// sets the length of the code
		long[] fibs = new long[92];
		fibs[0] = 1;
		fibs[1] = 2;
		int top = 0;
		// Each pass computes one number ahead and stops at the first one above value. fibs[k] > 0
		// also ends the loop if a sum overflows.
		for (int k = 1; fibs[k] <= value && fibs[k] > 0; k++) {
			top = k;
			fibs[k + 1] = fibs[k] + fibs[k - 1];
		}
		boolean[] code = new boolean[top + 2];
		// For n = 2, value 3 sets top = 2 and gives 001, then the closing 1 makes 0011. Taking the
		// largest first leaves no two 1s adjacent.
		for (int k = top; k >= 0; k--) {
			if (fibs[k] <= value) {
				code[k] = true;
				value -= fibs[k];
			}
		}
		code[top + 1] = true;
		out.write(code);
	}

	public void close() throws IOException {
		out.close();
	}
}
