package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Oblast skupiny znakov pri Shannon-Fanovom deleni: ramec okolo znakov s popisom
 */
public class SFCharInfoRegion extends Part {

    /**
     * The frame stands this many steps out of its characters at depth 0, one step less at each
     * level deeper, so nested frames lie inside their parent's and each label has a row of its
     * own. Seven letters split at most six levels deep.
     */
    private static final int LEVELS = 7, SIDE_STEP = 3, LABEL_STEP = 14;

    private Color color;
    private String label;
    private boolean bold = false;

    /**
     * hlbka vnorenia, korenova oblast ma 0
     */
    private int level;

    /**
     * znaky a vnorene oblasti
     */
    private List<Part> innerParts = new ArrayList<Part>();

    /**
     * @param root true only for the root region of the split, which is the outermost
     */
    public SFCharInfoRegion(Color color, String label, boolean root) {
        this.color = color;
        this.label = label;
        // A non-root region gets its real level when it is added to its parent. Add a region to
        // its parent before adding regions into it, because the level is not passed further down
        // later.
        level = root ? 0 : 1;
    }

    /**
     * prida znak alebo vnorenu oblast, ktora je o uroven hlbsie
     */
    public void addInnerPart(Part part) {
        innerParts.add(part);
        if (part instanceof SFCharInfoRegion) {
            ((SFCharInfoRegion) part).level = level + 1;
        }
        fireSizeChangeEvent(new SizeChange(this));
    }

    public String getLabel() {
        return label;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        Rectangle r = getBounds();
        g.setColor(color);
        g.setStroke(new BasicStroke(bold ? 3f : 1f));
        g.drawRect(r.x, r.y, r.width, r.height);
        // The label sits in the topmost row, which only this region's frame covers.
        g.drawString(label, r.x + 3, r.y + LABEL_STEP - 2);
        g.setColor(Color.BLACK);
    }

    /**
     * Ramec okolo znakov; vnorene oblasti su hlbsie, a tak vnutri.
     */
    public Rectangle getBounds() {
        Rectangle r = null;
        for (Part p : innerParts) {
            // Nested regions are left out of the union. They frame the same characters and lie
            // inside because of their smaller step.
            if (!(p instanceof SFCharInfoRegion)) {
                r = r == null ? p.getBounds() : r.union(p.getBounds());
            }
        }
        if (r == null) {
            // An empty region is a zero-size rectangle at its own place.
            return new Rectangle(x, y, 0, 0);
        }
        // Depth 0 stands 7 steps out: 21 pixels at the sides and bottom, 98 above. Depth 1 stands
        // 18 and 84 out, leaving the parent's label a 14-pixel row of its own. steps stays
        // positive only while level is below LEVELS.
        int steps = LEVELS - level;
        return new Rectangle(r.x - steps * SIDE_STEP, r.y - steps * LABEL_STEP,
                r.width + 2 * steps * SIDE_STEP, r.height + steps * (LABEL_STEP + SIDE_STEP));
    }
}
