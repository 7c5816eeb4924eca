/*
 * Checks that bits written and then closed come back in order and that reading stops exactly after
 * the last one, both for a partial and for a whole last byte.
 */
package pradny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class BitStreamTest {

	@Test
	public void readerEndsExactlyAfterTheLastBitWritten() throws Exception {
		boolean[] bits = { true, false, true, true, false, false, true, false, true, true, false,
				false, false };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		BitOutputStream out = new BitOutputStream(bytes);
		out.write(bits);
		out.close();
		// closed again, as the Shannon-Fano and Huffman streams do: nothing more is written
		out.close();
		// 13 bits fill one byte; the other 5, 11000, plus the end mark 1 and two zeros make the
		// second byte, 11000100.
		assertEquals(2, bytes.size());

		BitInputStream in = new BitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(true, in.readBit());
		assertEquals(12, in.bitsAvailable());
		assertArrayEquals(new boolean[] { false, true, true, false, false, true, false, true,
				true, false, false, false }, in.readBits(12));
		assertEquals(0, in.bitsAvailable());
		// Past the end the reader throws EOSException rather than returning the padding zeros.
		try {
			in.readBit();
			fail("a bit after the end");
		} catch (EOSException expected) {
		}
	}

	@Test
	public void wholeBytesGetAnEndMarkOfTheirOwn() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		BitOutputStream out = new BitOutputStream(bytes);
		// 16 bits leave no partial byte, so close writes a third byte, 10000000, that holds only
		// the end mark.
		out.write(new boolean[16]);
		out.close();
		BitInputStream in = new BitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertArrayEquals(new boolean[16], in.readBits(16));
		try {
			in.readBit();
			fail("a bit after the end");
		} catch (EOSException expected) {
		}
	}
}
