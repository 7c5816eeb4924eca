package hanus;

import pradny.BitInputStream;
import pradny.EOSException;

/**
 * Reads numbers written by FibonacciEncoder: bits weighted 1, 2, 3, 5, ... up to two 1 bits in a
 * row.
 */
public class FibonacciDecoder {

	private BitInputStream in;

	public FibonacciDecoder(BitInputStream in) {
		this.in = in;
	}

	/**
	 * @return the number coded, which is one more than the number given to encodeLong
	 */
	public long decodeLong() throws EOSException {
		long value = 0;
		long fib = 1, nextFib = 2;
		boolean last = false;
		while (true) {
			boolean bit = in.readBit();
			// The second of two 1s closes the code and adds no weight. An EOSException in the
			// middle of a number is passed on.
			if (bit && last)
				return value;
			if (bit)
				value += fib;
			last = bit;
			long sum = fib + nextFib;
			fib = nextFib;
			nextFib = sum;
		}
	}
}
