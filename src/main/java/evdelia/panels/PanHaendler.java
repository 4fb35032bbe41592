/*
 * Edits dealer records in a split pane: the left side searches a YEVHaendler list by filter
 * fields, the right side shows one YROHaendler record in a form. A search only fills and selects
 * in the list; the toolbar's take-over button loads the active list row into the form by
 * haendler_id, refusing while the form record has unsaved changes. The form and the record are
 * tied together by YJPanelManager, whose storeFields() runs before posting or opening the contact
 * dialog and whose loadFields() refreshes the form afterwards. New, save, revert and delete act on
 * roHaendler, and every YException ends in an error box.
 */
package evdelia.panels;

import java.awt.Frame;

import javax.swing.JOptionPane;

import evdelia.YPpmSession;
import evdelia.dbobjects.YEVHaendler;
import evdelia.dbobjects.YROHaendler;
import evdelia.forms.DlgPerson;

import projektY.base.YException;
import projektY.database.YRowValues;
import projektY.swing.YComboBoxModel;
import projektY.swing.YJPanelManager;
import projektY.swing.YJTableManager;

/**
 * Panel zur Bearbeitung von Händlern.
 */
public class PanHaendler extends javax.swing.JPanel {

  /**
   * Owner frame, kept only to construct the contact dialog on first use.
   */
  private Frame parent;
  /**
   * Search result list behind the left table; each search clears and resets its filters.
   */
  private YEVHaendler evHaendler;
  /**
   * The single dealer record edited in the right form; fetched, cleared, posted, reverted and, for
   * deletion, set to null and posted.
   */
  private YROHaendler roHaendler;
  /**
   * Created for panHaendler and roHaendler; its storeFields and loadFields are called around
   * posting, deleting and the contact dialog.
   */
  private YJPanelManager panelManager;
  /**
   * Null until the first click on the contact button; after that the same dialog object is reused.
   */
  private DlgPerson dlgPerson;

  /** Erzeugt das Panel PanHaendler. */
  public PanHaendler(Frame parent, YPpmSession session) throws YException {
    // initComponents runs before any field is used, since it creates cmbFilterLand, tblHaendler
    // and panHaendler that the following lines need.
    initComponents();
    this.parent = parent;
    // Country filter combo, filled from the session's country list.
    cmbFilterLand.setModel(new YComboBoxModel(session.getLaender(), false));
    evHaendler = new YEVHaendler(session);
    // Table columns, in order: firma, land, region, plz, kundennr.
    evHaendler.setDispFields(new String[] {"firma", "land", "region", "plz", "kundennr"});
    YJTableManager.createTableManager(tblHaendler, evHaendler, true);
    roHaendler = new YROHaendler(session);
    // The manager is built on panHaendler, whose child components, including the nested
    // delivery-address panel, carry column names set with setName.
    panelManager = YJPanelManager.createPanelManager(panHaendler, roHaendler);
  }

