package pradny;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads the bits that BitOutputStream wrote, up to its end mark: the last 1 bit of the stream.
 * Bytes are read ahead into a buffer, which holds the whole rest of the stream once
 * bitsAvailable() has been asked. Errors of the stream under it come as UncheckedIOException.
 */
public class BitInputStream {

	private InputStream in;
	private byte[] buffer = new byte[4096];
	private int length = 0;
	/** index of the next bit, counted from the first bit of buffer */
	private long position = 0;
	private boolean streamEnded = false;

	public BitInputStream(InputStream in) {
		this.in = in;
	}

	/**
	 * Reads until the buffer holds count bytes from the one of the next bit on, or the stream ends.
	 */
	private void fill(long count) {
		// This is the byte index of the next bit; the bytes before it are no longer needed.
		int first = (int) (position / 8);
		try {
			while (length - first < count && !streamEnded) {
				if (length == buffer.length) {
					// A full buffer first drops the bytes already read and shifts position by 8
					// per dropped byte, so it still names the same bit. The buffer grows only when
					// nothing can be dropped.
					if (first > 0) {
						System.arraycopy(buffer, first, buffer, 0, length - first);
						length -= first;
						position -= 8L * first;
						first = 0;
					} else {
						byte[] larger = new byte[buffer.length * 2];
						System.arraycopy(buffer, 0, larger, 0, length);
						buffer = larger;
					}
				}
				int read = in.read(buffer, length, buffer.length - length);
				if (read < 0)
					streamEnded = true;
				else
					length += read;
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * @return index of the end mark, counted like position; valid once the stream has ended
	 */
	private long endMark() {
		// With an empty stream, readBit throws at once and bitsAvailable gives 0.
		if (length == 0)
			return 0;
		int last = buffer[length - 1] & 0xFF;
		// This is the index of the lowest 1 bit of the last byte: a last byte of 0x40 puts the
		// mark at bit 1 of that byte.
		return 8L * (length - 1) + 7 - Integer.numberOfTrailingZeros(last);
	}

	public boolean readBit() throws EOSException {
		// This asks for two bytes from the next bit's byte on. If the second byte arrives, this
		// byte is not the last and holds no end mark; otherwise the stream has ended and endMark
		// is valid.
		fill(2);
		if (streamEnded && position >= endMark())
			throw new EOSException("End of bit stream");
		// Bits are taken from the high end of each byte first.
		int bit = (buffer[(int) (position / 8)] >> (7 - (int) (position % 8))) & 1;
		position++;
		return bit == 1;
	}

	/**
	 * @return the next count bits in the order they were written
	 */
	public boolean[] readBits(int count) throws EOSException {
		boolean[] bits = new boolean[count];
		for (int i = 0; i < count; i++) {
			bits[i] = readBit();
		}
		return bits;
	}

	/**
	 * @return how many bits remain before the end mark
	 */
	public int bitsAvailable() {
		// endMark is valid only once the stream has ended, and this fill ensures that.
		fill(Long.MAX_VALUE);
		return (int) (endMark() - position);
	}

	public void close() throws IOException {
		in.close();
	}
}
