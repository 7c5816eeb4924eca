package gui.parts;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.CubicCurve2D;

import javax.swing.event.EventListenerList;

/**
 * Abstraktna trieda pre vsetko, co sa kresli na DrawPanel
 */
public abstract class Part {

    /**
     * poloha
     */
    protected int x, y;

    private EventListenerList listeners = new EventListenerList();

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * presunie objekt na danu polohu
     */
    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * posunie objekt o dane hodnoty spat, k 0,0
     */
    public void move(int x, int y) {
        this.x -= x;
        this.y -= y;
    }

    public abstract void paintPart(Graphics g);

    public abstract Rectangle getBounds();

    public void addSizeChangeEventListener(SizeChangeListener listener) {
        listeners.add(SizeChangeListener.class, listener);
    }

    public void fireSizeChangeEvent(SizeChange evt) {
        // Listeners are called at once, on the thread that fires the event.
        for (SizeChangeListener l : listeners.getListeners(SizeChangeListener.class)) {
            l.sizeChanged(evt);
        }
    }

    /**
     * nakresli krivku z x1,y1 dole do x2,y2 a popis v jej strede
     */
    protected void drawConnectingCurve(Graphics2D g, String label, int x1, int y1, int x2, int y2) {
        int middleY = (y1 + y2) / 2;
        // Both control points lie at middleY, straight over their ends, so the curve leaves x1,y1
        // and enters x2,y2 vertically.
        g.draw(new CubicCurve2D.Double(x1, y1, x1, middleY, x2, middleY, x2, y2));
        FontMetrics m = g.getFontMetrics();
        // The label's right edge sits 2 pixels left of the midpoint between the ends, beside the
        // curve.
        g.drawString(label, (x1 + x2) / 2 - m.stringWidth(label) - 2, middleY);
    }
}
