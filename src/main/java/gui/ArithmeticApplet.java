/*
 * Steps through a visual demonstration, one call of doNextStep per step. It counts the symbols of
 * the input, writes the code from FibbCode for each count, then narrows an interval from [0, 1]
 * symbol by symbol and finally writes its midpoint. The integer state selects each call's action
 * and the pseudo-code line highlighted. The fields carry the counts, the current interval and the
 * current symbol between calls, and reset returns to the counting step.
 */
package gui;

import gui.parts.ARCharInfo;
import gui.parts.ARInterval;
import gui.utils.FibbCode;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.JFrame;

public class ArithmeticApplet extends BasicApplet {

    private static int algNumLines = 14;
    /**
     * Built once from the locale current at first use and shared by every instance; later locale
     * changes do not rebuild it.
     */
    private static String[] lines;
    private int state = 0;
    private int totalchars = 0;
    private int position = 0;
    private HashMap<String, ARCharInfo> characters = new HashMap<String, ARCharInfo>();
    private ARInterval I;
    private String X;
    private FibbCode len = new FibbCode(8);

    public ArithmeticApplet() {
    }

    public ArithmeticApplet(Locale l) {
        Localisation.setLocale(l);
    }

    /**
     * Without a locale parameter or an applet context this throws NullPointerException, which
     * keeps the locale already set.
     */
    public void init() {
        try {
            Localisation.setLocale(new Locale(this.getParameter("locale")));
        } catch (NullPointerException e) {
        }

        super.init();
        setCodelines(getCodelines());
        setHeadLine(Localisation.getString("arHeadline"));
        highlightLine(1);
        hideStatsPanel();
    }

    private String[] getCodelines() {

        if (lines == null) {
            fillAlgLines();
        }

        return lines;
    }

    private void fillAlgLines() {


        lines = new String[algNumLines];

        for (int i = 0; i < algNumLines; i++) {
            lines[i] = Localisation.getString("arAlgLine" + (i + 1));
        }

    }

    /**
     * Returns 0 while more steps remain and -1 once the midpoint has been written and the last
     * line highlighted.
     */
    public int doNextStep() {
        switch (state) {
            case 0:
                highlightLine(2);
                String pom = readNext();
                // An empty string marks the end of input, which moves to code-output step 99
                // instead of counting.
                if (pom.compareTo("") == 0) {
                    state = 99;
                    break;
                }
                totalchars++;

                ARCharInfo tempInfo = new ARCharInfo(pom);
                // A repeated symbol only raises its count. A new one gets the next position in
                // first-seen order (0, 1, 2 and so on) and is shown as a part.
                if (characters.containsKey(pom)) {
                    characters.get(pom).incrementCounter();
                } else {
                    characters.put(pom, tempInfo);
                    tempInfo.setPosition(position++);
                    addPart(tempInfo);

                }

                break;

            case 1:
                highlightLine(4);

                I = new ARInterval(0, 1);
                I.moveTo(80, ARInterval.Y_OFFSET);
                addPart(I);
                state = 2;
                break;
            case 2:
                highlightLine(5);

                I.setUnits(characters.values());

                state = 3;
                break;
            case 3:
                rewindInput();
                X = readNext();
                highlightLine(6);
                state = 4;
                break;
            case 4:
                highlightLine(7);
                if (X != "") {
                    state = 5;
                } else {
                    state = 8;
                }
                break;

            case 5:
                highlightLine(9);
                // X was counted in the first pass over the same rewound input, so it has an entry.
                // The new interval takes that entry's bounds, sits X_SPACING to the right of the
                // current one and then becomes current.
                ARInterval I2 = new ARInterval(characters.get(X).getFrom(), characters.get(X).getTo());
                I2.moveTo(I.getBounds().width + I.getBounds().x + ARInterval.X_SPACING, ARInterval.Y_OFFSET);

                I.setNext(I2);
                addPart(I2);
                I.setHighlighted(false);
                I = I2;
                state = 6;
                break;
            case 6:
                highlightLine(10);
                I.setUnits(characters.values());
                state = 7;

                break;
            case 7:
                highlightLine(11);
                X = readNext();
                state = 4;
                break;
            case 8:
                highlightLine(13);

                // For an interval from 0.2 to 0.5, the midpoint is 0.2 + 0.3 / 2 = 0.35.
                write(Double.toString(I.getFrom() + (I.getTo() - I.getFrom()) / 2));

                state = 9;
                break;
            case 9:
                write("");
                highlightLine(14);

                repaint();

                return -1;

            case 99:
                highlightLine(3);

                // Every character of VALID gets a code, whether seen or not; unseen ones use the
                // code for 0. Each code's length is added to the output bit count.
                for (char c : VALID.toCharArray()) {

                    String key = String.valueOf(c);
                    String out;
                    if (characters.containsKey(key)) {
                        out = len.fibbCode(characters.get(key).getCount());
                    } else {
                        out = len.fibbCode(0);
                    }
                    write(out + " ");
                    addOutBits(out.length());

                }
                write("");

                repaint();
                state = 1;
                break;


        }

        repaint();

        return 0;
    }

    public static void main(String[] args) {
        if (args.length == 1) {
            Localisation.setLocale(new Locale(args[0]));
        }
        ArithmeticApplet applet = new ArithmeticApplet();
        JFrame window = new JFrame(Localisation.getString("arTitle"));
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setContentPane(applet);
        applet.init();
        window.pack();
        window.setVisible(true);

    }

    public void reset() {
        characters = new HashMap<String, ARCharInfo>();
        position = 0;
        super.reset();
        state = 0;
    }
}
