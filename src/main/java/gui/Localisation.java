/*
 * Keeps one static locale and the matching "gui/Locales" resource bundle for all GUI text.
 * setLocale reloads the bundle at once; getString loads it lazily with the current locale if none
 * is loaded yet. A missing key is printed to stderr and returned as "Missing key <key>".
 */
package gui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Localisation {
    private static Locale locale = Locale.getDefault();
    private static ResourceBundle rb;
    
    public static void setLocale(Locale l){
        locale = l;
        rb = ResourceBundle.getBundle("gui/Locales", locale);
    }

    public static Locale getLocale(){
        return locale;
    }

    public static String getString(String key){
        if(rb == null){
            rb = ResourceBundle.getBundle("gui/Locales", locale);
        }
        String out;
        try{
            out = rb.getString(key);
        }catch(MissingResourceException ex){
            System.err.println(ex.getMessage());
            out = "Missing key " + key;
        }
        return out;
    }
}
