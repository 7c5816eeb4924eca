/*
 * Shows the algorithm's output as one line of text in a horizontally scrolling pane and puts a red
 * box around the most recently appended piece. write() measures the old text and the new piece in
 * pixels, appends the piece and scrolls toward it; reset() clears the text and the box.
 */
package gui;

import gui.utils.BoxHighlightPainter;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

@SuppressWarnings("serial")
public class OutputPanel extends JPanel {

    /**
     * Installed as the text area's highlighter in the constructor; it holds at most one highlight,
     * since write() removes all before adding the new box and reset() removes all.
     */
    private DefaultHighlighter h = new DefaultHighlighter();
    private JPanel innerPanel;
    private JScrollPane jScrollPane1;
    private JTextArea line;

    public OutputPanel() {
        initComponents();
        line.setHighlighter(h);
    }

    /**
     * Hlavna metoda na pridanie stringu do vystupu. Metoda prida vstupny string k
     * aktualnemu stringu a prida okolo tohto pridaneho stringu aj farebny
     * obdlznik.
     *
     * @param s novy string na pridanie vo vystupe
     */
    public void write(String s) {
        h.removeAllHighlights();
        FontMetrics m = line.getFontMetrics(line.getFont());

        /* suradnice */
        int x = m.charsWidth(line.getText().toCharArray(), 0, line.getText().length());
        int y = 0;
        int width = m.charsWidth(s.toCharArray(), 0, s.length());
        int height = m.getHeight();

        // pripisat s k riadku
        line.append(s);

        Rectangle v = this.getVisibleRect();

        Rectangle bounds = new Rectangle(x, y, width, height);
        // Viewport-sized rectangle whose left edge lies half a visible width before the new piece,
        // so scrolling to it brings the piece toward the middle of the view once the line is wide
        // enough.
        final Rectangle r = new Rectangle(bounds.x - v.width / 2, 0, v.width, v.height);

        try {
            // The painter receives the pixel bounds of the new piece; the highlighted text range
            // is always offsets 0 to 1, whatever was appended.
            h.addHighlight(0, 1, new BoxHighlightPainter(Color.RED, bounds));
        } catch (BadLocationException ex) {
            System.err.println(ex.getLocalizedMessage());
        }
        innerPanel.scrollRectToVisible(r);
    }

    public void reset() {
        line.setText("");
        h.removeAllHighlights();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        innerPanel = new JPanel();
        line = new JTextArea();

        setLayout(new GridBagLayout());

        // The area has one row, so vertical scrolling is never offered and long output is reached
        // with the horizontal bar.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        innerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        line.setBackground(innerPanel.getBackground());
        // Style 1 is Font.BOLD.
        line.setFont(new Font("Dialog", 1, 18));
        line.setRows(1);

        innerPanel.add(line);

        jScrollPane1.setViewportView(innerPanel);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);
    }
}
