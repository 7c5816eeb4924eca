/*
 * Runs a round trip over C:\tmp\a.txt. Its bytes are written through an FGKOutputStream into
 * b.txt, then read back through an FGKInputStream into c.txt, and c.txt is then compared with
 * a.txt byte by byte. Each of the two passes prints its elapsed time in seconds. Every mismatching
 * position is printed, followed by OK! when none was found. The static helper fills a.txt with 512
 * bytes.
 */
import java.awt.Graphics;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JFrame;

import pradny.EOSException;

import streams.FGKInputStream;
import streams.FGKOutputStream;

public class StreamTest extends JFrame {

    Graphics ge;

    /**
     * FileOutputStream.write(int) keeps only the low eight bits, so the 512 writes produce the
     * values 0 to 255 twice.
     */
    public static int ss() throws IOException, EOSException {
        File f = new File("C:\\tmp\\a.txt");
        OutputStream os = new FileOutputStream(f);
        for (int i = 0; i < 512; i++) {
            os.write(i);
        }
        os.close();
        return 1;
    }

    public static void main(String args[]) {

        File first = new File("C:\\tmp\\a.txt");
        File compressed = new File("C:\\tmp\\b.txt");
        File second = new File("C:\\tmp\\c.txt");

        try {

            FGKOutputStream ostr2 = new FGKOutputStream(new BufferedOutputStream(new FileOutputStream(compressed)));
            FileInputStream in2 = new FileInputStream(first);
            BufferedInputStream istr2 = new BufferedInputStream(in2);

            int data;

            long time = System.currentTimeMillis();

            while ((data = istr2.read()) != -1) {
                ostr2.write(data);
            }
            
            // ostr2 is closed before b.txt is opened again for reading, so what it wrote is in the
            // file when the reader starts.
            ostr2.close();
            in2.close();
            istr2.close();
            
            // Milliseconds divided by 1000f give seconds as a float; for example, 1534 ms prints
            // 1.534.
            System.out.println("Komprimovano:"+(System.currentTimeMillis()-time)/1000f);

            FGKInputStream istr3 = new FGKInputStream(new BufferedInputStream(new FileInputStream(compressed)));
            BufferedOutputStream ostr4 = new BufferedOutputStream(new FileOutputStream(second));

             time = System.currentTimeMillis();                        

            while ((data = istr3.read()) != -1) {
                ostr4.write(data);
            }
            
            istr3.close();
            ostr4.close();
            
            System.out.println("Dekomprimovano:"+(System.currentTimeMillis()-time)/1000f);

            BufferedInputStream r1 = new BufferedInputStream(new FileInputStream(first));
            BufferedInputStream r2 = new BufferedInputStream(new FileInputStream(second));

            boolean failed = false;

            int position = 0;

            // position is 1-based: that of the byte being compared.
            while ((data = r1.read()) != -1) {
                position++;

                // If the result is shorter, r2.read() returns -1 here, which differs from every
                // byte value, so each remaining position is reported.
                if (data != r2.read()) {
                    System.out.println("Chyba ! " + position);
                    failed = true;
                }

            }

            // Once the original is exhausted, any further byte in the result is a mismatch. position
            // then equals the original length.
            if (r2.read() != -1) {
                System.out.println("Chyba ! " + position);
                failed = true;
            }
            r1.close();
            r2.close();

            if (failed == false) {
                System.out.println("OK!");
            }

        } catch (Exception e) {
            // Any exception, whether from opening files, from the streams or an EOSException,
            // prints its stack trace and skips every later step.
            e.printStackTrace();
        }

    }

}
