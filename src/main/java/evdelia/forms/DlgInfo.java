/*
 * Shows a modal info box with a fixed title line, the session's user and its database version
 * followed by a status in brackets. The constructor builds the components first, then fills the
 * two labels from the session, then sizes and centres the window. The close button and the
 * window's close box both only hide the dialog, so the same instance can be shown again.
 */
package evdelia.forms;

import java.awt.Frame;

import evdelia.YPpmSession;

import projektY.swing.Utils;

/**
 * Infodialog mit Benutzer und Datenbankversion.
 */
public class DlgInfo extends javax.swing.JDialog {

    /** Erzeugt den Infodialog. */
    public DlgInfo(Frame parent, YPpmSession session) {
        // Passing true makes the dialog modal, so a caller's setVisible(true) blocks until the
        // dialog is hidden again.
        super(parent, true);
        initComponents();
        lblBenutzer.setText("Benutzer: " + session.getUser());
        // String concatenation turns the version object into text, and its getXStatus() value is
        // appended in round brackets.
        lblDbversion.setText("Datenbankversion: " + session.getDbversion()
            + " (" + session.getDbversion().getXStatus() + ")");
        // pack() runs only after both labels have their text, so the window is sized to fit the
        // longest line.
        pack();
        Utils.centerWindow(this);
    }

    /** Erzeugt und ordnet die Komponenten des Dialogs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        panInfo = new javax.swing.JPanel();
        lblTitel = new javax.swing.JLabel();
        lblBenutzer = new javax.swing.JLabel();
        lblDbversion = new javax.swing.JLabel();
        panControl = new javax.swing.JPanel();
        cmdClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Info");

        panInfo.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Zero rows and one column stack any number of labels vertically, with 5 pixels of gap
        // between them.
        panInfo.setLayout(new java.awt.GridLayout(0, 1, 0, 5));

        lblTitel.setText("Velometrik Administrator");
        panInfo.add(lblTitel);

        panInfo.add(lblBenutzer);

        panInfo.add(lblDbversion);

        getContentPane().add(panInfo, java.awt.BorderLayout.CENTER);

        panControl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        cmdClose.setText("Schließen");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });

        panControl.add(cmdClose);

        getContentPane().add(panControl, java.awt.BorderLayout.SOUTH);
    }//GEN-END:initComponents

    /** Schließt den Dialog. */
    private void cmdCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed
        setVisible(false);
    }//GEN-LAST:event_cmdCloseActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cmdClose;
    private javax.swing.JLabel lblBenutzer;
    private javax.swing.JLabel lblDbversion;
    private javax.swing.JLabel lblTitel;
    private javax.swing.JPanel panControl;
    private javax.swing.JPanel panInfo;
    // End of variables declaration//GEN-END:variables

}
