/*
 * Two number spinners let the user pick the coded size and view size that Lz77Applet reads when it
 * builds its window. getCodedSize and getViewSize return the current spinner values. The applet
 * disables the controls through setEnabled while the algorithm runs and re-enables them on reset.
 */
package gui;

/**
 * Panel contoling {@code Lz77Applet} properties.
 */
public class Lz77Panel extends javax.swing.JPanel {
    
    /** Creates new form Lz77Panel */
    public Lz77Panel() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        coded = new javax.swing.JSpinner();
        view = new javax.swing.JSpinner();

        setLayout(new java.awt.GridBagLayout());

        setMinimumSize(new java.awt.Dimension(234, 25));
        setPreferredSize(new java.awt.Dimension(234, 25));
        jLabel1.setText(Localisation.getString("77CodedSize"));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel1, gridBagConstraints1);

        jLabel2.setText(Localisation.getString("77ViewSize"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jLabel2, gridBagConstraints1);

        coded.setFont(new java.awt.Font("Dialog", 0, 12));
        // Coded size starts at 6, allowed range 1 to 10, step 1.
        coded.setModel(new javax.swing.SpinnerNumberModel(6, 1, 10, 1));
        coded.setMinimumSize(new java.awt.Dimension(40, 18));
        coded.setPreferredSize(new java.awt.Dimension(40, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 5);
        add(coded, gridBagConstraints1);

        view.setFont(new java.awt.Font("Dialog", 0, 12));
        // View size starts at 4, allowed range 1 to 10, step 1.
        view.setModel(new javax.swing.SpinnerNumberModel(4, 1, 10, 1));
        view.setMinimumSize(new java.awt.Dimension(40, 18));
        view.setPreferredSize(new java.awt.Dimension(40, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 5);
        add(view, gridBagConstraints1);

    }//GEN-END:initComponents

    public int getCodedSize(){
        // A SpinnerNumberModel built from int arguments keeps Integer values, so the cast and
        // unboxing succeed.
        return (Integer)coded.getValue();
    }

    public int getViewSize(){
        return (Integer)view.getValue();
    }

    /**
     * Does not call super, so only the four child components are toggled; the panel's own enabled
     * state stays as it was.
     */
    public void setEnabled(boolean b){
        coded.setEnabled(b);
        jLabel1.setEnabled(b);
        jLabel2.setEnabled(b);
        view.setEnabled(b);
    }

    private javax.swing.JSpinner coded;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JSpinner view;

}
