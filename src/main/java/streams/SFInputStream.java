/*
 * Decodes the Shannon-Fano stream written by SFOutputStream. The constructor reads 256
 * Fibonacci-coded byte counts and rebuilds the same codes with SFOutputStream.doCodes. read then
 * matches a 256-bit window of input against the table sorted by code.
 */
package streams;

import hanus.FibonacciDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import pradny.BitInputStream;
import pradny.EOSException;
import pradny.UnsupportedInputException;

import streams.utils.ByteInfo;
import streams.utils.ByteInfoCodeComparator;
import streams.utils.ByteInfoCountComparator;

public class SFInputStream extends DecodingInputStream {

	private BitInputStream bis;
	private ByteInfo[] byteTable = new ByteInfo[256];
	private long size = 0;
	private boolean[] code = new boolean[256];
	private int used = 256;
	@SuppressWarnings("unused")
	private int lastOffset = 0;

	public SFInputStream(InputStream is) throws UnsupportedInputException,
			EOSException {
		super(is);

		bis = new BitInputStream(is);
		FibonacciDecoder dec = new FibonacciDecoder(bis);
		long pom;
		for (int i = 0; i < byteTable.length; i++) {
			// Each stored value is one more than the byte's count, and the running total is how
			// many bytes read will return.
			pom = dec.decodeLong() - 1;
			size += pom;
			byteTable[i] = new ByteInfo(i, pom);
		}
		Arrays.sort(byteTable, new ByteInfoCountComparator());
		SFOutputStream.doCodes(byteTable, 0, byteTable.length, size);
		Arrays.sort(byteTable, new ByteInfoCodeComparator());
	}

	@Override
	public int read() throws IOException {
		if (size == 0) {
			return -1;
		}
		size--;

		int pom = 0;
		int i = 0;
		// used is how many window bits the previous symbol consumed, all 256 at first. The window
		// shifts left by that many and is refilled with as many new bits as are available.
		int toRead = Math.min(used, bis.bitsAvailable());
		boolean[] temp = new boolean[toRead];
		try {
			if (used < bis.bitsAvailable())
				temp = bis.readBits(toRead);
			else
				for (i = 0; i < toRead; i++)
					temp[i] = bis.readBit();
		} catch (EOSException e) {
		}
		System.arraycopy(code, used, code, 0, 256 - used);
		System.arraycopy(temp, 0, code, 256 - used, toRead);

		pom = Arrays.binarySearch(byteTable, new ByteInfo(code),
				new ByteInfoCodeComparator());
		// A miss returns -(insertion point)-1, so this picks the entry just before the insertion
		// point, the last code ordered at or below the window.
		if (pom < 0)
			pom = -pom - 2;
		used = byteTable[pom].getCodeLength();
		return byteTable[pom].getData() & 0xFF;
	}

	@Override
	public void close() throws IOException {
		bis.close();
		super.close();
	}
}
