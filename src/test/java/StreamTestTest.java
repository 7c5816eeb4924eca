/*
 * Runs the StreamTest program in a separate JVM, with a temporary folder as its working directory,
 * and checks its printed report and that its decompressed copy equals the written text byte for
 * byte.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamTestTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void roundTripOfTheFileInTheWorkingDirectory() throws Exception {
        StringBuilder text = new StringBuilder();
        // A fixed seed gives the same text on each run, and the accented word adds two-byte UTF-8
        // sequences.
        Random random = new Random(3);
        while (text.length() < 4000) {
            text.append(new String[] {"the ", "stream ", "codes ", "each ", "byte ", "\u00e9t\u00e9\n"}[random.nextInt(6)]);
        }
        File original = new File(folder.getRoot(), "C:\\tmp\\a.txt");
        Files.write(original.toPath(), text.toString().getBytes("UTF-8"));

        Process java = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", new File("target/classes").getAbsolutePath(), "StreamTest")
                .directory(folder.getRoot()).redirectErrorStream(true).start();
        // Output is read to its end before waitFor, and with stderr merged a stack trace becomes
        // the assertion message below.
        String printed = new String(java.getInputStream().readAllBytes());
        java.waitFor();

        assertTrue(printed, printed.matches("(?s)Komprimovano:.*Dekomprimovano:.*OK!\\s*"));
        assertArrayEquals(Files.readAllBytes(original.toPath()),
                Files.readAllBytes(new File(folder.getRoot(), "C:\\tmp\\c.txt").toPath()));
    }
}
