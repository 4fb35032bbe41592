/*
 * Edits one caller-supplied row list in a modal dialog, as a single-selection table with buttons
 * to post, revert, append and clear rows. The list is wrapped in a YTableModel for the table and
 * kept in a field that every handler calls, so table and buttons share one object. The close
 * button is refused while the list reports changes. A window-frame close instead reverts those
 * changes after a notice and disposes the dialog. Each handler catches YException and shows it in
 * an error box, so none of them lets such an error escape.
 */
package evdelia.forms;

import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import evdelia.dbobjects.YRLSprachen;

import projektY.base.YException;
import projektY.swing.Utils;
import projektY.swing.YTableModel;

public class DlgSprachen extends JDialog {
    /**
     * Shared state for all handlers. It is set after initComponents, which is fine because
     * listeners only run on later user events.
     */
    YRLSprachen sprachen;

    public DlgSprachen(Frame parent, YRLSprachen sprachen)
        throws YException
    {
        // Modal, so setVisible(true) in the caller returns only once this dialog is hidden or
        // disposed.
        super(parent, true);

        initComponents();
        this.sprachen = sprachen;
        // The table model wraps the very list the buttons act on, so both stay in step on one
        // object.
        tblSprachen.setModel(new YTableModel(sprachen));
        // Positioning depends on the size packed in initComponents, hence this call comes after
        // it.
        Utils.centerWindow(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        scrlSprachen = new JScrollPane();
        tblSprachen = new JTable();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        cmdPost = new JButton();
        cmdAppendRow = new JButton();
        cmdClearRow = new JButton();
        cmdRevert = new JButton();
        jPanel3 = new JPanel();
        cmdClose = new JButton();

        // Disposal follows the windowClosing listener, so that listener's revert runs before the
        // dialog goes away.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Sprachen");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Single selection lets the clear handler take getSelectedRow as the one row to clear.
        tblSprachen.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrlSprachen.setViewportView(tblSprachen);

        getContentPane().add(scrlSprachen, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Buttons are laid out from the left with 8 px horizontal and 5 px vertical gaps.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 8, 5));

        // The path is absolute on the classpath. A missing image makes getResource return null,
        // and the ImageIcon constructor then fails.
        cmdPost.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/post.gif")));
        cmdPost.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdPost.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdPostActionPerformed(evt);
            }
        });

        jPanel2.add(cmdPost);

        cmdAppendRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.gif")));
        cmdAppendRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdAppendRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdAppendRowActionPerformed(evt);
            }
        });

        jPanel2.add(cmdAppendRow);

        cmdClearRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/loeschenzeile.gif")));
        cmdClearRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdClearRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdClearRowActionPerformed(evt);
            }
        });

        jPanel2.add(cmdClearRow);

        cmdRevert.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/revert.gif")));
        cmdRevert.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdRevert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdRevertActionPerformed(evt);
            }
        });

        jPanel2.add(cmdRevert);

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        cmdClose.setText("Schließen");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });

        jPanel3.add(cmdClose);

        // The close button sits at the east edge of the bottom panel, and the edit buttons fill
        // its center.
        jPanel1.add(jPanel3, java.awt.BorderLayout.EAST);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    /**
     * Pending changes keep the dialog open with a warning, so the user has to post or revert
     * before closing by button. Closing here only hides the dialog. If the change check throws,
     * the error is shown and the dialog is hidden regardless.
     */
    private void cmdCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed
        try {
            if (sprachen.hasChanged()) {
                JOptionPane.showMessageDialog(
                    this,
                    "Änderungen bitte speichern oder verwerfen.",
                    "Änderungen",
                    JOptionPane.WARNING_MESSAGE
                );
                return;
            }
            setVisible(false);
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
            setVisible(false);
        }
    }//GEN-LAST:event_cmdCloseActionPerformed

    /**
     * The row index returned by appendRow is selected on its own. For example, if it returns 3,
     * the interval 3 to 3 replaces any previous selection. This works because the table has no
     * sorter, so model and view indices match.
     */
    private void cmdAppendRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAppendRowActionPerformed
        try {
            int iRow = sprachen.appendRow();
            tblSprachen.getSelectionModel().setSelectionInterval(iRow, iRow);
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdAppendRowActionPerformed

    /**
     * The error box has no parent window, so it is not anchored to this dialog, which stays open.
     */
    private void cmdPostActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPostActionPerformed
        try {
            sprachen.post();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdPostActionPerformed

    /**
     * Also called from the window-close handler before disposal.
     */
    private void cmdRevertActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdRevertActionPerformed
        try {
            sprachen.revert();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdRevertActionPerformed

    /**
     * With no selection, getSelectedRow returns -1 and the click is ignored. Otherwise that row
     * index is handed to the list.
     */
    private void cmdClearRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdClearRowActionPerformed
        try {
            int iRow = tblSprachen.getSelectedRow();
            if (iRow < 0) {
                return;
            }
            sprachen.clearDispValues(iRow);
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdClearRowActionPerformed

    /**
     * This handler cannot stop the close. Unsaved changes are reverted after the notice, then the
     * dialog is disposed. A failure during the check or revert is reported, but closing still goes
     * ahead.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        try {
            if (sprachen.hasChanged()) {
                JOptionPane.showMessageDialog(
                    this,
                    "Die ungesicherten Änderungen gehen verloren.",
                    "Hinweis",
                    JOptionPane.INFORMATION_MESSAGE
                );
                sprachen.revert();
            }
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_formWindowClosing

    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane scrlSprachen;
    private javax.swing.JTable tblSprachen;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton cmdPost;
    private javax.swing.JButton cmdAppendRow;
    private javax.swing.JButton cmdClearRow;
    private javax.swing.JButton cmdRevert;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JButton cmdClose;
    // End of variables declaration//GEN-END:variables
}
