/*
 * Compresses with static Shannon-Fano coding in two passes. write only counts byte frequencies and
 * copies the bytes to a temporary file. The first flush or close builds the codes, writes the 256
 * counts in a Fibonacci code, then re-reads the file and writes each byte's code. Once finished,
 * further writes throw, so flush belongs after the last byte.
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

import pradny.BitOutputStream;
import pradny.UnsupportedOutputException;

import streams.utils.ByteInfo;
import streams.utils.ByteInfoCountComparator;
import streams.utils.ByteInfoDataComparator;

public class SFOutputStream extends FilterOutputStream {

	private ByteInfo[] byteTable = new ByteInfo[256];
	private boolean finished = false;
	private BitOutputStream bos;
	private FibonacciEncoder enc;
	private long size = 0;
	private File tempFile;
	private BufferedOutputStream tempOutBuffer;

	public SFOutputStream(OutputStream os) throws UnsupportedOutputException,
			IOException {
		super(os);
		bos = new BitOutputStream(os);
		enc = new FibonacciEncoder(bos);
		tempFile = File.createTempFile("SFStream", ".tmp");
		tempFile.deleteOnExit();
		tempOutBuffer = new BufferedOutputStream(new FileOutputStream(tempFile));

		for (int i = 0; i < 256; i++) {
			byteTable[i] = new ByteInfo(i);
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
		if (finished) {
			return;
		}
		finished = true;
		writeCompressed();
	}

	private void writeCompressed() throws IOException {
		tempOutBuffer.close();
		// The table is still in byte order here, as in SFInputStream, and Arrays.sort on objects
		// is stable, so both sides order equal counts alike and get the same codes. Sorting back
		// by data lets byteTable[data] find each byte.
		Arrays.sort(byteTable, new ByteInfoCountComparator());
		doCodes(byteTable, 0, 256, size);
		Arrays.sort(byteTable, new ByteInfoDataComparator());
		for (ByteInfo info : byteTable) {
			enc.encodeLong(info.getCount());
		}
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				tempFile));
		int data;
		while ((data = bis.read()) != -1) {
			bos.write(byteTable[data].getCodeBits());
		}
		bis.close();
		bos.close();
	}

	@Override
	public void close() throws IOException {
		finish();
		super.close();
		enc.close();
		bos.close();
	}

	protected static void doCodes(ByteInfo[] byteTable, int from, int to,
			long size) {
		if ((to - from) <= 1)
			return;
		// Zero-count entries are skipped and get no bits. If only one entry is left it gets a
		// single 0 bit, so a lone used byte still has a code.
		for (int i = from; i < to; i++) {
			from = i;
			if ((to - from) <= 1) {
				byteTable[i].addBit(false);
				return;
			} else if (byteTable[i].getCount() != 0) {
				break;
			}
		}
		int splitPoint = from;
		long lastCount;
		long halfSize = byteTable[from].getCount();

		// Entries join the 1 group until their total reaches half of size, and the boundary entry
		// joins too if that overshoots half by less than half its count. With counts 1,1,2 (size
		// 4) the splits are 1,1 | 2 then 1 | 1, giving codes 11, 10 and 0.
		for (int i = from; i < to; i++) {
			byteTable[i].addBit(true);
			lastCount = byteTable[i + 1].getCount();
			halfSize += lastCount;
			if (halfSize >= size / 2.0) {
				if ((halfSize - size / 2.0) < (lastCount / 2.0)) {
					byteTable[i + 1].addBit(true);
					splitPoint = i + 2;
				} else {
					splitPoint = i + 1;
					halfSize -= lastCount;
				}
				break;
			}
		}
		for (int i = splitPoint; i < to; i++) {
			byteTable[i].addBit(false);
		}
		doCodes(byteTable, from, splitPoint, halfSize);
		doCodes(byteTable, splitPoint, to, size - halfSize);
	}
}
