/*
 * Shows and edits one person's address and contact data in a modal dialog. The constructor builds
 * a grid of labelled text fields, each carrying a component name, and hands that panel with the
 * YRowObject to YJPanelManager. loadFields then sets the title from the row object and fills the
 * fields through the manager. The close button writes the fields back with storeFields before
 * hiding. The title is set only in loadFields, which the constructor never calls.
 */
package evdelia.forms;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import projektY.base.YException;
import projektY.database.YRowObject;
import projektY.swing.Utils;
import projektY.swing.YJPanelManager;

/**
 * Anzeigefeld für die Personendaten.
 */
public class DlgPerson extends JDialog {

    /**
     * Assigned after initComponents; the field is read only by loadFields for the title, while
     * field data moves through panPersonManager.
     */
    private YRowObject person;
    /**
     * Created in the constructor; loadFields and the close handler both call it, so neither may
     * run before construction finishes.
     */
    private YJPanelManager panPersonManager;

    /**
     * Konstruktor.
     *
     * @param parent Parentwindow
     * @param person Datenobjekt der Personendaten
     * @throws YException
     */
    public DlgPerson(Frame parent, YRowObject person)
            throws YException {

        // Modal, so a caller's setVisible(true) blocks until the dialog is hidden or disposed.
        super(parent, true);
        // Must run first, because panPerson stays null until initComponents assigns it and the
        // manager is built from that panel.
        initComponents();
        this.person = person;

        panPersonManager =
                YJPanelManager.createPanelManager(panPerson, person);

        // Placed after pack() in initComponents, so the dialog already has its packed size when it
        // is positioned.
        Utils.centerWindow(this);
    }

    /**
     * Lädt die Daten in die Eingabefelder.
     *
     * @throws YException
     */
    public void loadFields()
            throws YException {

        // The title comes from the row object's toString; initComponents sets none, so before this
        // call the dialog has no title.
        setTitle(person.toString());
        // Fills the text fields through the manager built on panPerson; a YException here goes
        // straight to the caller.
        panPersonManager.loadFields();
    }

    /** Erzeugt und ordnet die Komponenten des Dialogs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        panPerson = new JPanel();
        jLabel1 = new JLabel();
        fldVorname = new JTextField();
        jLabel2 = new JLabel();
        fldName = new JTextField();
        jLabel3 = new JLabel();
        fldStrNr = new JTextField();
        jLabel4 = new JLabel();
        fldLandKz = new JTextField();
        fldPlz = new JTextField();
        fldOrt = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        fldTelefon = new JTextField();
        fldMobil = new JTextField();
        fldFax = new JTextField();
        fldEmail = new JTextField();
        panControl = new JPanel();
        cmdClose = new JButton();

        // There is no window listener, so closing through the frame disposes the dialog without
        // storeFields; that call runs only from the close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Eight grid rows: labels in column 0, most fields spanning columns 1 to 3, and row 3
        // split into country code, postcode and place.
        panPerson.setLayout(new GridBagLayout());

        jLabel1.setText("Vorname:");
        // The default gridx and gridy are RELATIVE, so this first label lands at column 0, row 0
        // and the next component is placed to its right.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(jLabel1, gridBagConstraints1);

        // The component name is set on the field, and panPerson with these names goes to
        // YJPanelManager in the constructor, so renaming a field changes what that manager
        // receives.
        fldVorname.setName("vorname");
        gridBagConstraints1 = new GridBagConstraints();
        // A span of three columns lines this field up with the country, postcode and place fields
        // of row 3; the later single-field rows do the same.
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(fldVorname, gridBagConstraints1);

        jLabel2.setText("Name:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(jLabel2, gridBagConstraints1);

        fldName.setName("name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        panPerson.add(fldName, gridBagConstraints1);

        jLabel3.setText("Str./Nr.:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(jLabel3, gridBagConstraints1);

        fldStrNr.setName("str_nr");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        panPerson.add(fldStrNr, gridBagConstraints1);

        jLabel4.setText("Land/PLZ/Ort:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // A 4-pixel right inset separates this label from the country code field next to it.
        gridBagConstraints1.insets = new Insets(0, 0, 0, 4);
        panPerson.add(jLabel4, gridBagConstraints1);

        fldLandKz.setName("land_kz");
        // Preferred size 16 by 19 keeps the country code narrow; with no fill set, GridBagLayout
        // keeps it at that width when there is room.
        fldLandKz.setPreferredSize(new Dimension(16, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        panPerson.add(fldLandKz, gridBagConstraints1);

        fldPlz.setName("plz");
        fldPlz.setPreferredSize(new Dimension(64, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        panPerson.add(fldPlz, gridBagConstraints1);

        fldOrt.setName("ort");
        // Together with 16 and 64 for the two fields to its left, this gives row 3 about 400
        // pixels of preferred field width, and the spanning fields above and below share that
        // width.
        fldOrt.setPreferredSize(new Dimension(320, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // This is the only nonzero weightx in the grid, so when the dialog is widened all extra
        // horizontal space goes to column 3 and the fields spanning columns 1 to 3 grow with it.
        gridBagConstraints1.weightx = 1.0;
        panPerson.add(fldOrt, gridBagConstraints1);

        jLabel5.setText("Telefon:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(jLabel5, gridBagConstraints1);

        jLabel6.setText("Fax:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(jLabel6, gridBagConstraints1);

        jLabel7.setText("Handy:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(jLabel7, gridBagConstraints1);

        jLabel8.setText("eMail:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        panPerson.add(jLabel8, gridBagConstraints1);

        // Rows 4 to 7 hold Telefon, Fax, Handy and eMail. The fields are added in a different
        // order, but gridy alone decides their row, so mobil ends up in row 6 and fax in row 5.
        fldTelefon.setName("telefon");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        panPerson.add(fldTelefon, gridBagConstraints1);

        fldMobil.setName("mobil");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        panPerson.add(fldMobil, gridBagConstraints1);

        fldFax.setName("fax");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        panPerson.add(fldFax, gridBagConstraints1);

        fldEmail.setName("email");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        panPerson.add(fldEmail, gridBagConstraints1);

        getContentPane().add(panPerson, BorderLayout.CENTER);

        // Right-aligned, so the single close button sits at the bottom-right corner.
        panControl.setLayout(new FlowLayout(FlowLayout.RIGHT));

        cmdClose.setText("Schließen");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });

        panControl.add(cmdClose);

        getContentPane().add(panControl, BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

private void cmdCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed

    try {
        // storeFields runs before hiding. If it throws, the error is shown and the dialog stays
        // visible, so the user can correct the input and try again.
        panPersonManager.storeFields();
        setVisible(false);

    } catch (YException e) {
        // A null parent means the message is not positioned over this dialog.
        JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_cmdCloseActionPerformed


    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private JButton cmdClose;
    private JTextField fldEmail;
    private JTextField fldFax;
    private JTextField fldLandKz;
    private JTextField fldMobil;
    private JTextField fldOrt;
    private JTextField fldPlz;
    private JTextField fldStrNr;
    private JTextField fldTelefon;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JTextField fldVorname;
    private JTextField fldName;
    private JPanel panControl;
    private JPanel panPerson;
    // Ende Variablendeklaration//GEN-END:variables

}
