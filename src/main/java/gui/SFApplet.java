/*
 * Animates a Shannon–Fano coding of the input, one visible step per doNextStep() call. The outer
 * state machine counts distinct characters, writes each VALID character's count with the FibbCode,
 * sorts the table, then drives a tree of nested Split objects that cut the sorted array into two
 * parts of near-equal total count, append 1 to the first part and 0 to the second, and recurse.
 * Last it rereads the input and writes each character's code. Splits share charArray, the color
 * cycler and closedRegions with the applet, and the checkbox decides whether finished split
 * regions stay on screen.
 */
package gui;

import gui.parts.SFCharInfo;
import gui.parts.SFCharInfoRegion;
import gui.utils.CharInfoCountPosComparator;
import gui.utils.ColorCycler;
import gui.utils.FibbCode;
import gui.utils.Steped;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Predstavuje aplet pre znázornenie algoritmu SF.
 */
@SuppressWarnings("serial")
public class SFApplet extends BasicApplet {

    /**
     * One split of charArray[from, to) whose counts sum to size, run as its own state machine; a
     * child Split held in sub receives the steps until it finishes, which lets the recursion
     * advance one step at a time.
     */
    private class Split implements Steped {

        private int splitState = 0;
        private Split sub;
        private int from = 0;
        private int to = 0;
        private int size = 0;
        private int splitPoint = 0;
        private int halfSize = 0;
        private SFCharInfoRegion s;
        private SFCharInfoRegion s1;
        private SFCharInfoRegion s2;
        private String label;

        public Split() {

        }

        /**
         * Root split: builds an outlined region over the whole array, so it fits only from 0 and
         * to charArray.length.
         */
        public Split(int from, int to, int size, String label) {
            this.from = from;
            this.to = to;
            this.size = size;
            this.label = label;
            s = new SFCharInfoRegion(colors.getLastColor(), label, true);
            for (int i = 0; i < charArray.length; i++) {
                s.addInnerPart(charArray[i]);
            }
            addRegion(s);
        }

        /**
         * Child split: reuses the region its parent already drew for this part instead of adding a
         * new one.
         */
        public Split(int from, int to, int size, SFCharInfoRegion region) {
            this.from = from;
            this.to = to;
            this.size = size;
            s = region;
        }

        /*
         * Ak existuje sub, uskutoční sa krok v ňom. Keď sub skončí (vráti -1),
         * vymaže sa a pokračuje sa krokom tohto delenia. Ak sub nieje,
         * vykoná sa krok podľa splitState. Po skončení delenia vráti -1.
         */

