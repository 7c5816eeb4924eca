package gui;

import gui.parts.Legend;
import gui.parts.SHCharInfo;
import gui.utils.CharInfoCountPosComparator;
import gui.utils.FibbCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.PriorityQueue;

import javax.swing.JFrame;

/**
 *
 * Predstavuje aplet pre znázornenie Huffmanovho kódovania
 */
@SuppressWarnings("serial")
public class SHApplet extends BasicApplet {

    private static int algNumLines = 13;
    private static String[] lines;
    private int state;
    private SHCharInfo[] charArray;
    private ArrayList<SHCharInfo> characters = new ArrayList<SHCharInfo>(); /* objekty znakov */
    private PriorityQueue<SHCharInfo> queue; /* prioritná fronta pre spájanie uzlov */
    private int position = 0;
    private int codeCreate = 0;
    private SHCharInfo one, zero, next, lastFound;
    /**
     * The Fibonacci code used to write the frequency table out.
     */
    private FibbCode len = new FibbCode(5);
    private Legend queueLegend;

    /*
     * Jazyk sa nastaví v metóde init z parametra apletu, alebo
     * konštruktorom s parametrom locale.
     */
    public SHApplet() {
    }

    public SHApplet(Locale l) {
        Localisation.setLocale(l);
    }

    public int doNextStep() {
        /*
         * Prechadza stavmi, ktore reprezentuju kroky algoritmu; kazde volanie
         * vykona jeden krok.
         */
        String pom;
        switch (state) {
            case 0:
                {
                    highlightLine(2);
                    pom = readNext();
                    if (pom.compareTo("") == 0) {

                        /*
                         * Vstup je precitany, z nájdených znakov spravím pole.
                         */
                        charArray = characters.toArray(new SHCharInfo[characters.size()]);

                        state = 1;
                    } else {

                        SHCharInfo tempInfo = new SHCharInfo(pom);
                        int place = characters.indexOf(tempInfo); // existuje?
                        if (place != -1) {
                            characters.get(place).incrementCounter();
                        } else // skor som ho nemal
                        {
                            characters.add(tempInfo);
                            tempInfo.setPosition(position++);
                            addPart(tempInfo);
                        }
                    }
                }
                break;
            case 1:
                highlightLine(3);

                for (char c : VALID.toCharArray()) {
                    SHCharInfo info = new SHCharInfo(c + "");
                    int index = characters.indexOf(info);
                    int number = 0;

                    if (index != -1) {
                        number = characters.get(index).getCount();
                    }
                    write(len.fibbCode(number) + " ");
                    addOutBits(len.fibbLength(number));
                }
                state = 2;
                write("");
                break;
            case 2:
                /*
                 * vedel som uz tabulku cetnosti...mal by som ju zoradit
                 */
                highlightLine(4);

                Arrays.sort(charArray, new CharInfoCountPosComparator()); // pouzi kolekciu na zoradenie
                for (int i = 0; i < charArray.length; i++) {
                    charArray[i].setPosition(i);
                }
                state = 3;
                break;
            case 3:
                highlightLine(5);
                queueLegend.moveTo(15, 75);
                addPart(queueLegend);
                // The queue uses the same count-then-position order as the sort, so equal counts
                // are merged in a fixed order. For a merged node this depends on the position that
                // SHCharInfo gives it.
                queue = new PriorityQueue<SHCharInfo>(charArray.length, new CharInfoCountPosComparator());
                for (int i = 0; i < charArray.length; i++) {
                    // pridam znak do fronty
                    charArray[i].setInQueue(true);
                    queue.add(charArray[i]);
                }

                state = 4;
                break;
            case 4:
                /*
                 * test, ci su vo fronte aspon dva uzly
                 */
                highlightLine(6);
                // The loop stops with one node left, the root. isValidInput guarantees at least
                // two symbols, so next is set before state 8 uses it.
                if (queue.size() < 2) // ukoncenie
                {
                    state = 8;// koniec while
                } else {
                    state = 5;
                }
                break;
            case 5:
                highlightLine(7);

                // The smallest node is taken first and becomes the 1 branch; the second smallest
                // becomes the 0 branch.
                one = queue.poll(); // Kandidat A
                zero = queue.poll(); // Kandidat B

                one.setSelected(true);
                zero.setSelected(true);
                /*
                 * výber 2 najmenších častí
                 */
                state = 6;
                break;
            case 6:
                highlightLine(8);

                // A parent built from the two smallest nodes, with their counts combined.
                next = new SHCharInfo(one, zero); // novy uzol z dvoch najmensich
                addPart(next); /* zapisanie nového uzlu */
                state = 7;
                break;
            case 7: // pridanie noveho uzlu do fronty

                highlightLine(9);
                queue.add(next);
                next.setInQueue(true);
                one.setInQueue(false);
                zero.setInQueue(false);
                // Dalsie dve sa vyberu v stave 5 v dalsej iteracii
                state = 4;
                break;
            case 8:
                /*
                 * vo fronte ostal iba koren stromu
                 */
                highlightLine(10);
                next.setInQueue(false); // next uz nieje v queue
                queue.remove(next); // odstraním koren z fronty
                state = 9;
                break;
            case 9:
                /*
                 * postupne zvyrazni kody jednotlivych znakov
                 */
                removePart(queueLegend);
                highlightLine(11);
                // Highlights codes one symbol per step, clearing the previous one. This works
                // because charArray has at least two entries.
                if (codeCreate > 0) {
                    charArray[codeCreate - 1].setHighlighted(false, true);
                }
                charArray[codeCreate].setHighlighted(true, true);
                codeCreate++;
                if (codeCreate == charArray.length) {
                    state = 10;
                    rewindInput();
                }
                break;


            /* Kódovanie vstupneho retazca znak po znaku. */
            case 10:
                // Clears the highlight left by state 9 on the last symbol; doing it again on later
                // steps changes nothing.
                charArray[charArray.length - 1].setHighlighted(false, true);
                highlightLine(12);
                pom = readNext();
                if (pom.compareTo("") == 0) {

                    /* vstup je precitany */
                    state = 11;
                    write("");

                } else {
                    // musim si najst v poli znaciek ten mnou práve nacitaný
                    int ii = 0;
                    for (ii = 0; ii < charArray.length; ii++) {
                        // Every input symbol was counted in state 0, so a match is always found.
                        if (charArray[ii].equals(new SHCharInfo(pom))) {
                            break;
                        }
                    }
                    if (lastFound != null) {
                        lastFound.setHighlighted(false, false);
                    }
                    charArray[ii].setHighlighted(true, false);
                    lastFound = charArray[ii];
                    write(charArray[ii].getCode()); // zapisem do výstupu
                    addOutBits2(charArray[ii].getCode().length());
                }
                break;
            /* Koniec kódovania koniec algoritmu */
            case 11:
                if (lastFound != null) {
                    lastFound.setHighlighted(false, false);
                }
                highlightLine(13);
                repaint();
                return -1; // ukoncenie

        }
        repaint();
        return 0;
    }

