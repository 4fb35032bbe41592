/*
 * Builds a three-column Swing editor for a three-level hierarchy of row lists: Einsatzbereiche on
 * the left, the Einsatzteilbereiche list taken from them in the middle, and the Einsatzbedingungen
 * list taken from those on the right. The constructor first builds the component tree in
 * initComponents. It then creates the top list from the session, derives each lower list with
 * getSubRowList from the list above it, binds each list to its table through YJTableManager, and
 * calls fetch on the top list last. Each column has a toolbar whose buttons call one method on
 * that column's list object; save and requery exist only in the left toolbar.
 */
package evdelia.panels;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import evdelia.YPpmSession;
import evdelia.dbobjects.YPRLEinsatzbereiche;
import evdelia.dbobjects.YSPRLEinsatzbedingungen;
import evdelia.dbobjects.YSPRLEinsatzteilbereiche;

import projektY.base.YException;
import projektY.swing.YJPanelManager;
import projektY.swing.YJTableManager;

/**
 * The three row-list fields below are the only state the button handlers use; every other field is
 * a Swing component created once in initComponents and not replaced afterwards.
 */
public class PanEigwerte extends JPanel {

  /**
   * Top-level list, created in the constructor from the session. It is the only list that is
   * fetched (constructor and requery button) and the only one posted (save button).
   */
  YPRLEinsatzbereiche einsatzbereiche;
  /**
   * Obtained once from einsatzbereiche.getSubRowList("einsatzteilbereiche") and cast; every
   * middle-toolbar handler acts on this same object for the panel's lifetime.
   */
  YSPRLEinsatzteilbereiche einsatzteilbereiche;
  /**
   * Obtained from the middle list, not from the top one, via getSubRowList("einsatzbedingungen");
   * the right-toolbar handlers act on this object.
   */
  YSPRLEinsatzbedingungen einsatzbedingungen;

  /**
   * Its component name "eindeutig" is the same string as a field name in the second array passed
   * to einsatzbereiche.setDispFields; it sits inside panEindeutig, which the constructor hands to
   * a YJPanelManager for the top list.
   */
  private JCheckBox cbEindeutig;
  private JButton cmdAppendBedingung;
  private JButton cmdAppendBereich;
  private JButton cmdAppendTeilbereich;
  private JButton cmdClearBedingung;
  private JButton cmdClearBereich;
  private JButton cmdClearTeilbereich;
  private JButton cmdDownBedingung;
  private JButton cmdDownBereich;
  private JButton cmdDownTeilbereich;
  private JButton cmdPost;
  private JButton cmdRequery;
  private JButton cmdRevertBedingung;
  private JButton cmdRevertBereich;
  private JButton cmdRevertTeilbereich;
  private JButton cmdUpBedingung;
  private JButton cmdUpBereich;
  private JButton cmdUpTeilbereich;
  /**
   * jPanel5 through jPanel12 all serve as fixed 14-pixel gaps between button groups in the three
   * toolbars: 5, 6, 7 and 12 in the left one, 8 and 9 in the middle, 10 and 11 on the right.
   */
  private JPanel jPanel10;
  private JPanel jPanel11;
  private JPanel jPanel12;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JPanel jPanel9;
  private JToolBar jToolBar1;
  private JToolBar jToolBar2;
  private JToolBar jToolBar3;
  private JPanel panEindeutig;
  private JPanel panEinsatzbedingungen;
  private JPanel panEinsatzbereiche;
  private JPanel panEinsatzteilbereiche;
  private JScrollPane scrlBeschreibung;
  private JScrollPane scrlEinsatzbedingungen;
  private JScrollPane scrlEinsatzbereiche;
  private JScrollPane scrlEinsatzteilbereiche;
  private JScrollPane scrlEinsbereichProdart;
  /**
   * Holds the product-type table above and the HTML text pane below; the constructor binds this
   * whole split pane to the top list through YJPanelManager.
   */
  private JSplitPane spltEinsatzbereicheUnten;
  private JTable tblEinsatzbedingungen;
  private JTable tblEinsatzbereiche;
  private JTable tblEinsatzteilbereiche;
  private JTable tblEinsbereichProdart;
  private JTextPane txtBeschreibung;

