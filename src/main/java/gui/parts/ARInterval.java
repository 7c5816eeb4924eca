package gui.parts;

import gui.Localisation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.text.NumberFormat;
import java.util.Collection;

/**
 * Trieda pre vizualizaciu da interval, ktory sa zobrazuje ako uctovnicka zatvorka
 * Obsahuje pole jednotiek, pre ktore sa vypocita sirka zobrazeneho podintervalu
 */
public class ARInterval extends Part {

    /**
     * rozmery pre vykreslenie
     */
    public static final int BOX_WIDTH = 10, BOX_HEIGHT = 250, X_SPACING = 100, Y_OFFSET = 12, X_OFFSET = 10;

    /**
     * hranice intervalu
     */
    private double from, to;

    /**
     * polozky intervalu
     */
    private Collection<ARCharInfo> units;

    /**
     * celkova suma vyskytov v intervale
     */
    private int sum = 0;

    /**
     * sirka celej jednotky
     */
    private int widthPlus = 40;

    /**
     * nasledovni interval
     */
    private ARInterval next = null;

    /**
     * vsetky podintervaly sa vzdy sucitaju do tejto premennej a potom sa vysledok porovna s celkovou sumou
     */
    private int addedSum = 0;

    /**
     * ci je interval oznaceny
     */
    private boolean highlighted = true;

    /**
     * ci bol interval uz nakresleny - kvoli velkosti oknu
     */
    private boolean painted = false;

    /**
     * Creates a new instance of ARInterval
     */
    public ARInterval(double from, double to) {
        this.from = from;
        this.to = to;
    }

    /**
     * nakresli objekt
     * @param g
     */
    public void paintPart(Graphics g) {

        Graphics2D g2d = (Graphics2D)g;

        // Reset on every paint, because the loop below adds the counts up again from zero.
        addedSum = 0;

        g2d.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

        if(highlighted) g2d.setColor(Color.BLUE);

        g2d.drawLine(x+BOX_WIDTH/2, y, x+BOX_WIDTH/2, y+BOX_HEIGHT);

        g2d.drawLine(x,y, x+BOX_WIDTH, y);
        g2d.drawLine(x,y+BOX_HEIGHT, x+BOX_WIDTH, y+BOX_HEIGHT);

        g2d.setColor(Color.BLACK);

        NumberFormat nf = java.text.NumberFormat.getInstance(Localisation.getLocale());
        nf.setMaximumFractionDigits(15);
        nf.setMinimumFractionDigits(1);

        String fromS = nf.format(from);
        String toS = nf.format(to);

        FontMetrics m = g2d.getFontMetrics();

        g2d.drawChars(fromS.toCharArray(), 0, fromS.length(), x+BOX_WIDTH+2, y+BOX_HEIGHT + m.getAscent() );
        g2d.drawChars(toS.toCharArray(), 0, toS.length(), x+BOX_WIDTH+2, y );

        // widthPlus only grows, so the bounds never shrink when the labels become shorter.
        widthPlus = ( int )Math.max(widthPlus, m.getStringBounds(fromS, g2d).getWidth() );

        widthPlus = ( int )Math.max(widthPlus, m.getStringBounds(toS, g2d).getWidth() );

        double intervalTo = from;
        int prePosition = y+BOX_HEIGHT, linePosition = y+BOX_HEIGHT;

        if(units!=null) {
            for(ARCharInfo i:units) {
                // vypocitaj si spodnu hranu v porovnani s celkovou vyskou pre porovnanie commulativnych suciastok
                //porovna s celkovym rozsahom a vypocita horny okraj
                prePosition = linePosition;

                addedSum+=i.getCount();

                // The same bounds that setUnits gives the units: counts 1 and 3 with sum 4 on
                // [0.5,1] give 0.625 and then 1.0.
                intervalTo = bound(addedSum);

                // Maps onto the 250 px bracket, with the bottom at y+BOX_HEIGHT for from and the top
                // at y for to. When sum is 0, or to equals from, the division gives NaN or
                // Infinity.
                linePosition = ( int )Math.round( y+BOX_HEIGHT-BOX_HEIGHT*(intervalTo-from)/(to-from) );

                // zakresli hornu hranu

                if(addedSum<sum){
                    if(highlighted) g2d.setColor(Color.BLUE);
                    g2d.drawLine(x,linePosition,x+BOX_WIDTH,linePosition);
                    // vypis hodnotu hornej hranice
                    String lineLabel = nf.format(intervalTo);
                    g2d.setColor(Color.BLACK);
                    g2d.drawChars(lineLabel.toCharArray(), 0, lineLabel.length(), x+BOX_WIDTH+2, linePosition-3 );
                    widthPlus =  ( int )Math.max(widthPlus, m.getStringBounds(lineLabel, g2d).getWidth() );
                }

                // vypis popis jednotky
                String intervalCaption = i.getCharacter();
                m = g2d.getFontMetrics();
                // ziskaj sirku
                int captionWidth = m.charsWidth(intervalCaption.toCharArray(), 0, intervalCaption.length());
                // vycentruj text na priestor
                int captionPos = prePosition+(linePosition-prePosition)/2+m.getAscent()/2;

                g2d.drawChars(intervalCaption.toCharArray(), 0, intervalCaption.length(), (x-captionWidth/2)-5, captionPos);
            }
            if(next!=null) {
                g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

                // next's bounds lie inside this interval and are placed like the split lines.
                int fromPos = ( int )Math.round( y+BOX_HEIGHT-BOX_HEIGHT*(next.getFrom()-from)/(to-from) );
                int toPos = ( int )Math.round( y+BOX_HEIGHT-BOX_HEIGHT*(next.getTo()-from)/(to-from) );
                int halfX =  x+BOX_WIDTH+widthPlus + 50;
                GeneralPath fromPath = new GeneralPath();
                fromPath.moveTo(x+BOX_WIDTH, fromPos);
                fromPath.lineTo(x+BOX_WIDTH+widthPlus, fromPos);
                fromPath.curveTo(halfX, fromPos, halfX, next.getY()+BOX_HEIGHT, next.getX(), next.getY()+BOX_HEIGHT);
                GeneralPath toPath = new GeneralPath();
                toPath.moveTo(x+BOX_WIDTH, toPos);
                toPath.lineTo(x+BOX_WIDTH+widthPlus, toPos);
                toPath.curveTo(halfX, toPos, halfX, next.getY(), next.getX(), next.getY());
                g2d.draw(fromPath);
                g2d.draw(toPath);
            }
        }
        // The size event fires only on the first paint, because widthPlus is known only after the
        // text has been measured.
        if(!painted) {
            fireSizeChangeEvent( new SizeChange(this) );
            painted = true;
        }
    }

