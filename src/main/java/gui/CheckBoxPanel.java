/*
 * Panel holding a single check box whose state changes are passed on as ChangeEvents to listeners
 * registered on the panel. The listeners sit in the listenerList inherited from JComponent, and
 * fireChange walks it each time the box is checked or unchecked.
 */
package gui;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** CheckBox ve vlastnim panelu - zde tedy Panel obsahuje pouze Checkbox.
*/
public class CheckBoxPanel extends JPanel {
    
    /**
     * Replaced by the constructor before initComponents reads it for the box label.
     */
    private String text = "NO TEXT";
    /**
     * Created on the first notification and reused afterwards, since its source is always this
     * panel.
     */
    private ChangeEvent changeEvent;
    
    public void addItemStateChangeListener(ChangeListener listener){
        listenerList.add(ChangeListener.class, listener);
    }
    
    public void removeItemStateChangeListener(ChangeListener listener){
        listenerList.remove(ChangeListener.class, listener);
    }
    
    public CheckBoxPanel(String text) {
        this.text = text;
        initComponents();
    }
    
    public boolean isSelected(){
        return checked.isSelected();
    }
    
    private String getText(){
        return text;
    }
    
    private void initComponents() {
        // 1. vytvorit
        checked = new JCheckBox();
        
        // 2. nastavit parametry
        checked.setText(getText());
        // Zero border and margin keep the box flush with the panel edges.
        checked.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
        checked.setMargin(new Insets(0,0,0,0));
        // Fires for both checking and unchecking, so listeners must ask isSelected for the new
        // state.
        checked.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkedItemStateChanged(evt);
            }
        });
        
        // 3. pridat do panelu
        
        add(checked);
    }
    
    private void checkedItemStateChanged(ItemEvent evt) { 
        fireChange();
    }
    
    private void fireChange()
    {
        Object listeners[] = listenerList.getListenerList();
        // listenerList stores pairs of listener class and listener, hence the step of two and the
        // listener at i + 1.
        for(int i = 0; i < listeners.length; i+=2)
        {
            if(listeners[i] == ChangeListener.class)
            {
                if(changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
            }
        }        
    }
    
    private JCheckBox checked;
}