  /**
   * Order matters here: initComponents must run first because every table field is null until
   * then, and fetch runs last, after all three lists have their display fields and table managers.
   * Any YException from a list call escapes the constructor, so the caller receives no panel at
   * all.
   */
  public PanEigwerte(YPpmSession session) throws YException {
    initComponents();

    // Horizontal grid lines only, with zero intercell spacing, so rows are divided by a line while
    // columns run together. The same three settings are repeated for each of the four tables.
    tblEinsatzbedingungen.setShowHorizontalLines(true);
    tblEinsatzbedingungen.setShowVerticalLines(false);
    tblEinsatzbedingungen.setIntercellSpacing(new Dimension(0, 0));

    tblEinsatzbereiche.setShowHorizontalLines(true);
    tblEinsatzbereiche.setShowVerticalLines(false);
    tblEinsatzbereiche.setIntercellSpacing(new Dimension(0, 0));

    tblEinsatzteilbereiche.setShowHorizontalLines(true);
    tblEinsatzteilbereiche.setShowVerticalLines(false);
    tblEinsatzteilbereiche.setIntercellSpacing(new Dimension(0, 0));

    tblEinsbereichProdart.setShowHorizontalLines(true);
    tblEinsbereichProdart.setShowVerticalLines(false);
    tblEinsbereichProdart.setIntercellSpacing(new Dimension(0, 0));

    // Only the top list is built from the session; both sub lists are reached solely through
    // getSubRowList on their parent.
    einsatzbereiche = new YPRLEinsatzbereiche(session);
    // Two arrays of field names are passed here, whereas the sub lists below receive one. The
    // strings "eindeutig" and "langtext" in the second array are the same as the component names
    // of cbEindeutig and txtBeschreibung.
    einsatzbereiche.setDispFields(
        new String[] {"text", "teilbereich", "messgroesse_teilbereich",
        "messgroesse_bedingung"},
        new String[] {"eindeutig", "langtext"}
        );
    YJTableManager.createTableManager(tblEinsatzbereiche, einsatzbereiche);

    // Both the split pane and panEindeutig are bound to the top list, not to either sub list.
    YJPanelManager.createPanelManager(spltEinsatzbereicheUnten, einsatzbereiche);
    YJPanelManager.createPanelManager(panEindeutig, einsatzbereiche);

    // The cast assumes getSubRowList returns a YSPRLEinsatzteilbereiche for this key; any other
    // type raises a ClassCastException out of the constructor.
    einsatzteilbereiche = (YSPRLEinsatzteilbereiche) einsatzbereiche.
        getSubRowList("einsatzteilbereiche");
    // One array with three field names: text, wert_min and wert_max; the right-hand list below
    // uses the same three.
    einsatzteilbereiche.setDispFields( new String[]{"text", "wert_min", "wert_max"} );
    YJTableManager.createTableManager(tblEinsatzteilbereiche, einsatzteilbereiche);

    // Taken from the middle list, which makes the hierarchy three levels deep; the same cast rule
    // as above applies.
    einsatzbedingungen = (YSPRLEinsatzbedingungen) einsatzteilbereiche.getSubRowList(
        "einsatzbedingungen");
    einsatzbedingungen.setDispFields(new String[]{"text", "wert_min", "wert_max"});
    YJTableManager.createTableManager(tblEinsatzbedingungen, einsatzbedingungen);

    // Loads data only after every table and panel manager is attached; the requery button repeats
    // exactly this call.
    einsatzbereiche.fetch();
  }