        @Override
        public int doNextStep() {
            // While a child is active, its steps are this split's steps; when the child returns
            // -1, this split advances at once in the same call, so no call is spent only on
            // clearing sub.
            if (sub != null) {
                int ret = sub.doNextStep();
                if (ret == -1) { // po rekurzii nastal koniec rozdelenia
                    sub = null;
                    return doNextStep();
                }
                return ret;
            } else {
                switch (splitState) {
                    /*
                     * Pociatocne zvyraznenie.
                     */
                    case 0:
                        s.setBold(true);
                        highlightLine(9);
                        splitState = 1;
                        break;
                    /*
                     * Algoritmus dalej pokracuje len ak je vstupny blok znakov dlhší ako 1.
                     *  (Else case before state 21)
                     */
                    case 1:
                        highlightLine(11);
                        // A part of one character gets no further bits; it skips to state 21 and
                        // keeps the prefix its ancestors gave it.
                        if (to - from > 1) {
                            splitState = 2;
                        } else {
                            splitState = 21;
                        }
                        break;
                    /*
                     * Viac ako jeden znak... naberam znaky, dokial nevyberiem polku. (Then case
                     * before state 20)
                     */
                    case 2:
                        highlightLine(13);
                        halfSize = 0; // Aktualny sucet
                        int lastCount = 0; // Aktualna hodnota pridaneho znaka
                        int i = from;
                        // The loop stops at to - 2 so the second part always keeps at least the
                        // last character; if the half is never reached, i ends at to - 1.
                        for (; i < to - 1; i++) {

                            lastCount = charArray[i].getCount();
                            halfSize = halfSize + lastCount;
                            // Once the running sum reaches half of size, the character just added
                            // stays in the first part only if the overshoot is under half its
                            // count, else it moves to the second. With counts 3,3,2,2 (size 10)
                            // the sum hits 6 at the second character, overshoot 1 < 1.5, so
                            // splitPoint is 2 and halfSize 6; with 4,3,2,1 the sum hits 7,
                            // overshoot 2 is not under 1.5, so splitPoint is 1 and halfSize 4.
                            if (halfSize >= size / 2.0) {
                                /*
                                 * Hladam minimalny rozdiel od ideálneho bodu. Porovnavam dve mozne velkosti
                                 * umiestnenia splitpointu. Pridany znak má velkosť lastCount
                                 */

                                if (halfSize - size / 2.0 < lastCount / 2.0) {
                                    // lepsia je velkost kde som skoncil
                                    i++;
                                } else {
                                    // Taking lastCount back keeps halfSize equal to the sum of
                                    // charArray[from, splitPoint), which states 5 and 6 pass on as
                                    // the children's sizes.
                                    halfSize = halfSize - lastCount;
                                }
                                break;
                            }
                        }

                        // Znaky rozdelim na indexe i

                        splitPoint = i;

                        // Child labels extend the parent's, so the root S yields S1 and S2, then
                        // S11, S12 and so on.
                        s1 = new SFCharInfoRegion(colors.getNextColor(), s.getLabel() + "1", false);
                        for (int j = from; j < splitPoint; j++) {
                            s1.addInnerPart(charArray[j]);
                        }

                        s2 = new SFCharInfoRegion(colors.getLastColor(), s.getLabel() + "2", false);
                        for (int j = splitPoint; j < to; j++) {
                            s2.addInnerPart(charArray[j]);
                        }
                        addRegion(s1);
                        addRegion(s2);
                        s.addInnerPart(s1);
                        s.addInnerPart(s2);
                        splitState = 3;
                        break;
                    /*
                     * Pridanie 1 k prefixu (Then case)
                     */
                    case 3:
                        highlightLine(14);
                        for (int j = from; j < splitPoint; j++) {
                            // The first part gets 1 here and the second part 0 in state 4, so each
                            // single-character part ends with the path of choices from the root as
                            // its code.
                            charArray[j].addBit("1");
                        }
                        splitState = 4;
                        break;
                    /*
                     * Pridanie 0 k prefixu (Else case)
                     */

                    case 4:
                        highlightLine(15);
                        for (int j = 0; j < splitPoint; j++) {
                            charArray[j].resetLastBitColor();
                        }
                        for (int j = splitPoint; j < to; j++) {
                            charArray[j].addBit("0");
                        }
                        splitState = 5;
                        break;

                    /*
                     * Rekurzia na prvú časť
                     */
                    case 5:
                        for (int j = splitPoint; j < to; j++) {
                            charArray[j].resetLastBitColor();
                        }
                        highlightLine(16);
                        s.setBold(false);
                        s1.setBold(true);

                        // halfSize is the first part's total, so the second child in state 6 gets
                        // size - halfSize.
                        sub = new Split(from, splitPoint, halfSize, s1);
                        splitState = 6;
                        break;

                    /*
                     * Rekurzia na druhú časť
                     */
                    case 6:
                        s1.setBold(false);
                        s2.setBold(true);

                        highlightLine(17);
                        sub = new Split(splitPoint, to, size - halfSize, s2);
                        // State 20 is reached only after the second child finishes, because sub
                        // takes every call until then.
                        splitState = 20;
                        break;
                    case 20:
                        highlightLine(18);
                        s.setBold(true);
                        splitState = 21;
                        break;
                    /* return do nadradeneho volania */
                    case 21:

                        highlightLine(19);
                        s.setBold(true);
                        splitState = 22;
                        break;
                    case 22:
                        s.setBold(false);
                        // For a one-character part s1 and s2 are still null; removeRegion records
                        // only non-null regions and takes them off the screen only when the
                        // checkbox is selected.
                        removeRegion(s); // ak tam je,ak nieje tam odstraní nič
                        removeRegion(s1);
                        removeRegion(s2);
                        repaint();

                        // Tells the parent split, or the applet's state 3 for the root, that this
                        // part is done.
                        return -1; // koniec
                }
            }
            return 0;
        }

        @Override
        public void steppingEnded() {
            // no operation
        }

    }

