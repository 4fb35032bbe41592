/*
 * Builds a Swing panel for filtering, listing and editing products together with their prices and
 * variants. The constructor first creates every component in initComponents. It then fills the
 * combo boxes from lookup lists of the session, configures the product row list and its two
 * sub-lists, and binds the product table and the right-hand panel to that list through manager
 * objects. A search copies the three filter inputs into the list's filter values and fetches. Each
 * toolbar button makes one call on produkte, preise or ausfuehrungen, and each handler shows a
 * YException in an error dialog instead of passing it on.
 */
package evdelia.panels;

import java.awt.Dimension;

import javax.swing.JOptionPane;

import evdelia.YPpmSession;
import evdelia.dbobjects.YRLProdukte;
import evdelia.dbobjects.YSRLAusfuehrungen;
import evdelia.dbobjects.YSRLPreise;

import projektY.base.YException;
import projektY.database.YRowValues;
import projektY.swing.YComboBoxModel;
import projektY.swing.YJPanelManager;
import projektY.swing.YJTableManager;

/**
 * Keeps the product list and its two sub-lists for the life of the panel. All three are created
 * once in the constructor, and every button handler works on them rather than on the tables'
 * models directly.
 */
public class PanProdukte extends javax.swing.JPanel
{
  /**
   * Session given to the constructor. It is read there for the lookup lists behind the five combo
   * boxes and to create the product row list.
   */
  private YPpmSession session;

  /**
   * Master row list of products. tblProdukte and the form in panRechts are both handed to it
   * through managers, and cmdRequeryActionPerformed refills it on each search.
   */
  private YRLProdukte produkte;
  /**
   * Price sub-list taken from produkte under the key "preise". The cast assumes that key yields a
   * YSRLPreise; any other type ends the constructor with a ClassCastException.
   */
  private YSRLPreise preise;
  /**
   * Variant sub-list taken from produkte under the key "ausfuehrungen", cast the same way as
   * preise.
   */
  private YSRLAusfuehrungen ausfuehrungen;
  
