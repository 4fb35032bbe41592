/*
 * Shows one row list as an editable single-selection table in a modal dialog, with icon buttons to
 * post, revert, append a row or clear a row. The caller passes the list in. The constructor wraps
 * it in a YTableModel, and every handler calls that same field, so the table and the buttons work
 * on one object. The close button refuses to close while the list reports changes. Closing through
 * the window frame reverts them after a notice, then disposes the dialog. Each handler catches
 * YException and shows it in an error box, so none of these errors leaves a handler.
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

import evdelia.dbobjects.YRLRabattgruppen;

import projektY.base.YException;
import projektY.swing.Utils;
import projektY.swing.YTableModel;

public class DlgRabattgruppen extends JDialog {
    /**
     * Read by every button and window handler. It is assigned only after initComponents has run,
     * but the listeners fire on later user events, so it is set by then.
     */
    YRLRabattgruppen rabattgruppen;

    public DlgRabattgruppen(Frame parent, YRLRabattgruppen rabattgruppen)
        throws YException
    {
        // Modal: a caller's setVisible(true) blocks until the dialog is hidden or disposed.
        super(parent, true);

        initComponents();
        this.rabattgruppen = rabattgruppen;
        // The model is built on the same list the handlers call, so the table and the buttons act
        // on one shared object.
        tblRabattgruppen.setModel(new YTableModel(rabattgruppen));
        // Centering uses the size that pack gave the dialog in initComponents, so it must follow
        // that call.
        Utils.centerWindow(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        scrlRabattgruppen = new JScrollPane();
        tblRabattgruppen = new JTable();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        cmdPost = new JButton();
        cmdAppendRow = new JButton();
        cmdClearRow = new JButton();
        cmdRevert = new JButton();
        jPanel3 = new JPanel();
        cmdClose = new JButton();

        // The frame close disposes the dialog only after the windowClosing listener below has run,
        // so its revert comes first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Rabattgruppen");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // With at most one selected row, getSelectedRow in the clear handler names exactly the row
        // to clear.
        tblRabattgruppen.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrlRabattgruppen.setViewportView(tblRabattgruppen);

        getContentPane().add(scrlRabattgruppen, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Left-aligned row with 8 px horizontal and 5 px vertical gaps between buttons.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 8, 5));

        // The leading slash makes the path absolute on the classpath. If the resource is missing,
        // getResource yields null and the ImageIcon constructor fails.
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

        // jPanel1 holds the edit buttons in its center and the close button at its east edge, and
        // sits below the table.
        jPanel1.add(jPanel3, java.awt.BorderLayout.EAST);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    /**
     * While hasChanged is true, the dialog only warns and stays open, so the user must post or
     * revert first. setVisible(false) hides the dialog but does not dispose it, unlike a frame
     * close. If hasChanged throws, the error is shown and the dialog is hidden anyway.
     */
    private void cmdCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed
        try {
            if (rabattgruppen.hasChanged()) {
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
     * The index that appendRow returns becomes a one-row selection. For example, a return of 5
     * selects rows 5 to 5 and, under SINGLE_SELECTION, drops any earlier selection. View and model
     * indices agree because the table has no sorter.
     */
    private void cmdAppendRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAppendRowActionPerformed
        try {
            int iRow = rabattgruppen.appendRow();
            tblRabattgruppen.getSelectionModel().setSelectionInterval(iRow, iRow);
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
     * Error boxes get a null parent, so they are not placed over this dialog. The dialog stays
     * open after a failure.
     */
    private void cmdPostActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPostActionPerformed
        try {
            rabattgruppen.post();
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
     * The same call that the window-close handler makes when changes would be lost.
     */
    private void cmdRevertActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdRevertActionPerformed
        try {
            rabattgruppen.revert();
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
     * getSelectedRow gives -1 when nothing is selected, and the click then does nothing. Otherwise
     * the index passes unchanged to the list.
     */
    private void cmdClearRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdClearRowActionPerformed
        try {
            int iRow = tblRabattgruppen.getSelectedRow();
            if (iRow < 0) {
                return;
            }
            rabattgruppen.clearDispValues(iRow);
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
     * This handler cannot cancel the close. After the notice it reverts pending changes, and
     * DISPOSE_ON_CLOSE then disposes the dialog. An error in the check or the revert is shown, and
     * the dialog still closes.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        try {
            if (rabattgruppen.hasChanged()) {
                JOptionPane.showMessageDialog(
                    this,
                    "Die ungesicherten Änderungen gehen verloren.",
                    "Hinweis",
                    JOptionPane.INFORMATION_MESSAGE
                );
                rabattgruppen.revert();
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
    private javax.swing.JScrollPane scrlRabattgruppen;
    private javax.swing.JTable tblRabattgruppen;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton cmdPost;
    private javax.swing.JButton cmdAppendRow;
    private javax.swing.JButton cmdClearRow;
    private javax.swing.JButton cmdRevert;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JButton cmdClose;
    // End of variables declaration//GEN-END:variables
}
