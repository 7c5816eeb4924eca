/*
 * Shows how many bits were read, how many were written by one or two output counters, and the
 * ratio of each output count to the input count. Callers replace the input count with setInBits,
 * add to an output count with addOutBits1 or addOutBits2, or clear both with resetOutBits. Each of
 * these, and setTwoCounters, ends by calling updateRatio, which rewrites the label texts and
 * tooltips from the current fields. The twoCounters flag picks which branch updateRatio uses and
 * which labels are visible.
 */
package gui;

import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel s informaci o poctu prectenych bitov, zapisanych bitov a
 * pomere vstupu a vystupu.
 */
public class StatsPanel extends JPanel {
    
    /**
     * aktualne nacitane bity
     */
    private int inBits = 0;

    /**
     * zapisane bity
     */
    private int outBits1 = 0;

    /**
     * zapisane bity
     */
    private int outBits2 = 0;

    /**
     * ci sa zobrazuju aj dva pocitadla
     */
    private boolean twoCounters = false;

    /**
     * Nastavi, ci sa maju zobrazit dva pocitadla (2 stupec)
     * @param b
     */
    public void setTwoCounters(boolean b) {
        // Hides or shows the "+" labels and the second count and ratio labels, then redraws,
        // because the two modes format the texts and tooltips differently.
        twoCounters = b;
        plus.setVisible(b);
        plus1.setVisible(b);
        ratioLbl2.setVisible(b);
        outBitsLbl2.setVisible(b);
        updateRatio();
    }

    /** Creates new form StatsPanel */
    public StatsPanel() {
        initComponents();
        // initComponents has to run first, because setTwoCounters and updateRatio use the labels
        // it creates; starting in one-counter mode also replaces the placeholder texts with the
        // zeroed counts.
        setTwoCounters(false);
    }

    /**
     * Prida k hodnote daneho countera dany pocet
     * @param bits
     */
    public void addOutBits1(int bits) {
        // Output counts add up across calls until resetOutBits; the input count is replaced
        // instead, by setInBits.
        outBits1+=bits;
        updateRatio();
    }

    /**
     * Prida k hodnote daneho countera dany pocet
     * @param bits
     */
    public void addOutBits2(int bits) {
        outBits2+=bits;
        updateRatio();
    }

    /**
     * Nastavi pocet vstupnych bitov
     * @param bits
     */
    public void setInBits(int bits) {
        inBits = bits;
        updateRatio();
    }

    /**
     * Vynuluje oba vystupne countery
     */
    public void resetOutBits() {        
        // Only the output counters are cleared; inBits keeps its last value.
        outBits1 = 0;
        outBits2 = 0;
        updateRatio();
    }

    private JLabel inCaption, plus, plus1, outCaption, ratioCaption, inBitsLbl, outBitsLbl, outBitsLbl2, ratioLbl, ratioLbl2;

    private void initComponents() {
        inCaption = new JLabel();
        inBitsLbl = new JLabel();
        outCaption = new JLabel();
        outBitsLbl = new JLabel();
        ratioCaption = new JLabel();
        ratioLbl = new JLabel();
        plus = new JLabel();
        outBitsLbl2 = new JLabel();
        plus1 = new JLabel();
        ratioLbl2 = new JLabel();

        // Cells are placed by gridx rather than by the order of the add calls, so the row reads:
        // input caption, input count, output caption, count 1, "+", count 2, ratio caption, ratio
        // 1, "+", ratio 2.
        setLayout(new java.awt.GridBagLayout());

        inCaption.setText(Localisation.getString("stInput"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        add(inCaption, gridBagConstraints);
        inCaption.getAccessibleContext().setAccessibleName("");

        // Placeholder texts such as "8 b" and "0.11" last only until the constructor's first
        // updateRatio call.
        inBitsLbl.setText("8 b");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        add(inBitsLbl, gridBagConstraints);

        outCaption.setText(Localisation.getString("stOutput"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        add(outCaption, gridBagConstraints);


        outBitsLbl.setText("10 b");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        add(outBitsLbl, gridBagConstraints);

        ratioCaption.setText(Localisation.getString("stRatio"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 2);
        add(ratioCaption, gridBagConstraints);

        ratioLbl.setText("0.11");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        add(ratioLbl, gridBagConstraints);

        plus.setText("+");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        add(plus, gridBagConstraints);



        outBitsLbl2.setText("10 b");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        add(outBitsLbl2, gridBagConstraints);

        plus1.setText("+");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        add(plus1, gridBagConstraints);

        ratioLbl2.setText("0.11");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        add(ratioLbl2, gridBagConstraints);
    }

    private void updateRatio() {
        inBitsLbl.setText(inBits+" b");
        // Only the input tooltip is rebuilt here on each update, with the current
        // BasicApplet.charSize() value appended.
        String inTip = Localisation.getString("stToolTip1") + " " +BasicApplet.charSize()+"b";
        inBitsLbl.setToolTipText(inTip);
        inCaption.setToolTipText(inTip);
        if(twoCounters) {
            String tooltip4 = Localisation.getString("stToolTip4");
            String tooltip5 = Localisation.getString("stToolTip5");
            String tooltip6 = Localisation.getString("stToolTip6");
            String tooltip7 = Localisation.getString("stToolTip7");
            outCaption.setToolTipText(tooltip4+" + "+tooltip5);
            ratioCaption.setToolTipText(tooltip6+" + "+tooltip7);
            // In two-counter mode the counts are written without a space before "b", while
            // one-counter mode writes " b".
            outBitsLbl.setText(outBits1+"b");
            outBitsLbl.setToolTipText(tooltip4);
            outBitsLbl2.setText(outBits2+"b");
            outBitsLbl2.setToolTipText(tooltip5);
            // Float division of int counts, so 30 output bits over 24 input bits gives 1.25. With
            // inBits at 0 the result is Infinity, or NaN when the output count is also 0, and
            // NumberFormat prints its symbol for that.
            float f1 = (float)outBits1/inBits;
            float f2 = (float)outBits2/inBits;
            // The locale's default NumberFormat rounds to at most three fraction digits, so 10
            // over 24 shows as 0.417, or 0,417 where the locale uses a decimal comma.
            NumberFormat nf = NumberFormat.getInstance(Localisation.getLocale());            
            ratioLbl.setText(nf.format(f1));
            ratioLbl.setToolTipText(tooltip6);
            ratioLbl2.setText(nf.format(f2));
            ratioLbl2.setToolTipText(tooltip7);
        } else {
            outBitsLbl.setText(outBits1+" b");
            String tooltip = Localisation.getString("stToolTip2") + " " +BasicApplet.charSize()+"b";
            outBitsLbl.setToolTipText(tooltip);
            outCaption.setToolTipText(tooltip);
            // One-counter mode shows only outBits1 against inBits; outBits2 still accumulates but
            // is not displayed.
            float f = (float)outBits1/inBits;
            NumberFormat nf = NumberFormat.getInstance(Localisation.getLocale());
            String ratioToolTip = Localisation.getString("stToolTip3");
            ratioLbl.setText(nf.format(f));
            ratioLbl.setToolTipText(ratioToolTip);
            ratioCaption.setToolTipText(ratioToolTip);
        }

    }

    
}
