package pradny;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes single bits, first bit first, the first bit of a byte in its highest place. On close a 1
 * bit and zeros up to the byte boundary mark where the bits end, so that BitInputStream gives back
 * exactly the bits written.
 */
public class BitOutputStream {

	private OutputStream out;
	private int buffer = 0;
	private int bitsInBuffer = 0;
	private boolean closed = false;

	public BitOutputStream(OutputStream out) {
		this.out = out;
	}

	public void write(boolean[] bits) throws IOException {
		for (boolean bit : bits) {
			buffer = (buffer << 1) | (bit ? 1 : 0);
			bitsInBuffer++;
			if (bitsInBuffer == 8) {
				out.write(buffer);
				buffer = 0;
				bitsInBuffer = 0;
			}
		}
	}

	/**
	 * Writes the end mark with the last partial byte and closes the stream under it; later calls do
	 * nothing.
	 */
	public void close() throws IOException {
		if (closed)
			return;
		closed = true;
		// With 5 bits buffered, the 1 mark makes 6 and a shift of 7 - 5 = 2 fills the byte; with
		// none buffered, the mark is a byte of its own, 10000000.
		out.write(((buffer << 1) | 1) << (7 - bitsInBuffer));
		out.close();
	}
}
