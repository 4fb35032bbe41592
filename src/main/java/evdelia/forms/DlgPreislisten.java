/*
 * Shows the price lists in a modal dialog: a single-selection table over a YPRLPreislisten object,
 * with buttons for post, append row, clear row, revert and moving the selected row up or down,
 * plus a close button. The table gets a YTableModel built on that object as its model. Each
 * editing handler makes one call on the object and, where a row index comes back, selects that
 * row; any YException appears as an error message. The close button refuses while hasChanged
 * reports changes, whereas closing through the window frame reverts them after a notice.
 */
package evdelia.forms;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import evdelia.dbobjects.YPRLPreislisten;

import projektY.base.YException;
import projektY.swing.Utils;
import projektY.swing.YTableModel;

/**
 * Hauptdialog für die Preislisten-Daten.
 */
public class DlgPreislisten extends JDialog {

    /**
     * Assigned after initComponents; the table model built in the constructor and every handler
     * work on this same object.
     */
    YPRLPreislisten preislisten;
    
    /**
     * Konstruktor.
     * 
     * @param parent Parentwindow
     * @param preislisten zur tblPreislisten gehörendes Datenobjekt
     * @throws YException 
     */
    public DlgPreislisten(Frame parent,
            YPRLPreislisten preislisten) throws YException {

        // Modal, so a caller's setVisible(true) blocks until the dialog is hidden or disposed.
        super(parent, true);
        // Must come first, because tblPreislisten is null until initComponents assigns it.
        initComponents();
        this.preislisten = preislisten;

        // Replaces the empty default model that new JTable() created with a YTableModel over the
        // data object, so the table shows that object's rows.
        tblPreislisten.setModel(new YTableModel(preislisten));

        // Runs after pack() in initComponents, so the dialog already has its packed size when it
        // is positioned.
        Utils.centerWindow(this);
    }

