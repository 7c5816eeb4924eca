/*
 * Stand-in for org.jibble.epsgraphics.EpsGraphics2D, which no package registry serves. It hands
 * the drawing on to net.sf.epsgraphics.EpsGraphics, which writes the EPS file, and adds only what
 * DrawPanel calls: a constructor taking the file, and the colour depth.
 */
package org.jibble.epsgraphics;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.sf.epsgraphics.ColorMode;
import net.sf.epsgraphics.EpsGraphics;

/**
 * Graphics2D that writes an EPS file in colour, grey or black and white.
 */
public class EpsGraphics2D extends EpsGraphics {

    private OutputStream stream;
    /** 3 colour, 2 grey, 1 black and white; 0 while the constructor runs, which is colour too */
    private int colorDepth = 3;

    public EpsGraphics2D(String title, File file, int minX, int minY, int maxX, int maxY) throws IOException {
        this(title, new BufferedOutputStream(new FileOutputStream(file)), minX, minY, maxX, maxY);
    }

    private EpsGraphics2D(String title, OutputStream stream, int minX, int minY, int maxX, int maxY) throws IOException {
        super(title, stream, minX, minY, maxX, maxY, ColorMode.COLOR_RGB);
        this.stream = stream;
    }

    /**
     * Colours set after this call are turned to grey (2) or to black or white (1).
     */
    public void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
        setColor(getColor());
    }

    @Override
    public void setColor(Color c) {
        if (c != null && (colorDepth == 1 || colorDepth == 2)) {
            int grey = (int) Math.round(0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue());
            if (colorDepth == 1) {
                // anything drawn stays visible on the white page
                grey = c.equals(Color.WHITE) ? 255 : 0;
            }
            c = new Color(grey, grey, grey);
        }
        super.setColor(c);
    }

    @Override
    public void close() throws IOException {
        super.close();
        stream.close();
    }
}
