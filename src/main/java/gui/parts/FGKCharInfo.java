package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Reprezentuje prvok v strome, vypisuje informacie o pocte vyskytov, kod, atd
 */
public class FGKCharInfo extends CharInfo implements Comparable<FGKCharInfo> {
    
    /**
     * rozmery pre vykreslenie
     */
    public static final int BOX_WIDTH = 50, BOX_HEIGHT = 40, Y_SPACING = 70, X_SPACING = 50, X_OFFSET = 10, Y_OFFSET = 10;
    
    /**
     * farby pre vykreslovanie
     */
    public static final Color ORDER_COLOR = Color.BLUE, CODE_COLOR = Color.ORANGE, COUNT_COLOR = Color.GRAY, SELECTED_COLOR = Color.GREEN;
    
    /**
     * podstromy
     */
    private FGKCharInfo one, zero;
    
    /**
     * rodic
     */
    private FGKCharInfo parent;
    
    /**
     * ci ide o uzol nultych vyskytov (ZERO)
     */
    private boolean zeroNode = false;
    
    /**
     * aktualne poradie
     */
    private int order;
    
    /**
     * ci je momentalne oznacena
     */
    private boolean highlighted = false;
    
    /**
     * pocet existujucich uzlov
     */
    private static int nodesCount = 0;
    
    
    /** Creates a new instance of FGKCharInfo */
    public FGKCharInfo(String s) {
        super();
        nodesCount++;
        setCharacter(s);
    }
    
    /**
     * vytvori objekt pre vyjadrovanie, ze ide o nulte vyskyty znakov
     */
    public FGKCharInfo() {
        super();
        nodesCount++;
        // A ZERO node begins with count 0; other nodes keep the default count of 1.
        zeroNode = true;
        setCount(0);
    }
    
    /**
     * vytvori objekt zlucenim dvoch objektov
     * @param zero
     * @param one
     */
    public FGKCharInfo(FGKCharInfo zero, FGKCharInfo one) {
        super();
        nodesCount++;
        this.zero = zero;
        this.one = one;
        one.setParent(this);
        zero.setParent(this);
        // vypocitaj rozmiestnenie detskych stromov
        one.moveTo(x-X_OFFSET-X_SPACING, y-Y_OFFSET+Y_SPACING);
        zero.moveTo(x-X_OFFSET+X_SPACING, y-Y_OFFSET+Y_SPACING);
        
        // The merged count starts at 1, not at the children's sum; updateCount must be called to
        // make it correct.
        setCount(1);
    }
    
    public void finalize(){
        // Counts down when the object is finalized, so nodesCount follows garbage collection and
        // may lag behind.
        nodesCount--;
    }
    
    /**
     * nastavi lavy (zero) podstrom zo zadaneho objektu
     * @param node
     */
    public void setZero(FGKCharInfo node) {
        // Only the zero child decides whether a node is a leaf, so setZero turns this node into an
        // inner node and setOne alone does not.
        zeroNode = false;
        zero = node;
        zero.moveTo(x-X_SPACING, y+Y_SPACING);
        zero.setParent(this);
    }
    
    /**
     * nastavi pravy podstrom zo zadaneho objektu
     * @param node
     */
    public void setOne(FGKCharInfo node) {
        zeroNode = false;
        one = node;
        one.moveTo(x+X_SPACING, y+Y_SPACING);
        one.setParent(this);
    }
    
    /**
     * vrati hlbku prvku v strome
     */
    public int getLevel() {
        // Recursive walk up to the root; the cost is linear in depth.
        if(!isRoot()) return parent.getLevel()+1;
        else return 0;
    }
    
    /**
     * nastavi rodica
     * @param parent
     */
    public void setParent(FGKCharInfo parent) {
        this.parent = parent;
    }
    
