package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Znak pri Shannon-Fanovom kodovani: znak, pocet a doteraz vytvoreny kod
 */
public class SFCharInfo extends CharInfo {

    /**
     * rozmery pre vykreslenie; medzera medzi znakmi necha miesto ramcom oblasti
     */
    public static final int BOX_WIDTH = 48, BOX_HEIGHT = 40, X_SPACING = 96, MARGIN = 2;

    /**
     * farba posledneho pridaneho bitu
     */
    public static final Color LAST_BIT_COLOR = Color.RED;

    /**
     * This is the index in the row; setPosition moves the box to match it.
     */
    private int position = 0;

    /**
     * ci sa posledny bit kodu kresli inou farbou
     */
    private boolean lastBitColored = false;

    public SFCharInfo(String character) {
        super();
        setCharacter(character);
    }

    public int getPosition() {
        return position;
    }

    /**
     * nastavi miesto v rade a presunie sa nan
     */
    public void setPosition(int position) {
        this.position = position;
        // MARGIN keeps the getBounds frame, which stands MARGIN out, on the panel at position 0.
        // Boxes 48 wide at a spacing of 96 leave 48 pixels between neighbours for region frames.
        moveTo(MARGIN + position * X_SPACING, MARGIN);
    }

    /**
     * prida bit "1" alebo "0" na koniec kodu
     */
    public void addBit(String bit) {
        setCode(getCode() + bit);
        // The new bit stays red until resetLastBitColor() is called.
        lastBitColored = true;
    }

    public void resetLastBitColor() {
        lastBitColored = false;
    }

    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        Font def = g.getFont();
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(2f));
        g.drawRect(x, y, BOX_WIDTH, BOX_HEIGHT);
        g.setFont(def.deriveFont(Font.BOLD, 13f));
        String label = getCharacter() + " - " + getCount();
        g.drawString(label, x + BOX_WIDTH / 2 - g.getFontMetrics().stringWidth(label) / 2, y + 17);
        String code = getCode();
        // This splits off the bit that addBit appended last, so that it can be painted apart.
        String older = lastBitColored ? code.substring(0, code.length() - 1) : code;
        g.setFont(def.deriveFont(Font.BOLD, 11f));
        g.drawString(older, x + 4, y + BOX_HEIGHT - 6);
        if (lastBitColored) {
            g.setColor(LAST_BIT_COLOR);
            // The red bit starts where the older bits end, so both read as one code.
            g.drawString(code.substring(older.length()), x + 4 + g.getFontMetrics().stringWidth(older), y + BOX_HEIGHT - 6);
        }
        g.setColor(Color.BLACK);
        g.setFont(def);
    }

    public Rectangle getBounds() {
        return new Rectangle(x - MARGIN, y - MARGIN, BOX_WIDTH + 2 * MARGIN, BOX_HEIGHT + 2 * MARGIN);
    }
}
