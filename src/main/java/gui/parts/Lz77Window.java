package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Posuvne okno LZ77: zakodovana cast a nahlad, kazda ako rad policok
 */
public class Lz77Window extends Part {

    /**
     * rozmery pre vykreslenie
     */
    public static final int BOX = 26, GAP = 12, MARK_HEIGHT = 36;

    /**
     * farby znaciek i, j, x a prefixu
     */
    public static final Color I_COLOR = Color.RED, J_COLOR = Color.BLUE, X_COLOR = new Color(0, 150, 0), PREFIX_COLOR = Color.ORANGE;

    /**
     * Past the end of the input the applet adds this.
     */
    private static final String EMPTY = " ";

    /**
     * codedSize and viewSize are the box counts drawn; after addData neither list holds more than
     * its size.
     */
    private int codedSize, viewSize;
    private LinkedList<String> coded = new LinkedList<String>();
    private LinkedList<String> view = new LinkedList<String>();
    private int i = 0, j = 0;
    private boolean showI = false, showJ = false, showX = false, showPrefix = false;

    public Lz77Window(int codedSize, int viewSize) {
        this.codedSize = codedSize;
        this.viewSize = viewSize;
    }

    /**
     * prida znak na koniec nahladu; prvy znak plneho nahladu prejde do zakodovanej casti a
     * najstarsi znak plnej zakodovanej casti vypadne
     */
    public void addData(String c) {
        view.add(c);
        // The view keeps at most viewSize characters. The one pushed out is the oldest of the view
        // and becomes the newest of the coded part.
        if (view.size() > viewSize) {
            coded.add(view.removeFirst());
        }
        // Only the newest codedSize characters stay coded.
        if (coded.size() > codedSize) {
            coded.removeFirst();
        }
    }

    /**
     * @return true when the view holds nothing but what was added past the end of the input
     */
    public boolean isViewEmpty() {
        return realInView() == 0;
    }

    /**
     * Counts the view's characters other than the padding EMPTY.
     */
    private int realInView() {
        int real = 0;
        for (String s : view) {
            if (!s.equals(EMPTY)) {
                real++;
            }
        }
        return real;
    }

    /**
     * Finds the longest prefix of the view that starts in the coded part; it may run on into the
     * view, and leaves at least one character of the view for x. Of equal lengths the nearest
     * wins.
     */
    public void findPrefix() {
        List<String> all = new ArrayList<String>(coded);
        all.addAll(view);
        // One real character is left over for x, so the prefix is at most the real view length
        // less one. A view of padding alone gives -1 and so no match.
        int longest = realInView() - 1;
        // With no match the triple is (0,0,x), where x is the first view character.
        i = 0;
        j = 0;
        // Starts are tried from the nearest back. Only a strictly longer match replaces the
        // current one, so among equal lengths the nearest stays.
        for (int start = coded.size() - 1; start >= 0; start--) {
            int length = 0;
            // start + length may pass into the view, so a prefix can overlap what it copies. It
            // stays inside all because length stays below the view size.
            while (length < longest && all.get(start + length).equals(view.get(length))) {
                length++;
            }
            if (length > j) {
                j = length;
                // i counts back from the first view box. With coded "abc" and view "bcx", the
                // match "bc" starts at index 1, so i = 3 - 1 = 2 and j = 2.
                i = coded.size() - start;
            }
        }
        showPrefix = true;
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    /**
     * @return the triple (i,j,x)
     */
    public String getOutput() {
        // x is the view character right after the prefix.
        return "(" + i + "," + j + "," + view.get(j) + ")";
    }

    public void showI(boolean b) {
        showI = b;
    }

    public void showJ(boolean b) {
        showJ = b;
    }

    public void showX(boolean b) {
        showX = b;
    }

    public void showPrefix(boolean b) {
        showPrefix = b;
    }

    /**
     * x of the box that holds the k-th character of coded part and view together; the coded
     * characters stand at the right end of their row, next to the view
     */
    private int boxX(int k) {
        // Coded boxes are right-aligned. With codedSize 5 and three coded characters, k = 0 lands
        // in the third box, at x + 2 * BOX.
        if (k < coded.size()) {
            return x + (codedSize - coded.size() + k) * BOX;
        }
        // View boxes follow all codedSize boxes and the GAP, however few characters are coded.
        return x + codedSize * BOX + GAP + (k - coded.size()) * BOX;
    }

    private void frame(Graphics2D g, Color color, int from, int count, int inset) {
        g.setColor(color);
        for (int k = from; k < from + count; k++) {
            g.drawRect(boxX(k) + inset, y + inset, BOX - 2 * inset, BOX - 2 * inset);
        }
    }

    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        Font def = g.getFont();
        g.setStroke(new BasicStroke(1f));
        g.setColor(Color.GRAY);
        // Every box frame is drawn, filled or not; the characters go in afterwards.
        for (int k = 0; k < codedSize; k++) {
            g.drawRect(x + k * BOX, y, BOX, BOX);
        }
        g.setColor(Color.BLACK);
        for (int k = 0; k < viewSize; k++) {
            g.drawRect(x + codedSize * BOX + GAP + k * BOX, y, BOX, BOX);
        }
        g.setFont(def.deriveFont(Font.BOLD, 16f));
        int k = 0;
        for (String s : coded) {
            g.drawString(s, boxX(k++) + 8, y + 19);
        }
        for (String s : view) {
            g.drawString(s, boxX(k++) + 8, y + 19);
        }
        g.setFont(def.deriveFont(Font.BOLD, 12f));
        g.setStroke(new BasicStroke(2f));
        // This is the index of the prefix's first box; with i = 0 it is the first view box.
        int start = coded.size() - i;
        if (showPrefix) {
            g.setColor(PREFIX_COLOR);
            g.drawLine(boxX(coded.size()), y + BOX + 3, boxX(coded.size() + j) - 1, y + BOX + 3);
        }
        if (showJ) {
            frame(g, J_COLOR, start, j, 3);
            g.drawString("j = " + j, boxX(start), y + BOX + 32);
        }
        // With i = 0 there is no coded box to point back to.
        if (showI && i > 0) {
            frame(g, I_COLOR, start, 1, 1);
            g.drawLine(boxX(start) + BOX / 2, y + BOX + 6, boxX(coded.size()), y + BOX + 6);
            g.drawString("i = " + i, boxX(start), y + BOX + 19);
        }
        if (showX) {
            frame(g, X_COLOR, coded.size() + j, 1, 1);
            g.drawString("x", boxX(coded.size() + j) + 8, y + BOX + 19);
        }
        g.setColor(Color.BLACK);
        g.setFont(def);
    }

    public Rectangle getBounds() {
        // One pixel is added because drawRect covers width + 1 pixels. MARK_HEIGHT leaves room for
        // the labels, which are drawn down to y + BOX + 32.
        return new Rectangle(x, y, (codedSize + viewSize) * BOX + GAP + 1, BOX + MARK_HEIGHT);
    }
}
