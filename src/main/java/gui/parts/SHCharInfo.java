package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Uzol Huffmanovho stromu: list so znakom, poctom a kodom, alebo rodic dvoch uzlov
 */
public class SHCharInfo extends CharInfo {

    /**
     * rozmery pre vykreslenie
     */
    public static final int BOX_WIDTH = 44, BOX_HEIGHT = 26, CODE_HEIGHT = 16, X_SPACING = 64, Y_SPACING = 60, MARGIN = 4;

    /**
     * farby pre vykreslovanie
     */
    public static final Color QUEUE_COLOR = new Color(0, 150, 0), SELECTED_COLOR = Color.RED, CODE_COLOR = Color.ORANGE.darker();

    /**
     * podstromy, null pri liste
     */
    private SHCharInfo one, zero;

    /**
     * miesto v rade
     */
    private int position = 0;

    private boolean selected = false, inQueue = false, highlighted = false, codeStep = false;

    /**
     * vytvori list pre dany znak
     */
    public SHCharInfo(String character) {
        super();
        setCharacter(character);
    }

    /**
     * vytvori rodica dvoch uzlov; listy pod one dostanu na zaciatok kodu 1, pod zero 0
     */
    public SHCharInfo(SHCharInfo one, SHCharInfo zero) {
        super();
        this.one = one;
        this.zero = zero;
        // A parent's count is the sum of its children's counts.
        setCount(one.getCount() + zero.getCount());
        // Every leaf below each child gets the bit in front of its code. A leaf merged first under
        // one, then with its parent under zero, ends with the code 01.
        one.addBit("1");
        zero.addBit("0");
        // The larger position of the two children: no other node in the queue holds a leaf with
        // it, so equal counts are ordered the same way on every run.
        position = Math.max(one.getPosition(), zero.getPosition());
        // The parent is placed between its children and Y_SPACING above the higher of them.
        moveTo((one.getX() + zero.getX()) / 2, Math.min(one.getY(), zero.getY()) - Y_SPACING);
    }

    private void addBit(String bit) {
        if (isLeaf()) {
            // Bits are prepended because later merges are nearer the root, so their bits come
            // first.
            setCode(bit + getCode());
        } else {
            one.addBit(bit);
            zero.addBit(bit);
        }
    }

    public boolean isLeaf() {
        // Both children are set together, so one alone tells whether this is a leaf.
        return one == null;
    }

    public int getPosition() {
        return position;
    }

    /**
     * nastavi miesto v rade a presunie sa nan
     */
    public void setPosition(int position) {
        this.position = position;
        // This is the queue row at the top; position 2 stands at x = 4 + 128.
        moveTo(MARGIN + position * X_SPACING, MARGIN);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A node that leaves the queue or comes into it is no longer one of the two being merged.
     */
    public void setInQueue(boolean inQueue) {
        this.inQueue = inQueue;
        selected = false;
    }

    /**
     * @param on       ci je oznaceny
     * @param codeStep true pri ukazovani kodu, false pri kodovani znaku
     */
    public void setHighlighted(boolean on, boolean codeStep) {
        this.highlighted = on;
        this.codeStep = codeStep;
    }

    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        Font def = g.getFont();
        g.setStroke(new BasicStroke(selected ? 3f : 2f));
        // Selected outranks in-queue for the frame colour; the label is black either way.
        g.setColor(selected ? SELECTED_COLOR : inQueue ? QUEUE_COLOR : Color.BLACK);
        g.setFont(def.deriveFont(Font.BOLD, 13f));
        String label;
        if (isLeaf()) {
            g.drawRect(x, y, BOX_WIDTH, BOX_HEIGHT);
            label = getCharacter() + " - " + getCount();
        } else {
            g.drawOval(x, y, BOX_WIDTH, BOX_HEIGHT);
            label = getCount() + "";
        }
        int w = g.getFontMetrics().stringWidth(label);
        g.setColor(Color.BLACK);
        g.drawString(label, x + BOX_WIDTH / 2 - w / 2, y + 18);
        if (isLeaf()) {
            // The code is red only while highlighted in the code step. When a character is being
            // coded, only the frame turns red.
            g.setColor(highlighted && codeStep ? SELECTED_COLOR : CODE_COLOR);
            g.drawString(getCode(), x + 2, y + BOX_HEIGHT + CODE_HEIGHT - 2);
            if (highlighted) {
                g.setColor(SELECTED_COLOR);
                // The frame takes in the code row below the box.
                g.drawRect(x - 2, y - 2, BOX_WIDTH + 4, BOX_HEIGHT + CODE_HEIGHT + 4);
            }
        } else {
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(1f));
            g.setFont(def.deriveFont(Font.PLAIN, 10f));
            // Edges run from the box's bottom centre to each child's top centre and are labelled
            // with their bit.
            drawConnectingCurve(g, "1", x + BOX_WIDTH / 2, y + BOX_HEIGHT, one.getX() + BOX_WIDTH / 2, one.getY());
            drawConnectingCurve(g, "0", x + BOX_WIDTH / 2, y + BOX_HEIGHT, zero.getX() + BOX_WIDTH / 2, zero.getY());
        }
        g.setFont(def);
        g.setColor(Color.BLACK);
    }

    public Rectangle getBounds() {
        // The bounds cover the code row and the highlight frame, which stands 2 pixels outside the
        // box.
        return new Rectangle(x - MARGIN, y - MARGIN, BOX_WIDTH + 2 * MARGIN, BOX_HEIGHT + CODE_HEIGHT + 2 * MARGIN);
    }
}
