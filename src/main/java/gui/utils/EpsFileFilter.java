package gui.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Save dialog filter of EPS images in one colour mode: the colour depth that
 * {@code EpsGraphics2D.setColorDepth} takes, 3 colour, 2 grey, 1 black and white.
 */
public class EpsFileFilter extends FileFilter {

    private int colorMode;
    private String description;

    public EpsFileFilter(int colorMode, String description) {
        this.colorMode = colorMode;
        this.description = description;
    }

    public int getColorMode() {
        return colorMode;
    }

    public boolean accept(File f) {
        // Directories pass so that the dialog can open them. The extension matches in any letter
        // case.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".eps");
    }

    public String getDescription() {
        return description + " (*.eps)";
    }
}