  /**
   * Creates every component first, then configures and nests them column by column from left to
   * right. It runs once, before any list exists; that is fine because the anonymous listeners only
   * call handler methods, which read the list fields when clicked, not when registered.
   */
  private void initComponents() {
    panEinsatzbereiche = new JPanel();
    jToolBar1 = new JToolBar();
    cmdPost = new JButton();
    jPanel5 = new JPanel();
    cmdAppendBereich = new JButton();
    cmdClearBereich = new JButton();
    jPanel6 = new JPanel();
    cmdUpBereich = new JButton();
    cmdDownBereich = new JButton();
    jPanel7 = new JPanel();
    cmdRevertBereich = new JButton();
    jPanel12 = new JPanel();
    cmdRequery = new JButton();
    scrlEinsatzbereiche = new JScrollPane();
    tblEinsatzbereiche = new JTable();
    spltEinsatzbereicheUnten = new JSplitPane();
    scrlEinsbereichProdart = new JScrollPane();
    tblEinsbereichProdart = new JTable();
    scrlBeschreibung = new JScrollPane();
    txtBeschreibung = new JTextPane();
    panEinsatzteilbereiche = new JPanel();
    jToolBar2 = new JToolBar();
    cmdAppendTeilbereich = new JButton();
    cmdClearTeilbereich = new JButton();
    jPanel8 = new JPanel();
    cmdUpTeilbereich = new JButton();
    cmdDownTeilbereich = new JButton();
    jPanel9 = new JPanel();
    cmdRevertTeilbereich = new JButton();
    scrlEinsatzteilbereiche = new JScrollPane();
    tblEinsatzteilbereiche = new JTable();
    panEinsatzbedingungen = new JPanel();
    jToolBar3 = new JToolBar();
    cmdAppendBedingung = new JButton();
    cmdClearBedingung = new JButton();
    jPanel10 = new JPanel();
    cmdUpBedingung = new JButton();
    cmdDownBedingung = new JButton();
    jPanel11 = new JPanel();
    cmdRevertBedingung = new JButton();
    scrlEinsatzbedingungen = new JScrollPane();
    tblEinsatzbedingungen = new JTable();
    panEindeutig = new JPanel();
    cbEindeutig = new JCheckBox();

    // Zero rows with three columns: rows are added as needed, so the three column panels added
    // below fill one row, in add order, with equal widths.
    setLayout(new GridLayout(0, 3));

    panEinsatzbereiche.setLayout(new GridBagLayout());

    // Not floatable, rollover, 5-pixel margin and transparent; the same four settings are used for
    // all three toolbars.
    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);
    jToolBar1.setMargin(new Insets(5, 5, 5, 5));
    jToolBar1.setOpaque(false);

