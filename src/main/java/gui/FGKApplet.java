package gui;

import gui.parts.FGKCharInfo;
import gui.parts.Legend;

import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Applet for demonstrating Falger-Gallajer-Knuths adaptive Huffman algorithm.
 * It also has own legenda components.
 */
public class FGKApplet extends BasicApplet {
    /**
     * Number of lines in this algorithms.
     */
	private static int algNumLines = 30;
    /**
     * Text version of algorithm.
     */
	private static String[] lines;
    /**
     * Current state.
     */
    private int state;
    /**
     * List of all nodes by order.
     */
    private TreeSet<FGKCharInfo> allNodes = new TreeSet<FGKCharInfo>();
    /**
     * Map for acces to charInfo by character.
     */
    private HashMap<String, FGKCharInfo> charNodes = new HashMap<String, FGKCharInfo>();
    /**
     * CharInfo representing "not transmitted" part of alphabet (code of empty string).
     */
    private FGKCharInfo zero;
    /**
     * Root od code tree.
     */
    private FGKCharInfo root;
    /**
     * Actual analyzed node.
     */
    private FGKCharInfo U;
    /**
     * Node used as temporary variable.
     */
    private FGKCharInfo tmp;
    /**
     * Actual processed character.
     */
    private String X = "";
    /**
     * Legend of node orders.
     */
    private Legend orderLegend;
    /**
     * Legend of characters codes.
     */
    private Legend codeLegend;
    /**
     * Legend of characters occurencies.
     */
    private Legend countLegend;
    /**
     * Legend of updated nodes.
     */
    private Legend selectedLegend;
    
    /** 
     * Creates new applet in default locale. 
     */
    public FGKApplet() {
    }

    /** 
     * Creates new applet in given locale. 
     * @param l Locale of applet.
     */
    public FGKApplet(java.util.Locale l) {
        Localisation.setLocale(l);
    }

    /**
     * Initialize string representation of algorithm text.
     */
    private void fillAlgLines(){
		lines = new String[algNumLines];
		for(int i = 0; i < algNumLines; i++){
			// Keys are numbered from 1, fgkAlgLine1 to fgkAlgLine30.
			lines[i] = Localisation.getString("fgkAlgLine" +(i+1));
		}
	}
    
    /**
     * Standard applet method. Only add headline and algorithm text.
     * First highlight 1. line.
     */
    public void init() {
        try{
            // Without a locale parameter this throws NullPointerException, which keeps the current
            // locale.
            Localisation.setLocale(new java.util.Locale(getParameter("locale")));
        }catch(NullPointerException e){
            /* Default building */
        }
        // The legends are made here, in the locale just set.
        orderLegend = new Legend(FGKCharInfo.ORDER_COLOR, Localisation.getString("fgkOrderLegend"));
        codeLegend = new Legend(FGKCharInfo.CODE_COLOR, Localisation.getString("fgkCodeLegend"));
        countLegend = new Legend(FGKCharInfo.COUNT_COLOR, Localisation.getString("fgkCountLegend"));
        selectedLegend = new Legend(FGKCharInfo.SELECTED_COLOR, Localisation.getString("fgkSelectedLegend"));
        super.init();
        setCodelines(getCodelines());
        setHeadLine(Localisation.getString("fgkHeadline"));
        highlightLine(1);
    }
    
    /**
     * Show applet window.
     * If there is one parameter, first is the locale value.
     * @param args Arguments of application.
     */
    public static void main(String[] args) {
        if(args.length == 1){
            Localisation.setLocale(new java.util.Locale(args[0]));
        }
        FGKApplet applet = new FGKApplet();
        javax.swing.JFrame window = new javax.swing.JFrame(Localisation.getString("fgkTitle"));
        window.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        window.setContentPane(applet);
        applet.init();
        window.pack();
        window.setVisible(true);
    }

    /**
     * Return algorithm text.
     * @return Algorithm text.
     */
    private String[] getCodelines(){
        // lines is static, so it is filled once with the locale active at the first call and is
        // shared by all instances.
        if(lines==null){
            fillAlgLines();
        }
        return lines;
    }

