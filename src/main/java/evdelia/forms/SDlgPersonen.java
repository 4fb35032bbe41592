/*
 * Lets the user search persons by name, postal code and place and returns the pers_id of the one
 * picked. The constructor builds the components, sets the columns of the YEVPersonen list and
 * hands table and list together to YJTableManager. A search rebuilds the filter from the three
 * fields and fetches; OK copies pers_id from the list's active row into selectedPersId. Because
 * setVisible(true) resets that field to 0, a caller reads getSelectedPersId() after the dialog has
 * been hidden.
 */
package evdelia.forms;

import java.awt.Frame;

import javax.swing.JOptionPane;

import evdelia.YPpmSession;
import evdelia.dbobjects.YEVPersonen;

import projektY.base.YException;
import projektY.database.YRowValues;
import projektY.swing.Utils;
import projektY.swing.YJTableManager;

/**
 * Suchdialog für Personen.
 */
public class SDlgPersonen extends javax.swing.JDialog {

    /**
     * Person list that every search refills; it holds only the filter values of the latest search.
     */
    private YEVPersonen evPersonen;
    /**
     * Id picked with OK, or 0 when the dialog was left by Cancel or the close box.
     */
    private int selectedPersId;

    /** Erzeugt den Suchdialog SDlgPersonen. */
    public SDlgPersonen(Frame parent, YPpmSession session, boolean modal) throws YException {
        // With modal true the caller's setVisible(true) returns only once OK, Cancel or the close
        // box has hidden the dialog.
        super(parent, modal);
        // Has to come before the next lines, which use tblPersonen created in initComponents.
        initComponents();
        evPersonen = new YEVPersonen(session);
        // Columns shown, in order: name, vorname, str_nr, plz, ort; the search filters only on
        // name, plz and ort.
        evPersonen.setDispFields(new String[] {"name", "vorname", "str_nr", "plz", "ort"});
        YJTableManager.createTableManager(tblPersonen, evPersonen, true);
        Utils.centerWindow(this);
    }

    /** Liefert die ID der gewählten Person, 0 wenn keine gewählt wurde. */
    public int getSelectedPersId() {
        // Read this after the dialog is hidden; during display it is 0 until OK sets it.
        return selectedPersId;
    }

    /** Setzt beim Anzeigen die Auswahl zurück. */
    public void setVisible(boolean b) {
        // Showing resets the choice, so a reopened dialog left with Cancel returns 0 instead of
        // the person picked last time; hiding keeps the value.
        if (b) selectedPersId = 0;
        super.setVisible(b);
    }

    /** Erzeugt und ordnet die Komponenten des Dialogs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        panFilter = new javax.swing.JPanel();
        lblFilterName = new javax.swing.JLabel();
        fldFilterName = new javax.swing.JTextField();
        lblFilterPlz = new javax.swing.JLabel();
        fldFilterPlz = new javax.swing.JTextField();
        lblFilterOrt = new javax.swing.JLabel();
        fldFilterOrt = new javax.swing.JTextField();
        cmdFetchList = new javax.swing.JButton();
        scrlPersonen = new javax.swing.JScrollPane();
        tblPersonen = new javax.swing.JTable();
        panControl = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();

        // The close box hides rather than disposes, going through the overridden setVisible with
        // false, so the stored id is kept.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Person suchen");

        panFilter.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panFilter.setLayout(new java.awt.GridBagLayout());

        lblFilterName.setText("Name:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterName, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Only column 1 carries weight, so the input fields take all extra width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(fldFilterName, gridBagConstraints);

        lblFilterPlz.setText("PLZ:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterPlz, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(fldFilterPlz, gridBagConstraints);

        lblFilterOrt.setText("Ort:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterOrt, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(fldFilterOrt, gridBagConstraints);

        cmdFetchList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/suchen.png")));
        cmdFetchList.setToolTipText("Suchen !");
        cmdFetchList.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdFetchList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdFetchListActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        // The search button sits in row 3 under the three fields, aligned to the right edge of the
        // input column.
        panFilter.add(cmdFetchList, gridBagConstraints);

        getContentPane().add(panFilter, java.awt.BorderLayout.NORTH);

        scrlPersonen.setViewportView(tblPersonen);

        getContentPane().add(scrlPersonen, java.awt.BorderLayout.CENTER);

        panControl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        cmdOk.setText("OK");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });

        panControl.add(cmdOk);

        cmdCancel.setText("Abbrechen");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        panControl.add(cmdCancel);

        getContentPane().add(panControl, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    /**
     * Sucht die Personen zu den ausgefüllten Filterfeldern und wählt den ersten Treffer aus.
     */
    private void cmdFetchListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdFetchListActionPerformed
        String text;
        try {
            // Earlier filters are removed first, so an emptied field stops restricting the next
            // result.
            evPersonen.clearFilterValues();
            text = fldFilterName.getText();
            // Empty fields add no filter; any non-empty text, even a single space, becomes one.
            if (text.length() > 0)
                evPersonen.setFilterValue("name", text);
            text = fldFilterPlz.getText();
            if (text.length() > 0)
                evPersonen.setFilterValue("plz", text);
            text = fldFilterOrt.getText();
            if (text.length() > 0)
                evPersonen.setFilterValue("ort", text);
            evPersonen.fetch();
            // With at least one hit row 0 is selected; with none the table has no selection.
            if (evPersonen.getRowCount() > 0) tblPersonen.getSelectionModel().setSelectionInterval(0,0);
        } catch (YException ex) {
            // Errors from setting filters or fetching are reported in a box and leave the dialog
            // open.
            JOptionPane.showMessageDialog(null, ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_cmdFetchListActionPerformed

    /** Übernimmt die ausgewählte Person und schließt den Dialog. */
    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
        // The id comes from the list's active row; when it is null selectedPersId stays 0 but the
        // dialog still closes.
        YRowValues rowValues = evPersonen.getActiveRowValues();
        if (rowValues != null) selectedPersId = rowValues.getAsInt("pers_id");
        setVisible(false);
    }//GEN-LAST:event_cmdOkActionPerformed

    /** Schließt den Dialog ohne Auswahl. */
    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        // Only hides; selectedPersId still holds the 0 set on showing.
        setVisible(false);
    }//GEN-LAST:event_cmdCancelActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdFetchList;
    private javax.swing.JButton cmdOk;
    private javax.swing.JTextField fldFilterName;
    private javax.swing.JTextField fldFilterOrt;
    private javax.swing.JTextField fldFilterPlz;
    private javax.swing.JLabel lblFilterName;
    private javax.swing.JLabel lblFilterOrt;
    private javax.swing.JLabel lblFilterPlz;
    private javax.swing.JPanel panControl;
    private javax.swing.JPanel panFilter;
    private javax.swing.JScrollPane scrlPersonen;
    private javax.swing.JTable tblPersonen;
    // End of variables declaration//GEN-END:variables

}
