/*
 * Compresses with static Huffman coding in two passes, like SFOutputStream. write counts bytes and
 * buffers them in a temporary file. The first flush or close builds the tree, writes the 256
 * counts in a Fibonacci code and then each buffered byte's code bits. After that, write throws.
 */
package streams;

import hanus.FibonacciEncoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.PriorityQueue;

import pradny.BitOutputStream;
import pradny.UnsupportedOutputException;

import streams.utils.ByteInfo;
import streams.utils.ByteInfoCountComparator;
import streams.utils.ByteInfoDataComparator;
import streams.utils.ByteInfoSH;

public class SHOutputStream extends FilterOutputStream {

	private ByteInfoSH[] byteTable = new ByteInfoSH[256];
	private boolean finished = false;
	private BitOutputStream bos;
	private FibonacciEncoder enc;
	private long size = 0;
	private File tempFile;
	private BufferedOutputStream tempOutBuffer;

	public SHOutputStream(OutputStream os) throws UnsupportedOutputException,
			IOException {
		super(os);
		bos = new BitOutputStream(os);
		enc = new FibonacciEncoder(bos);
		tempFile = File.createTempFile("SHStream", ".tmp");
		tempFile.deleteOnExit();
		tempOutBuffer = new BufferedOutputStream(new FileOutputStream(tempFile));

		for (int i = 0; i < 256; i++) {
			byteTable[i] = new ByteInfoSH(i);
		}
	}

	@Override
	public synchronized void write(int b) throws IOException {
		// only the low 8 bits are the byte, as OutputStream.write(int) says
		b &= 0xFF;
		if (finished) {
			throw new IOException("Stream finished!");
		}
		byteTable[b].increment();
		size++;
		tempOutBuffer.write(b);
	}

	@Override
	public void flush() throws IOException {
		finish();
		super.flush();
	}

	private void finish() throws IOException {
		if (finished)
			return;
		finished = true;
		writeCompressed();
	}

	private void writeCompressed() throws IOException {
		tempOutBuffer.close();
		Arrays.sort(byteTable, new ByteInfoCountComparator());

		// dovytvor Huffmanov strom
		buildHuffmanTree(byteTable);

		// Back in byte order, so byteTable[data] is the entry for that byte value and the counts
		// go out in value order.
		Arrays.sort(byteTable, new ByteInfoDataComparator());
		for (ByteInfo info : byteTable) {
			enc.encodeLong(info.getCount());
		}
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				tempFile));
		int data;
		while ((data = bis.read()) != -1)
			bos.write(byteTable[data].getCodeBits());
		bis.close();
		bos.close();
	}

	/**
	 * Only bytes with a nonzero count become leaves, and k-1 merges of the two lowest counts leave
	 * the root as the queue's only element. With no used bytes peek returns null, and with one
	 * used byte the root is that leaf; SHInputStream.read handles both cases. SHInputStream calls
	 * this on a table sorted the same way, so the queue sees the same counts in the same order and
	 * builds the same tree.
	 */
	protected static ByteInfoSH buildHuffmanTree(ByteInfoSH[] byteTable) {
		int k = 0;
		PriorityQueue<ByteInfoSH> queue = new PriorityQueue<ByteInfoSH>(256,
				new ByteInfoCountComparator());
		for (int i = 0; i < byteTable.length; i++) {
			if (byteTable[i].getCount() != 0) {
				k++;
				byteTable[i].setLeaf(true);
				queue.add(byteTable[i]);
			}
		}
		while (k >= 2) {
			k--;
			ByteInfoSH first = queue.poll();
			ByteInfoSH second = queue.poll();
			queue.add(new ByteInfoSH(first, second));
		}
		return queue.peek();
	}

	@Override
	public void close() throws IOException {
		finish();
		super.close();
		enc.close();
		bos.close();
	}

}
