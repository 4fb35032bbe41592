/*
 * Swing panel for searching and editing users. The left side of a split pane holds filter fields
 * and a result table bound to the list object evBenutzer. The right side holds a toolbar and an
 * editor form bound through a YJPanelManager to the single record roBenutzer. A search fills the
 * table, the fetch button loads the active row's benutzer_id into roBenutzer, and the toolbar
 * creates, saves, reverts or deletes that record. Handlers that change roBenutzer directly first
 * call panelManager.storeFields so pending form edits are kept, then call loadFields to show the
 * result. Person and dealer lookups use search dialogs that are created on first use and report 0
 * when nothing was chosen.
 */
package evdelia.panels;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JOptionPane;

import evdelia.YPpmSession;
import evdelia.dbobjects.YEVBenutzer;
import evdelia.dbobjects.YROBenutzer;
import evdelia.dbobjects.YROPerson;
import evdelia.forms.DlgPerson;
import evdelia.forms.SDlgHaendler;
import evdelia.forms.SDlgPersonen;

import projektY.base.YException;
import projektY.base.YNotFoundException;
import projektY.base.YUserException;
import projektY.database.YFieldValue;
import projektY.database.YRowValues;
import projektY.swing.YJPanelManager;
import projektY.swing.YJTableManager;

/**
 * Panel zur Bearbeitung von Benutzern.
 */
public class PanBenutzer extends javax.swing.JPanel {

  /**
   * Owner frame handed to every dialog this panel creates.
   */
  private Frame parent;
  /**
   * Session shared by the list object, the record and the search dialogs; cmdPostActionPerformed
   * also passes the login name to the session reached through roBenutzer.
   */
  private YPpmSession session;
  /**
   * List object behind the result table. The filter fields and the max count feed it in
   * cmdFetchListActionPerformed, and its active row decides which user cmdFetchActionPerformed
   * loads.
   */
  private YEVBenutzer evBenutzer;
  /**
   * The single user record being edited. Every toolbar action and lookup works on it, and
   * panelManager mirrors it in panBenutzer.
   */
  private YROBenutzer roBenutzer;
  /**
   * Dealer search dialog, created on the first dealer search and reused afterwards, so its state
   * carries over between searches.
   */
  private SDlgHaendler sdlgHaendler;
  /**
   * Person search dialog, created on first use and reused by both cmdPersonenSucheActionPerformed
   * and, indirectly, cmdKdnrAlsLoginActionPerformed.
   */
  private SDlgPersonen sdlgPersonen;
  /**
   * Person editing dialog. It is built once, with the person row object that roBenutzer holds at
   * the first click, and is then reused.
   */
  private DlgPerson dlgPerson;
  /**
   * Links panBenutzer's components to roBenutzer. Handlers call storeFields before changing
   * roBenutzer in code and loadFields afterwards.
   */
  private YJPanelManager panelManager;
  /**
   * Groups the four function radio buttons, so selecting one deselects the others.
   */
  private javax.swing.ButtonGroup bgFunktionen;
  private javax.swing.JCheckBox cbAktiv;
  private javax.swing.JRadioButton cbAlle_1;
  /**
   * Hidden member of bgFunktionen. While it is selected, none of the three visible function
   * buttons shows as selected.
   */
  private javax.swing.JRadioButton cbNull;
  private javax.swing.JRadioButton cbProfiler_3;
  private javax.swing.JRadioButton cbShop_2;
  private javax.swing.JComboBox cmbRolle;
  private javax.swing.JComboBox cmbSpracheId;
  private javax.swing.JButton cmdBenutzerRevert;
  private javax.swing.JButton cmdDelete;
  private javax.swing.JButton cmdFetch;
  private javax.swing.JButton cmdFetchList;
  private javax.swing.JButton cmdHaendlerSuche;
  private javax.swing.JButton cmdKdnrAlsLogin;
  private javax.swing.JButton cmdNeu;
  private javax.swing.JButton cmdPersonBearbeiten;
  private javax.swing.JButton cmdPersonenSuche;
  private javax.swing.JButton cmdPost;
  private javax.swing.JTextField fldFilterFirma;
  private javax.swing.JTextField fldFilterKundennr;
  private javax.swing.JTextField fldFilterNachname;
  private javax.swing.JTextField fldFilterName;
  private javax.swing.JTextField fldHaendler;
  /**
   * Row limit for the search, prefilled with 20; an empty field is passed on as 0.
   */
  private javax.swing.JTextField fldMaxResults;
  private javax.swing.JTextField fldNachname;
  private javax.swing.JTextField fldName;
  /**
   * Password entry; it is only read and checked on save when the login name has changed.
   */
  private javax.swing.JPasswordField fldPassword;
  /**
   * Repetition of the password; it must match fldPassword character by character.
   */
  private javax.swing.JPasswordField fldPassword2;
  private javax.swing.JTextField fldVorname;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JToolBar jToolBar1;
  private javax.swing.JLabel lblHaendler;
  /**
   * Red hint that is visible only when the last search reported more rows than were fetched.
   */
  private javax.swing.JLabel lblMoreResults;
  private javax.swing.JLabel lblNachname;
  private javax.swing.JLabel lblName;
  private javax.swing.JLabel lblPasswort;
  private javax.swing.JLabel lblRolle;
  private javax.swing.JLabel lblSprache;
  private javax.swing.JLabel lblVorname;
  /**
   * Editor form whose components panelManager binds to roBenutzer.
   */
  private javax.swing.JPanel panBenutzer;
  private javax.swing.JPanel panFunktionen;
  private javax.swing.JPanel panLinks;
  private javax.swing.JPanel panLinksControl;
  private javax.swing.JPanel panRechts;
  private javax.swing.JScrollPane scrlBenutzer;
  private javax.swing.JSplitPane spltBenutzer;
  private javax.swing.JTable tblBenutzer;