    /**
     * nastavi polozky v intervale
     * @param c
     */
    public void setUnits(Collection<ARCharInfo> c) {
        units = c;
        sum = 0;
        // Throws NullPointerException on a null collection. The units' counts must not change
        // afterwards without calling setUnits again, or paint uses an old sum.
        for(ARCharInfo i:units) {
            sum+=i.getCount();
        }
        // Each unit gets its share of [from, to), in the order the units are painted.
        int unitsSum = 0;
        for(ARCharInfo i:units) {
            i.setFrom(bound(unitsSum));
            unitsSum+=i.getCount();
            i.setTo(bound(unitsSum));
        }
        fireSizeChangeEvent( new SizeChange(this) );
    }

    /**
     * hranica podintervalu jednotiek so suctom vyskytov addedSum
     */
    private double bound(int addedSum) {
        return from + ((double)addedSum/sum)*(to-from);
    }

    /**
     * vrati obdlznik, ktori obopina ked je interval vykresleny
     * @return
     */
    public Rectangle getBounds() {
        // The height of 289 covers the 12 px above the bracket, the 250 px bracket and the bottom
        // label below it.
        return new Rectangle(x-X_OFFSET, y-Y_OFFSET, X_OFFSET+widthPlus+BOX_WIDTH+5, 289);
    }

    /**
     * vrati spodnu hranicu intevralu
     * @return
     */
    public double getFrom() {
        return from;
    }

    /**
     * vrati hornu hranicu intevralu
     * @return
     */
    public double getTo() {
        return to;
    }

    /**
     * nastavi nasledovni interval
     * @param next
     */
    public void setNext(ARInterval next) {
        this.next = next;
    }

    /**
     * nastavi, ci je interval oznaceny
     * @param b
     */
    public void setHighlighted(boolean b) {
        highlighted = b;
    }
}
