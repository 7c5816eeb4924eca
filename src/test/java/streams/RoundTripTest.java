/*
 * Encodes five byte arrays with each of the FGK, Shannon-Fano and static Huffman streams, decodes
 * them back both byte by byte and through array reads, and compares the results. A further test
 * checks that closing the SF and SH output streams leaves no temporary file open.
 */
package streams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class RoundTripTest {

	/**
	 * Builds a new encoder or decoder over the given stream, so each input starts with a fresh
	 * coder.
	 */
	private interface Codec {
		OutputStream encoder(OutputStream out) throws Exception;

		InputStream decoder(InputStream in) throws Exception;
	}

	private static byte[][] inputs() {
		byte[] sentence = "The quick brown fox jumps over the lazy dog.".getBytes();
		// 512 bytes cast from 0 to 511 run through all 256 values twice.
		byte[] counting = new byte[512];
		for (int i = 0; i < counting.length; i++)
			counting[i] = (byte) i;
		// a few bytes far more often than the rest
		byte[] skewed = new byte[20000];
		Random random = new Random(7);
		for (int i = 0; i < skewed.length; i++)
			skewed[i] = (byte) (random.nextGaussian() * 6);
		byte[] repeated = new byte[1000];
		Arrays.fill(repeated, (byte) 255);
		return new byte[][] { sentence, counting, skewed, repeated, new byte[0] };
	}

	private static void roundTrips(Codec codec) throws Exception {
		for (byte[] input : inputs()) {
			ByteArrayOutputStream compressed = new ByteArrayOutputStream();
			OutputStream out = codec.encoder(compressed);
			out.write(input);
			// The encoder is closed before its bytes are taken, so whatever close writes is part
			// of the compressed input.
			out.close();
			InputStream in = codec.decoder(new ByteArrayInputStream(compressed.toByteArray()));
			ByteArrayOutputStream copy = new ByteArrayOutputStream();
			int data;
			while ((data = in.read()) != -1)
				copy.write(data);
			in.close();
			assertArrayEquals(input, copy.toByteArray());
			// readAllBytes reads through read(byte[], int, int)
			in = codec.decoder(new ByteArrayInputStream(compressed.toByteArray()));
			assertArrayEquals(input, in.readAllBytes());
			// Only the skewed input is 20000 bytes long, and it must shrink below 15000 bytes.
			if (input.length == 20000)
				assertTrue(compressed.size() < input.length * 3 / 4);
		}
	}

	@Test
	public void closingLeavesNoSpoolFileOpen() throws Exception {
		OutputStream[] outs = { new SFOutputStream(new ByteArrayOutputStream()),
				new SHOutputStream(new ByteArrayOutputStream()) };
		for (OutputStream out : outs) {
			out.write(1);
			out.close();
		}
		// Each entry of /proc/self/fd, which Linux provides, links to what that descriptor holds,
		// and none may point at a .tmp file named with SFStream or SHStream. A descriptor closed
		// during the walk, such as the listing's own, throws NoSuchFileException and is skipped.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				String target = Files.readSymbolicLink(fd.toPath()).toString();
				assertFalse(target, target.matches(".*S[FH]Stream.*\\.tmp"));
			} catch (NoSuchFileException closedMeanwhile) {
			}
		}
		// still reachable, so no cleaner has closed their files
		Reference.reachabilityFence(outs);
	}

	@Test
	public void fgk() throws Exception {
		roundTrips(new Codec() {
			public OutputStream encoder(OutputStream out) {
				return new FGKOutputStream(out);
			}

			public InputStream decoder(InputStream in) {
				return new FGKInputStream(in);
			}
		});
	}

	@Test
	public void shannonFano() throws Exception {
		roundTrips(new Codec() {
			// The SF and SH constructors may throw checked exceptions, so these two codecs declare
			// throws Exception.
			public OutputStream encoder(OutputStream out) throws Exception {
				return new SFOutputStream(out);
			}

			public InputStream decoder(InputStream in) throws Exception {
				return new SFInputStream(in);
			}
		});
	}

	@Test
	public void staticHuffman() throws Exception {
		roundTrips(new Codec() {
			public OutputStream encoder(OutputStream out) throws Exception {
				return new SHOutputStream(out);
			}

			public InputStream decoder(InputStream in) throws Exception {
				return new SHInputStream(in);
			}
		});
	}
}
