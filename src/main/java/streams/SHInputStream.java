/*
 * Decodes the Huffman stream written by SHOutputStream. The constructor reads the 256
 * Fibonacci-coded counts, each stored one above the true count, sorts them by count as the encoder
 * does and rebuilds the same tree with buildHuffmanTree. read walks from the root, one bit per
 * branch, down to a leaf.
 */
package streams;

import hanus.FibonacciDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import pradny.BitInputStream;
import pradny.EOSException;
import pradny.UnsupportedInputException;

import streams.utils.ByteInfoCodeComparator;
import streams.utils.ByteInfoCountComparator;
import streams.utils.ByteInfoSH;

public class SHInputStream extends DecodingInputStream {

	private BitInputStream bis;
	private ByteInfoSH[] byteTable = new ByteInfoSH[256];
	private long size = 0;
	private boolean[] code = new boolean[256];
	private int used = 256;
	@SuppressWarnings("unused")
	private int lastOffset = 0;
	private ByteInfoSH root;

	public SHInputStream(InputStream is) throws UnsupportedInputException,
			EOSException {
		super(is);

		bis = new BitInputStream(is);
		FibonacciDecoder dec = new FibonacciDecoder(bis);
		long pom;
		for (int i = 0; i < 256; i++) {
			pom = dec.decodeLong() - 1;
			size += pom;
			byteTable[i] = new ByteInfoSH(i, pom);
		}
		Arrays.sort(byteTable, new ByteInfoCountComparator());
		root = SHOutputStream.buildHuffmanTree(byteTable);
		Arrays.sort(byteTable, new ByteInfoCodeComparator());
	}

	@Override
	public int read() throws IOException {
		ByteInfoSH actual = root;
		// With only one distinct byte the root is a leaf with no code bits, and with none there is
		// no root; either way the count alone sets how many bytes to return.
		if (root == null || root.isLeaf()) {
			size--;
			if (size >= 0)
				return root.getData() & 0xFF;
			else
				return -1;
		}
		try {
			// A byte is returned only on reaching a leaf, and running out of bits before that ends
			// the stream with -1.
			while (!actual.isLeaf())
				actual = actual.getNext(bis.readBit());
		} catch (EOSException e) {
			return -1;
		} catch (NullPointerException ex) {
			return -1;
		}

		return actual.getData() & 0xFF;
	}

	@Override
	public void close() throws IOException {
		bis.close();
		super.close();
	}
}