    /**
     * Number of localized pseudocode lines; lines is static and filled on the first getCodelines()
     * call, then shared by all instances.
     */
    private static int algNumLines = 19;
    private static String[] lines;
    private ColorCycler colors = new ColorCycler();
    /**
     * Regions of finished splits, kept so the checkbox can hide or show them again and so state 3
     * can remove them all when the recursion ends.
     */
    private List<SFCharInfoRegion> closedRegions = new LinkedList<SFCharInfoRegion>();
    /**
     * All characters read, repeats included; becomes the root split's size.
     */
    private int totalchars = 0;
    private int state = 0;
    /**
     * Order of first appearance, given to each new character as its starting position.
     */
    private int position = 0;
    private SFCharInfo[] charArray;
    /**
     * Placeholder until state 2 builds the real root split.
     */
    private Split rootSplit = new Split();
    private SFCharInfoRegion found;
    private boolean selected = false;
    private FibbCode len = new FibbCode(8);
    private ArrayList<SFCharInfo> characters = new ArrayList<SFCharInfo>();

    /*
     * Jazyk sa nastaví v metóde init z parametra apletu, alebo
     * konštruktorom s parametrom locale.
     */
    public SFApplet() {
    }

    public SFApplet(Locale l) {
        Localisation.setLocale(l);
    }

    private void fillAlgLines() {
        lines = new String[algNumLines];
        for (int i = 0; i < algNumLines; i++) {
            lines[i] = Localisation.getString("sfAlgLine" + (i + 1));
        }
    }

    private String[] getCodelines() {
        if (lines == null) {
            fillAlgLines();
        }
        return lines;
    }

