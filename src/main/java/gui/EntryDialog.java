/*
 * Shows a small entry form: a text field pre-filled with the default value, a label listing the
 * allowed characters, and OK and Cancel buttons. Keystrokes for characters outside the valid
 * string are consumed before the field can insert them. Enter or OK asks the applet whether the
 * whole text is acceptable; only then is the text stored, the canceled flag cleared and the dialog
 * hidden, otherwise the applet's error message is shown and the dialog stays open. Escape or
 * Cancel hides it with value set to "". Callers read canceled() and then getText() once it is
 * hidden.
 */
package gui;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/**
 * Simple dialog for typing some information. With information validation.
 * It can be used only as modal dialog.
 * @param main Applet on which was dialog called.
 * @param value Valid default input.
 * @param valid String of valid characters.
 */
public class EntryDialog extends javax.swing.JDialog {

    /**Applet on which was dialog called.*/
    private BasicApplet applet;    
    /**
     * Characters allowed per keystroke; the complete text is checked separately by the applet in
     * ok().
     */
    private String valid;
    /**
     * Holds the constructor's default until the dialog closes, then the accepted text after OK or
     * "" after cancel.
     */
    private String value;
    /**
     * Starts true, so any way of hiding the dialog other than a successful ok() leaves it true.
     */
    private boolean canceled = true;

    /** Creates new form EntryDialog with the given default input and
     *string of valid characters.
     */
    public EntryDialog(BasicApplet main, String value, String valid) {
        // Must be set before initComponents, which copies value into inputText.
        this.value = value;
        this.valid = valid;
        applet = main;
        initComponents();
        // Preferred size is mostly driven by jPanel2's 400x180 preferred size.
        this.setSize(this.getPreferredSize());
        // Centres the dialog on the applet, e.g. applet x=0, width 800 and dialog width 410 gives
        // x = 0 + 400 - 205 = 195.
        this.setBounds(main.getX() + main.getWidth()/2 - this.getWidth()/2,
                main.getY() + main.getHeight()/2 - this.getHeight()/2,
                this.getWidth(), this.getHeight());
        // Must follow initComponents, which sets the "jLabel2" placeholder text.
        validLabel.setText(valid);
    }

    /**
     *
     * @return True when was action canceled, false otherwise.
     */
    public boolean canceled(){
        return canceled;
    }

    /**
     * Use only when was action ofthe dialoag not canceled ({@code canceled() == false}).
     * @return Entered value or "" (empty string) when action was canceled.
     */
    public String getText(){
        // Before the dialog closes this is still the constructor's default.
        return value;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jlabel = new javax.swing.JLabel();
        validLabel = new javax.swing.JLabel();
        okBtn = new javax.swing.JButton();
        cancelBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        inputText = new javax.swing.JTextField();

        // The content pane holds only jPanel2.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.X_AXIS));

        setTitle(Localisation.getString("newEntryTitle"));
        getAccessibleContext().setAccessibleName("");
        // jPanel2 rows: 0 heading, 1 input field across both columns, 2 OK and Cancel side by
        // side, 3 jPanel1 with the valid-characters line.
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(400, 180));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jlabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jlabel.setText(Localisation.getString("validEntry"));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(jlabel, gridBagConstraints1);

        validLabel.setText("jLabel2");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel1.add(validLabel, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jPanel1, gridBagConstraints1);

        okBtn.setText(Localisation.getString("okBtn"));
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okBtnActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(okBtn, gridBagConstraints1);

        cancelBtn.setText(Localisation.getString("cancelBtn"));
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(cancelBtn, gridBagConstraints1);

        // Style 1 is bold.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText(Localisation.getString("enterInput"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabel1, gridBagConstraints1);

        inputText.setText(value);
        // keyPressed handles Enter and Escape; keyTyped filters the characters.
        inputText.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterEsc(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                inputTextKeyTyped(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(inputText, gridBagConstraints1);

        getContentPane().add(jPanel2);

    }//GEN-END:initComponents

    /**
     * Enter confirms through ok() and Escape cancels.
     */
    private void enterEsc(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_enterEsc
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            ok();
        }
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
            cancel();
        }
    }//GEN-LAST:event_enterEsc

    private void inputTextKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_inputTextKeyTyped
        // Wraps the typed char as a one-character string for contains; with valid "01", typing '2'
        // gives "2", which is not found, so the event is consumed.
        if(valid.contains(String.valueOf(evt.getKeyChar()))){
            return;
        }
        // Consuming the typed event keeps the text field from inserting the character.
        evt.consume();
    }//GEN-LAST:event_inputTextKeyTyped

    private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelBtnActionPerformed
        cancel();
    }//GEN-LAST:event_cancelBtnActionPerformed

    private void okBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okBtnActionPerformed
        ok();
    }//GEN-LAST:event_okBtnActionPerformed

    private void cancel(){
        // Leaves canceled unchanged.
        value = "";
        this.setVisible(false);
    }

    private void ok(){
        // Validity is decided by the applet; on failure the field keeps its text so the user can
        // correct it.
        if(applet.isValidInput(inputText.getText())){
            canceled = false;
            value = inputText.getText();
            this.setVisible(false);
        }else{
            // Message text comes from the applet, the title from the locale bundle.
            JOptionPane.showMessageDialog(this, applet.getInvalidInputMsg(), Localisation.getString("entError"), JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelBtn;
    private javax.swing.JTextField inputText;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel jlabel;
    private javax.swing.JButton okBtn;
    private javax.swing.JLabel validLabel;
    // End of variables declaration//GEN-END:variables
}