  /** Erzeugt und ordnet die Komponenten des Panels.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    java.awt.GridBagConstraints gridBagConstraints;

    spltHaendler = new javax.swing.JSplitPane();
    panLinks = new javax.swing.JPanel();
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
    panRechts = new javax.swing.JPanel();
    jToolBar1 = new javax.swing.JToolBar();
    cmdFetch = new javax.swing.JButton();
    jPanel1 = new javax.swing.JPanel();
    cmdNeu = new javax.swing.JButton();
    cmdPost = new javax.swing.JButton();
    jPanel2 = new javax.swing.JPanel();
    cmdRevert = new javax.swing.JButton();
    jPanel3 = new javax.swing.JPanel();
    cmdDelete = new javax.swing.JButton();
    panHaendler = new javax.swing.JPanel();
    lblFirma = new javax.swing.JLabel();
    fldFirma = new javax.swing.JTextField();
    lblBeschreibung = new javax.swing.JLabel();
    scrlBeschreibung = new javax.swing.JScrollPane();
    fldBeschreibung = new javax.swing.JTextArea();
    lblLand = new javax.swing.JLabel();
    cmbLandId = new javax.swing.JComboBox();
    lblRegion = new javax.swing.JLabel();
    fldRegion = new javax.swing.JTextField();
    lblKundennr = new javax.swing.JLabel();
    fldKundennr = new javax.swing.JTextField();
    lblUstid = new javax.swing.JLabel();
    fldUstid = new javax.swing.JTextField();
    lblRabatt = new javax.swing.JLabel();
    cmbHaendrabId = new javax.swing.JComboBox();
    lblBlz = new javax.swing.JLabel();
    fldBlz = new javax.swing.JTextField();
    lblKontonummer = new javax.swing.JLabel();
    fldKontonummer = new javax.swing.JTextField();
    lblName = new javax.swing.JLabel();
    fldName = new javax.swing.JTextField();
    lblVorname = new javax.swing.JLabel();
    fldVorname = new javax.swing.JTextField();
    cmdAnsprechpartner = new javax.swing.JButton();
    lblTelefon = new javax.swing.JLabel();
    fldTelefon = new javax.swing.JTextField();
    lblFax = new javax.swing.JLabel();
    fldFax = new javax.swing.JTextField();
    lblEmail = new javax.swing.JLabel();
    fldEmail = new javax.swing.JTextField();
    lblStrNr = new javax.swing.JLabel();
    fldStrNr = new javax.swing.JTextField();
    lblLandKz = new javax.swing.JLabel();
    fldLandKz = new javax.swing.JTextField();
    lblPlz = new javax.swing.JLabel();
    fldPlz = new javax.swing.JTextField();
    lblOrt = new javax.swing.JLabel();
    fldOrt = new javax.swing.JTextField();
    panLieferanschrift = new javax.swing.JPanel();
    lblLiefStrNr = new javax.swing.JLabel();
    fldLiefStrNr = new javax.swing.JTextField();
    lblLiefLandKz = new javax.swing.JLabel();
    fldLiefLandKz = new javax.swing.JTextField();
    lblLiefPlz = new javax.swing.JLabel();
    fldLiefPlz = new javax.swing.JTextField();
    lblLiefOrt = new javax.swing.JLabel();
    fldLiefOrt = new javax.swing.JTextField();

    setLayout(new java.awt.BorderLayout());

    // The divider starts 400 pixels from the left, giving that width to filters and result table.
    spltHaendler.setDividerLocation(400);

    panLinks.setLayout(new java.awt.BorderLayout());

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
    panFilter.add(cmdFetchList, gridBagConstraints);

    panLinks.add(panFilter, java.awt.BorderLayout.NORTH);

    scrlHaendler.setViewportView(tblHaendler);

    panLinks.add(scrlHaendler, java.awt.BorderLayout.CENTER);

    spltHaendler.setLeftComponent(panLinks);

    panRechts.setLayout(new java.awt.BorderLayout());

    // The toolbar cannot be dragged out, and rollover highlights a button only while the mouse is
    // over it.
    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);
    jToolBar1.setMargin(new java.awt.Insets(5, 5, 5, 0));
    cmdFetch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/uebergeben.png")));
    cmdFetch.setToolTipText("Ausgewählten Händler übernehmen");
    // Toolbar buttons are not focusable, so clicking them does not move keyboard focus away from a
    // form field being edited.
    cmdFetch.setFocusable(false);
    cmdFetch.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdFetch.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdFetchActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdFetch);

    // Empty 14-pixel panel used as a spacer; its maximum size stops the toolbar from stretching
    // it, so the gap between button groups stays fixed.
    jPanel1.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel1.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel1);

    cmdNeu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/neu.png")));
    cmdNeu.setToolTipText("Neuer Händler");
    cmdNeu.setFocusable(false);
    cmdNeu.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdNeu.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdNeuActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdNeu);

    cmdPost.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/speichern.png")));
    cmdPost.setToolTipText("Speichern");
    cmdPost.setFocusable(false);
    cmdPost.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdPost.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPostActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdPost);

    // Same fixed 14-pixel spacer, here between save and revert.
    jPanel2.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel2.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel2);

    cmdRevert.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdRevert.setToolTipText("Änderungen verwerfen");
    cmdRevert.setFocusable(false);
    cmdRevert.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdRevert.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdRevertActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdRevert);

    // Same spacer again, setting delete apart from the other buttons.
    jPanel3.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel3.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel3);

    cmdDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/loeschen.png")));
    cmdDelete.setToolTipText("Händler löschen");
    cmdDelete.setFocusable(false);
    cmdDelete.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdDeleteActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdDelete);

    panRechts.add(jToolBar1, java.awt.BorderLayout.NORTH);

    // The form is a four-column grid of label, field, label, field; fields with gridwidth 3 span
    // columns 1 to 3.
    panHaendler.setLayout(new java.awt.GridBagLayout());

    lblFirma.setText("Firma:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblFirma, gridBagConstraints);

    // The component name is the column key firma, the same key used for the table column and the
    // filter.
    fldFirma.setName("firma");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldFirma, gridBagConstraints);

    lblBeschreibung.setText("Beschreibung:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblBeschreibung, gridBagConstraints);

    // Wrapping at word boundaries in a three-row text area keeps long descriptions visible without
    // horizontal scrolling.
    fldBeschreibung.setLineWrap(true);
    fldBeschreibung.setRows(3);
    fldBeschreibung.setWrapStyleWord(true);
    fldBeschreibung.setName("beschreibung");
    scrlBeschreibung.setViewportView(fldBeschreibung);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    // The description is the only cell with weighty, so all extra height of the form goes to this
    // text area.
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(scrlBeschreibung, gridBagConstraints);

    lblLand.setText("Land:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblLand, gridBagConstraints);

    // The country combo is named land_id, the key whose value the filter also uses, while
    // fldLandKz below is named land_kz.
    cmbLandId.setName("land_id");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    // Columns 1 and 3 both get weightx 1.0, so extra width is split evenly between the two input
    // columns.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(cmbLandId, gridBagConstraints);

    lblRegion.setText("Region:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblRegion, gridBagConstraints);

    fldRegion.setName("region");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldRegion, gridBagConstraints);

    lblKundennr.setText("Kundennummer:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblKundennr, gridBagConstraints);

    fldKundennr.setName("kundennr");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldKundennr, gridBagConstraints);

    lblUstid.setText("USt-Id:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblUstid, gridBagConstraints);

    fldUstid.setName("ustid");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldUstid, gridBagConstraints);

    lblRabatt.setText("Rabatt:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblRabatt, gridBagConstraints);

    // Named haendrab_id, the column key for the dealer's discount.
    cmbHaendrabId.setName("haendrab_id");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(cmbHaendrabId, gridBagConstraints);

    lblBlz.setText("BLZ:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblBlz, gridBagConstraints);

    fldBlz.setName("blz");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldBlz, gridBagConstraints);

    lblKontonummer.setText("Kontonummer:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblKontonummer, gridBagConstraints);

    fldKontonummer.setName("kontonummer");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldKontonummer, gridBagConstraints);

    lblName.setText("Name:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblName, gridBagConstraints);

    fldName.setName("name");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldName, gridBagConstraints);

    lblVorname.setText("Vorname:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblVorname, gridBagConstraints);

    fldVorname.setName("vorname");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldVorname, gridBagConstraints);

    // The contact button occupies row 7 directly below name and first name, left-aligned across
    // columns 1 to 3.
    cmdAnsprechpartner.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/bearbeiten.png")));
    cmdAnsprechpartner.setText("Ansprechpartner bearbeiten ...");
    cmdAnsprechpartner.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdAnsprechpartner.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdAnsprechpartnerActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(cmdAnsprechpartner, gridBagConstraints);

    lblTelefon.setText("Telefon:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblTelefon, gridBagConstraints);

    fldTelefon.setName("telefon");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldTelefon, gridBagConstraints);

    lblFax.setText("Fax:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblFax, gridBagConstraints);

    fldFax.setName("fax");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldFax, gridBagConstraints);

    lblEmail.setText("eMail:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblEmail, gridBagConstraints);

    fldEmail.setName("email");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldEmail, gridBagConstraints);

    lblStrNr.setText("Straße/Nr.:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblStrNr, gridBagConstraints);

    fldStrNr.setName("str_nr");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldStrNr, gridBagConstraints);

    lblLandKz.setText("Land:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblLandKz, gridBagConstraints);

    fldLandKz.setName("land_kz");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldLandKz, gridBagConstraints);

    lblPlz.setText("PLZ:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblPlz, gridBagConstraints);

    fldPlz.setName("plz");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldPlz, gridBagConstraints);

    lblOrt.setText("Ort:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panHaendler.add(lblOrt, gridBagConstraints);

    fldOrt.setName("ort");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panHaendler.add(fldOrt, gridBagConstraints);

    // The delivery address is grouped in its own titled panel with a separate grid; its fields use
    // the lief_ prefix in their names.
    panLieferanschrift.setBorder(javax.swing.BorderFactory.createTitledBorder("Lieferanschrift"));
    panLieferanschrift.setLayout(new java.awt.GridBagLayout());

    lblLiefStrNr.setText("Straße/Nr.:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panLieferanschrift.add(lblLiefStrNr, gridBagConstraints);

    fldLiefStrNr.setName("lief_str_nr");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panLieferanschrift.add(fldLiefStrNr, gridBagConstraints);

    lblLiefLandKz.setText("Land:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panLieferanschrift.add(lblLiefLandKz, gridBagConstraints);

    fldLiefLandKz.setName("lief_land_kz");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    // Weights on columns 1 and 3 of the inner grid split extra width between country and postal
    // code.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panLieferanschrift.add(fldLiefLandKz, gridBagConstraints);

    lblLiefPlz.setText("PLZ:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panLieferanschrift.add(lblLiefPlz, gridBagConstraints);

    fldLiefPlz.setName("lief_plz");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panLieferanschrift.add(fldLiefPlz, gridBagConstraints);

    lblLiefOrt.setText("Ort:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
    panLieferanschrift.add(lblLiefOrt, gridBagConstraints);

    fldLiefOrt.setName("lief_ort");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 5);
    panLieferanschrift.add(fldLiefOrt, gridBagConstraints);

    // The delivery panel fills row 13 across all four columns, with 5 pixels of space around it.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    panHaendler.add(panLieferanschrift, gridBagConstraints);

    panRechts.add(panHaendler, java.awt.BorderLayout.CENTER);

    spltHaendler.setRightComponent(panRechts);

    // Only the split pane is added, in the CENTER, so it takes the whole panel.
    add(spltHaendler, java.awt.BorderLayout.CENTER);

  }//GEN-END:initComponents

  /**
   * Sucht die Händler zu den ausgefüllten Filterfeldern und wählt den ersten Treffer aus.
   */
  private void cmdFetchListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdFetchListActionPerformed
    String text;
    try {
      // Clearing first removes the previous search's filters, so fields emptied since then no
      // longer narrow the result.
      evHaendler.clearFilterValues();
      // Items of the country combo are cast to YRowValues; with none selected no land_id filter is
      // set.
      YRowValues land = (YRowValues) cmbFilterLand.getSelectedItem();
      if (land != null)
        evHaendler.setFilterValue("land_id", land.getAsString("land_id"));
      text = fldFilterRegion.getText();
      // Non-empty fields become filters, including text that is only blanks.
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
      // Row 0 is selected when there are hits; this only marks a row in the table and does not
      // load it into the form.
      if (evHaendler.getRowCount() > 0) tblHaendler.getSelectionModel().setSelectionInterval(0,0);
    }
    catch (YException ex) {
      // Errors from filtering or fetching end here, leaving list and form as they were.
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdFetchListActionPerformed

  /**
   * Lädt den in der Tabelle ausgewählten Händler in die Maske, sofern keine Änderungen offen sind.
   */
  private void cmdFetchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdFetchActionPerformed
    try {
      // The row to load is the list's active row, so a search must have run and a row must be
      // active.
      YRowValues rowValues = evHaendler.getActiveRowValues();
      if (rowValues == null) {
        JOptionPane.showMessageDialog(null,
          "Bitte erst einen Händler suchen und auswählen.",
          "Hinweis", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      // Checked after the null test and before fetching: while the form record has unsaved changes
      // no other dealer is loaded, so edits are not overwritten.
      if (roHaendler.hasChanged()) {
        JOptionPane.showMessageDialog(this,
          "Änderungen an " + roHaendler.toString() + " bitte speichern oder verwerfen.");
        return;
      }
      // Loads the record by its haendler_id; the form is refreshed through the record, not through
      // this handler.
      roHaendler.fetch(rowValues.getAsInt("haendler_id"));
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdFetchActionPerformed

  /** Leert die Maske für einen neuen Händler. */
  private void cmdNeuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdNeuActionPerformed
    try {
      // Clearing the record prepares the form for a new dealer; any failure is reported like all
      // others.
      roHaendler.clear();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdNeuActionPerformed

  /** Speichert den Händler. */
  private void cmdPostActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPostActionPerformed
    try {
      // Form values are pushed into roHaendler first, so post() writes what the user typed;
      // reversing the order would post the record without the current edits.
      panelManager.storeFields();
      roHaendler.post();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdPostActionPerformed

  /** Verwirft die Änderungen am Händler. */
  private void cmdRevertActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdRevertActionPerformed
    try {
      // Undoes the changes held in roHaendler.
      roHaendler.revert();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdRevertActionPerformed

  /** Löscht den Händler nach Bestätigung. */
  private void cmdDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdDeleteActionPerformed
    try {
      // OK_CANCEL_OPTION offers just OK and Cancel, and the message names the record via its
      // toString().
      int answer = JOptionPane.showConfirmDialog(this,
        roHaendler.toString() + " löschen ?",
        "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
      // Only OK continues; Cancel returns CANCEL_OPTION and the close box CLOSED_OPTION, both
      // different from OK_OPTION, so nothing is deleted.
      if (answer != JOptionPane.OK_OPTION) return;
      // Deleting works by setting every value of the record to null and then posting it, in this
      // order.
      roHaendler.modifyAllToNull();
      // loadFields comes before post(), so the form shows the emptied values even if posting
      // fails.
      panelManager.loadFields();
      roHaendler.post();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdDeleteActionPerformed

  /** Öffnet den Dialog zur Bearbeitung des Ansprechpartners. */
  private void cmdAnsprechpartnerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAnsprechpartnerActionPerformed
    try {
      // Form edits are stored into roHaendler before the dialog opens, because loadFields after
      // the dialog would otherwise overwrite them with the record's values.
      panelManager.storeFields();
      // The dialog is built once with the record's ansprechpartner row object; later clicks reuse
      // it with the row object obtained at that first click.
      if (dlgPerson == null)
        dlgPerson = new DlgPerson(parent, roHaendler.getRowObject("ansprechpartner"));
      // Loading before showing makes the dialog display the current contact values each time it
      // opens, not those of its previous use.
      dlgPerson.loadFields();
      dlgPerson.setVisible(true);
      // Runs once setVisible(true) returns and reloads the form from the record.
      panelManager.loadFields();
    }
    catch (YException ex) {
      // Any failure while storing, building or loading reports the error; the form keeps whatever
      // state it reached.
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdAnsprechpartnerActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JComboBox cmbFilterLand;
  private javax.swing.JComboBox cmbHaendrabId;
  private javax.swing.JComboBox cmbLandId;
  private javax.swing.JButton cmdAnsprechpartner;
  private javax.swing.JButton cmdDelete;
  private javax.swing.JButton cmdFetch;
  private javax.swing.JButton cmdFetchList;
  private javax.swing.JButton cmdNeu;
  private javax.swing.JButton cmdPost;
  private javax.swing.JButton cmdRevert;
  private javax.swing.JTextArea fldBeschreibung;
  private javax.swing.JTextField fldBlz;
  private javax.swing.JTextField fldEmail;
  private javax.swing.JTextField fldFax;
  private javax.swing.JTextField fldFilterFirma;
  private javax.swing.JTextField fldFilterKundennr;
  private javax.swing.JTextField fldFilterPlz;
  private javax.swing.JTextField fldFilterRegion;
  private javax.swing.JTextField fldFirma;
  private javax.swing.JTextField fldKontonummer;
  private javax.swing.JTextField fldKundennr;
  private javax.swing.JTextField fldLandKz;
  private javax.swing.JTextField fldLiefLandKz;
  private javax.swing.JTextField fldLiefOrt;
  private javax.swing.JTextField fldLiefPlz;
  private javax.swing.JTextField fldLiefStrNr;
  private javax.swing.JTextField fldName;
  private javax.swing.JTextField fldOrt;
  private javax.swing.JTextField fldPlz;
  private javax.swing.JTextField fldRegion;
  private javax.swing.JTextField fldStrNr;
  private javax.swing.JTextField fldTelefon;
  private javax.swing.JTextField fldUstid;
  private javax.swing.JTextField fldVorname;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JToolBar jToolBar1;
  private javax.swing.JLabel lblBeschreibung;
  private javax.swing.JLabel lblBlz;
  private javax.swing.JLabel lblEmail;
  private javax.swing.JLabel lblFax;
  private javax.swing.JLabel lblFilterFirma;
  private javax.swing.JLabel lblFilterKundennr;
  private javax.swing.JLabel lblFilterLand;
  private javax.swing.JLabel lblFilterPlz;
  private javax.swing.JLabel lblFilterRegion;
  private javax.swing.JLabel lblFirma;
  private javax.swing.JLabel lblKontonummer;
  private javax.swing.JLabel lblKundennr;
  private javax.swing.JLabel lblLand;
  private javax.swing.JLabel lblLandKz;
  private javax.swing.JLabel lblLiefLandKz;
  private javax.swing.JLabel lblLiefOrt;
  private javax.swing.JLabel lblLiefPlz;
  private javax.swing.JLabel lblLiefStrNr;
  private javax.swing.JLabel lblName;
  private javax.swing.JLabel lblOrt;
  private javax.swing.JLabel lblPlz;
  private javax.swing.JLabel lblRabatt;
  private javax.swing.JLabel lblRegion;
  private javax.swing.JLabel lblStrNr;
  private javax.swing.JLabel lblTelefon;
  private javax.swing.JLabel lblUstid;
  private javax.swing.JLabel lblVorname;
  private javax.swing.JPanel panFilter;
  private javax.swing.JPanel panHaendler;
  private javax.swing.JPanel panLieferanschrift;
  private javax.swing.JPanel panLinks;
  private javax.swing.JPanel panRechts;
  private javax.swing.JScrollPane scrlBeschreibung;
  private javax.swing.JScrollPane scrlHaendler;
  private javax.swing.JSplitPane spltHaendler;
  private javax.swing.JTable tblHaendler;
  // End of variables declaration//GEN-END:variables

}
