package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.TreeSet;

import pradny.BitInputStream;
import pradny.EOSException;

import streams.utils.ByteInfoFGK;
import streams.utils.ByteInfoFGKOrderComparator;

/**
 * Adaptive Huffman decoder that rebuilds the same tree as FGKOutputStream, updating it after every
 * symbol so both sides stay in step.
 */
public class FGKInputStream extends DecodingInputStream {

	private ByteInfoFGK root, actual;
	private BitInputStream in;
	private TreeSet<ByteInfoFGK> allNodes = new TreeSet<ByteInfoFGK>(
			new ByteInfoFGKOrderComparator());

	public FGKInputStream(InputStream is) {
		super(is);
		root = new ByteInfoFGK();
		actual = root;
		in = new BitInputStream(is);
		allNodes.add(actual);
	}

	@Override
	public int read() throws IOException {
		int retval;
		boolean bit;
		actual = root;

		while (!actual.isLeaf()) {
			try {
				bit = in.readBit();
			} catch (EOSException e) {
				return -1;
			}
			if (bit) {
				actual = actual.getOne();
			} else
				actual = actual.getZero();
		}

		if (actual.isZero()) {
			try {
				// A zero-node leaf marks a first occurrence, so the literal byte follows as 8 bits
				// with the most significant bit first.
				retval = boolArrayToByte(in.readBits(8));
			} catch (EOSException ex) {
				// Before the first byte the zero node is the root and has no code, so an end here
				// is the end of an empty stream. Anywhere else, running out of bits after an
				// escape code means a truncated stream, unlike a clean end between symbols.
				if (actual == root)
					return -1;
				throw new IOException(ex.getMessage());
			}

			ByteInfoFGK newByte = new ByteInfoFGK(retval);
			ByteInfoFGK newZero = new ByteInfoFGK();
			int order = actual.getOrder();
			// Must split the zero node exactly as the encoder does, with the same orders, or the
			// two trees diverge.
			actual.setChildren(newZero, newByte);
			newByte.setOrder(order - 1);
			newZero.setOrder(order - 2);
			allNodes.add(newByte);
			allNodes.add(newZero);
			actual = newByte;
		} else {
			retval = actual.getData() & 0xFF;
		}
		// The tree is updated only after the byte is decoded, matching the encoder, which writes
		// the code before updating.
		FGKOutputStream.updateTree(allNodes, actual);
		return retval;
	}

	private static int boolArrayToByte(boolean[] bits) {
		int ret = 0, mask = 1;
		for (int i = 7; i >= 0; i--) {
			if (bits[i])
				ret |= mask;
			mask <<= 1;
		}
		return ret;
	}

}
