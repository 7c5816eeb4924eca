package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A decoder over a coded stream: its array reads go through read(), which decodes.
 */
public abstract class DecodingInputStream extends FilterInputStream {

	protected DecodingInputStream(InputStream is) {
		super(is);
	}

	/**
	 * Decodes byte by byte, as InputStream does; FilterInputStream would hand on the coded bytes.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int n = 0, data;
		while (n < len && (data = read()) != -1)
			b[off + n++] = (byte) data;
		// Returns -1 only when nothing could be read; a len of 0 gives 0, as InputStream requires.
		return (n == 0 && len > 0) ? -1 : n;
	}
}