    /**
     * aktualizuj pocet vyskytov na zaklade poctu vyskytov v jednotlivych podstromoch
     */
    public void updateCount() {
        if(!isLeaf()) {
            // Children first, so each sum is built from counts that are already up to date. A leaf
            // keeps its own count.
            zero.updateCount();
            one.updateCount();
            setCount(zero.getCount()+one.getCount());
        }
    }
    
    /**
     * aktualizuj kod uzlov
     */
    public void updateChildrenCodes() {
        if(!isLeaf()) {
            // A child's code is its parent's code plus 0 or 1. The root's code has to be set
            // before this is called.
            zero.setCode(getCode()+"0");
            one.setCode(getCode()+"1");
            zero.updateChildrenCodes();
            one.updateChildrenCodes();
        }
    }
    
    /**
     * Vrati rodica
     * @return
     */
    public FGKCharInfo getParent() {
        return parent;
    }
    
    /**
     * vrati informaciu o tom ci je aktualny objekt listom
     * @return
     */
    public boolean isLeaf() {
        // Inner nodes are assumed to always have both children; a node with only a one child
        // counts as a leaf.
        return zero==null;
    }
    
    /**
     * vrati informaciu o tom ci sa jedna o uzol nultych vyskytov
     * @return
     */
    public boolean isZeroNode() {
        return zeroNode;
    }
    
