/*
 * Base Swing applet that lays out a headline, an input and output line, a row of control buttons,
 * an optional extra controls row, a drawing area beside a code listing, and a statistics bar, then
 * drives a step-by-step process over the input. Each step comes from doNextStep, called once per
 * click of the step button or repeatedly by a Stepper while run is active; a result of -1 ends
 * stepping through steppingEnded. Public helpers such as readNext, eof, write, highlightLine,
 * addPart and addOutBits forward to the panels for use while stepping. Reset and new-entry actions
 * rewind the input, clear the panels and recompute the input bit count, and the drawing can be
 * saved as PNG or EPS.
 */
package gui;

import gui.parts.Part;
import gui.utils.BwEpsFileFilter;
import gui.utils.ColorEpsFileFilter;
import gui.utils.EpsFileFilter;
import gui.utils.GrEpsFileFilter;
import gui.utils.PngFileFilter;
import gui.utils.Steped;
import gui.utils.Stepper;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.security.AccessControlException;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class BasicApplet extends JApplet implements Steped {

    /**
     * Alphabet for input text; it is handed to EntryDialog and its length sets charSize, so
     * changing it changes every input bit count.
     */
    public final static String VALID = "abcdefg";

    /**
     * True while the run button is in its stop state; runBtnActionPerformed toggles it and
     * steppingEnded clears it when a run finishes.
     */
    private boolean running = false;
    /**
     * Replaced by a new Stepper on every run, so reset interrupts whichever one was created last.
     */
    private Stepper stepper;

    /**
     * Null unless a panel was supplied before init; see setAdditionalControlsPanel.
     */
    private JPanel additionalControls;


    public BasicApplet() {
        // A stepper exists from construction so reset can interrupt it even before any run has
        // started.
        stepper = new Stepper(this);
    }


    /**
     * Start folder for the save dialog; save replaces it with the folder of each file it writes.
     */
    private String lastDir = System.getProperty("user.home");


    @Override
    public void init() {
        // The components must exist before the divider and the statistics panel are touched.
        initComponents();
        splitPane.setDividerLocation(0.5);
        // Input bits are characters times bits per character, e.g. 10 characters times 3 bits
        // gives 30.
        statsPanel1.setInBits(inputPanel1.getText().length() * charSize());
    }


    /**
     * @return number of bits needed to encode one character of VALID
     */
    public static int charSize() {
        // Base-2 logarithm by change of base, rounded up: the 7 characters of VALID give log2 7 ≈
        // 2.81, so 3 bits.
        return (int) Math.ceil(Math.log(VALID.length()) / Math.log(2.0));
    }


    /**
     * Will be called when an input text is created.
     * @param text  to check
     * @return      true if the text is valid
     */
    public boolean isValidInput(String text) {
        return true;
    }


    /**
     * Will be called when isValidInput() returns false
     * @return      message to display to user
     */
    public String getInvalidInputMsg() {
        return "";
    }




    public void reset() {
        stepper.interrupt();
        inputPanel1.rewind();
        alg.highlight(1);
        drawPanel1.reset();
        outputPanel1.reset();
        // Recomputed here because the input text may have changed since init.
        statsPanel1.setInBits(inputPanel1.getText().length() * charSize());
        statsPanel1.resetOutBits();
        repaint();
    }


    /**
     * Once stepping is over, step and run stay disabled until reset or a new entry turns them back
     * on; running is cleared so the next press of run starts a fresh run with the localized label
     * restored.
     */
    public void steppingEnded() {
        stepBtn.setEnabled(false);
        entryBtn.setEnabled(true);
        resetBtn.setEnabled(true);
        saveBtn.setEnabled(true);
        runBtn.setEnabled(false);
        runBtn.setText(Localisation.getString("run"));
        running = false;
    }


    private void save() {

        try {
            JFileChooser save = new JFileChooser(lastDir);
            save.addChoosableFileFilter(new PngFileFilter());
            save.addChoosableFileFilter(new ColorEpsFileFilter());
            save.addChoosableFileFilter(new GrEpsFileFilter());
            save.addChoosableFileFilter(new BwEpsFileFilter());

            save.setDialogTitle(Localisation.getString("saveImg"));
            save.setLocale(Localisation.getLocale());
            int result = save.showSaveDialog(this);

            if (result == JFileChooser.APPROVE_OPTION) {
                // Default colour mode, kept when the typed name already ends in .png or .eps, so a
                // name typed with .eps is written in this mode whatever filter is chosen.
                int colorMode = 3;
                File outputFile = save.getSelectedFile();
                // A name with neither extension gets one from the chosen filter: "chart" under an
                // EPS filter becomes "chart.eps" with that filter's colour mode, and under the PNG
                // or all-files filter it becomes "chart.png".
                if (!outputFile.getName().endsWith(".png") && !outputFile.getName().endsWith(".eps")) {

                    if (save.getFileFilter() instanceof EpsFileFilter) {
                        outputFile = new File(outputFile.getAbsolutePath() + ".eps");
                        colorMode = ((EpsFileFilter)save.getFileFilter()).getColorMode();
                    } else {
                        outputFile = new File(outputFile.getAbsolutePath() + ".png");
                    }
                }

                // After the step above every name ends in .png or .eps, so anything not ending in
                // .png is written as EPS.
                if (outputFile.getName().endsWith(".png")) {
                    drawPanel1.writePngImage(outputFile);
                } else {
                    drawPanel1.writePsImage(outputFile, colorMode);
                }
                // Remembered so the next save dialog opens in the same folder.
                lastDir=outputFile.getParent();
            }
        } catch (AccessControlException ex) {
            JOptionPane.showMessageDialog(this, Localisation.getString("accessError"),
                    Localisation.getString("accessErrorTitle"), JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * The lines shown in the code listing; highlightLine and reset select among them.
     */
    public void setCodelines(String codelines[]) {
        alg.setText(codelines);
    }


    public void setHeadLine(String text) {
        headline.setText(text);
    }




    /**
     * This and the helpers below forward to panels created in initComponents, so they can only be
     * used after init.
     */
    public boolean eof() {
        return inputPanel1.eof();
    }


    public String readNext() {
        return inputPanel1.readNext();
    }


    public void rewindInput() {
        inputPanel1.rewind();
    }


    public void write(String text) {
        outputPanel1.write(text);
    }


    public void highlightLine(int line) {
        alg.highlight(line);
    }


    /**
     * Adding or removing a part makes the drawing panel recompute its size and revalidate.
     */
    public void addPart(Part part) {
        drawPanel1.addPart(part);
    }


    public void removePart(Part part) {
        drawPanel1.removePart(part);
    }


    /**
     * Takes effect only when called before init, because initComponents reads additionalControls
     * once while building the layout.
     */
    public void setAdditionalControlsPanel(JPanel panel) {
        additionalControls = panel;
    }


    private void newEntry() {
        // Reset first so the stepper is interrupted and the dialog opens over a cleared view.
        reset();
        EntryDialog ed = new EntryDialog(this, inputPanel1.getText(), VALID);
        // Modal, so setVisible blocks until the dialog closes and its result can be read right
        // after.
        ed.setModal(true);
        ed.setVisible(true);
        // On cancel the old text stays and the buttons keep their current state.
        if (!ed.canceled()) {
            inputPanel1.setText(ed.getText());
            inputPanel1.rewind();
            stepBtn.setEnabled(true);
            runBtn.setEnabled(true);
            resetBtn.setEnabled(true);
            saveBtn.setEnabled(true);
        }
        // The second reset recomputes the input bit count for the new text and clears what the
        // first one left.
        reset();
    }


    /**
     * Feeds the first counter; addOutBits2 feeds the second.
     */
    public void addOutBits(int count) {
        statsPanel1.addOutBits1(count);
    }


    /** This method is called from init() to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;

        headline = new javax.swing.JLabel();
        controls = new javax.swing.JPanel();
        stepBtn = new javax.swing.JButton();
        runBtn = new javax.swing.JButton();
        entryBtn = new javax.swing.JButton();
        resetBtn = new javax.swing.JButton();
        saveBtn = new javax.swing.JButton();
        inout = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        inputPanel1 = new gui.InputPanel();
        outputPanel1 = new gui.OutputPanel();
        splitPane = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        drawPanel1 = new gui.DrawPanel();
        alg = new gui.AlgorithmPanel();
        // Falls back to an empty panel when no extra controls were supplied beforehand.
        additional = additionalControls != null ? additionalControls : new JPanel();
        statsPanel1 = new gui.StatsPanel();

        // Grid rows: headline 0, input and output 1, buttons 2, extra controls 3, drawing and code
        // 4, statistics 5; the components are added out of row order.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Re-centres the split divider on every resize.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        headline.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(headline, gridBagConstraints);

        controls.setLayout(new java.awt.GridLayout(1, 0));

        stepBtn.setText(Localisation.getString("step"));
        stepBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stepBtnActionPerformed(evt);
            }
        });

        controls.add(stepBtn);

        runBtn.setText(Localisation.getString("run"));
        runBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runBtnActionPerformed(evt);
            }
        });

        controls.add(runBtn);

        entryBtn.setText(Localisation.getString("newIn"));
        entryBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                entryBtnActionPerformed(evt);
            }
        });

        controls.add(entryBtn);

        // The accessible name reads the bundle directly rather than through Localisation, so it
        // follows the default locale.
        entryBtn.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("gui/Locales").getString("newIn"));

        resetBtn.setText(Localisation.getString("reset"));
        resetBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetBtnActionPerformed(evt);
            }
        });

        controls.add(resetBtn);

        saveBtn.setText(Localisation.getString("saveImage"));
        saveBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        controls.add(saveBtn);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(controls, gridBagConstraints);

        inout.setLayout(new java.awt.GridBagLayout());

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 14)); // NOI18N
        jLabel3.setText(Localisation.getString("input"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        inout.add(jLabel3, gridBagConstraints);

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 14)); // NOI18N
        jLabel4.setText(Localisation.getString("output"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        inout.add(jLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        inout.add(inputPanel1, gridBagConstraints);

        outputPanel1.setMinimumSize(new java.awt.Dimension(56, 45));
        outputPanel1.setPreferredSize(new java.awt.Dimension(56, 45));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        inout.add(outputPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(inout, gridBagConstraints);

        // The draw panel sits in this viewport, which uses the panel's preferred size for the
        // scroll range.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setMaximumSize(new java.awt.Dimension(3000, 32767));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(250, 200));
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(300, 200));
        jScrollPane1.setViewportView(drawPanel1);

        // Drawing on the left, code listing on the right.
        splitPane.setLeftComponent(jScrollPane1);

        splitPane.setRightComponent(alg);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Only this row has vertical weight, so it takes all extra height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        getContentPane().add(splitPane, gridBagConstraints);

        // A zero minimum size lets the extra controls row shrink to nothing when space runs short.
        additional.setMinimumSize(new java.awt.Dimension(0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(additional, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        getContentPane().add(statsPanel1, gridBagConstraints);

    }//GEN-END:initComponents


    /**
     * A proportional divider location applies only to the current size, so it is set again after
     * each resize to keep the two halves equal.
     */
    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        splitPane.setDividerLocation(0.5);
    }//GEN-LAST:event_formComponentResized


    private void stepBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stepBtnActionPerformed
        // Any result other than -1 leaves the buttons as they are.
        if (doNextStep() == -1) {
            steppingEnded();
        }
    }//GEN-LAST:event_stepBtnActionPerformed


    private void runBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_runBtnActionPerformed
        // Start: every other button is locked while the stepper runs.
        if (!running) {
            runBtn.setText("Stop");
            stepBtn.setEnabled(false);
            entryBtn.setEnabled(false);
            resetBtn.setEnabled(false);
            saveBtn.setEnabled(false);
            // A fresh Stepper is made for each run instead of reusing the previous one.
            stepper = new Stepper(500, this);
            stepper.start();
            running = true;
        }
        else {
            // Stop: the stepper is ended and the buttons are handed back, with the run label read
            // from the bundle for the applet's locale.
            stepper.endStepping();
            stepBtn.setEnabled(true);
            entryBtn.setEnabled(true);
            resetBtn.setEnabled(true);
            saveBtn.setEnabled(true);
            runBtn.setText(ResourceBundle.getBundle("gui/Locales", getLocale()).getString("run"));
            running = false;
        }
    }//GEN-LAST:event_runBtnActionPerformed


    /**
     * Re-enables step and run, which steppingEnded disables when stepping finishes.
     */
    private void resetBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resetBtnActionPerformed
        reset();

        stepBtn.setEnabled(true);
        runBtn.setEnabled(true);
        resetBtn.setEnabled(true);
        saveBtn.setEnabled(true);
    }//GEN-LAST:event_resetBtnActionPerformed


    private void entryBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_entryBtnActionPerformed
        newEntry();
    }//GEN-LAST:event_entryBtnActionPerformed


    private void saveBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveBtnActionPerformed
        save();
    }//GEN-LAST:event_saveBtnActionPerformed


    public void hideStatsPanel() {
        statsPanel1.setVisible(false);
    }


    public void addOutBits2(int bits) {
        statsPanel1.addOutBits2(bits);
    }


    public void setTwoCounters(boolean twoCounters) {
        statsPanel1.setTwoCounters(twoCounters);
    }


    //GEN-BEGIN:variables
    private javax.swing.JLabel headline;
    private javax.swing.JPanel controls;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSplitPane splitPane;
    private javax.swing.JButton stepBtn;
    private javax.swing.JButton runBtn;
    private javax.swing.JButton resetBtn;
    private javax.swing.JButton entryBtn;
    private javax.swing.JButton saveBtn;
    private javax.swing.JPanel inout;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private gui.InputPanel inputPanel1;
    private gui.OutputPanel outputPanel1;
    private StatsPanel statsPanel1;
    private DrawPanel drawPanel1;
    private gui.AlgorithmPanel alg;
    private JPanel additional;
    //GEN-END:variables

}
