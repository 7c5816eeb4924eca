package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Map;
import java.util.TreeMap;

/**
 * Uzol slovnika LZ78: kruh s cislom a hrany k dalsim uzlom oznacene znakmi
 */
public class Lz78Node extends Part {

    /**
     * rozmery pre vykreslenie
     */
    public static final int DIAMETER = 30, X_SPACING = 44, Y_SPACING = 60;

    public static final Color HIGHLIGHT_COLOR = Color.RED;

    /**
     * cislo dalsieho vytvoreneho uzla
     */
    private static int count = 0;

    private int number;

    /**
     * hrany podla znaku
     */
    private Map<String, Lz78Node> nexts = new TreeMap<String, Lz78Node>();

    private boolean highlighted = false;

    /**
     * znak prave prejdenej hrany, null ak ziadna
     */
    private String transition = null;

    public Lz78Node() {
        // Numbers follow the order of creation across all nodes. Call reset() before building a
        // new dictionary so that its root gets 0.
        number = count++;
    }

    /**
     * dalsi uzol dostane cislo 0
     */
    public static void reset() {
        count = 0;
    }

    public int getNumber() {
        return number;
    }

    public boolean accepts(String x) {
        return nexts.containsKey(x);
    }

    public Lz78Node next(String x) {
        return nexts.get(x);
    }

    public void addNext(String x, Lz78Node node) {
        nexts.put(x, node);
    }

    /**
     * Marking a node as the current one also clears the edges lit below it, so that only the path
     * walked to it stays lit.
     */
    public void setHighlighted(boolean b) {
        if (b) {
            // removeAllHighlights also clears this node's own flags, so highlighted is set after
            // it.
            removeAllHighlights();
        }
        highlighted = b;
    }

    public void highlightedTransition(String x) {
        transition = x;
    }

    public void removeAllHighlights() {
        highlighted = false;
        transition = null;
        for (Lz78Node n : nexts.values()) {
            n.removeAllHighlights();
        }
    }

    /**
     * sirka podstromu
     */
    private int width() {
        int width = 0;
        for (Lz78Node n : nexts.values()) {
            width += n.width();
        }
        // A leaf takes X_SPACING. A parent takes the sum of its children, but at least X_SPACING.
        return Math.max(width, X_SPACING);
    }

    /**
     * Lays the subtree out in its width from x: the children side by side a level below, this node
     * centred over them.
     */
    public void updatePosition(int x, int y) {
        int childX = x;
        // The TreeMap keeps children sorted by edge character, from left to right.
        for (Lz78Node n : nexts.values()) {
            n.updatePosition(childX, y + Y_SPACING);
            childX += n.width();
        }
        // The node is centred over its subtree. With two leaf children the width is 88, so the
        // circle starts at x + 44 - 15.
        moveTo(x + width() / 2 - DIAMETER / 2, y);
        // Listeners learn of the move once the whole subtree has moved.
        fireSizeChangeEvent(new SizeChange(this));
    }

    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        Font def = g.getFont();
        g.setFont(def.deriveFont(Font.BOLD, 12f));
        for (Map.Entry<String, Lz78Node> e : nexts.entrySet()) {
            // equals(null) is false, so with no transition every edge is black.
            boolean lit = e.getKey().equals(transition);
            g.setColor(lit ? HIGHLIGHT_COLOR : Color.BLACK);
            g.setStroke(new BasicStroke(lit ? 2f : 1f));
            Lz78Node n = e.getValue();
            // Each edge runs from the bottom centre of this circle to the top centre of the child.
            drawConnectingCurve(g, e.getKey(), x + DIAMETER / 2, y + DIAMETER, n.getX() + DIAMETER / 2, n.getY());
        }
        g.setColor(highlighted ? HIGHLIGHT_COLOR : Color.BLACK);
        g.setStroke(new BasicStroke(2f));
        g.drawOval(x, y, DIAMETER, DIAMETER);
        String label = number + "";
        g.drawString(label, x + DIAMETER / 2 - g.getFontMetrics().stringWidth(label) / 2, y + DIAMETER / 2 + 5);
        g.setColor(Color.BLACK);
        g.setFont(def);
    }

    public Rectangle getBounds() {
        // The extra 2 pixels leave room for the 2-pixel outline.
        return new Rectangle(x, y, DIAMETER + 2, DIAMETER + 2);
    }
}
