/*
 * Shows lines of pseudo-code in a read-only styled text pane and marks one line at a time with a
 * yellow background. setText appends each line's styled fragments to the document and records in
 * offsets where every line ends. highlight then uses those offsets to mark the span of a 1-based
 * line number. The mark itself is drawn by the nested layer painter.
 */
package gui;

import gui.utils.Codeline;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.View;

public class AlgorithmPanel extends javax.swing.JPanel {

    public static final String NORMAL = "normal";
    public static final String KEYWORD = "keyword";
    public static final String COMMENT = "comment";

    /**
     * offsets[k] is the document offset where line k+1 starts, so two lines of length 5 and 7 give
     * [0, 5, 12].
     */
    private ArrayList<Integer> offsets = new ArrayList<Integer>();
    private DefaultHighlighter h = new DefaultHighlighter();
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane text;

    public AlgorithmPanel() {
        initComponents();
        text.setHighlighter(h);
    }

    public void highlight(int line) {
        h.removeAllHighlights();
        try {
            h.addHighlight(
                    offsets.get(line - 1).intValue(),
                    offsets.get(line).intValue(),
                    new BackgroundHighlightPainter(Color.yellow));
        } catch (BadLocationException ble) {
            System.err.println("Couldn't highlight text pane.");
        } catch (IndexOutOfBoundsException ine) {
        }
    }

    public void setText(String[] codeline) {

        final StyledDocument doc = text.getStyledDocument();
        addStylesToDocument(doc);
        try {
            int offsetCounter = 0;
            offsets.add(0);
            for (int i = 0; i < codeline.length; i++) {
                // Codeline splits a line into fragments with a parallel array of style names, and
                // each name is looked up in the document. A name not added by addStylesToDocument
                // finds no style and adds no formatting.
                Codeline cl = new Codeline(codeline[i]);
                String[] words = cl.getParagraphs();
                String[] styles = cl.getStyles();
                for (int j = 0; j < words.length; j++) {
                    doc.insertString(doc.getLength(), words[j], doc.getStyle(styles[j]));
                    offsetCounter += words[j].length();
                }

                // Recorded after the line's last fragment, this running length is both the end of
                // this line and the start of the next.
                offsets.add(offsetCounter);
            }
        } catch (BadLocationException ble) {
            System.err.println("Couldn't insert initial text into text pane.");
        }

    }

    private void addStylesToDocument(StyledDocument doc) {
        //Initialize some styles.
        Style def = StyleContext.getDefaultStyleContext().
                getStyle(StyleContext.DEFAULT_STYLE);

        // COMMENT and KEYWORD inherit from NORMAL, which inherits from the shared default style,
        // so the font family set on that default reaches all three.
        Style regular = doc.addStyle(NORMAL, def);
        StyleConstants.setFontFamily(def, "SansSerif");

        Style s = doc.addStyle(COMMENT, regular);
        StyleConstants.setItalic(s, true);


        s = doc.addStyle(KEYWORD, regular);
        StyleConstants.setBold(s, true);



    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        text = new javax.swing.JTextPane();

        setLayout(new java.awt.BorderLayout());

        setMinimumSize(new java.awt.Dimension(200, 200));
        setPreferredSize(new java.awt.Dimension(300, 300));
        text.setEditable(false);
        text.setPreferredSize(new java.awt.Dimension(200, 200));
        jScrollPane1.setViewportView(text);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }

    public static class BackgroundHighlightPainter
            extends LayeredHighlighter.LayerPainter {

        private Color color;

        public BackgroundHighlightPainter(Color c) {
            this.color = c;
        }

        /**
         * Left empty; the yellow fill is drawn only through paintLayer.
         */
        public void paint(Graphics g, int offs0, int offs1,
                Shape bounds, JTextComponent c) {
        }

        /**
         * Fills the whole bounds rectangle it receives with the painter's colour and returns that
         * rectangle as the painted area.
         */
        public Shape paintLayer(Graphics g, int offs0, int offs1,
                Shape bounds, JTextComponent c,
                View view) {
            g.setColor(color);
            Rectangle alloc = bounds.getBounds();
            g.fillRect(alloc.x, alloc.y, alloc.width, alloc.height);
            return alloc;
        }
    }
}