    /**
     * Every call loads next "translet" of algorithm.
     * Where is needed demand for input or output, add it.
     * First call {@code doNextStep} is before initialized. It contains initialization step.
     * @return 0 if else than last step, -1 if it is last step of algorithm.
     */
    public int doNextStep() {
        switch(state){
            case 0: // initialization
                highlightLine(2);
                /* initialization of zero = code of empty string */
                state = 1;
                // The tree starts as a single zero node that is also the root. Each new character
                // takes the next two orders below the current zero.
                root = zero = new FGKCharInfo();
                zero.setOrder(100);
                zero.setCount(0);
                allNodes.add(zero);
                addPart(zero);
                /* add legends */
                countLegend.moveTo(75,0);
                codeLegend.moveTo(75, 10);
                orderLegend.moveTo(75, 20);
                selectedLegend.moveTo(75, 30);
                addPart(countLegend);
                addPart(codeLegend);
                addPart(orderLegend);
                addPart(selectedLegend);
                break;
            case 1: // -> 1. line
                highlightLine(3);
                state = 2;
                X = readNext();
                break;
            case 2: // -> 2.line
                highlightLine(4);
                // readNext gives an empty string once the input is used up, which ends the main
                // loop.
                if(X.compareTo("") != 0){ // is not a file end symbol
                    state = 3;
                } else {
                    state = 20;
                }
                break;
            case 3: // -> 3. line
                highlightLine(5);
                // A character seen before skips the escape path and is sent with its own code in
                // state 17.
                if(charNodes.containsKey(X)){
                    state = 17;
                } else {
                    state = 4;
                }
                break;
            case 4: // -> 4. line
                highlightLine(7);
                state = 5;
                // For an unseen character, the current code of the zero node is sent first, then
                // the raw character with charSize() bits.
                write(zero.getCode());
                addOutBits(zero.getCode().length());
                break;
            case 5: // -> 5.line
                highlightLine(8);
                state = 6;
                write(X);
                addOutBits(charSize());
                break;
            case 6: { // -> 6. line
                highlightLine(9);
                state = 7;
                write("");
                FGKCharInfo newByte = new FGKCharInfo(X);
                FGKCharInfo newZero = new FGKCharInfo();
                // The new character gets order-1 and the new zero order-2. With zero at 100, the
                // first character takes 99 and the new zero 98. The old zero becomes their parent,
                // and the count update starts from it.
                int order = zero.getOrder();
                newByte.setOrder(order-1);
                newZero.setOrder(order-2);
                zero.setOne(newByte);
                zero.setZero(newZero);
                U = zero;
                allNodes.add(newByte);
                allNodes.add(newZero);
                charNodes.put(X, newByte);
                addPart(newByte);
                addPart(newZero);
                // This is reassigned last because the steps above still need the old zero node.
                zero = newZero;
                break;
            }
            case 7: // -> 7. line
                U.setHighlighted(true);
                highlightLine(10);
                state = 8;
                break;
            case 8: // -> 10.line
                highlightLine(21);
                state = 9;
                U.setHighlighted(true);
                break;
            case 9: // -> 11. line
                highlightLine(23);
                if(U.isRoot()){
                    state = 14;
                } else {
                    state = 10;
                }
                break;
            case 10: { // -> 12. line
                highlightLine(24);
                // tailSet starts at U itself. The loop walks forward while counts equal U's count
                // and leaves tmp on the last node of that run. If the next node already differs,
                // tmp stays U.
                SortedSet<FGKCharInfo> pom = allNodes.tailSet(U);
                tmp = U;
                int count = U.getCount(); // actual node counter
                for(FGKCharInfo i: pom){
                    if(i.getCount() != count){ // first node with smaller counter

                        break;
                    }
                    tmp = i; // the last one with actual counter
                }
                // A node is never swapped with itself or with its own parent.
                if(tmp == U||tmp == U.getParent()){ // is leader, parent of U or U itself
                    state = 12;
                }else{
                    tmp.setHighlighted(true);
                    state = 11;
                }
                break;
            }
            case 11: { // -> 13. line
                highlightLine(25);
                state = 12;
                // Both parents are captured before anything changes, because setParent below
                // overwrites them.
                FGKCharInfo p1 = tmp.getParent(); // swap in tree hierarchy
                FGKCharInfo p2 = U.getParent();
                p1.changeChildren(tmp, U);
                p2.changeChildren(U, tmp);
                // allNodes is kept sorted by order. Both nodes therefore leave the set before
                // their orders change and go back in afterwards; a node whose order changed while
                // inside the set would be misplaced.
                allNodes.remove(tmp); // remove from nodes list
                allNodes.remove(U);
                int o = tmp.getOrder();
                tmp.setOrder(U.getOrder()); // swap orders
                U.setOrder(o);
                allNodes.add(tmp); // add to nodes list
                allNodes.add(U);
                tmp.setParent(p2); // change parents
                U.setParent(p1);
                root.updatePositions(); // set new node positions
                break;
            }
            case 12: // -> 14.line
                highlightLine(26);
                state = 13;
                tmp.setHighlighted(false);
                U.setHighlighted(true);
                U.incrementCounter();
                break;
            case 13: // -> 15. line
                highlightLine(27);
                // Goes back to the root test in state 9 with U one level up.
                state = 9;
                U.setHighlighted(false);
                U = U.getParent();
                U.setHighlighted(true);
                break;
            case 14: // -> 17. line
                highlightLine(29);
                state = 19;
                // The loop in states 9 to 13 stops at the root before incrementing it, so the root
                // is counted here. Codes are recomputed once, after all swaps for this character.
                root.incrementCounter();
                root.updateChildrenCodes();
                U.setHighlighted(false);
                break;
            case 17: // -> 8.line
                highlightLine(14);
                state = 18;
                write(charNodes.get(X).getCode());
                addOutBits(charNodes.get(X).getCode().length());
                // From here on, the update path from state 8 is shared with new characters.
                U = charNodes.get(X);
                break;
            case 18: // -> 9. line
                highlightLine(15);
                state = 8;
                write("");
                break;
            case 19: // -> 16.line
                highlightLine(17);
                state = 2;
                X = readNext();
                break;
            case 20: // (-> 18.line)
                highlightLine(19);
                return -1;
        }
        repaint();
        return 0;
    }
    
    /**
     * Restores the initial state of algorithm. In this method has to be also repaint method called.        
     */
    public void reset(){
        // State 0 rebuilds zero and root, so only the collections need clearing here.
        allNodes = new TreeSet<FGKCharInfo>();
        charNodes = new HashMap<String, FGKCharInfo>();
        state = 0;
        super.reset();
    }
}