    // The leading slash resolves the icon from the classpath root; if the resource is missing,
    // getResource returns null and the ImageIcon constructor throws, aborting panel construction.
    cmdPost.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/speichern.png")));
    // Not focusable, so a click leaves keyboard focus where it was, for example in a table.
    cmdPost.setFocusable(false);
    cmdPost.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdPost.setMargin(new Insets(2, 2, 2, 2));
    // Setting minimum, preferred and maximum to 29 by 29 pins the button size regardless of icon
    // size or toolbar width.
    cmdPost.setMaximumSize(new Dimension(29, 29));
    cmdPost.setMinimumSize(new Dimension(29, 29));
    cmdPost.setPreferredSize(new Dimension(29, 29));
    cmdPost.setVerticalTextPosition(SwingConstants.BOTTOM);
    // The anonymous listener only forwards to the private handler, so the handler's own try/catch
    // covers the click.
    cmdPost.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdPostActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdPost);

    // Invisible spacer that keeps a 14-pixel gap between the save button and the row-editing
    // buttons; fixing all three sizes stops the toolbar from stretching or shrinking it.
    jPanel5.setMaximumSize(new Dimension(14, 0));
    jPanel5.setMinimumSize(new Dimension(14, 0));
    jPanel5.setPreferredSize(new Dimension(14, 0));
    jToolBar1.add(jPanel5);

    cmdAppendBereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.png")));
    cmdAppendBereich.setFocusable(false);
    cmdAppendBereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdAppendBereich.setMargin(new Insets(2, 4, 2, 4));
    cmdAppendBereich.setMaximumSize(new Dimension(29, 29));
    cmdAppendBereich.setMinimumSize(new Dimension(29, 29));
    cmdAppendBereich.setPreferredSize(new Dimension(29, 29));
    cmdAppendBereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdAppendBereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdAppendBereichActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdAppendBereich);

    cmdClearBereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/zeileloeschen.png")));
    cmdClearBereich.setFocusable(false);
    cmdClearBereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdClearBereich.setMargin(new Insets(2, 4, 2, 4));
    cmdClearBereich.setMaximumSize(new Dimension(29, 29));
    cmdClearBereich.setMinimumSize(new Dimension(29, 29));
    cmdClearBereich.setPreferredSize(new Dimension(29, 29));
    cmdClearBereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdClearBereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdClearBereichActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdClearBereich);

    jPanel6.setMaximumSize(new Dimension(14, 0));
    jPanel6.setMinimumSize(new Dimension(14, 0));
    jPanel6.setPreferredSize(new Dimension(14, 0));
    jToolBar1.add(jPanel6);

    cmdUpBereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/auf.png")));
    cmdUpBereich.setFocusable(false);
    cmdUpBereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdUpBereich.setMargin(new Insets(2, 2, 2, 2));
    cmdUpBereich.setMaximumSize(new Dimension(29, 29));
    cmdUpBereich.setMinimumSize(new Dimension(29, 29));
    cmdUpBereich.setPreferredSize(new Dimension(29, 29));
    cmdUpBereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdUpBereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdUpBereichActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdUpBereich);

    cmdDownBereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/ab.png")));
    cmdDownBereich.setFocusable(false);
    cmdDownBereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdDownBereich.setMargin(new Insets(2, 2, 2, 2));
    cmdDownBereich.setMaximumSize(new Dimension(29, 29));
    cmdDownBereich.setMinimumSize(new Dimension(29, 29));
    cmdDownBereich.setPreferredSize(new Dimension(29, 29));
    cmdDownBereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdDownBereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdDownBereichActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdDownBereich);

    jPanel7.setMaximumSize(new Dimension(14, 0));
    jPanel7.setMinimumSize(new Dimension(14, 0));
    jPanel7.setPreferredSize(new Dimension(14, 0));
    jToolBar1.add(jPanel7);

    cmdRevertBereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdRevertBereich.setFocusable(false);
    cmdRevertBereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdRevertBereich.setMargin(new Insets(2, 2, 2, 2));
    cmdRevertBereich.setMaximumSize(new Dimension(29, 29));
    cmdRevertBereich.setMinimumSize(new Dimension(29, 29));
    cmdRevertBereich.setPreferredSize(new Dimension(29, 29));
    cmdRevertBereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdRevertBereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdRevertBereichActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdRevertBereich);

    jPanel12.setMaximumSize(new Dimension(14, 0));
    jPanel12.setMinimumSize(new Dimension(14, 0));
    jPanel12.setPreferredSize(new Dimension(14, 0));
    jToolBar1.add(jPanel12);

    cmdRequery.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/requery.gif")));
    cmdRequery.setFocusable(false);
    cmdRequery.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdRequery.setMargin(new Insets(2, 4, 2, 4));
    cmdRequery.setMaximumSize(new Dimension(29, 29));
    cmdRequery.setMinimumSize(new Dimension(29, 29));
    cmdRequery.setPreferredSize(new Dimension(29, 29));
    cmdRequery.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdRequery.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdRequeryActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdRequery);

    // No gridx or gridy is set, so the toolbar lands in the first cell; it stretches horizontally,
    // and with weighty left at 0 it never takes extra height.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    panEinsatzbereiche.add(jToolBar1, gridBagConstraints);

    scrlEinsatzbereiche.setBorder(BorderFactory.createTitledBorder("Einsatzbereiche"));
    scrlEinsatzbereiche.setPreferredSize(new Dimension(200, 300));

    tblEinsatzbereiche.setName("einsatzbereiche");
    scrlEinsatzbereiche.setViewportView(tblEinsatzbereiche);

    // A fresh constraints object resets gridx, fill, insets and weights, so nothing from the
    // previous add carries over.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Weight 0.5 here and 0.5 on the split pane below split extra height equally between the list
    // table and the lower area; for 200 spare pixels each gets 100.
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.5;
    // The 5-pixel top inset separates the table from the toolbar above it.
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    panEinsatzbereiche.add(scrlEinsatzbereiche, gridBagConstraints);

    // The divider starts 160 pixels from the top; resize weight 0.5 then gives each side half of
    // any later change in height.
    spltEinsatzbereicheUnten.setDividerLocation(160);
    spltEinsatzbereicheUnten.setOrientation(JSplitPane.VERTICAL_SPLIT);
    spltEinsatzbereicheUnten.setResizeWeight(0.5);

    scrlEinsbereichProdart.setBorder(BorderFactory.createTitledBorder("... für Produktarten"));

    tblEinsbereichProdart.setName("einsbereichprodart");
    scrlEinsbereichProdart.setViewportView(tblEinsbereichProdart);

    spltEinsatzbereicheUnten.setTopComponent(scrlEinsbereichProdart);

    txtBeschreibung.setBorder(BorderFactory.createTitledBorder("Marketingtext (html)"));
    // Named "langtext", the same string listed in the second field array given to the top list;
    // this pane sits inside the split pane bound to that list.
    txtBeschreibung.setName("langtext");
    txtBeschreibung.setPreferredSize(new Dimension(200, 60));
    scrlBeschreibung.setViewportView(txtBeschreibung);

    spltEinsatzbereicheUnten.setBottomComponent(scrlBeschreibung);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.5;
    panEinsatzbereiche.add(spltEinsatzbereicheUnten, gridBagConstraints);

    // First of three add calls, so the top-list column appears on the left.
    add(panEinsatzbereiche);

    panEinsatzteilbereiche.setLayout(new GridBagLayout());

    jToolBar2.setFloatable(false);
    jToolBar2.setRollover(true);
    jToolBar2.setMargin(new Insets(5, 5, 5, 5));
    jToolBar2.setOpaque(false);

    cmdAppendTeilbereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.png")));
    cmdAppendTeilbereich.setFocusable(false);
    cmdAppendTeilbereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdAppendTeilbereich.setMargin(new Insets(2, 4, 2, 4));
    cmdAppendTeilbereich.setMaximumSize(new Dimension(29, 29));
    cmdAppendTeilbereich.setMinimumSize(new Dimension(29, 29));
    cmdAppendTeilbereich.setPreferredSize(new Dimension(29, 29));
    cmdAppendTeilbereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdAppendTeilbereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdAppendTeilbereichActionPerformed(evt);
      }
    });

    jToolBar2.add(cmdAppendTeilbereich);

    cmdClearTeilbereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/zeileloeschen.png")));
    cmdClearTeilbereich.setFocusable(false);
    cmdClearTeilbereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdClearTeilbereich.setMargin(new Insets(2, 4, 2, 4));
    cmdClearTeilbereich.setMaximumSize(new Dimension(29, 29));
    cmdClearTeilbereich.setMinimumSize(new Dimension(29, 29));
    cmdClearTeilbereich.setPreferredSize(new Dimension(29, 29));
    cmdClearTeilbereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdClearTeilbereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdClearTeilbereichActionPerformed(evt);
      }
    });

    jToolBar2.add(cmdClearTeilbereich);

    jPanel8.setMaximumSize(new Dimension(14, 0));
    jPanel8.setMinimumSize(new Dimension(14, 0));
    jPanel8.setPreferredSize(new Dimension(14, 0));
    jToolBar2.add(jPanel8);

    cmdUpTeilbereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/auf.png")));
    cmdUpTeilbereich.setFocusable(false);
    cmdUpTeilbereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdUpTeilbereich.setMargin(new Insets(8, 8, 8, 8));
    cmdUpTeilbereich.setMaximumSize(new Dimension(29, 29));
    cmdUpTeilbereich.setMinimumSize(new Dimension(29, 29));
    cmdUpTeilbereich.setPreferredSize(new Dimension(29, 29));
    cmdUpTeilbereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdUpTeilbereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdUpTeilbereichActionPerformed(evt);
      }
    });

    jToolBar2.add(cmdUpTeilbereich);

    cmdDownTeilbereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/ab.png")));
    cmdDownTeilbereich.setFocusable(false);
    cmdDownTeilbereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdDownTeilbereich.setMargin(new Insets(8, 8, 8, 8));
    cmdDownTeilbereich.setMaximumSize(new Dimension(29, 29));
    cmdDownTeilbereich.setMinimumSize(new Dimension(29, 29));
    cmdDownTeilbereich.setPreferredSize(new Dimension(29, 29));
    cmdDownTeilbereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdDownTeilbereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdDownTeilbereichActionPerformed(evt);
      }
    });

    jToolBar2.add(cmdDownTeilbereich);

    jPanel9.setMaximumSize(new Dimension(14, 0));
    jPanel9.setMinimumSize(new Dimension(14, 0));
    jPanel9.setPreferredSize(new Dimension(14, 0));
    jToolBar2.add(jPanel9);

    cmdRevertTeilbereich.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdRevertTeilbereich.setFocusable(false);
    cmdRevertTeilbereich.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdRevertTeilbereich.setMargin(new Insets(2, 4, 2, 4));
    cmdRevertTeilbereich.setMaximumSize(new Dimension(29, 29));
    cmdRevertTeilbereich.setMinimumSize(new Dimension(29, 29));
    cmdRevertTeilbereich.setPreferredSize(new Dimension(29, 29));
    cmdRevertTeilbereich.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdRevertTeilbereich.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdRevertTeilbereichActionPerformed(evt);
      }
    });

    jToolBar2.add(cmdRevertTeilbereich);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    // Same placement as the left toolbar: first cell, horizontal stretch, no extra height.
    panEinsatzteilbereiche.add(jToolBar2, gridBagConstraints);

    scrlEinsatzteilbereiche.setBorder(BorderFactory.createTitledBorder("Teilbereiche"));
    scrlEinsatzteilbereiche.setPreferredSize(new Dimension(200, 300));
    scrlEinsatzteilbereiche.setViewportView(tblEinsatzteilbereiche);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Weight 1.0 in both directions because the table is the only growing component in this
    // column; it takes all spare space.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    panEinsatzteilbereiche.add(scrlEinsatzteilbereiche, gridBagConstraints);

    // Second add call, so this column sits in the middle.
    add(panEinsatzteilbereiche);

    panEinsatzbedingungen.setLayout(new GridBagLayout());

    jToolBar3.setFloatable(false);
    jToolBar3.setRollover(true);
    jToolBar3.setMargin(new Insets(5, 5, 5, 5));
    jToolBar3.setOpaque(false);

    cmdAppendBedingung.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.png")));
    cmdAppendBedingung.setFocusable(false);
    cmdAppendBedingung.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdAppendBedingung.setMargin(new Insets(2, 4, 2, 4));
    // No size limits are set on this button or the next, so their size follows the icon and margin
    // rather than the fixed 29 by 29 used by the other toolbar buttons.
    cmdAppendBedingung.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdAppendBedingung.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdAppendBedingungActionPerformed(evt);
      }
    });

    jToolBar3.add(cmdAppendBedingung);

    cmdClearBedingung.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/zeileloeschen.png")));
    cmdClearBedingung.setFocusable(false);
    cmdClearBedingung.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdClearBedingung.setMargin(new Insets(2, 4, 2, 4));
    cmdClearBedingung.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdClearBedingung.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdClearBedingungActionPerformed(evt);
      }
    });

    jToolBar3.add(cmdClearBedingung);

    jPanel10.setMaximumSize(new Dimension(14, 0));
    jPanel10.setMinimumSize(new Dimension(14, 0));
    jPanel10.setPreferredSize(new Dimension(14, 0));
    jToolBar3.add(jPanel10);

    cmdUpBedingung.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/auf.png")));
    cmdUpBedingung.setFocusable(false);
    cmdUpBedingung.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdUpBedingung.setMargin(new Insets(8, 8, 8, 8));
    cmdUpBedingung.setMaximumSize(new Dimension(29, 29));
    cmdUpBedingung.setMinimumSize(new Dimension(29, 29));
    cmdUpBedingung.setPreferredSize(new Dimension(29, 29));
    cmdUpBedingung.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdUpBedingung.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdUpBedingungActionPerformed(evt);
      }
    });

    jToolBar3.add(cmdUpBedingung);

    cmdDownBedingung.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/ab.png")));
    cmdDownBedingung.setFocusable(false);
    cmdDownBedingung.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdDownBedingung.setMargin(new Insets(8, 8, 8, 8));
    cmdDownBedingung.setMaximumSize(new Dimension(29, 29));
    cmdDownBedingung.setMinimumSize(new Dimension(29, 29));
    cmdDownBedingung.setPreferredSize(new Dimension(29, 29));
    cmdDownBedingung.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdDownBedingung.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdDownBedingungActionPerformed(evt);
      }
    });

    jToolBar3.add(cmdDownBedingung);

    jPanel11.setMaximumSize(new Dimension(14, 0));
    jPanel11.setMinimumSize(new Dimension(14, 0));
    jPanel11.setPreferredSize(new Dimension(14, 0));
    jToolBar3.add(jPanel11);

    cmdRevertBedingung.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdRevertBedingung.setFocusable(false);
    cmdRevertBedingung.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdRevertBedingung.setMargin(new Insets(2, 4, 2, 4));
    cmdRevertBedingung.setMaximumSize(new Dimension(29, 29));
    cmdRevertBedingung.setMinimumSize(new Dimension(29, 29));
    cmdRevertBedingung.setPreferredSize(new Dimension(29, 29));
    cmdRevertBedingung.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdRevertBedingung.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdRevertBedingungActionPerformed(evt);
      }
    });

    jToolBar3.add(cmdRevertBedingung);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    panEinsatzbedingungen.add(jToolBar3, gridBagConstraints);

    scrlEinsatzbedingungen.setBorder(BorderFactory.createTitledBorder("Bedingungen"));
    scrlEinsatzbedingungen.setPreferredSize(new Dimension(200, 300));
    scrlEinsatzbedingungen.setViewportView(tblEinsatzbedingungen);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Row 2, although added before panEindeutig: the grid row, not the add order, places the
    // checkbox panel (row 1) between the toolbar and this table.
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    panEinsatzbedingungen.add(scrlEinsatzbedingungen, gridBagConstraints);

    cbEindeutig.setFont(new Font("Dialog", Font.PLAIN, 12));
    cbEindeutig.setText("Auswahl von nur einer Bedingung erlaubt");
    // The name "eindeutig" must stay equal to the field name passed to
    // einsatzbereiche.setDispFields if the two are meant to line up.
    cbEindeutig.setName("eindeutig");
    panEindeutig.add(cbEindeutig);

    // No fill or weight: panEindeutig keeps its preferred size and is centered in row 1 by the
    // default anchor.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    panEinsatzbedingungen.add(panEindeutig, gridBagConstraints);

    // Third add call, so this column is on the right.
    add(panEinsatzbedingungen);
  }

  /**
   * The only post call in the panel, made on the top list; the middle and right toolbars have no
   * save button.
   */
  private void cmdPostActionPerformed(ActionEvent evt) {
    try {
      einsatzbereiche.post();

    }
    catch (YException e) {
      // Only YException is caught. Its message is shown in a modal dialog centered on this panel.
      // Any other runtime exception reaches the event dispatch thread uncaught. Every handler below
      // follows this pattern.
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Acts on the top list only; the same set of row actions exists for each list, differing solely
   * in which list field the handler calls.
   */
  private void cmdAppendBereichActionPerformed(ActionEvent evt) {
    try {
      einsatzbereiche.appendRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Works on whichever row the list itself treats as active; this panel never reads the table
   * selection.
   */
  private void cmdClearBereichActionPerformed(ActionEvent evt) {
    try {
      einsatzbereiche.clearActiveDispValues();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Row order is changed in the list object; the handler does not touch the bound table directly.
   */
  private void cmdUpBereichActionPerformed(ActionEvent evt) {
    try {
      einsatzbereiche.moveUpActiveRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  private void cmdDownBereichActionPerformed(ActionEvent evt) {
    try {
      einsatzbereiche.moveDownActiveRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Reverts the top list only; the middle and right columns have their own revert buttons, calling
   * revert on their own list objects.
   */
  private void cmdRevertBereichActionPerformed(ActionEvent evt) {
    try {
      einsatzbereiche.revert();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Appends to the middle list object taken once from getSubRowList in the constructor, not to a
   * list looked up again at click time.
   */
  private void cmdAppendTeilbereichActionPerformed(ActionEvent evt) {
    try {
      einsatzteilbereiche.appendRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Like the top-list clear, this targets the sub list's active row as held by the list, not the
   * table selection.
   */
  private void cmdClearTeilbereichActionPerformed(ActionEvent evt) {
    try {
      einsatzteilbereiche.clearActiveDispValues();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  private void cmdUpTeilbereichActionPerformed(ActionEvent evt) {
    try {
      einsatzteilbereiche.moveUpActiveRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Moves within the middle list only; the top list and the right-hand list are not called.
   */
  private void cmdDownTeilbereichActionPerformed(ActionEvent evt) {
    try {
      einsatzteilbereiche.moveDownActiveRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Reverts only the middle list object; the top list's revert and post buttons are independent of
   * it.
   */
  private void cmdRevertTeilbereichActionPerformed(ActionEvent evt) {
    try {
      einsatzteilbereiche.revert();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * The right-column handlers mirror the middle ones exactly but target einsatzbedingungen, the
   * list derived from the middle one.
   */
  private void cmdAppendBedingungActionPerformed(ActionEvent evt) {
    try {
      einsatzbedingungen.appendRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  private void cmdClearBedingungActionPerformed(ActionEvent evt) {
    try {
      einsatzbedingungen.clearActiveDispValues();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  private void cmdUpBedingungActionPerformed(ActionEvent evt) {
    try {
      einsatzbedingungen.moveUpActiveRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Moves within the right-hand list only; no other list is called.
   */
  private void cmdDownBedingungActionPerformed(ActionEvent evt) {
    try {
      einsatzbedingungen.moveDownActiveRow();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  private void cmdRevertBedingungActionPerformed(ActionEvent evt) {
    try {
      einsatzbedingungen.revert();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Repeats the constructor's final fetch on the top list; no fetch is called on either sub list
   * here or anywhere else in the panel.
   */
  private void cmdRequeryActionPerformed(ActionEvent evt) {
    try {
      einsatzbereiche.fetch();

    }
    catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

}