    /** Erzeugt und ordnet die Komponenten des Dialogs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        scrlPreislisten = new JScrollPane();
        tblPreislisten = new JTable();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        cmdPost = new JButton();
        cmdAppendRow = new JButton();
        cmdClearRow = new JButton();
        cmdRevert = new JButton();
        cmdUp = new JButton();
        cmdDown = new JButton();
        jPanel3 = new JPanel();
        cmdClose = new JButton();

        // Swing calls the windowClosing listener below before disposing, so formWindowClosing
        // still gets to revert pending changes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Preislisten");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Single selection means the row handlers see at most one selected row, and -1 when none
        // is selected.
        tblPreislisten.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrlPreislisten.setViewportView(tblPreislisten);

        getContentPane().add(scrlPreislisten, BorderLayout.CENTER);

        jPanel1.setLayout(new BorderLayout());

        // Left-aligned button row with 8 pixel horizontal and 5 pixel vertical gaps.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 5));

        // If this GIF is missing from the classpath, getResource returns null and the ImageIcon
        // constructor throws, so the dialog cannot be built.
        cmdPost.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/post.gif")));
        cmdPost.setMargin(new Insets(2, 4, 2, 4));
        cmdPost.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdPostActionPerformed(evt);
            }
        });

        jPanel2.add(cmdPost);

        cmdAppendRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.gif")));
        cmdAppendRow.setMargin(new Insets(2, 4, 2, 4));
        cmdAppendRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdAppendRowActionPerformed(evt);
            }
        });

        jPanel2.add(cmdAppendRow);

        cmdClearRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/loeschenzeile.gif")));
        cmdClearRow.setMargin(new Insets(2, 4, 2, 4));
        cmdClearRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdClearRowActionPerformed(evt);
            }
        });

        jPanel2.add(cmdClearRow);

        cmdRevert.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/revert.gif")));
        cmdRevert.setMargin(new Insets(2, 4, 2, 4));
        cmdRevert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdRevertActionPerformed(evt);
            }
        });

        jPanel2.add(cmdRevert);

        cmdUp.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/uparrow.gif")));
        // The arrow buttons get 8-pixel margins on every side, larger than the 2 and 4 pixel
        // margins of the other icon buttons.
        cmdUp.setMargin(new Insets(8, 8, 8, 8));
        cmdUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdUpActionPerformed(evt);
            }
        });

        jPanel2.add(cmdUp);

        cmdDown.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/downarrow.gif")));
        cmdDown.setMargin(new Insets(8, 8, 8, 8));
        cmdDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdDownActionPerformed(evt);
            }
        });

        jPanel2.add(cmdDown);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        cmdClose.setText("Schließen");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });

        jPanel3.add(cmdClose);

        // In the EAST slot the close button keeps its preferred width at the right edge, while the
        // edit buttons take the centre.
        jPanel1.add(jPanel3, BorderLayout.EAST);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

private void cmdCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed
    
    try {
        // Pending changes block closing: the dialog stays visible until the user has posted or
        // reverted them.
        if (preislisten.hasChanged()) {
        JOptionPane.showMessageDialog(
                this,
                "Änderungen bitte speichern oder verwerfen.",
                "Änderungen",
                JOptionPane.WARNING_MESSAGE);

        return;
        }

        setVisible(false);
        
    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
        // Hides the dialog even when hasChanged fails, so an error in the check cannot trap the
        // user in the modal dialog.
        setVisible(false);
    }
}//GEN-LAST:event_cmdCloseActionPerformed

private void cmdAppendRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAppendRowActionPerformed
    
    try {
        // The index returned by appendRow is selected next, so the new row is highlighted and a
        // following clear, up or down acts on it.
        int iRow = preislisten.appendRow();
        tblPreislisten.getSelectionModel().setSelectionInterval(iRow, iRow);
        
    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdAppendRowActionPerformed

private void cmdPostActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdPostActionPerformed
    
    try {
        // On failure only the error message is shown and the dialog stays open.
        preislisten.post();
        
    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdPostActionPerformed

private void cmdRevertActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdRevertActionPerformed
    
    try {
        // Discards pending edits in the data object; the close button's hasChanged check is what
        // this is meant to release.
        preislisten.revert();
        
    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdRevertActionPerformed

private void cmdClearRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdClearRowActionPerformed
    
    try {
        // Row index in the table's view; -1 means nothing is selected, and then nothing is
        // cleared.
        int iRow = tblPreislisten.getSelectedRow();
        if (iRow < 0) {
            return;
        }
        
        // The view row index is passed unchanged to the data object.
        preislisten.clearDispValues(iRow);
        
    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdClearRowActionPerformed

private void cmdUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdUpActionPerformed
    
    try {
        // With no selection the button does nothing.
        int iRow = tblPreislisten.getSelectedRow();
        if (iRow < 0) {
            return;
        }
        
        // moveUp returns the row's new index, and selecting it keeps the selection on the moved
        // entry. For example, if row 3 comes back as 2, row 2 is selected and another click moves
        // the same entry further.
        iRow = preislisten.moveUp(iRow);
        tblPreislisten.getSelectionModel().setSelectionInterval(iRow, iRow);
        
    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdUpActionPerformed

private void cmdDownActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdDownActionPerformed
    
    try {
        int iRow = tblPreislisten.getSelectedRow();
        if (iRow < 0) {
            return;
        }
        
        // Same as moving up: the returned index is reselected, so repeated clicks keep moving the
        // same entry down.
        iRow = preislisten.moveDown(iRow);
        tblPreislisten.getSelectionModel().setSelectionInterval(iRow, iRow);
        
    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdDownActionPerformed

private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    
    try {
        // Unlike the close button, closing through the frame is never refused: the user is told
        // unsaved edits will be lost.
        if (preislisten.hasChanged()) {
            JOptionPane.showMessageDialog(
                    this,
                    "Die ungesicherten Änderungen gehen verloren.",
                    "Hinweis",
                    JOptionPane.INFORMATION_MESSAGE);
            
            // Without this revert the unsaved edits would remain in the data object the caller
            // passed in after the dialog is gone.
            preislisten.revert();
        }
        
    } catch (YException e) {
        // If hasChanged or revert fails, the error is shown and disposal still goes ahead.
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_formWindowClosing


    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private JButton cmdAppendRow;
    private JButton cmdClearRow;
    private JButton cmdClose;
    private JButton cmdDown;
    private JButton cmdPost;
    private JButton cmdRevert;
    private JButton cmdUp;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane scrlPreislisten;
    private JTable tblPreislisten;
    // Ende Variablendeklaration//GEN-END:variables

}
