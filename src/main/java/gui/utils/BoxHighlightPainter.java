package gui.utils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Draws a frame at a fixed rectangle of the text component, whatever range it highlights.
 */
public class BoxHighlightPainter implements Highlighter.HighlightPainter {

    private Color color;
    private Rectangle box;

    public BoxHighlightPainter(Color color, Rectangle box) {
        this.color = color;
        this.box = box;
    }

    public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
        g.setColor(color);
        // The highlighted range and bounds are ignored. height - 1 keeps the bottom line within
        // box.height rows, since drawRect spans height + 1.
        g.drawRect(box.x, box.y, box.width, box.height - 1);
    }
}
