package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Trieda pre vizualizaciu vysvetlivky
 */
public class Legend extends Part {
            
    /**
     * farba vysvetlovaneho prvku
     */
    private Color c;
            
    /**
     * popis prvku
     */
    private String text;
    
    /**
     * rozmery
     */
    private final int WIDTH = 150, HEIGHT = 20;
    
    /** Creates a new instance of Legend */
    public Legend(Color c, String text) {        
        this.c = c;
        this.text = text;
    }

    /**
     * nakreslenie vysvetlovaceho prvku
     * @param graphics
     */
    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D)graphics;
        g.setColor(c);
        g.setStroke(new BasicStroke(2f));
        
        // A 16 px colour sample at half the 20 px height, with the text baseline 4 px below it.
        g.drawLine(x+4, y+10 , x+20 , y+10);
        
        g.setColor(Color.BLACK);
        
        g.drawChars(text.toCharArray(), 0, text.length(), x+22, y+10+4 );
        
    }

    /**
     * Vrati rozmery vysvetlovaceho prvku
     * @return
     */
    public Rectangle getBounds() {
        // The fixed 150 px width does not follow the text, so longer descriptions may be drawn
        // outside these bounds.
        return new Rectangle(x, y ,WIDTH, HEIGHT);
    }


    
    
}
