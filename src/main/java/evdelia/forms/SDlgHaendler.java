/*
 * Lets the user search dealers by country, region, company, customer number and postal code, and
 * returns the id of the one picked. The constructor creates the components, fills the country
 * combo from the session, sets the columns of the YEVHaendler list and hands table and list
 * together to YJTableManager. Each press of the search button rebuilds the filter from the fields
 * and fetches again. OK copies haendler_id from the list's active row into selectedHaendlerId,
 * which setVisible(true) resets to 0, so a caller reads getSelectedHaendlerId() once the dialog
 * has been hidden.
 */
package evdelia.forms;

import java.awt.Frame;

import javax.swing.JOptionPane;

import evdelia.YPpmSession;
import evdelia.dbobjects.YEVHaendler;

import projektY.base.YException;
import projektY.database.YRowValues;
import projektY.swing.Utils;
import projektY.swing.YComboBoxModel;
import projektY.swing.YJTableManager;

/**
 * Suchdialog für Händler.
 */
public class SDlgHaendler extends javax.swing.JDialog {

    /**
     * Dealer list that each search refills; its filter values are cleared and set anew on every
     * search, so they never carry over from the one before.
     */
    private YEVHaendler evHaendler;
    /**
     * Id picked with OK; 0 means nothing was picked, which is also what Cancel or the window's
     * close box leaves behind.
     */
    private int selectedHaendlerId;

    /** Erzeugt den Suchdialog SDlgHaendler. */
    public SDlgHaendler(Frame parent, YPpmSession session, boolean modal) throws YException {
        // The modal flag decides whether setVisible(true) blocks; only with a modal dialog can the
        // caller read the selection directly after that call returns.
        super(parent, modal);
        // initComponents must run first, because it creates cmbFilterLand and tblHaendler, which
        // the following lines use.
        initComponents();
        cmbFilterLand.setModel(new YComboBoxModel(session.getLaender(), false));
        evHaendler = new YEVHaendler(session);
        // These keys name the columns shown in the table, in this order: firma, land, region, plz,
        // kundennr.
        evHaendler.setDispFields(new String[] {"firma", "land", "region", "plz", "kundennr"});
        // The table is handed over together with evHaendler, so the same list object is what the
        // search fills and what OK later reads the active row from.
        YJTableManager.createTableManager(tblHaendler, evHaendler, true);
        Utils.centerWindow(this);
    }

    /** Liefert die ID des gewählten Händlers, 0 wenn keiner gewählt wurde. */
    public int getSelectedHaendlerId() {
        // Meaningful only after the dialog has been hidden; while it is open it holds 0 until OK
        // sets a value.
        return selectedHaendlerId;
    }

    /** Setzt beim Anzeigen die Auswahl zurück. */
    public void setVisible(boolean b) {
        // Resetting only on show keeps the value for the caller after hiding. Example: pick dealer
        // 17 with OK, open the dialog again, press Cancel, and the result is 0, not 17.
        if (b) selectedHaendlerId = 0;
        super.setVisible(b);
    }