    /**
     * Uskutoční krok algoritmu.
     */
    @Override
    public int doNextStep() {
        String pom;
        switch (state) {
            case 0:
                highlightLine(2);
                pom = readNext(); // citam znaky
                // readNext() returning an empty string marks the end of the input.
                if (pom.compareTo("") == 0) {

                    /*
                     * Vstup je precitany, z nájdených znakov spravím pole.
                     */
                    charArray = characters.toArray(new SFCharInfo[characters.size()]);

                    // Goes to state 88 first, so the frequency table is written before state 1
                    // sorts it.
                    state = 88;// prejdem na vypis cetnosti
                } else {
                    totalchars++; // pocitadlo znakov
                    SFCharInfo tempInfo = new SFCharInfo(pom);
                    // indexOf compares with equals, so a repeated character increments the
                    // existing entry's count instead of adding a second entry.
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
                break;
            case 1:
                /*
                 * vedel som uz tabulku cetnosti...mal by som ju zoradit
                 */
                highlightLine(4);

                // Positions are renumbered after sorting so each entry's position matches its
                // index in charArray, which the splits index by.
                Arrays.sort(charArray, new CharInfoCountPosComparator()); // pouzi kolekciu na zoradenie
                for (int i = 0; i < charArray.length; i++) {
                    charArray[i].setPosition(i);
                }
                state = 2;
                break;

            case 2:
                /*
                 * vytvorim korenove delenie
                 */
                rootSplit = new Split(0, charArray.length, totalchars, "S");
                highlightLine(5);
                state = 3;
                break;
            case 3:
                /*
                 * rekurzivne delenie vytvori kody znakov
                 */
                if (rootSplit.doNextStep() == -1) /* rekurzia skoncila */ {
                    rewindInput();
                    highlightLine(6);
                    state = 4;
                    for (SFCharInfoRegion r : closedRegions) {
                        removePart(r);
                    }
                    /* Regióny pridané v rekurzii sa vyčistia. */
                    closedRegions = new LinkedList<SFCharInfoRegion>();
                }
                break;

            /*
             * zakóduje pôvodný reťazec znak po znaku
             */
            case 4:
                highlightLine(6);
                pom = readNext();
                if (pom.compareTo("") == 0) {
                    // vstup je precitany
                    state = 5;
                    write("");
                } else {

                    // musim si najst v poli znaciek ten mnou práve nacitaný
                    int ii = 0;
                    // Linear search by equals for the entry of the character just read; every
                    // character of this same input was counted in state 0.
                    for (ii = 0; ii < charArray.length; ii++) {
                        if (charArray[ii].equals(new SFCharInfo(pom))) {
                            break;
                        }
                    }
                    // Only one found marker is shown: the previous one is removed before a new one
                    // surrounds the current entry.
                    removePart(found); // odstranim minuly part a vlozim novy
                    found = new SFCharInfoRegion(Color.red,
                            ResourceBundle.getBundle("gui/Locales", getLocale()).getString("found"),
                            false);
                    found.addInnerPart(charArray[ii]);
                    addPart(found);

                    write(charArray[ii].getCode()); // zapisem do výstupu
                    // Code bits go to the second counter, kept apart from the frequency table's
                    // bits counted by addOutBits in state 88.
                    addOutBits2(charArray[ii].getCode().length());
                }
                break;
            case 5:
                removePart(found);
                highlightLine(7);
                repaint();
                return -1;

            /* vypis cetnosti znakov a..g vo Fibonacciho kode */
            case 88:
                highlightLine(3);
                // Every VALID character gets a code, with count 0 when absent from the input, so
                // the table has one entry per VALID character in VALID's order.
                for (char c : VALID.toCharArray()) {
                    SFCharInfo info = new SFCharInfo(c + "");
                    int index = characters.indexOf(info);
                    String out;
                    if (index == -1) {
                        out = len.fibbCode(0);
                    } else {
                        out = len.fibbCode(characters.get(index).getCount());
                    }
                    write(out + " ");
                    addOutBits(out.length());
                }
                write("");

                state = 1;
                break;
        }
        repaint();
        return 0;
    }

    private void addRegion(SFCharInfoRegion r) {
        addPart(r);
    }

    private void removeRegion(SFCharInfoRegion r) {
        // Removed at once only when the checkbox is selected; otherwise the region stays visible
        // but is still recorded.
        if (selected) {
            removePart(r);
        }
        if (r != null) {
            closedRegions.add(r);
        }
    }

    public static void main(String[] args) {
        if (args.length == 1) {
            Localisation.setLocale(new Locale(args[0]));
        }

        /*
         * Vykona rovnaky kód ako applet...
         */
        SFApplet sfApplet = new SFApplet();

        JFrame sfWindow = new JFrame(Localisation.getString("sfTitle"));

        sfWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        sfWindow.setContentPane(sfApplet);
        sfApplet.init();
        sfWindow.pack();
        sfWindow.setVisible(true);
    }

    @Override
    public void init() {
        try {
            // With no locale parameter new Locale(null) throws NullPointerException, which is
            // caught so the current locale stays.
            Localisation.setLocale(new Locale(getParameter("locale")));
        } catch (NullPointerException e) {
        } // výnimka nastane ak parameter chýba

        CheckBoxPanel p = new CheckBoxPanel(Localisation.getString("sfRecursion"));
        p.addItemStateChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                checkedStateChanged(evt);
            }
        });

        setAdditionalControlsPanel(p);
        super.init();
        setCodelines(getCodelines());
        setHeadLine(Localisation.getString("sfHeadline"));
        highlightLine(1);
        // Two bit counters: one for the frequency table, one for the coded characters.
        setTwoCounters(true);
    }

    @Override
    public void reset() {
        state = 0;
        position = 0;
        totalchars = 0;

        // State 2 builds a new root split before state 3 uses one.
        rootSplit = null;

        // polia znakov sa iba vyprazdnia.
        characters = new ArrayList<SFCharInfo>();
        // Regions of a splitting that Reset cut short are not shown again.
        closedRegions = new LinkedList<SFCharInfoRegion>();

        super.reset();
    }

    /**
     * vylúči stringy tvaru ddddddd...
     *
     * @param s input
     * @return true ak nieje splnená horná podmienka
     */
    @Override
    public boolean isValidInput(String s) {

        // Returns true at the first character that differs from the first one; an empty string or
        // one made of a single repeated character gives false. A single distinct character would
        // make the root split stop at state 1 and assign no bits.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != s.charAt(0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getInvalidInputMsg() {
        return Localisation.getString("sfInvalidInput");
    }

    private void checkedStateChanged(ChangeEvent evt) {
        // Selected hides every recorded finished region, unselected adds them back; regions of
        // splits still running are not in the list and stay as they are.
        selected = ((CheckBoxPanel) evt.getSource()).isSelected();
        if (selected) {
            for (SFCharInfoRegion r : closedRegions) {
                removePart(r);
            }
        } else {
            for (SFCharInfoRegion r : closedRegions) {
                addPart(r);
            }
        }

        repaint();
    }
}
