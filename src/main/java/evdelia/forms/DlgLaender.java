/*
 * Shows the country list in a modal dialog: a single-selection table over a YRLLaender object,
 * with icon buttons below it for post, append row, clear row and revert, and a close button on the
 * right. The four editing buttons each forward to one call on that object, and every handler shows
 * a YException as an error message. Closing with the button is refused while hasChanged reports
 * unsaved changes. Closing through the window frame instead discards them with revert after a
 * notice.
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

import evdelia.dbobjects.YRLLaender;

import projektY.base.YException;
import projektY.swing.Utils;
import projektY.swing.YJTableManager;

/**
 * Hauptdialog der Landesliste.
 */
public class DlgLaender extends JDialog {

    /**
     * Set only after initComponents has run, so it is still null while the components are built;
     * every handler reads or changes the list through this object.
     */
    private YRLLaender laender;

    /**
     * Konstruktor.
     *
     * @param parent Parentwindow
     * @param laender Datenobjekt der Länderliste
     * @throws YException
     */
    public DlgLaender(Frame parent, YRLLaender laender) throws YException {
        // Modal, so a caller's setVisible(true) blocks until the dialog is hidden or disposed.
        super(parent, true);
        // Must come before the table manager is created, because tblLaender stays null until
        // initComponents assigns it.
        initComponents();
        this.laender = laender;
        // The table and the data object go to YJTableManager; the returned manager is not stored,
        // so this dialog keeps no reference to it.
        YJTableManager.createTableManager(tblLaender, laender);
        // Runs after pack() inside initComponents, so the dialog already has its packed size when
        // it is positioned.
        Utils.centerWindow(this);
    }

    /** Erzeugt und ordnet die Komponenten des Dialogs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        scrlLaender = new JScrollPane();
        tblLaender = new JTable();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        cmdPost = new JButton();
        cmdAppendRow = new JButton();
        cmdClearRow = new JButton();
        cmdRevert = new JButton();
        jPanel3 = new JPanel();
        cmdClose = new JButton();

        // Swing runs the windowClosing listener below before disposing, so formWindowClosing can
        // still revert pending changes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Länder");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // With single selection, getSelectedRow in the clear-row handler refers to the one
        // selected row, or is -1 when none is selected.
        tblLaender.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrlLaender.setViewportView(tblLaender);

        getContentPane().add(scrlLaender, BorderLayout.CENTER);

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

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        cmdClose.setText("Schließen");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });

        jPanel3.add(cmdClose);

        // In the EAST slot the close button keeps its preferred width at the right edge, while the
        // edit buttons take the remaining centre space.
        jPanel1.add(jPanel3, BorderLayout.EAST);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

private void cmdCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed

    try {
        // Pending changes block closing: the dialog stays visible until the user has posted or
        // reverted them.
        if (laender.hasChanged()) {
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
        // Hides the dialog even when hasChanged fails, so an error in the check cannot keep the
        // modal dialog open.
        setVisible(false);
    }
}//GEN-LAST:event_cmdCloseActionPerformed

private void cmdAppendRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAppendRowActionPerformed
    try {
        // Selects the index returned by appendRow, so the new row is highlighted and a following
        // clear-row acts on it.
        int iRow = laender.appendRow();
        tblLaender.getSelectionModel().setSelectionInterval(iRow, iRow);
    } catch (YException e) {
        // A null parent means the message is not positioned over this dialog.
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
        laender.post();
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
        laender.revert();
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
        int iRow = tblLaender.getSelectedRow();
        if (iRow < 0) {
            return;
        }

        // The view row index is passed unchanged to the data object.
        laender.clearDispValues(iRow);

    } catch (YException e) {
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdClearRowActionPerformed

private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    try {
        // Unlike the close button, closing through the frame is never refused: the user is told
        // the edits will be lost and they are reverted.
        if (laender.hasChanged()) {
            JOptionPane.showMessageDialog(
                    this,
                    "Die ungesicherten Änderungen gehen verloren.",
                    "Hinweis",
                    JOptionPane.INFORMATION_MESSAGE);

            // Without this revert the unsaved edits would remain in the data object the caller
            // passed in after the dialog is gone.
            laender.revert();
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
    private JButton cmdPost;
    private JButton cmdRevert;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane scrlLaender;
    private JTable tblLaender;
    // Ende Variablendeklaration//GEN-END:variables

}