    /** Erzeugt und ordnet die Komponenten des Dialogs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        panFilter = new javax.swing.JPanel();
        lblFilterLand = new javax.swing.JLabel();
        cmbFilterLand = new javax.swing.JComboBox();
        lblFilterRegion = new javax.swing.JLabel();
        fldFilterRegion = new javax.swing.JTextField();
        lblFilterFirma = new javax.swing.JLabel();
        fldFilterFirma = new javax.swing.JTextField();
        lblFilterKundennr = new javax.swing.JLabel();
        fldFilterKundennr = new javax.swing.JTextField();
        lblFilterPlz = new javax.swing.JLabel();
        fldFilterPlz = new javax.swing.JTextField();
        cmdFetchList = new javax.swing.JButton();
        scrlHaendler = new javax.swing.JScrollPane();
        tblHaendler = new javax.swing.JTable();
        panControl = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();

        // Closing the window goes through setVisible(false), which only hides the dialog, so it
        // can be reused and selectedHaendlerId keeps its value, normally 0 here.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        // The filter panel goes NORTH, the result table CENTER and the buttons SOUTH, so only the
        // table grows when the dialog is resized.
        setTitle("Händler suchen");

        panFilter.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panFilter.setLayout(new java.awt.GridBagLayout());

        lblFilterLand.setText("Land:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterLand, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Column 1 is the only one with weight, so extra width goes to the inputs while the labels
        // in column 0 keep their preferred width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(cmbFilterLand, gridBagConstraints);

        lblFilterRegion.setText("Region:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterRegion, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(fldFilterRegion, gridBagConstraints);

        lblFilterFirma.setText("Firma:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterFirma, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(fldFilterFirma, gridBagConstraints);

        lblFilterKundennr.setText("Kundennummer:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterKundennr, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(fldFilterKundennr, gridBagConstraints);

        lblFilterPlz.setText("PLZ:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        panFilter.add(lblFilterPlz, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        panFilter.add(fldFilterPlz, gridBagConstraints);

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
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        // The search button sits in row 5 below the last field, right-aligned in the input column.
        panFilter.add(cmdFetchList, gridBagConstraints);

        getContentPane().add(panFilter, java.awt.BorderLayout.NORTH);

        scrlHaendler.setViewportView(tblHaendler);

        getContentPane().add(scrlHaendler, java.awt.BorderLayout.CENTER);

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
     * Sucht die Händler zu den ausgefüllten Filterfeldern und wählt den ersten Treffer aus.
     */
    private void cmdFetchListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdFetchListActionPerformed
        String text;
        try {
            // Clearing first drops the filters of the previous search, so a field emptied since
            // then no longer narrows the result.
            evHaendler.clearFilterValues();
            // Combo items are cast to YRowValues; with no country selected the land_id filter is
            // left out entirely.
            YRowValues land = (YRowValues) cmbFilterLand.getSelectedItem();
            if (land != null)
                evHaendler.setFilterValue("land_id", land.getAsString("land_id"));
            text = fldFilterRegion.getText();
            // Only fields with text become filters; a field holding just a space has length 1 and
            // is passed on as a filter.
            if (text.length() > 0)
                evHaendler.setFilterValue("region", text);
            text = fldFilterFirma.getText();
            if (text.length() > 0)
                evHaendler.setFilterValue("firma", text);
            text = fldFilterKundennr.getText();
            if (text.length() > 0)
                evHaendler.setFilterValue("kundennr", text);
            text = fldFilterPlz.getText();
            if (text.length() > 0)
                evHaendler.setFilterValue("plz", text);
            evHaendler.fetch();
            // After a search with hits, row 0 is selected so a dealer is already marked; with zero
            // hits no selection is made.
            if (evHaendler.getRowCount() > 0) tblHaendler.getSelectionModel().setSelectionInterval(0,0);
        } catch (YException ex) {
            // A failing filter or fetch shows an error box; the dialog stays open and
            // selectedHaendlerId is not changed.
            JOptionPane.showMessageDialog(null, ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_cmdFetchListActionPerformed

    /** Übernimmt den ausgewählten Händler und schließt den Dialog. */
    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
        // The choice comes from the list's active row rather than from the table's selection
        // model; with no active row the id stays 0 and the dialog still closes.
        YRowValues rowValues = evHaendler.getActiveRowValues();
        if (rowValues != null) selectedHaendlerId = rowValues.getAsInt("haendler_id");
        setVisible(false);
    }//GEN-LAST:event_cmdOkActionPerformed

    /** Schließt den Dialog ohne Auswahl. */
    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        // Cancel only hides, leaving the 0 that setVisible(true) stored when the dialog was shown.
        setVisible(false);
    }//GEN-LAST:event_cmdCancelActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbFilterLand;
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdFetchList;
    private javax.swing.JButton cmdOk;
    private javax.swing.JTextField fldFilterFirma;
    private javax.swing.JTextField fldFilterKundennr;
    private javax.swing.JTextField fldFilterPlz;
    private javax.swing.JTextField fldFilterRegion;
    private javax.swing.JLabel lblFilterFirma;
    private javax.swing.JLabel lblFilterKundennr;
    private javax.swing.JLabel lblFilterLand;
    private javax.swing.JLabel lblFilterPlz;
    private javax.swing.JLabel lblFilterRegion;
    private javax.swing.JPanel panControl;
    private javax.swing.JPanel panFilter;
    private javax.swing.JScrollPane scrlHaendler;
    private javax.swing.JTable tblHaendler;
    // End of variables declaration//GEN-END:variables

}
