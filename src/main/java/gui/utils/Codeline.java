package gui.utils;

import gui.AlgorithmPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one line of algorithm text into pieces with their styles. A word between two # is a
 * keyword, and // starts a comment that runs to the end of the line. The last piece ends with a
 * line break, so that every line stands on a row of its own.
 */
public class Codeline {

    private List<String> paragraphs = new ArrayList<String>();
    private List<String> styles = new ArrayList<String>();

    public Codeline(String line) {
        String comment = "";
        // The comment is cut off first, so a # inside it marks no keyword.
        int commentStart = line.indexOf("//");
        if (commentStart != -1) {
            comment = line.substring(commentStart);
            line = line.substring(0, commentStart);
        }
        // The empty first piece is kept to preserve parity: "#if# x" gives "", "if" and " x". An
        // unclosed # makes the rest of the line a keyword.
        String[] pieces = line.split("#", -1);
        for (int i = 0; i < pieces.length; i++) {
            // pieces at odd indexes stood between two #
            add(pieces[i], i % 2 == 1 ? AlgorithmPanel.KEYWORD : AlgorithmPanel.NORMAL);
        }
        add(comment, AlgorithmPanel.COMMENT);
        add("\n", AlgorithmPanel.NORMAL);
    }

    private void add(String paragraph, String style) {
        // Empty pieces are dropped, so no empty run gets a style.
        if (paragraph.length() > 0) {
            paragraphs.add(paragraph);
            styles.add(style);
        }
    }

    public String[] getParagraphs() {
        return paragraphs.toArray(new String[paragraphs.size()]);
    }

    public String[] getStyles() {
        return styles.toArray(new String[styles.size()]);
    }
}
