package gui;

import gui.parts.Lz77Window;
import gui.utils.FibbCode;

/**
 * Applet for demonstrating Lempel-Ziv 1977 algorithm.
 */
public class Lz77Applet extends BasicApplet {
    /**
     * Number of lines in this algorithms.
     */
	private static int algNumLines = 11;
    /**
     * Text version of algorithm.
     */
	private static String[] lines;
    private Lz77Panel sizePanel = new Lz77Panel();
    private Lz77Window window = new Lz77Window(0,0);
    private int state = 0;
    private FibbCode len = new FibbCode(3);

    /** 
     * Creates new applet in default locale. 
     */
    public Lz77Applet() {
        setAdditionalControlsPanel(sizePanel);
    }

    /** 
     * Creates new applet in given locale. 
     * @param l Locale of applet.
     */
    public Lz77Applet(java.util.Locale l) {
        Localisation.setLocale(l);
        setAdditionalControlsPanel(sizePanel);
    }
    
    /**
     * Restores the initial state of algorithm. In this method has to be also repaint method called.        
     */
    public void reset(){
        super.reset();
        state = 0;
        sizePanel.setEnabled(true);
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
                highlightLine(1);
                // The sizes are fixed once coding starts; reset() enables the spinners again.
                sizePanel.setEnabled(false);
                // Replaces the 0,0 window made at construction with the sizes chosen in the panel.
                window = new Lz77Window(sizePanel.getCodedSize(), sizePanel.getViewSize());
                addPart(window);
                state = 1;
                break;
            case 1: // -> 1. line
                highlightLine(2);
                // Fills the view with getViewSize() characters. Past the end of input, each empty
                // result is padded with a space.
                for(int i = 0; i < sizePanel.getViewSize(); i++){
                    String pom = readNext();
                    if(pom == ""){
                        pom = " ";
                    }
                    window.addData(pom);
                }
                state = 2;
                break;
            case 2: // -> 2.line
                highlightLine(3);
                if(window.isViewEmpty()){
                    state = 9;
                } else {
                    state = 3;
                }
                break;
            case 3: // -> 3.line
                highlightLine(4);
                window.findPrefix();
                state = 4;
                break;
            case 4: // -> 4.line
                highlightLine(5);
                window.showI(true);
                state = 5;
                break;
            case 5: // -> 5.line
                highlightLine(6);
                window.showJ(true);
                state = 6;
                break;
            case 6: // -> 6.line
                highlightLine(7);
                window.showX(true);
                state = 7;
                break;
            case 7: // -> 7. line
                highlightLine(8);
                state = 8;
                window.showI(false);
                window.showJ(false);
                window.showX(false);
                window.showPrefix(false);
                write(window.getOutput());
                // Output size of the triple is len.fibbLength of i and of j, plus charSize() bits
                // for the character.
                addOutBits(len.fibbLength(window.getI()));
                addOutBits(len.fibbLength(window.getJ()));
                addOutBits(charSize());
                break;
            case 8:  // -> 9. line
                highlightLine(9);
                // Shifts in j + 1 characters: the j matched ones plus the following character.
                for(int i = 0; i < window.getJ() + 1; i++){
                    String pom = readNext();
                    if(pom == ""){
                        pom = " ";
                    }
                    window.addData(pom);
                }
                state = 2;
                break;
            case 9: // (-> 10.line)
                write("");
                highlightLine(11);
                repaint();
                // Returns before the shared repaint below, so it repaints here itself.
                return -1;
        }
        repaint();
        return 0;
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
        super.init();
        setCodelines(getCodelines());
        setHeadLine(Localisation.getString("77Headline"));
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
        Lz77Applet applet = new Lz77Applet();
        javax.swing.JFrame window = new javax.swing.JFrame(Localisation.getString("77Title"));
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
        // lines is static and is filled once with the locale active at the first call.
        if(lines==null){
            fillAlgLines();
        }
        return lines;
    }

    /**
     * Initialize string representation of algorithm text.
     */
    private void fillAlgLines(){
		lines = new String[algNumLines];
		for(int i = 0; i < algNumLines; i++){
			lines[i] = Localisation.getString("77AlgLine" +(i+1));
		}
	}
}