  /** Creates new form PanBenutzer */
  public PanBenutzer(Frame parent, YPpmSession session) throws YException {
    // Must run first, because the following lines configure components that it creates.
    initComponents();
    // Draws only horizontal grid lines, with no gap between cells.
    tblBenutzer.setShowHorizontalLines(true);
    tblBenutzer.setShowVerticalLines(false);
    tblBenutzer.setIntercellSpacing(new Dimension(0,0));
    // Stays hidden until a search reports further rows.
    lblMoreResults.setVisible(false);
    this.parent = parent;
    this.session = session;
    this.evBenutzer = new YEVBenutzer(session);
    // Columns of the result table, in this order. The filter keys set in
    // cmdFetchListActionPerformed ("user", "name", "firma", "kundennr") go to this same object.
    evBenutzer.setDispFields(new String[] 
      { "user", "rolle", "name", "vorname", "haendler", "sprache" });
    // Binds the result table to evBenutzer so that fetched rows appear in it.
    YJTableManager.createTableManager(tblBenutzer, evBenutzer, true);
    this.roBenutzer = new YROBenutzer(session);
    // Created only after roBenutzer exists, since the manager binds the editor form to that
    // record.
    panelManager = YJPanelManager.createPanelManager(panBenutzer, roBenutzer);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Builds the widget tree: a split pane with the search side (filter grid, result table, hint
    // label) on the left and the toolbar plus the user form on the right. Each button is wired
    // through an anonymous listener to its handler further below.
    bgFunktionen = new javax.swing.ButtonGroup();
    spltBenutzer = new javax.swing.JSplitPane();
    panLinks = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    fldFilterName = new javax.swing.JTextField();
    cmdFetchList = new javax.swing.JButton();
    jLabel9 = new javax.swing.JLabel();
    fldMaxResults = new javax.swing.JTextField();
    jLabel10 = new javax.swing.JLabel();
    fldFilterNachname = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    fldFilterFirma = new javax.swing.JTextField();
    jLabel8 = new javax.swing.JLabel();
    fldFilterKundennr = new javax.swing.JTextField();
    scrlBenutzer = new javax.swing.JScrollPane();
    tblBenutzer = new javax.swing.JTable();
    panLinksControl = new javax.swing.JPanel();
    lblMoreResults = new javax.swing.JLabel();
    panRechts = new javax.swing.JPanel();
    jToolBar1 = new javax.swing.JToolBar();
    cmdFetch = new javax.swing.JButton();
    jPanel4 = new javax.swing.JPanel();
    cmdNeu = new javax.swing.JButton();
    cmdPost = new javax.swing.JButton();
    jPanel5 = new javax.swing.JPanel();
    cmdBenutzerRevert = new javax.swing.JButton();
    jPanel3 = new javax.swing.JPanel();
    cmdDelete = new javax.swing.JButton();
    panBenutzer = new javax.swing.JPanel();
    lblName = new javax.swing.JLabel();
    fldName = new javax.swing.JTextField();
    lblNachname = new javax.swing.JLabel();
    fldNachname = new javax.swing.JTextField();
    cmbRolle = new javax.swing.JComboBox<>();
    lblRolle = new javax.swing.JLabel();
    lblVorname = new javax.swing.JLabel();
    fldVorname = new javax.swing.JTextField();
    lblHaendler = new javax.swing.JLabel();
    fldHaendler = new javax.swing.JTextField();
    cmdHaendlerSuche = new javax.swing.JButton();
    lblSprache = new javax.swing.JLabel();
    cmbSpracheId = new javax.swing.JComboBox<>();
    lblPasswort = new javax.swing.JLabel();
    fldPassword = new javax.swing.JPasswordField();
    fldPassword2 = new javax.swing.JPasswordField();
    cmdPersonBearbeiten = new javax.swing.JButton();
    cmdPersonenSuche = new javax.swing.JButton();
    cmdKdnrAlsLogin = new javax.swing.JButton();
    panFunktionen = new javax.swing.JPanel();
    cbAlle_1 = new javax.swing.JRadioButton();
    cbShop_2 = new javax.swing.JRadioButton();
    cbProfiler_3 = new javax.swing.JRadioButton();
    jLabel3 = new javax.swing.JLabel();
    cbNull = new javax.swing.JRadioButton();
    // The hidden function button is made invisible as soon as it is created.
    cbNull.setVisible(false);
    jLabel2 = new javax.swing.JLabel();
    cbAktiv = new javax.swing.JCheckBox();
    jPanel1 = new javax.swing.JPanel();

    // The panel itself holds a single stretched cell that contains the split pane.
    setLayout(new java.awt.GridBagLayout());

    // The left search side starts 400 pixels wide.
    spltBenutzer.setDividerLocation(400);

    panLinks.setLayout(new java.awt.GridBagLayout());

    jPanel2.setLayout(new java.awt.GridBagLayout());

    // Filter grid rows: 0 login name, 1 name, 2 company name, 3 customer number, 4 max count
    // together with the search button.
    jLabel1.setText("Login-Name:");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 4);
    jPanel2.add(jLabel1, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    // The login name filter has no gridx or gridy, so it lands in row 0 after its label and spans
    // columns 1 and 2 like the other filter fields.
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanel2.add(fldFilterName, gridBagConstraints1);

    // The search button starts cmdFetchListActionPerformed.
    cmdFetchList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/suchen.png")));
    cmdFetchList.setToolTipText("Suchen !");
    cmdFetchList.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdFetchList.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdFetchListActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    // The search button sits in row 4, column 2, next to the max count field.
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 4, 0, 0);
    jPanel2.add(cmdFetchList, gridBagConstraints1);

    jLabel9.setText("Max. Anzahl:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 4);
    jPanel2.add(jLabel9, gridBagConstraints1);

    // Numeric field, right-aligned, with the default limit of 20.
    fldMaxResults.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    fldMaxResults.setText("20");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel2.add(fldMaxResults, gridBagConstraints1);

    jLabel10.setText("Name:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 4);
    jPanel2.add(jLabel10, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
    jPanel2.add(fldFilterNachname, gridBagConstraints1);

    jLabel6.setText("Firmenname:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    jPanel2.add(jLabel6, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel2.add(fldFilterFirma, gridBagConstraints1);

    jLabel8.setText("Kundennr:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
    jPanel2.add(jLabel8, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
    jPanel2.add(fldFilterKundennr, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
    // The filter grid is stretched horizontally at the top of the left side.
    panLinks.add(jPanel2, gridBagConstraints1);

    scrlBenutzer.setViewportView(tblBenutzer);

    // The table's scroll pane in row 1 has weight 1 in both directions, so it takes all spare
    // space on the left side.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
    panLinks.add(scrlBenutzer, gridBagConstraints1);

    panLinksControl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    lblMoreResults.setForeground(new java.awt.Color(255, 51, 51));
    lblMoreResults.setText("Es wurden weitere Benutzer gefunden.");
    panLinksControl.add(lblMoreResults);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
    // The hint label's row sits below the table.
    panLinks.add(panLinksControl, gridBagConstraints1);

    spltBenutzer.setLeftComponent(panLinks);

    panRechts.setLayout(new java.awt.GridBagLayout());

    // Toolbar with fetch-selected, new, save, revert and delete. Fixed 14-pixel spacer panels
    // separate fetch, the new/save pair, revert and delete.
    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);
    jToolBar1.setMargin(new java.awt.Insets(5, 5, 5, 0));
    jToolBar1.setOpaque(false);
    cmdFetch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/uebergeben.png")));
    cmdFetch.setToolTipText("Ausgewählten Benutzer übernehmen");
    cmdFetch.setFocusable(false);
    cmdFetch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdFetch.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdFetch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdFetch.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdFetchActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdFetch);

    // Spacer: minimum, preferred and maximum sizes are all 14 pixels wide, so the gap never
    // changes.
    jPanel4.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel4.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel4.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel4);

    cmdNeu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/neu.png")));
    cmdNeu.setToolTipText("Neuer Benutzer");
    cmdNeu.setFocusable(false);
    cmdNeu.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdNeu.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdNeu.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdNeu.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdNeuActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdNeu);

    cmdPost.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/speichern.png")));
    cmdPost.setToolTipText("Speichern");
    cmdPost.setFocusable(false);
    cmdPost.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPost.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdPost.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPost.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPostActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdPost);

    jPanel5.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel5.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel5.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel5);

    cmdBenutzerRevert.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdBenutzerRevert.setFocusable(false);
    cmdBenutzerRevert.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdBenutzerRevert.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdBenutzerRevert.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdBenutzerRevert.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdBenutzerRevertActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdBenutzerRevert);

    jPanel3.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel3.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel3.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel3);

    cmdDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/loeschen.png")));
    cmdDelete.setToolTipText("Benutzer löschen");
    cmdDelete.setFocusable(false);
    cmdDelete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdDelete.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdDelete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdDeleteActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdDelete);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    // The toolbar spans the top row of the right side.
    panRechts.add(jToolBar1, gridBagConstraints1);

    // Form rows: 0 login name and "= Kundennummer", 1 password, 2 repetition, 3 role, 4 functions,
    // 5 active flag, 6 dealer, 7 language, 8 last name with search and edit buttons, 9 first name.
    panBenutzer.setLayout(new java.awt.GridBagLayout());

    // Red captions mark login name, password, role, functions, language and last name.
    lblName.setForeground(java.awt.Color.red);
    lblName.setText("Login-Name:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(lblName, gridBagConstraints1);

    fldName.setMaximumSize(new java.awt.Dimension(250, 24));
    fldName.setMinimumSize(new java.awt.Dimension(250, 24));
    // This component name equals the field name "name" that cmdPostActionPerformed reads from
    // roBenutzer after storeFields.
    fldName.setName("name");
    fldName.setPreferredSize(new java.awt.Dimension(250, 24));
    // No gridx or gridy is set, so the field lands in row 0 in the column after its label.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(fldName, gridBagConstraints1);

    lblNachname.setForeground(java.awt.Color.red);
    lblNachname.setText("Nachname:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 8;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(lblNachname, gridBagConstraints1);

    fldNachname.setMaximumSize(new java.awt.Dimension(250, 24));
    fldNachname.setMinimumSize(new java.awt.Dimension(250, 24));
    fldNachname.setName("nachname");
    fldNachname.setPreferredSize(new java.awt.Dimension(250, 24));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 8;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(fldNachname, gridBagConstraints1);

    cmbRolle.setMaximumSize(new java.awt.Dimension(250, 24));
    cmbRolle.setMinimumSize(new java.awt.Dimension(250, 24));
    cmbRolle.setName("rolle");
    cmbRolle.setPreferredSize(new java.awt.Dimension(250, 24));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
    panBenutzer.add(cmbRolle, gridBagConstraints1);

    lblRolle.setForeground(java.awt.Color.red);
    lblRolle.setText("Rolle:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
    panBenutzer.add(lblRolle, gridBagConstraints1);

    lblVorname.setText("Vorname:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 9;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
    panBenutzer.add(lblVorname, gridBagConstraints1);

    fldVorname.setMaximumSize(new java.awt.Dimension(250, 24));
    fldVorname.setMinimumSize(new java.awt.Dimension(250, 24));
    fldVorname.setName("vorname");
    fldVorname.setPreferredSize(new java.awt.Dimension(250, 24));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 9;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
    panBenutzer.add(fldVorname, gridBagConstraints1);

    lblHaendler.setText("Händler:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(lblHaendler, gridBagConstraints1);

    fldHaendler.setMaximumSize(new java.awt.Dimension(250, 24));
    fldHaendler.setMinimumSize(new java.awt.Dimension(250, 24));
    fldHaendler.setName("haendler");
    fldHaendler.setPreferredSize(new java.awt.Dimension(250, 24));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    // Weight 1 on this cell gives spare form width to column 1. Because there is no fill, the
    // field keeps its fixed 250-pixel size.
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(fldHaendler, gridBagConstraints1);

    cmdHaendlerSuche.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/suchen.png")));
    cmdHaendlerSuche.setToolTipText("Händler suchen ...");
    cmdHaendlerSuche.setFocusable(false);
    cmdHaendlerSuche.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdHaendlerSuche.setMargin(new java.awt.Insets(2, 8, 2, 8));
    cmdHaendlerSuche.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdHaendlerSuche.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdHaendlerSuche.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdHaendlerSuche.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdHaendlerSuche.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdHaendlerSucheActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 6;
    panBenutzer.add(cmdHaendlerSuche, gridBagConstraints1);

    lblSprache.setForeground(java.awt.Color.red);
    lblSprache.setText("Sprache:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(lblSprache, gridBagConstraints1);

    cmbSpracheId.setMaximumSize(new java.awt.Dimension(250, 24));
    cmbSpracheId.setMinimumSize(new java.awt.Dimension(250, 24));
    // The component name is "sprache_id", while the table shows the display field "sprache".
    cmbSpracheId.setName("sprache_id");
    cmbSpracheId.setPreferredSize(new java.awt.Dimension(250, 24));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(cmbSpracheId, gridBagConstraints1);

    lblPasswort.setForeground(java.awt.Color.red);
    lblPasswort.setText("Passwort:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(lblPasswort, gridBagConstraints1);

    fldPassword.setMaximumSize(new java.awt.Dimension(250, 24));
    fldPassword.setMinimumSize(new java.awt.Dimension(250, 24));
    fldPassword.setName("passwort");
    fldPassword.setPreferredSize(new java.awt.Dimension(250, 24));
    // In Swing this stops mouse clicks from requesting focus; keyboard traversal can still reach
    // the field.
    fldPassword.setRequestFocusEnabled(false);
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(fldPassword, gridBagConstraints1);

    fldPassword2.setMaximumSize(new java.awt.Dimension(250, 24));
    fldPassword2.setMinimumSize(new java.awt.Dimension(250, 24));
    fldPassword2.setName("passwort2");
    fldPassword2.setPreferredSize(new java.awt.Dimension(250, 24));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
    panBenutzer.add(fldPassword2, gridBagConstraints1);

    cmdPersonBearbeiten.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/bearbeiten.png")));
    cmdPersonBearbeiten.setToolTipText("Personendaten bearbeiten ...");
    cmdPersonBearbeiten.setFocusable(false);
    cmdPersonBearbeiten.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPersonBearbeiten.setMargin(new java.awt.Insets(2, 6, 2, 6));
    cmdPersonBearbeiten.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdPersonBearbeiten.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdPersonBearbeiten.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdPersonBearbeiten.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPersonBearbeiten.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPersonBearbeitenActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    // Row 8 holds the person search button in column 2 and the person edit button in column 3.
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 8;
    panBenutzer.add(cmdPersonBearbeiten, gridBagConstraints1);

    cmdPersonenSuche.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/suchen.png")));
    cmdPersonenSuche.setToolTipText("Person suchen");
    cmdPersonenSuche.setFocusable(false);
    cmdPersonenSuche.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPersonenSuche.setMargin(new java.awt.Insets(2, 8, 2, 8));
    cmdPersonenSuche.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdPersonenSuche.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdPersonenSuche.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdPersonenSuche.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPersonenSuche.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdPersonenSucheActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 8;
    panBenutzer.add(cmdPersonenSuche, gridBagConstraints1);

    // Copies the dealer's customer number into the login name field.
    cmdKdnrAlsLogin.setText("= Kundennummer");
    cmdKdnrAlsLogin.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdKdnrAlsLogin.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdKdnrAlsLoginActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    // With the default relative gridx this button follows fldName in row 0 and spans three
    // columns.
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
    panBenutzer.add(cmdKdnrAlsLogin, gridBagConstraints1);

    panFunktionen.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    bgFunktionen.add(cbAlle_1);
    cbAlle_1.setText("Alle");
    // The names follow the pattern funktionen:<n>, with 1, 2 and 3 for the visible buttons and
    // nothing after the colon for the hidden cbNull.
    cbAlle_1.setName("funktionen:1");
    panFunktionen.add(cbAlle_1);

    bgFunktionen.add(cbShop_2);
    cbShop_2.setText("Shop");
    cbShop_2.setName("funktionen:2");
    panFunktionen.add(cbShop_2);

    bgFunktionen.add(cbProfiler_3);
    cbProfiler_3.setText("Profiler");
    cbProfiler_3.setName("funktionen:3");
    panFunktionen.add(cbProfiler_3);

    // Caption stating that the functions apply only to the dealer role.
    jLabel3.setText("(nur bei Rolle \"Händler\")");
    panFunktionen.add(jLabel3);

    bgFunktionen.add(cbNull);
    cbNull.setName("funktionen:");
    panFunktionen.add(cbNull);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    panBenutzer.add(panFunktionen, gridBagConstraints1);

    jLabel2.setForeground(java.awt.Color.red);
    jLabel2.setText("Funktionen:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
    panBenutzer.add(jLabel2, gridBagConstraints1);

    cbAktiv.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    cbAktiv.setText("Benutzer darf sich anmelden");
    // Component name "aktiv" for the flag that controls whether the user may log in.
    cbAktiv.setName("aktiv");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 5, 0);
    panBenutzer.add(cbAktiv, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
    // The form goes into row 1 of the right side, below the toolbar.
    panRechts.add(panBenutzer, gridBagConstraints1);

    // Empty filler panel with a growable gap. Placed in row 2 with weight 1, it takes all spare
    // height so the toolbar and form stay at the top.
    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 515, Short.MAX_VALUE)
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 138, Short.MAX_VALUE)
    );

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    panRechts.add(jPanel1, gridBagConstraints1);

    spltBenutzer.setRightComponent(panRechts);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    // The split pane fills the whole panel.
    add(spltBenutzer, gridBagConstraints1);

  }//GEN-END:initComponents

  /**
   * Sets the login name to the customer number of the user's dealer. Without a haendler_id it
   * first offers the person search, then stops if there is still no dealer or the dealer has no
   * kundennr. Only fldName's text changes here; roBenutzer gets the value when storeFields runs,
   * as on save.
   */
  private void cmdKdnrAlsLoginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdKdnrAlsLoginActionPerformed
    try {
      // Händler-ID ?
      if (roBenutzer.getFieldValue("haendler_id").isNull()) {
        int answer = JOptionPane.showConfirmDialog(this,
          "Es muß sich um eine zu einem Händler gehörende Person handeln.\n"
          + "Person suchen ?", "Kein Händler", JOptionPane.OK_CANCEL_OPTION);
        // Only an explicit Cancel returns here. Closing the dialog gives CLOSED_OPTION (-1), which
        // also leads on to the person search.
        if (answer == JOptionPane.CANCEL_OPTION) return;
        cmdPersonenSucheActionPerformed(evt);
      }
      // Checked again because the person search may report 0, load an existing user without a
      // dealer, or prefill from a person whose ro_haendler_id is 0.
      if (roBenutzer.getFieldValue("haendler_id").isNull()) return;
      // Kundennummer ?
      if (roBenutzer.getFieldValue("kundennr").isNull()) {
        // The dealer is named through the record's "haendler" value in the message.
        JOptionPane.showMessageDialog(this,
          roBenutzer.getAsString("haendler")
          + " hat keine Kundennummer.");
        return;
      }
      // als Benutzername übernehmen
      fldName.setText(roBenutzer.getAsString("kundennr"));
    }
    catch (YException ex) {
      // Record access errors are reported in a dialog rather than propagated.
      JOptionPane.showMessageDialog(this, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdKdnrAlsLoginActionPerformed

  /**
   * Opens the person dialog for the user's person and then refreshes the form from roBenutzer.
   */
  private void cmdPersonBearbeitenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPersonBearbeitenActionPerformed
    try {
      // Edits the user's person (shared key) in DlgPerson; it is saved with the user.
      panelManager.storeFields();
      // Only the first click decides which person row object the dialog is bound to.
      if (dlgPerson == null)
        dlgPerson = new DlgPerson(parent, roBenutzer.getRowObject("person"));
      // Refreshes the dialog from its person every time before it is shown.
      dlgPerson.loadFields();
      dlgPerson.setVisible(true);
      // Reloads the form from roBenutzer after setVisible returns.
      panelManager.loadFields();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdPersonBearbeitenActionPerformed

  /**
   * Picks a person whose id also serves as the user's benutzer_id. If a user with that id exists,
   * it is loaded; otherwise roBenutzer is prefilled from the person's dealer and role.
   */
  private void cmdPersonenSucheActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPersonenSucheActionPerformed
    try {
      if (sdlgPersonen == null)
        sdlgPersonen = new SDlgPersonen(parent, session, true);
      sdlgPersonen.setVisible(true);
      int persId = sdlgPersonen.getSelectedPersId();
      // 0 means nothing was selected, so roBenutzer stays untouched.
      if (persId == 0) return;
      // The person is loaded separately so that its dealer and role can be read for prefilling.
      YROPerson person = new YROPerson(session);
      person.fetch(persId);
      // Wenn Person nicht schon Benutzer ist, dann etwas vorbelegen.
      panelManager.storeFields();
      try {
        // Found: the existing user with this id replaces the record's values.
        roBenutzer.fetch(persId);
      }
      catch(YNotFoundException nf) {
        // wird zur 'benutzer_id'
        roBenutzer.setAsInt("benutzer_id", persId);
        // Händler-ID übernehmen
        int haendlerId = person.getAsInt("ro_haendler_id", 0);
        // Example: person 42 with ro_haendler_id 7 and rolle 0 gives benutzer_id 42 and
        // haendler_id 7, and leaves rolle as it was. Values of 0 or less are never copied.
        if (haendlerId > 0) roBenutzer.setAsInt("haendler_id", haendlerId);
        // Rolle
        int rolle = person.getAsInt("rolle", 0);
        // A role is copied only when it is positive.
        if (rolle > 0) roBenutzer.setAsInt("rolle",rolle);
        // -- neue Werte in die Maske
        panelManager.loadFields();
      }
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler",JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdPersonenSucheActionPerformed

  private void cmdDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdDeleteActionPerformed
    try {
      // Deletes the current user after confirmation. Anything other than OK, including closing the
      // dialog, aborts.
      int answer = JOptionPane.showConfirmDialog(this, 
        roBenutzer.toString() + " löschen ?", 
        "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
      if (answer != JOptionPane.OK_OPTION) return;
      // Sets every field to null, shows the emptied values in the form, then posts. If post fails,
      // the error is shown and the form keeps showing the emptied values.
      roBenutzer.modifyAllToNull();
      panelManager.loadFields();
      roBenutzer.post();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdDeleteActionPerformed

  /**
   * Lets the user pick a dealer and assigns its id to the record.
   */
  private void cmdHaendlerSucheActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdHaendlerSucheActionPerformed
    try {
      if (sdlgHaendler == null)
        sdlgHaendler = new SDlgHaendler(parent, session, true);
      sdlgHaendler.setVisible(true);
      int haendlerId = sdlgHaendler.getSelectedHaendlerId();
      // 0 means no dealer was chosen, and the record stays as it was.
      if (haendlerId == 0) return;
      // neue Werte in die Felder laden
      panelManager.storeFields();
      // Only haendler_id is set in code; the form is then reloaded from roBenutzer.
      roBenutzer.setAsInt("haendler_id", haendlerId);
      panelManager.loadFields();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdHaendlerSucheActionPerformed

  /**
   * Loads the user in evBenutzer's active row into the editor. It refuses when no row is active or
   * when roBenutzer has unsaved changes, so those changes are not replaced.
   */
  private void cmdFetchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdFetchActionPerformed
    try {
      YRowValues rowValues = evBenutzer.getActiveRowValues();
      if (rowValues == null) {
        JOptionPane.showMessageDialog(null, 
          "Bitte erst einen Benutzer suchen und auswählen.", 
          "Hinweis", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      // Check für Feldwerte-Änderungen
      if (roBenutzer.hasChanged()) {
        JOptionPane.showMessageDialog(this, 
          "Änderungen an " + roBenutzer.toString() + " bitte speichern oder verwerfen.");
        return;
      }
      // The active row's benutzer_id selects the record to fetch.
      roBenutzer.fetch(rowValues.getAsInt("benutzer_id"));
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdFetchActionPerformed

  private void cmdBenutzerRevertActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdBenutzerRevertActionPerformed
    try {
      // Discards the record's unsaved changes.
      roBenutzer.revert();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdBenutzerRevertActionPerformed

  /**
   * Saves the user: passes the login name to the session, stores the form into roBenutzer, checks
   * the password pair when the login name changed, and then posts. Both password arrays are zeroed
   * after the comparison and again in finally, so they are also cleared when an exception leaves
   * early.
   */
  private void cmdPostActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPostActionPerformed
    char[] password = null,
           password2 = null;
    try {
      // Login-Name an die Session übergeben
      roBenutzer.getSession().setPasswdUser(fldName.getText());
      // neue Werte von Benutzer-Tab speichern
      panelManager.storeFields();

      // Prüfung Passwort und Wiederholung
      YFieldValue name = roBenutzer.getFieldValue("name");
      // Only a changed, non-null login name triggers the check. An existing user saved with the
      // same login name skips it, and fldPassword is not read.
      if (name.hasChanged() && ! name.isNull()) {
        password = fldPassword.getPassword();
        // An empty first password is rejected before the repetition is read.
        if (password.length == 0)
          throw new YUserException("Das Passwort muß angegeben werden.");
        password2 = fldPassword2.getPassword();
        // Lengths are compared first, then characters. Example: "abc" and "abd" both have length 3
        // but differ at index 2, so pwdEqPwd2 becomes false.
        boolean pwdEqPwd2 = (password.length == password2.length);
        if (pwdEqPwd2)
          for (int i = 0; i < password.length; i++)
            if (password[i] != password2[i]) pwdEqPwd2 = false;
        // Both arrays are cleared before the possible mismatch exception.
        for (int i = 0; i < password.length; i++) password [i] = 0;
        for (int i = 0; i < password2.length; i++) password2[i] = 0;
        if (! pwdEqPwd2)
          throw new YUserException("Die Wiederholung stimmt nicht mit dem ersten Passwort überein.");
      }
      // Speichern
      roBenutzer.post();

    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null,
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
    finally {
      // Catches the paths where an exception is thrown after getPassword but before the zeroing
      // above; zeroing twice does no harm.
      if (password != null)
        for (int i = 0; i < password.length; i++) password [i] = 0;
      if (password2 != null)
        for (int i = 0; i < password2.length; i++) password2[i] = 0;
    }

  }//GEN-LAST:event_cmdPostActionPerformed

  private void cmdNeuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdNeuActionPerformed
    try {
      // Clears roBenutzer so that a new user can be entered.
      roBenutzer.clear();
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdNeuActionPerformed

  /**
   * Runs a user search from the filter fields and the max count, then shows the "more results"
   * hint and preselects the first row.
   */
  private void cmdFetchListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdFetchListActionPerformed
    String text;
    try {
      // Filters are rebuilt from scratch on every search, so a field emptied since the last search
      // no longer filters.
      evBenutzer.clearFilterValues();
      text = fldFilterName.getText();
      if (text.length() > 0)
       evBenutzer.setFilterValue("user", text);
      text = fldFilterNachname.getText();
      if (text.length() > 0)
        evBenutzer.setFilterValue("name", text);
      text = fldFilterFirma.getText();
      if (text.length() > 0)
        evBenutzer.setFilterValue("firma", text);
      text = fldFilterKundennr.getText();
      if (text.length() > 0)
        evBenutzer.setFilterValue("kundennr", text);
      text = fldMaxResults.getText();
      // Example: "20" gives a limit of 20 and an empty field gives 0, while "abc" throws
      // NumberFormatException, which is handled below.
      evBenutzer.setMaxRows(text.length() == 0 ? 0 : Integer.parseInt(text));
      evBenutzer.fetch();
      // The hint is shown exactly when evBenutzer reports rows beyond the limit.
      lblMoreResults.setVisible(evBenutzer.hasMoreRows());
      // Preselects the first row when any rows were found.
      if (evBenutzer.getRowCount() > 0) tblBenutzer.getSelectionModel().setSelectionInterval(0,0);
    }
    catch (YException ex) {
      JOptionPane.showMessageDialog(null, 
        ex.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
    catch (NumberFormatException ex) {
      // The message repeats the invalid text from the max count field.
      JOptionPane.showMessageDialog(null,
        "Ungültige Eingabe für Max. Anzahl: " + fldMaxResults.getText(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }

  }//GEN-LAST:event_cmdFetchListActionPerformed

}