    /**
     * vylúči stringy tvaru ddddddd...
     * @param s input
     * @return true ak nieje splnená horná podmienka
     */
    @Override
    public boolean isValidInput(String s) {

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != s.charAt(0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getInvalidInputMsg() {
        return Localisation.getString("shInvalidInput");
    }

    private void fillAlgLines() {
        lines = new String[algNumLines];
        for (int i = 0; i < algNumLines; i++) {
            lines[i] = Localisation.getString("shAlgLine" + (i + 1));
        }
    }

    private String[] getCodelines() {
        if (lines == null) {
            fillAlgLines();
        }
        return lines;
    }

    @Override
    public void init() {
        try {
            Localisation.setLocale(new Locale(getParameter("locale")));
        } catch (NullPointerException e) {
        } // výnimka nastane ak parameter chýba

        // The legend is made here, in the locale just set.
        queueLegend = new Legend(SHCharInfo.QUEUE_COLOR, Localisation.getString("shQueueLegend"));
        super.init();
        setCodelines(getCodelines());
        setHeadLine(Localisation.getString("shHeadline"));
        highlightLine(1);
        setTwoCounters(true);
    }

    /**
     * Spúšťacia metóda ... použitá pri nezávislosti na appletviewri
     */
    public static void main(String[] args) {
        if (args.length == 1) {
            Localisation.setLocale(new Locale(args[0]));
        }


        /*
         * Vykona rovnaky kód ako applet...
         */
        SHApplet shApplet = new SHApplet();

        JFrame shWindow = new JFrame(Localisation.getString("shTitle"));

        shWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        shWindow.setContentPane(shApplet);
        shApplet.init();
        shWindow.pack();
        shWindow.setVisible(true);
    }

    @Override
    public void reset() {
        super.reset();
        state = 0;
        // charArray and the tree are rebuilt from the new input; only the list of counts has to be
        // emptied.
        characters = new ArrayList<SHCharInfo>();
        position = 0;
        codeCreate = 0;

    }
}
