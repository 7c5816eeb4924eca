/*
 * Encodes 0, 3 and a long beyond the int range, then checks the raw bits and that the decoder
 * gives back each value plus one.
 */
package hanus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import pradny.BitInputStream;
import pradny.BitOutputStream;

public class FibonacciTest {

	@Test
	public void zeroAndALargeCountComeBackPlusOne() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		FibonacciEncoder enc = new FibonacciEncoder(new BitOutputStream(bytes));
		enc.encodeLong(0);
		enc.encodeLong(3);
		enc.encodeLong(123456789012L);
		enc.close();
		BitInputStream bits = new BitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// 0 is coded as 1: 11; 3 as 4 = 1 + 3: 1011
		assertArrayEquals(new boolean[] { true, true, true, false, true, true }, bits.readBits(6));

		// A fresh reader is needed because the first one has taken 6 bits; after the third value
		// only the end mark is left, so no bits are available.
		bits = new BitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		FibonacciDecoder dec = new FibonacciDecoder(bits);
		assertEquals(1, dec.decodeLong());
		assertEquals(4, dec.decodeLong());
		assertEquals(123456789013L, dec.decodeLong());
		assertEquals(0, bits.bitsAvailable());
	}
}