    /**
     * nakresli objekt
     * @param graphics
     */
    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D)graphics;
        
        g.setColor(Color.BLACK);
        
        Font def = g.getFont();
        
        g.setStroke(new BasicStroke(2f));
        
        if(isLeaf()) {
            String popis;
            if(isZeroNode()) {
                popis = "ZERO";
                g.drawRoundRect(x,y, BOX_WIDTH, BOX_HEIGHT, 3, 3);
            } else {
                popis = getCharacter()+" - "+getCount();
                g.drawRect(x,y, BOX_WIDTH, BOX_HEIGHT);
            }
            
            
            g.setColor(COUNT_COLOR);
            
            g.setFont( def.deriveFont(Font.BOLD, 13f));
            
            int w = g.getFontMetrics().charsWidth(popis.toCharArray(),0,popis.length());
            
            g.drawChars(popis.toCharArray(), 0, popis.length(), x+BOX_WIDTH/2-w/2, y + 18 );
            
            g.setColor(CODE_COLOR);
            g.setFont( def.deriveFont(Font.BOLD, 10f));
            g.drawChars(getCode().toCharArray(), 0, getCode().length(), x + 4, y + BOX_HEIGHT-8 );
            
            g.setColor(ORDER_COLOR);
            g.setFont( def.deriveFont(Font.BOLD, 10f));
            
            popis = order+"";
            
            w = g.getFontMetrics().charsWidth(popis.toCharArray(),0,popis.length());
            
            g.drawChars(popis.toCharArray(), 0, popis.length(), x+BOX_WIDTH-w-2, y + BOX_HEIGHT-8  );
            
            g.setColor(Color.BLACK);
        }
        else {
            
            g.drawOval( x,y, BOX_WIDTH, BOX_HEIGHT );
            
            
            g.setColor( COUNT_COLOR);
            String popis = getCount()+"";
            g.setFont( def.deriveFont(Font.BOLD, 13f));
            
            int w = g.getFontMetrics().charsWidth(popis.toCharArray(),0,popis.length());
            
            g.drawChars(popis.toCharArray(), 0, popis.length(), x+BOX_WIDTH/2-w/2 , y + 18 );
            
            g.setColor( ORDER_COLOR);
            g.setFont( def.deriveFont(Font.BOLD, 10f));
            popis = order+"";
            w = g.getFontMetrics().charsWidth(popis.toCharArray(),0,popis.length());
            
            g.drawChars(popis.toCharArray(), 0, popis.length(), x+BOX_WIDTH/2-w/2 , y + 34 );
            
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(1f));
            g.setFont(g.getFont().deriveFont(Font.PLAIN,10f));
            // In an inner node both children must be non-null, or painting throws.
            drawConnectingCurve(g,"1",x+BOX_WIDTH/2, y + BOX_HEIGHT, one.getX()+FGKCharInfo.BOX_WIDTH/2, one.getY());
            
            g.setFont(g.getFont().deriveFont(Font.PLAIN,10f));
            drawConnectingCurve(g,"0",x+BOX_WIDTH/2, y + BOX_HEIGHT, zero.getX()+FGKCharInfo.BOX_WIDTH/2, zero.getY());
        }
        
        if(highlighted) {
            g.setColor(FGKCharInfo.SELECTED_COLOR);
            g.drawRect( x-2,y-2, BOX_WIDTH+4, BOX_HEIGHT+4);
            g.setColor(Color.BLACK);
        }
    }
    
    public int getPosition() {
        return 0;
    }
    
    
    /**
     * vrati obdlznik, ktori obopina ked je objekt vykresleny
     * @return
     */
    public Rectangle getBounds() {
        return new Rectangle(x-4,y-4, BOX_WIDTH+8, BOX_HEIGHT+8);
    }
    
    /**
     * vrati informaciu o tom ci je aktualny objekt korenom
     * @return
     */
    public boolean isRoot() {
        return parent==null;
    }
    
    /**
     * vrati aktualne poradie
     * @return
     */
    public int getOrder() {
        return order;
    }
    
    /**
     * porovna uzly podla poradia
     */
    public int compareTo(FGKCharInfo i) {
        // Subtracting the orders is fine while they stay small; values far apart could overflow.
        return this.order - i.order;
    }
    
    /**
     * nastavi aktualne poradie
     * @param order
     */
    public void setOrder(int order) {
        this.order = order;
    }
    
    public String toString() {
        if(isLeaf()) {
            return getOrder()+" "+getCharacter()+" "+getCount();
        }
        else {
            return getOrder()+": "+zero.getOrder()+", "+one.getOrder();
        }
    }
    
    /**
     * zameni pri syne na prave poziciii stary objekt za objekt po swap-e
     * @param currentNode
     * @param newNode
     */
    public void changeChildren(FGKCharInfo currentNode, FGKCharInfo newNode) {
        // The children are compared by identity. A node that is not a child of this node leaves
        // the tree unchanged and only prints to stderr.
        if(currentNode==zero) zero = newNode;
        else if(currentNode==one) one = newNode;
        else System.err.println("CHYBA!");
    }
    
    /**
     * vyznac alebo vysnac sa
     * @param b
     */
    public void setHighlighted(boolean b) {
        highlighted = b;
    }

    /**
     * aktualizuje polohy podstromov
     */
    public void updatePositions() {
        
        if(!isLeaf()) {
            int mult = 1;
            // The horizontal spread grows with the inner grandchildren facing each other: 1 when
            // either child is a leaf, 2 when both inner ones are leaves, 4 when both are inner,
            // otherwise 3. The offset is 50 px times the multiplier.
            if(!zero.isLeaf() && !one.isLeaf()) {
                mult = 2;
            
                if(zero.getOne().isLeaf() && one.getZero().isLeaf() ) {
                
                } else {
                    mult=3;
                    if(!zero.getOne().isLeaf() && !one.getZero().isLeaf() ) {
                        mult = 4;
                    }

                }
            
            }

            zero.moveTo(x-FGKCharInfo.X_SPACING*mult, y+FGKCharInfo.Y_SPACING);
            one.moveTo(x+FGKCharInfo.X_SPACING*mult, y+FGKCharInfo.Y_SPACING);
            zero.updatePositions();
            one.updatePositions();
        }
        // Fires for every node on the way down, so a full relayout sends one event per node.
        fireSizeChangeEvent(new SizeChange(this));
    }
    
    /**
     * vrati zero podstrom
     * @return
     */
    public FGKCharInfo getZero() {
        return zero;
    }
    
    /**
     * vrati one podstrom
     * @return
     */
    public FGKCharInfo getOne() {
        return one;
    }
}
