package gui;

import gui.parts.Lz78Node;
import gui.utils.FibbCode;

import java.util.Locale;

import javax.swing.JFrame;

/**
 * Aplet, der animaci algoritmu LZ78
 */
@SuppressWarnings("serial")
public class Lz78Applet extends BasicApplet {

    /* stavová premenná */
    private int state = 0;
    /**
     * prefix slova, ktoré komprimujem
     */
    private String w = "";
    /**
     * znak, ktorý som načítal
     */
    private String X;
    private static int algNumLines = 15;
    private static String[] lines;
    /**
     * The dictionary starts as this single root node; every phrase found is a path from it, and
     * its number is the index written in each output pair.
     */
    private Lz78Node root = new Lz78Node();
    private Lz78Node actual = root;
    /**
     * The length of the Fibonacci code for a dictionary number is added to the output bit count
     * for every emitted pair.
     */
    private FibbCode code = new FibbCode(3);

    /*
     * jazyk sa v metóde init() v runtime skúsi vziať z parametra apletu (cez
     * <PARAM...> elementy v html).
     */
    public Lz78Applet() {
    }

    public Lz78Applet(Locale l) {
        Localisation.setLocale(l);
    }

    /**
     * Metóda doNextStep() vykoná jeden krok algoritmu.
     *
     * @return 0 - ak sa vykonal krok (algorimu)<br>
     *         -1 - nastal stav konca simulácie (eof)
     */
    public int doNextStep() {
        /* uskutočni 1 krok algoritmu */
        switch (state) {
            /* PRIRADIT PRAZDNY RETAZEC */
            case 0:
                highlightLine(1);
                X = "";
                state = 1;
                // Each phrase search starts from the root, so the prefix w is empty at this point.
                actual = root;
                actual.setHighlighted(true);
                addPart(root);
                break;

            /* PRIRADIT prázdny prefix (w=prázdny retazec) */
            case 1:
                highlightLine(2);
                w = "";
                state = 2;
                break;

            /* TEST KONCA VSTUPU */
            case 2:
                highlightLine(3);
                if (!eof()) {
                    state = 3;
                } /* kriterium skončenia cyklu */ else {
                    // At the end of input the final state writes the phrase still matched, if any.
                    state = 10;
                }
                break;

            /* NAČÍTANIE ZNAKU */
            case 3:
                /* zapise nacitane pismeno do X */
                X = readNext();
                highlightLine(4);
                state = 4;
                break;

            /* HĽADANÍE WX V SLOVNÍKU */
            case 4:
                highlightLine(5);
                if (actual.accepts(X)) /* WX je v slovniku */ {
                    state = 5;
                } /* WX nieje v slovniku */ else {
                    state = 7;
                }
                break;
            case 5: // nasiel som retazec... pokracujem dalej
                highlightLine(6);
                actual.highlightedTransition(X);
                actual.setHighlighted(false);
                // Descending one edge extends the matched prefix w by X without building the
                // string; the current node stands for w.
                actual = actual.next(X); // zapamataj si aktualnu poziciu v slov.
                actual.setHighlighted(true);
                state = 6;
                break;
            case 6: // dokoncil jeden krok algoritmu

                // An empty write clears the highlight box in the output without adding text, so
                // this step's mark disappears.
                write("");
                highlightLine(13);
                state = 2;
                break;
            case 7:// nenasiel som WX v slovniku... vypisem dvojicu
                highlightLine(9);
                // The pair is the number of the longest matched prefix and the new character. For
                // example, a match at node 3 followed by "b" writes "(3,b)".
                write("(" + actual.getNumber() + "," + X + ")");
                // Bits are counted as the Fibonacci code length of the number plus one raw
                // character size, even though the pair is shown as text.
                addOutBits(code.fibbLength(actual.getNumber()));
                addOutBits(charSize());
                state = 8;
                break;
            case 8: // vypisany retazec: Pridaj retazec WX do slovnika
            {
                highlightLine(10);

                Lz78Node newNode = new Lz78Node();

                actual.addNext(X, newNode);
                addPart(newNode);
                state = 9;
                // The tree is laid out again from the root after every insertion, so nodes added
                // earlier can move on screen.
                root.updatePosition(0, 0);
            }
            break;
            case 9: // WX je uz v slovniku... Novy prefix bude prazdny
                highlightLine(11);
                w = "";
                actual.setHighlighted(false);
                // After a pair is written, the search restarts at the root and the prefix is empty
                // again.
                actual = root;
                actual.setHighlighted(true);
                state = 6;
                break;
            /* KONEC ALGORITMU */
            case 10:
                // Reading past the last character clears the mark in the input.
                readNext(); // precitaj EOF
                // A prefix w still matched at the end has no X after it, so only its number is sent.
                if (actual != root) {
                    write("(" + actual.getNumber() + ")");
                    addOutBits(code.fibbLength(actual.getNumber()));
                }
                root.removeAllHighlights();
                highlightLine(15);
                repaint();
                return -1; // skonči
        }
        repaint();
        return 0;
    }

    @Override
    public void init() {
        try {
            // new Locale throws a NullPointerException when the parameter is absent, and catching
            // it keeps the current locale.
            Localisation.setLocale(new Locale(getParameter("locale")));
        } catch (NullPointerException e) {
        } // výnimka nastane ak parameter chýba

        super.init();
        setCodelines(getCodelines());
        setHeadLine(Localisation.getString("78Headline"));
        highlightLine(1);
    }

    /**
     * Spúšťacia metóda ... použitá pri nezávislosti na appletviewri
     */
    public static void main(String[] args) {
        if (args.length == 1) {
            Localisation.setLocale(new Locale(args[0]));
        }
        Lz78Applet applet = new Lz78Applet();

        JFrame window = new JFrame(Localisation.getString("78Title"));

        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        window.setContentPane(applet);
        applet.init();
        window.pack();
        window.setVisible(true);
    }

    /* vrati texty algoritmu v aktualnom jazyku */
    private String[] getCodelines() {
        // The lines are cached in a static field, so the text is taken in the locale that was
        // active when the first instance loaded it.
        if (lines == null) {
            fillAlgLines();
        }
        return lines;
    }

    private void fillAlgLines() {
        lines = new String[algNumLines];
        for (int i = 0; i < algNumLines; i++) {
            lines[i] = Localisation.getString("78AlgLine" + (i + 1));
        }
    }

    /**
     * reintializácia simulácie... zabije uzly v slovníku... spravi novy koren...
     */
    @Override
    public void reset() {
        super.reset();
        state = 0;
        // Node numbering is static and is cleared before the new root is made, so the root gets
        // the first number again.
        Lz78Node.reset();
        root = new Lz78Node();
        actual = root;
    }

}