  /**
   * Any YException from the session lookups or the row list setup leaves the constructor, so no
   * half-built panel is returned.
   */
  public PanProdukte(YPpmSession session) throws YException {
    this.session = session;
    // Must stay first. Every table and combo box used below is null until initComponents creates
    // it, so moving any later line above this call causes a NullPointerException.
    initComponents();
    
    // Turns on horizontal grid lines only and sets the spacing between cells to 0 by 0 pixels. The
    // same three settings follow for tblPreise and tblProdukte.
    tblAusfuehrungen.setShowHorizontalLines(true);
    tblAusfuehrungen.setShowVerticalLines(false);
    tblAusfuehrungen.setIntercellSpacing(new Dimension(0, 0));

    tblPreise.setShowHorizontalLines(true);
    tblPreise.setShowVerticalLines(false);
    tblPreise.setIntercellSpacing(new Dimension(0, 0));

    tblProdukte.setShowHorizontalLines(true);
    tblProdukte.setShowVerticalLines(false);
    tblProdukte.setIntercellSpacing(new Dimension(0, 0));

    
    // Each combo box gets its own YComboBoxModel object, even where two boxes read the same
    // session list, and the false flag is passed to all five. cmdRequeryActionPerformed casts the
    // selected items of these two filter boxes to YRowValues, so these models must hand out rows
    // of that type.
    cmbFilterProduktart.setModel(new YComboBoxModel(session.getProduktarten(), false));
    cmbFilterProduktgruppe.setModel(new YComboBoxModel(session.getProduktgruppen(), false));
    
    cmbProduktart.setModel(new YComboBoxModel(session.getProduktarten(), false));
    cmbProduktgruppe.setModel(new YComboBoxModel(session.getProduktgruppen(), false));
    // Rabattgruppe appears only in the edit form; the filter has no matching box.
    cmbRabattgruppe.setModel(new YComboBoxModel(session.getRabattgruppen(), false));
    
    produkte = new YRLProdukte(session);
    // The first array holds bezeichnung and prodgruppe_id, and the second holds six further
    // columns. Most of these names equal the component names set in initComponents, such as
    // prodart_id on cmbProduktart and beschreibung on txtBeschreibung, so renaming a field means
    // renaming both sides to keep them equal.
    produkte.setDispFields(new String[] {"bezeichnung", "prodgruppe_id"},
        new String[] {"prodart_id", "rabgr_id", "vertrieb", "bild_id", "herst_id", "beschreibung"});
    // The key "preise" is the same string set as the component name of tblPreise. The four names
    // after it are the price columns.
    preise = (YSRLPreise) produkte.getSubRowList("preise");
    preise.setDispFields(new String[] {"preisliste_id", "vkbruttopreis", "listpreis", "preisdatum"});
    // The key "ausfuehrungen" is the same string set as the component name of tblAusfuehrungen.
    // The eight names after it are the variant columns.
    ausfuehrungen = (YSRLAusfuehrungen) produkte.getSubRowList("ausfuehrungen");
    ausfuehrungen.setDispFields(new String[] {"bezeichnung", "ausfuehrung", "wawinummer", "lieferbarkeit",
                                              "ab_kw", "ab_jahr", "bestand", "min_bestand"});
    
    // The managers are created last, after all three lists have their display fields. tblProdukte
    // gets its own table manager. The panel manager covers panRechts, which contains the form
    // fields and both sub-list tables. Neither tblPreise nor tblAusfuehrungen gets a manager of
    // its own in this class.
    YJTableManager.createTableManager(tblProdukte, produkte);
    YJPanelManager.createPanelManager(panRechts, produkte);
  }
  
  
  
  
  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Every component is created before any layout code runs, because the layout steps below add
    // components into containers that must already exist.
    spltProdukte = new javax.swing.JSplitPane();
    panLinks = new javax.swing.JPanel();
    panFilter = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    cmbFilterProduktart = new javax.swing.JComboBox<>();
    jLabel2 = new javax.swing.JLabel();
    cmbFilterProduktgruppe = new javax.swing.JComboBox<>();
    jLabel3 = new javax.swing.JLabel();
    fldFilterBezeichnung = new javax.swing.JTextField();
    cmdRequery = new javax.swing.JButton();
    jScrollPane1 = new javax.swing.JScrollPane();
    tblProdukte = new javax.swing.JTable();
    panRechts = new javax.swing.JPanel();
    panBeschreibung = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    cmbProduktart = new javax.swing.JComboBox<>();
    cmbProduktgruppe = new javax.swing.JComboBox<>();
    jLabel5 = new javax.swing.JLabel();
    jLabel6 = new javax.swing.JLabel();
    fldBezeichnung = new javax.swing.JTextField();
    cmbRabattgruppe = new javax.swing.JComboBox<>();
    jLabel7 = new javax.swing.JLabel();
    cbVertrieb = new javax.swing.JCheckBox();
    jLabel8 = new javax.swing.JLabel();
    jLabel9 = new javax.swing.JLabel();
    fldHersteller = new javax.swing.JTextField();
    scrlBeschreibung = new javax.swing.JScrollPane();
    txtBeschreibung = new javax.swing.JTextArea();
    jToolBar2 = new javax.swing.JToolBar();
    cmdProduktNeu = new javax.swing.JButton();
    jPanel7 = new javax.swing.JPanel();
    cmdPost = new javax.swing.JButton();
    jPanel8 = new javax.swing.JPanel();
    cmdProduktLoeschen = new javax.swing.JButton();
    cmdProduktVerwerfen = new javax.swing.JButton();
    panPreiseAusfuehrungen = new javax.swing.JPanel();
    panPreise = new javax.swing.JPanel();
    jLabel10 = new javax.swing.JLabel();
    scrlPreise = new javax.swing.JScrollPane();
    tblPreise = new javax.swing.JTable();
    jToolBar1 = new javax.swing.JToolBar();
    cmdPreisNeu = new javax.swing.JButton();
    cmdPreisLoeschen = new javax.swing.JButton();
    jPanel6 = new javax.swing.JPanel();
    cmdPreiseVerwerfen = new javax.swing.JButton();
    panAusfuehrungen = new javax.swing.JPanel();
    scrlAusfuehrungen = new javax.swing.JScrollPane();
    tblAusfuehrungen = new javax.swing.JTable();
    jToolBar3 = new javax.swing.JToolBar();
    cmdAusfuehrungNeu = new javax.swing.JButton();
    cmdAusfuehrungLoeschen = new javax.swing.JButton();
    jPanel5 = new javax.swing.JPanel();
    cmdAusfuehrungenVerwerfen = new javax.swing.JButton();
    jLabel11 = new javax.swing.JLabel();

