/*
 * Swing component that holds a list of drawable parts, sizes itself to their bounding box, paints
 * them scaled and clipped, and exports the whole drawing as a PNG or EPS file. Adding, removing or
 * resizing a part reruns recomputeSize, which updates width and height and passes the top-left
 * corner of all parts to each part's move. The preferred and minimum sizes reported to the scroll
 * pane come from these fields. Both export methods recompute the size first so the image covers
 * every part.
 */
package gui;

import gui.parts.Part;
import gui.parts.SizeChange;
import gui.parts.SizeChangeListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import org.jibble.epsgraphics.EpsGraphics2D;

public class DrawPanel extends JComponent {

    private AffineTransform tx = new AffineTransform();
    private int height = 0;
    private int width = 0;
    /**
     * Stays at 1.0 in this class; paintArea scales by it before clipping.
     */
    private double zoom = 1.0;

    private List<Part> parts = new ArrayList<>();



    @Override
    public Dimension getPreferredSize() {
        return new Dimension(width, height);
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(width, height);
    }


    public void addPart(Part part) {
        parts.add(part);
        // Any later size change of the part resizes the panel again.
        part.addSizeChangeEventListener(new SizeChangeListener() {
            public void sizeChanged(SizeChange evt) {
                recomputeSize();
            }
        });
        recomputeSize();
        revalidate();
    }


    public void removePart(Part part) {
        if (part == null) {
            return;
        }
        parts.remove(part);
        recomputeSize();
        revalidate();
    }


    private void recomputeSize() {
        width = 0;
        height = 0;
        // Starting at the maximum lets the first part set the minimum corner.
        int x = Integer.MAX_VALUE;
        int y = Integer.MAX_VALUE;
        for (Part part: parts) {
            Rectangle tmp = part.getBounds();
            width = Math.max(width, tmp.x + tmp.width);
            height = Math.max(height, tmp.y + tmp.height);
            x = Math.min(x, tmp.x);
            y = Math.min(y, tmp.y);
        }
        if (parts.isEmpty()) {
            // With no parts the panel keeps the 10x10 size that reset gives.
            x = y = 0;
            width = height = 10;
        }

        // posuneme vsechny rovnou, aby byly vsechny poblizi 0,0
        for (Part part: parts) {
            part.move(x, y);
        }
        // Example: parts at (20,30) sized 50x40 and at (40,10) sized 30x30 give right and bottom
        // edges of 70 and 70 and a corner of (20,10), so the preferred size becomes 50x60 while
        // setSize below gets 70x70.
        width -= x;
        height -= y;
        super.setSize(width + x, height + y); // viewport potrebuje vedet, kam roloval
    }


    public void setList(List<Part> parts) {
        // The given list is used as is rather than copied, and no revalidate follows.
        this.parts = parts;
        recomputeSize();
    }


    public void reset() {
        this.parts = new ArrayList<>();
        // Sets the size directly without recomputeSize, matching the empty-list case there.
        width = 10;
        height = 10;
        revalidate();
    }


    /**
     * The zoom scaling is applied before painting so all parts are drawn scaled, and only inside
     * the area.
     */
    public void paintArea(Graphics g, Rectangle area) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.scale(zoom, zoom);
        g2d.clip(area);
        for (Part p: parts) {
            p.paintPart(g2d);
        }
    }


    @Override
    public void paint(Graphics g) {
        // Only the visible part of the viewport is painted.
        Rectangle r = getVisibleRect();
        paintArea(g, r);
    }


    public int writePngImage(File outFile) {
        recomputeSize();
        Rectangle all = new Rectangle(0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
        Graphics g = image.getGraphics();

        // The 3-byte image has no alpha and starts black, so it is filled white before painting.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        paintArea(g, all);
        try {
            ImageIO.write(image, "png", outFile);
        }
        catch (IOException ex) {
            System.err.println(ex.getLocalizedMessage());
            // Write failures are reported on stderr and as -1; success returns 0.
            return -1;
        }
        finally {
            g.dispose();
        }
        return 0;
    }




    public int writePsImage(File outFile, int colorMode) {
        recomputeSize();
        try {
            Rectangle all = new Rectangle(0, 0, width, height);
            EpsGraphics2D out = new EpsGraphics2D("Komprese", outFile, 0, 0, width, height);
            try {
                out.setColorDepth(colorMode);
                paintArea(out, all);
                out.flush();
            } finally {
                out.close();
            }
            return 0;
        }
        catch (IOException ex) {
            System.err.println(ex.getLocalizedMessage());
            return -1;
        }
    }

}
