/*
 * Feeds the panel three lines with #-marked keywords, highlights one line and checks the shown
 * text, the highlight span and the bold and italic styles.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextPane;
import javax.swing.text.Highlighter;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class AlgorithmPanelTest {

    @Test
    public void eachLineStandsOnItsOwnRowWithKeywordsAndComments() throws Exception {
        AlgorithmPanel panel = new AlgorithmPanel();
        panel.setText(new String[] {"X := read()", "   #while# X #is not# EOF #do#  // loop", "end"});
        // Lines count from 1 here, so 2 picks the while line; its leading spaces stay, its # marks
        // are dropped and the highlight runs through its newline.
        panel.highlight(2);
        JTextPane pane = AppletFrame.find(panel, JTextPane.class);
        Highlighter.Highlight lit = pane.getHighlighter().getHighlights()[0];
        String text = pane.getText();
        assertEquals("   while X is not EOF do  // loop\n", text.substring(lit.getStartOffset(), lit.getEndOffset()));
        assertTrue(text.endsWith("\nend\n"));

        StyledDocument doc = pane.getStyledDocument();
        int keyword = text.indexOf("while");
        int plain = text.indexOf(" X ");
        int comment = text.indexOf("// loop");
        // Words between # marks are bold, the rest is plain, and the text from // on is italic.
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(keyword).getAttributes()));
        assertTrue(!StyleConstants.isBold(doc.getCharacterElement(plain).getAttributes()));
        assertTrue(StyleConstants.isItalic(doc.getCharacterElement(comment).getAttributes()));
    }
}
