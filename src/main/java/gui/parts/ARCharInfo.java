package gui.parts;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Informacie o akom charaktere ide, kolko krat sa vyskytol, jeho kod.
 */
public class ARCharInfo extends CharInfo{

    /**
     * offsety pre zobrazenie
     */
    public static final int BOX_WIDTH = 40, BOX_HEIGHT = 25, Y_SPACING = 20;

    /**
     * plus x a y
     */
    public static final int X_OFFSET = 10, Y_OFFSET = 12;

    /**
     * interval z ktaveho ide tento znak
     */
    private double from = 0, to = 0;

    /**
     * pozicia v zozname
     */
    private int position = 0;


    /** Creates a new instance of ARCharInfo */
    public ARCharInfo(String character) {
        super();
        setCharacter(character);
    }

    /**
     * Vrati poziciu prvku v zozname
     * @return
     */
    public int getPosition() {
        return position;
    }

    /**
     * nakresli objekt
     * @param g
     */
    public void paintPart(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;

        Font def = g2d.getFont();

        g2d.setStroke(new BasicStroke(2f));


        // Box of 40 by 25 pixels; a label that is too long runs past its right edge, because the
        // text width is never measured.
        g2d.drawRoundRect(x,y, BOX_WIDTH,BOX_HEIGHT, 4, 4);

        g2d.setFont( def.deriveFont(Font.BOLD, 16f));
        FontMetrics m = g2d.getFontMetrics();

        String label = getCharacter()+" - "+getCount();

        int textX = x+5;
        // Adding half the ascent to half of BOX_HEIGHT and subtracting 3 puts the baseline
        // roughly in the middle of the box.
        int textY = (int)(y+ Math.round(BOX_HEIGHT/2.0+m.getAscent()/2.0) -3);

        g2d.drawChars(label.toCharArray(), 0, label.length(), textX, textY );

        // Restores the caller's font, so the bold 16 pt font does not carry over to the next part
        // painted with the same Graphics.
        g2d.setFont(def);
    }

    /**
     * navrati pravouholnik, ktori vymedzuje vykresleny objekt
     * @return
     */
    public Rectangle getBounds() {
        // The rectangle reaches 4 px to the left and 12 px above the box, and is 8 wider and 16
        // taller, with room for the 2 px stroke.
        return new Rectangle(x-4,y-12, 8+BOX_WIDTH,16+BOX_HEIGHT);
    }

    /**
     * nastavi polohu v zozname podla danej pozicie
     * @param position
     */
    public void setPosition(int position) {
        x = 4;
        // Rows are 45 px apart from a top margin of 12: position 0 gives y 12, position 2 gives y
        // 102.
        y = position*(BOX_HEIGHT+Y_SPACING)+Y_OFFSET;
        this.position = position;
    }

    /**
     * nastavi spodnu hranicu intervalu, z ktoreho ide dany znak
     * @param f
     */
    public void setFrom(double f) {
        from = f;
    }

    /**
     * nastavi hornu hranicu intervalu, z ktoreho ide dany znak
     * @param f
     */
    public void setTo(double f) {
        to = f;
    }

    /**
     * vrati spodnu hranicu, z ktoreho ide dany prvok
     * @return
     */
    public double getFrom() {
        return from;
    }

    /**
     * vrati hornu hranicu, z ktoreho ide dany prvok
     * @return
     */
    public double getTo() {
        return to;
    }




}
