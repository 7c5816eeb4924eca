/*
 * Lets a file chooser list only folders and files whose names end in .png.
 */
package gui.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Save dialog filter of PNG images.
 */
public class PngFileFilter extends FileFilter {

    public boolean accept(File f) {
        // Folders pass so the dialog can still browse into them; lower-casing the name lets
        // IMAGE.PNG match too.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".png");
    }

    public String getDescription() {
        return "PNG (*.png)";
    }
}
