package gui;

import gui.utils.BoxHighlightPainter;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * Panel representing input line. Highlights the character being read.
 */
public class InputPanel extends javax.swing.JPanel {
    private String text = "abcdefafaaacaa";
    /**
     * -1 means nothing has been read yet. readNext increments before reading, so the first call
     * returns index 0.
     */
    private int position = -1;
    private DefaultHighlighter h = new DefaultHighlighter();
    
    /** 
     * Creates new form InputPanel 
     */
    public InputPanel() {
        initComponents();
        // line only exists after initComponents().
        line.setHighlighter(h);
    }
    
    /**
     * Sets input text.
     * @param text Input text.
     */
    public void setText(String text){
        this.text = text;
        line.setText(text);
        rewind();
    }
    
    /**
     * Interactively moves this panel. Highlights next characters for coding.
     * Scroll panel to keep highlighted character in middle.
     * @return Next characters from buffer.
     */
    public String readNext(){
        h.removeAllHighlights();
        // After the last character, every call returns an empty string and leaves no highlight.
        if(position < text.length() - 1){
            position++;
            FontMetrics m = line.getFontMetrics(line.getFont());
            // x is the pixel width of all characters before position. For position 2 it is the
            // width of the first two characters.
            int x = m.charsWidth(text.toCharArray(), 0, position);
            int y = 0;
            int width = m.charWidth(text.charAt(position));
            int height = m.getHeight();
            Rectangle bounds = new Rectangle(x, y, width, height);
            try {
                h.addHighlight(0, 1, new BoxHighlightPainter(Color.red, bounds));
            } catch (BadLocationException ex) {
                System.err.println(ex.getLocalizedMessage());
            }
            // ROlling code - keep actualy highlighted char in the middle
            Rectangle v = this.getVisibleRect();
            // The rectangle starts half a viewport left of the character, so scrolling places the
            // character mid-view. Example: viewport width 200 and character at x 500 give a
            // rectangle from 400 to 600.
            Rectangle r = new Rectangle(bounds.x - v.width/2, 0, v.width, v.height);
            line.scrollRectToVisible(r);
            return text.substring(position,position+1);
        }
        return "";
    }
    
    /**
     * Return input text
     * @return Input text.
     */
    public String getText(){
        return text;
    }
    
    /**
     * Is position at the end of input ... is every character analyzed?
     * @return True if {@code readNext} returns emty string, false otherwise.
     */
    public boolean eof(){
        // Returns true as soon as the last character has been read, before readNext returns empty.
        // An empty text is at the end from the start.
        return position >= text.length() -1;
    }
    
    /**
     * Removes all highlights.
     */
    public void removeHighLights(){
        h.removeAllHighlights();
    }
    
    /**
     * Rewind to start of the input.
     */
    public void rewind(){
        position = -1;
        h.removeAllHighlights();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        panel = new javax.swing.JPanel();
        line = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        setMinimumSize(new java.awt.Dimension(56, 45));
        setPreferredSize(new java.awt.Dimension(56, 45));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        panel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        line.setBackground(panel.getBackground());
        line.setEditable(false);
        line.setFont(new java.awt.Font("Dialog", 1, 18));
        line.setRows(1);
        // text already holds its initializer here, since field initializers run before the
        // constructor body.
        line.setText(getText());
        panel.add(line);

        jScrollPane1.setViewportView(panel);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints1);

    }//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea line;
    private javax.swing.JPanel panel;
    // End of variables declaration//GEN-END:variables
    
}