    // The top level holds only the split pane, in cell 0,0, with weight 1 in both directions so it
    // takes all space of this panel.
    setLayout(new java.awt.GridBagLayout());

    // The divider starts 500 pixels from the left and is 5 pixels wide. A resize weight of 0.5
    // gives half of any width change to each side, so widening the panel by 200 pixels moves the
    // divider to about 600.
    spltProdukte.setDividerLocation(500);
    spltProdukte.setDividerSize(5);
    spltProdukte.setResizeWeight(0.5);

    panLinks.setLayout(new java.awt.GridBagLayout());

    // The filter grid puts labels in column 0 and inputs in column 1: Produktart in row 0,
    // Produktgruppe in row 1 and Bezeichnung in row 2. The search button sits in row 3, spans both
    // columns and is aligned to the right.
    panFilter.setLayout(new java.awt.GridBagLayout());

    jLabel1.setText("Bezeichnung:");
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    panFilter.add(jLabel1, gridBagConstraints);

    // GridBagLayout reads only minimum and preferred sizes, so a maximum size has no effect inside
    // it. The filter inputs get their width from horizontal fill in column 1.
    cmbFilterProduktart.setMaximumSize(new java.awt.Dimension(32, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    // Weight 1 here gives column 1 all spare width of panFilter. The other cells in column 1 have
    // no weight but fill horizontally, so they stretch to the same column width.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(5, 4, 2, 0);
    panFilter.add(cmbFilterProduktart, gridBagConstraints);

    jLabel2.setText("Produktart:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 0, 2, 0);
    panFilter.add(jLabel2, gridBagConstraints);

    cmbFilterProduktgruppe.setMaximumSize(new java.awt.Dimension(32, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 4, 2, 0);
    panFilter.add(cmbFilterProduktgruppe, gridBagConstraints);

    jLabel3.setText("Produktgruppe:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 2, 0);
    panFilter.add(jLabel3, gridBagConstraints);

    // With a preferred width of only 32, the field's width comes from the column and not from its
    // text. The equal minimum and preferred heights keep it at 24 pixels.
    fldFilterBezeichnung.setMaximumSize(new java.awt.Dimension(32, 24));
    fldFilterBezeichnung.setMinimumSize(new java.awt.Dimension(32, 24));
    fldFilterBezeichnung.setPreferredSize(new java.awt.Dimension(32, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 4, 2, 0);
    panFilter.add(fldFilterBezeichnung, gridBagConstraints);

    cmdRequery.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    // getResource returns null when the image is not on the class path, and ImageIcon fails on a
    // null URL. Every icon path in this method must therefore exist, or the constructor fails.
    cmdRequery.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/suchen.png")));
    cmdRequery.setMargin(new java.awt.Insets(2, 4, 2, 4));
    // Each button listener only forwards the event to a private handler named after the button, so
    // the actual behaviour lives below initComponents.
    cmdRequery.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdRequeryActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
    panFilter.add(cmdRequery, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
    // panFilter is the first component added, so it takes cell 0,0 with no vertical weight. All
    // extra height of panLinks goes to the product table's scroll pane in row 1.
    panLinks.add(panFilter, gridBagConstraints);

    jScrollPane1.setViewportView(tblProdukte);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
    panLinks.add(jScrollPane1, gridBagConstraints);

    spltProdukte.setLeftComponent(panLinks);

    panRechts.setLayout(new java.awt.GridBagLayout());

    // panBeschreibung puts labels in column 0 for rows 1 to 7 and inputs in column 1. The
    // description area sits in column 2 across rows 2 to 7, and the product toolbar spans three
    // columns.
    panBeschreibung.setLayout(new java.awt.GridBagLayout());

    jLabel4.setText("Bezeichnung:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
    panBeschreibung.add(jLabel4, gridBagConstraints);

    cmbProduktart.setMaximumSize(new java.awt.Dimension(32, 24));
    // This component name equals the display field prodart_id of produkte. The same pattern
    // follows for prodgruppe_id, bezeichnung, rabgr_id, vertrieb, herst_id and beschreibung.
    cmbProduktart.setName("prodart_id"); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
    panBeschreibung.add(cmbProduktart, gridBagConstraints);

    cmbProduktgruppe.setMaximumSize(new java.awt.Dimension(32, 24));
    cmbProduktgruppe.setName("prodgruppe_id"); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
    panBeschreibung.add(cmbProduktgruppe, gridBagConstraints);

    jLabel5.setText("Produktart:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
    panBeschreibung.add(jLabel5, gridBagConstraints);

    jLabel6.setText("Produktgruppe:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 2);
    panBeschreibung.add(jLabel6, gridBagConstraints);

    fldBezeichnung.setMaximumSize(new java.awt.Dimension(32, 24));
    fldBezeichnung.setMinimumSize(new java.awt.Dimension(32, 24));
    fldBezeichnung.setName("bezeichnung"); // NOI18N
    fldBezeichnung.setPreferredSize(new java.awt.Dimension(32, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    // A grid width of 2 lets the Bezeichnung field reach across columns 1 and 2, above the
    // description area that starts in row 2.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
    panBeschreibung.add(fldBezeichnung, gridBagConstraints);

    cmbRabattgruppe.setMaximumSize(new java.awt.Dimension(32, 24));
    cmbRabattgruppe.setName("rabgr_id"); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
    panBeschreibung.add(cmbRabattgruppe, gridBagConstraints);

    jLabel7.setText("Rabattgruppe:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
    panBeschreibung.add(jLabel7, gridBagConstraints);

    cbVertrieb.setText("Derzeit im Vertrieb");
    cbVertrieb.setName("vertrieb"); // NOI18N
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    panBeschreibung.add(cbVertrieb, gridBagConstraints);

    jLabel8.setText("Abbildung:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 6, 0);
    panBeschreibung.add(jLabel8, gridBagConstraints);

    jLabel9.setText("Hersteller:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
    panBeschreibung.add(jLabel9, gridBagConstraints);

    fldHersteller.setMaximumSize(new java.awt.Dimension(32, 24));
    fldHersteller.setMinimumSize(new java.awt.Dimension(32, 24));
    fldHersteller.setName("herst_id"); // NOI18N
    fldHersteller.setPreferredSize(new java.awt.Dimension(32, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
    panBeschreibung.add(fldHersteller, gridBagConstraints);

    scrlBeschreibung.setBorder(javax.swing.BorderFactory.createTitledBorder("Marketingtext (html)"));

    txtBeschreibung.setColumns(20);
    txtBeschreibung.setRows(5);
    txtBeschreibung.setBorder(null);
    txtBeschreibung.setName("beschreibung"); // NOI18N
    scrlBeschreibung.setViewportView(txtBeschreibung);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    // A height of six cells spans rows 2 to 7. Weight 1 in both directions gives the description
    // area all extra space of panBeschreibung, while the column 1 inputs stay as wide as the
    // widest preferred size in that column.
    gridBagConstraints.gridheight = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
    panBeschreibung.add(scrlBeschreibung, gridBagConstraints);

    // The toolbar cannot be dragged out of the panel, and its buttons show a border only under the
    // mouse.
    jToolBar2.setFloatable(false);
    jToolBar2.setRollover(true);

    cmdProduktNeu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/neu.png")));
    cmdProduktNeu.setToolTipText("Neues Produkt");
    cmdProduktNeu.setFocusable(false);
    cmdProduktNeu.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdProduktNeu.setMargin(new java.awt.Insets(2, 4, 2, 4));
    // Each product button is fixed at 29 by 29 pixels. The price and variant buttons below use 28
    // by 28.
    cmdProduktNeu.setMaximumSize(new java.awt.Dimension(29, 29));
    cmdProduktNeu.setMinimumSize(new java.awt.Dimension(29, 29));
    cmdProduktNeu.setPreferredSize(new java.awt.Dimension(29, 29));
    cmdProduktNeu.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdProduktNeu.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdProduktNeuActionPerformed(evt);
      }
    });
    jToolBar2.add(cmdProduktNeu);

    // This empty panel, 14 pixels wide and 0 high, puts a gap between button groups without adding
    // height to the toolbar. jPanel8, jPanel6 and jPanel5 do the same.
    jPanel7.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel7.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel7.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar2.add(jPanel7);

    cmdPost.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/speichern.png")));
    cmdPost.setToolTipText("Produkt speichern");
    cmdPost.setFocusable(false);
    cmdPost.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPost.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdPost.setMaximumSize(new java.awt.Dimension(29, 29));
    cmdPost.setMinimumSize(new java.awt.Dimension(29, 29));
    cmdPost.setPreferredSize(new java.awt.Dimension(29, 29));
    cmdPost.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPost.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPostActionPerformed(evt);
      }
    });
    jToolBar2.add(cmdPost);

    jPanel8.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel8.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel8.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar2.add(jPanel8);

    cmdProduktLoeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/loeschen.png")));
    cmdProduktLoeschen.setToolTipText("Produkt löschen");
    cmdProduktLoeschen.setFocusable(false);
    cmdProduktLoeschen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdProduktLoeschen.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdProduktLoeschen.setMaximumSize(new java.awt.Dimension(29, 29));
    cmdProduktLoeschen.setMinimumSize(new java.awt.Dimension(29, 29));
    cmdProduktLoeschen.setPreferredSize(new java.awt.Dimension(29, 29));
    cmdProduktLoeschen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdProduktLoeschen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdProduktLoeschenActionPerformed(evt);
      }
    });
    jToolBar2.add(cmdProduktLoeschen);

    cmdProduktVerwerfen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdProduktVerwerfen.setToolTipText("Änderungen verwerfen");
    cmdProduktVerwerfen.setFocusable(false);
    cmdProduktVerwerfen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdProduktVerwerfen.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdProduktVerwerfen.setMaximumSize(new java.awt.Dimension(29, 29));
    cmdProduktVerwerfen.setMinimumSize(new java.awt.Dimension(29, 29));
    cmdProduktVerwerfen.setPreferredSize(new java.awt.Dimension(29, 29));
    cmdProduktVerwerfen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdProduktVerwerfen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdProduktVerwerfenActionPerformed(evt);
      }
    });
    jToolBar2.add(cmdProduktVerwerfen);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    panBeschreibung.add(jToolBar2, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    // panBeschreibung sits in row 1 and panPreiseAusfuehrungen in row 2 of panRechts. Both have
    // vertical weight 1, so extra height is shared equally between them.
    panRechts.add(panBeschreibung, gridBagConstraints);

    panPreiseAusfuehrungen.setLayout(new java.awt.GridBagLayout());

    panPreise.setLayout(new java.awt.GridBagLayout());

    // The heading is drawn in pure red, RGB 255, 0, 0.
    jLabel10.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14)); // NOI18N
    jLabel10.setForeground(new java.awt.Color(255, 0, 0));
    jLabel10.setText("Preise");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
    panPreise.add(jLabel10, gridBagConstraints);

    // The preferred size is 400 by 120. This scroll pane fills only horizontally and has no
    // vertical weight, so the price table stays 120 pixels high.
    scrlPreise.setPreferredSize(new java.awt.Dimension(400, 120));

    tblPreise.setName("preise"); // NOI18N
    scrlPreise.setViewportView(tblPreise);

    gridBagConstraints = new java.awt.GridBagConstraints();
    // In panPreise, the heading is the first component added and takes cell 0,0. The toolbar is in
    // row 1 and the table in row 2.
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    panPreise.add(scrlPreise, gridBagConstraints);

    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);

    cmdPreisNeu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.png")));
    cmdPreisNeu.setToolTipText("Neuer Preis");
    cmdPreisNeu.setFocusable(false);
    cmdPreisNeu.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPreisNeu.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdPreisNeu.setMaximumSize(new java.awt.Dimension(29, 29));
    cmdPreisNeu.setMinimumSize(new java.awt.Dimension(29, 29));
    cmdPreisNeu.setPreferredSize(new java.awt.Dimension(29, 29));
    cmdPreisNeu.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPreisNeu.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPreisNeuActionPerformed(evt);
      }
    });
    jToolBar1.add(cmdPreisNeu);

    cmdPreisLoeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/zeileloeschen.png")));
    cmdPreisLoeschen.setToolTipText("Preis löschen");
    cmdPreisLoeschen.setFocusable(false);
    cmdPreisLoeschen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPreisLoeschen.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdPreisLoeschen.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdPreisLoeschen.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdPreisLoeschen.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdPreisLoeschen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPreisLoeschen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPreisLoeschenActionPerformed(evt);
      }
    });
    jToolBar1.add(cmdPreisLoeschen);

    jPanel6.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel6.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel6.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel6);

    cmdPreiseVerwerfen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdPreiseVerwerfen.setToolTipText("Alle geänderte Preise verwerfen");
    cmdPreiseVerwerfen.setFocusable(false);
    cmdPreiseVerwerfen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPreiseVerwerfen.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdPreiseVerwerfen.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdPreiseVerwerfen.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdPreiseVerwerfen.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdPreiseVerwerfen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPreiseVerwerfen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPreiseVerwerfenActionPerformed(evt);
      }
    });
    jToolBar1.add(cmdPreiseVerwerfen);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    panPreise.add(jToolBar1, gridBagConstraints);

    // panPreise has no vertical weight in panPreiseAusfuehrungen. panAusfuehrungen, added below it
    // with weight 1, takes all extra height, and its table fills in both directions.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    panPreiseAusfuehrungen.add(panPreise, gridBagConstraints);

    panAusfuehrungen.setLayout(new java.awt.GridBagLayout());

    scrlAusfuehrungen.setPreferredSize(new java.awt.Dimension(400, 120));

    tblAusfuehrungen.setName("ausfuehrungen"); // NOI18N
    scrlAusfuehrungen.setViewportView(tblAusfuehrungen);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    panAusfuehrungen.add(scrlAusfuehrungen, gridBagConstraints);

    jToolBar3.setFloatable(false);
    jToolBar3.setRollover(true);
    // This toolbar paints no border and is not opaque, so the panel behind it shows through. Its
    // margin adds 5 pixels at the top, left and bottom, which the price toolbar lacks.
    jToolBar3.setBorderPainted(false);
    jToolBar3.setMargin(new java.awt.Insets(5, 5, 5, 0));
    jToolBar3.setOpaque(false);

    cmdAusfuehrungNeu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.png")));
    cmdAusfuehrungNeu.setToolTipText("Neue Ausführung");
    cmdAusfuehrungNeu.setFocusable(false);
    cmdAusfuehrungNeu.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdAusfuehrungNeu.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdAusfuehrungNeu.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungNeu.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungNeu.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungNeu.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdAusfuehrungNeu.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdAusfuehrungNeuActionPerformed(evt);
      }
    });
    jToolBar3.add(cmdAusfuehrungNeu);

    cmdAusfuehrungLoeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/zeileloeschen.png")));
    cmdAusfuehrungLoeschen.setToolTipText("Ausführung löschen");
    cmdAusfuehrungLoeschen.setFocusable(false);
    cmdAusfuehrungLoeschen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdAusfuehrungLoeschen.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdAusfuehrungLoeschen.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungLoeschen.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungLoeschen.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungLoeschen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdAusfuehrungLoeschen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdAusfuehrungLoeschenActionPerformed(evt);
      }
    });
    jToolBar3.add(cmdAusfuehrungLoeschen);

    jPanel5.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel5.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel5.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar3.add(jPanel5);

    cmdAusfuehrungenVerwerfen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdAusfuehrungenVerwerfen.setToolTipText("Alle geänderte Ausführungen verwerfen");
    cmdAusfuehrungenVerwerfen.setFocusable(false);
    cmdAusfuehrungenVerwerfen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdAusfuehrungenVerwerfen.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdAusfuehrungenVerwerfen.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungenVerwerfen.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungenVerwerfen.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdAusfuehrungenVerwerfen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdAusfuehrungenVerwerfen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdAusfuehrungenVerwerfenActionPerformed(evt);
      }
    });
    jToolBar3.add(cmdAusfuehrungenVerwerfen);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    panAusfuehrungen.add(jToolBar3, gridBagConstraints);

    // Uses the same bold 14-point font and red colour as the Preise heading.
    jLabel11.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14)); // NOI18N
    jLabel11.setForeground(new java.awt.Color(255, 0, 0));
    jLabel11.setText("Ausführungen");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
    panAusfuehrungen.add(jLabel11, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    panPreiseAusfuehrungen.add(panAusfuehrungen, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    panRechts.add(panPreiseAusfuehrungen, gridBagConstraints);

    spltProdukte.setRightComponent(panRechts);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add(spltProdukte, gridBagConstraints);
  }//GEN-END:initComponents

  /**
   * Rebuilds the filter on every click. Without clearFilterValues, a value from an earlier search,
   * such as a product group no longer selected, would stay in effect.
   */
  private void cmdRequeryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdRequeryActionPerformed
    try
    {
      produkte.clearFilterValues();
      
      // A null selection adds no filter for that column. Otherwise the selected row's own
      // prodart_id, read as a string, becomes the filter value.
      Object item = cmbFilterProduktart.getSelectedItem();
      if (item != null)
        produkte.setFilterValue("prodart_id", ((YRowValues) item).getAsString("prodart_id"));

      item = cmbFilterProduktgruppe.getSelectedItem();
      if (item != null)
        produkte.setFilterValue("prodgruppe_id", ((YRowValues) item).getAsString("prodgruppe_id"));
      
      // Empty text adds no Bezeichnung filter. The text is passed as typed without trimming, so a
      // single space still counts as a filter.
      String s = fldFilterBezeichnung.getText();
      if (s.length() > 0)
        produkte.setFilterValue("bezeichnung", s);
      
      // The first row becomes active only if the fetch returned at least one row. With 0 rows,
      // setActiveRow is skipped because there is no row 0.
      produkte.fetch();
      if (produkte.getRowCount() > 0)
        produkte.setActiveRow(0);
    }
    catch (YException e)
    {
      // Only YException is caught here. A ClassCastException from the casts above, or any other
      // runtime exception, goes on to the Swing event thread. The dialog has no parent component
      // and shows the exception's text under the title Fehler.
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdRequeryActionPerformed

  /**
   * Of all the handlers in this class, only this one calls post. The price and variant toolbars
   * have no save button of their own.
   */
  private void cmdPostActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPostActionPerformed
    try
    {
      produkte.post();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdPostActionPerformed

  /**
   * Appends a product row. Unlike the price handler, it does not change the table selection
   * itself.
   */
  private void cmdProduktNeuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdProduktNeuActionPerformed
    try
    {
      produkte.appendRow();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdProduktNeuActionPerformed

  /**
   * Acts on the list's active row through clearActiveDispValues, not on the table's selected row
   * index as the price handler does.
   */
  private void cmdProduktLoeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdProduktLoeschenActionPerformed
    try
    {
      produkte.clearActiveDispValues();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdProduktLoeschenActionPerformed

  /**
   * Calls revert on produkte itself. Prices and variants have their own revert buttons on their
   * toolbars.
   */
  private void cmdProduktVerwerfenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdProduktVerwerfenActionPerformed
    try
    {
      produkte.revert();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdProduktVerwerfenActionPerformed

  /**
   * Appends a variant row. The table selection is left as it is, unlike in
   * cmdPreisNeuActionPerformed.
   */
  private void cmdAusfuehrungNeuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAusfuehrungNeuActionPerformed
    try
    {
      ausfuehrungen.appendRow();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdAusfuehrungNeuActionPerformed

  /**
   * Works on the variant list's active row, not on a row index read from tblAusfuehrungen.
   */
  private void cmdAusfuehrungLoeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAusfuehrungLoeschenActionPerformed
    try
    {
      ausfuehrungen.clearActiveDispValues();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdAusfuehrungLoeschenActionPerformed

  /**
   * Calls revert on the variant sub-list only; product and price data are left untouched.
   */
  private void cmdAusfuehrungenVerwerfenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAusfuehrungenVerwerfenActionPerformed
    try
    {
      ausfuehrungen.revert();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdAusfuehrungenVerwerfenActionPerformed

  private void cmdPreisNeuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPreisNeuActionPerformed
    try
    {
      // appendRow returns the index of the new price row, which is selected at once. For example,
      // a return value of 3 becomes setSelectionInterval(3, 3) and selects just that row. This
      // relies on table row indexes equalling list indexes.
      int iRow = preise.appendRow();
      tblPreise.getSelectionModel().setSelectionInterval(iRow, iRow);
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdPreisNeuActionPerformed

  private void cmdPreisLoeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPreisLoeschenActionPerformed
    try
    {
      // getSelectedRow returns -1 when no row is selected, and the handler then returns without
      // touching preise. With several rows selected, only the lowest selected index is used. No
      // row sorter is set on tblPreise in this class, so the view index is passed on as is.
      int iRow = tblPreise.getSelectedRow();
      if (iRow < 0)
        return;
      
      preise.clearDispValues(iRow);
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdPreisLoeschenActionPerformed

  private void cmdPreiseVerwerfenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPreiseVerwerfenActionPerformed
    try
    {
      // Calls revert on the price sub-list only; product and variant data are left untouched.
      preise.revert();
    }
    catch (YException e)
    {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdPreiseVerwerfenActionPerformed
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JCheckBox cbVertrieb;
  /**
   * The items read back from the filter boxes are cast to YRowValues in cmdRequeryActionPerformed,
   * whatever element type is declared here.
   */
  private javax.swing.JComboBox<String> cmbFilterProduktart;
  private javax.swing.JComboBox<String> cmbFilterProduktgruppe;
  private javax.swing.JComboBox<String> cmbProduktart;
  private javax.swing.JComboBox<String> cmbProduktgruppe;
  private javax.swing.JComboBox<String> cmbRabattgruppe;
  private javax.swing.JButton cmdAusfuehrungLoeschen;
  private javax.swing.JButton cmdAusfuehrungNeu;
  private javax.swing.JButton cmdAusfuehrungenVerwerfen;
  private javax.swing.JButton cmdPost;
  private javax.swing.JButton cmdPreisLoeschen;
  private javax.swing.JButton cmdPreisNeu;
  private javax.swing.JButton cmdPreiseVerwerfen;
  private javax.swing.JButton cmdProduktLoeschen;
  private javax.swing.JButton cmdProduktNeu;
  private javax.swing.JButton cmdProduktVerwerfen;
  private javax.swing.JButton cmdRequery;
  private javax.swing.JTextField fldBezeichnung;
  private javax.swing.JTextField fldFilterBezeichnung;
  private javax.swing.JTextField fldHersteller;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel11;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JToolBar jToolBar1;
  private javax.swing.JToolBar jToolBar2;
  private javax.swing.JToolBar jToolBar3;
  private javax.swing.JPanel panAusfuehrungen;
  private javax.swing.JPanel panBeschreibung;
  private javax.swing.JPanel panFilter;
  private javax.swing.JPanel panLinks;
  private javax.swing.JPanel panPreise;
  private javax.swing.JPanel panPreiseAusfuehrungen;
  private javax.swing.JPanel panRechts;
  private javax.swing.JScrollPane scrlAusfuehrungen;
  private javax.swing.JScrollPane scrlBeschreibung;
  private javax.swing.JScrollPane scrlPreise;
  private javax.swing.JSplitPane spltProdukte;
  private javax.swing.JTable tblAusfuehrungen;
  private javax.swing.JTable tblPreise;
  private javax.swing.JTable tblProdukte;
  private javax.swing.JTextArea txtBeschreibung;
  // End of variables declaration//GEN-END:variables


}
