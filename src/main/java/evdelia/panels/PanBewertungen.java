/*
 * Shows a grid of Bewertungen: model column 0 holds the text shown as the product, and model
 * columns from 1 on are read against rows of YQLEinsatzbedingungen. A Produktart combo box selects
 * which rows are loaded. The constructor builds the layout, fills the combo box from
 * session.getProduktarten(), creates the Einsatzbedingungen list and passes it to YMRLBewertungen,
 * then hands the table and that list to YJTableManager. Selecting a cell fills labels above the
 * table with its product, Einsatzbereich and Bedingung. The save, discard and search buttons
 * delegate to the Bewertungen list, and each shows any YException in an error dialog.
 */
package evdelia.panels;

import java.awt.Dimension;

import evdelia.YPpmSession;
import evdelia.dbobjects.YMRLBewertungen;
import evdelia.dbobjects.YQLEinsatzbedingungen;

import projektY.base.YException;
import projektY.database.YRowValues;
import projektY.swing.YComboBoxModel;
import projektY.swing.YJTableManager;

public class PanBewertungen extends javax.swing.JPanel
{
  private YPpmSession session;

  /**
   * Created once in the constructor and never refetched in this panel, which fits the note in
   * jLabel2 that changed Einsatzbedingungen only take effect after a restart. The selection
   * handler reads it by row index, so its row order must line up with the grid's model columns
   * from 1 on.
   */
  private YQLEinsatzbedingungen einsatzbedingungen;
  /**
   * The grid's row list, built on top of einsatzbedingungen. Fetch, post and revert of the ratings
   * all go through it.
   */
  private YMRLBewertungen bewertungen;
  
  public PanBewertungen(YPpmSession session) throws YException
  {
    // Must run first so that tblBewertungen and cmbProduktart exist before the calls below use
    // them.
    initComponents();
    
    // The header font is requested by family name; if that family is not installed, Java
    // substitutes a default font.
    tblBewertungen.getTableHeader().setFont(new java.awt.Font("Futura Md Bt", java.awt.Font.PLAIN, 11));
    tblBewertungen.setShowHorizontalLines(true);
    tblBewertungen.setShowVerticalLines(false);
    tblBewertungen.setIntercellSpacing(new Dimension(0,0));
    
    this.session = session;
    
    // The combo box model is built from the session's Produktarten. The search handler reads its
    // items back as YRowValues and takes prodart_id from each.
    cmbProduktart.setModel(new YComboBoxModel(session.getProduktarten()));
  
    // einsatzbedingungen has to exist before bewertungen, which receives it as a constructor
    // argument.
    einsatzbedingungen = new YQLEinsatzbedingungen(session);
    
    bewertungen = new YMRLBewertungen(session,einsatzbedingungen);
    
    YJTableManager.createTableManager(tblBewertungen, bewertungen);
  }
  
  
  /**
   * Lays the panel out in a GridBagLayout. Row 0 is the toolbar with save and discard, stretched
   * horizontally only. Row 1 is panBewertungen, which takes all spare space, sits 10 pixels below
   * the toolbar, and holds the filter rows at NORTH and the scrolling table at CENTER.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    jToolBar1 = new javax.swing.JToolBar();
    cmdPost = new javax.swing.JButton();
    jPanel5 = new javax.swing.JPanel();
    cmdRevertBewertungen = new javax.swing.JButton();
    panBewertungen = new javax.swing.JPanel();
    panFilter = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    cmbProduktart = new javax.swing.JComboBox();
    cmdRequery = new javax.swing.JButton();
    jLabel2 = new javax.swing.JLabel();
    jPanel3 = new javax.swing.JPanel();
    lblProdukt = new javax.swing.JLabel();
    lblEinsatzbereich = new javax.swing.JLabel();
    lblEinsatzbedingung = new javax.swing.JLabel();
    scrlBewertungen = new javax.swing.JScrollPane();
    tblBewertungen = new javax.swing.JTable();

    setLayout(new java.awt.GridBagLayout());

    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);
    jToolBar1.setMargin(new java.awt.Insets(5, 5, 5, 0));
    jToolBar1.setOpaque(false);
    cmdPost.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/speichern.png")));
    cmdPost.setFocusable(false);
    cmdPost.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdPost.setMargin(new java.awt.Insets(2, 4, 2, 4));
    // 28×28 in all three sizes keeps the icon buttons square regardless of their margin.
    cmdPost.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdPost.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdPost.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdPost.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdPost.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdPostActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdPost);

    jPanel5.setMaximumSize(new java.awt.Dimension(14, 0));
    jPanel5.setMinimumSize(new java.awt.Dimension(14, 0));
    jPanel5.setPreferredSize(new java.awt.Dimension(14, 0));
    jToolBar1.add(jPanel5);

    cmdRevertBewertungen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdRevertBewertungen.setFocusable(false);
    cmdRevertBewertungen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    cmdRevertBewertungen.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdRevertBewertungen.setMaximumSize(new java.awt.Dimension(28, 28));
    cmdRevertBewertungen.setMinimumSize(new java.awt.Dimension(28, 28));
    cmdRevertBewertungen.setPreferredSize(new java.awt.Dimension(28, 28));
    cmdRevertBewertungen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    cmdRevertBewertungen.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdRevertBewertungenActionPerformed(evt);
      }
    });

    jToolBar1.add(cmdRevertBewertungen);

    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(jToolBar1, gridBagConstraints);

    panBewertungen.setLayout(new java.awt.BorderLayout());

    // GridLayout(0, 1) stacks the search row and the label row one above the other at equal
    // height.
    panFilter.setLayout(new java.awt.GridLayout(0, 1));

    jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    jLabel1.setText("... f\u00fcr Produktart: ");
    jPanel2.add(jLabel1);

    cmbProduktart.setPreferredSize(new java.awt.Dimension(240, 24));
    jPanel2.add(cmbProduktart);

    cmdRequery.setText("Suchen !");
    cmdRequery.setMargin(new java.awt.Insets(2, 4, 2, 4));
    cmdRequery.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdRequeryActionPerformed(evt);
      }
    });

    jPanel2.add(cmdRequery);

    jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jLabel2.setText("(Ge\u00e4nderte Einsatzbedingungen werden erst nach Neustart wirksam.)");
    jPanel2.add(jLabel2);

    panFilter.add(jPanel2);

    // A centred label row with 20-pixel gaps. The selection handler writes into its three labels,
    // and the product label's preferred width of 200 keeps room for longer names.
    jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 20, 5));

    lblProdukt.setText("Produkt");
    lblProdukt.setPreferredSize(new java.awt.Dimension(200, 15));
    jPanel3.add(lblProdukt);

    lblEinsatzbereich.setText("Einsatzbereich");
    jPanel3.add(lblEinsatzbereich);

    lblEinsatzbedingung.setText("Einsatzbedingung");
    jPanel3.add(lblEinsatzbedingung);

    panFilter.add(jPanel3);

    panBewertungen.add(panFilter, java.awt.BorderLayout.NORTH);

    // With AUTO_RESIZE_OFF, each column keeps its own width and the scroll pane scrolls sideways
    // when the columns are wider than the view.
    tblBewertungen.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    tblBewertungen.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    // The same handler listens to both row and column selection, so moving to another column
    // within the same row still refreshes the labels.
    tblBewertungen.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener()
    {
      public void valueChanged(javax.swing.event.ListSelectionEvent evt)
      {
        tblBewertungenSelectionChanged(evt);
      }
    });
    tblBewertungen.getColumnModel().getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener()
    {
      public void valueChanged(javax.swing.event.ListSelectionEvent evt)
      {
        tblBewertungenSelectionChanged(evt);
      }
    });

    scrlBewertungen.setViewportView(tblBewertungen);

    panBewertungen.add(scrlBewertungen, java.awt.BorderLayout.CENTER);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
    add(panBewertungen, gridBagConstraints);

  }//GEN-END:initComponents

  /**
   * Saves only when a table row is selected. With no selection, getSelectedRow returns -1 and the
   * button does nothing and shows no message.
   */
  private void cmdPostActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdPostActionPerformed
  {
    int iRow=tblBewertungen.getSelectedRow();
    try
    {
      if (iRow>=0)
        bewertungen.post();
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdPostActionPerformed

  /**
   * Discards through the Bewertungen list regardless of the selection.
   */
  private void cmdRevertBewertungenActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdRevertBewertungenActionPerformed
  {
    try
    {
      bewertungen.revert();
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdRevertBewertungenActionPerformed

  /**
   * Old filters are cleared first. If a Produktart is selected, its prodart_id becomes the only
   * filter; if nothing is selected, the fetch runs with no filter. The cast assumes every combo
   * item is a YRowValues, as supplied by the model set in the constructor.
   */
  private void cmdRequeryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdRequeryActionPerformed
  {
    try
    {
      bewertungen.clearFilterValues();
      YRowValues rowValues;
      rowValues=(YRowValues) cmbProduktart.getSelectedItem();
      if (rowValues!=null)
      {
        bewertungen.setFilterValue("prodart_id", rowValues.getAsString("prodart_id"));
      }
      bewertungen.fetch();
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_cmdRequeryActionPerformed

  /**
   * Refreshes the labels from the selected cell. With no row selected, all labels keep their old
   * text. With a row but no column, only the product label changes. Model column 0 clears the
   * Einsatzbereich and Bedingung labels. Model column c ≥ 1 reads row c−1 of einsatzbedingungen:
   * for example, model column 3 shows row 2's einsatzbereich with a trailing colon, and its
   * bedingung.
   */
  private void tblBewertungenSelectionChanged(javax.swing.event.ListSelectionEvent evt)//GEN-FIRST:event_tblBewertungenSelectionChanged
  {
    try
    {
      int iRow=tblBewertungen.getSelectedRow();
      if (iRow<0)
        return;
      lblProdukt.setText(bewertungen.getDispString(iRow, 0));
      
      // Converting to the model index keeps the mapping right even if columns are reordered in the
      // view. A view index of -1, meaning no column is selected, comes back as -1.
      int iCol=tblBewertungen.convertColumnIndexToModel(tblBewertungen.getSelectedColumn());
      if (iCol<0)
        return;

      if (iCol<1)
      {
        lblEinsatzbedingung.setText("");
        lblEinsatzbereich.setText("");
        return;
      }
      
      lblEinsatzbereich.setText(einsatzbedingungen.getAsString(iCol-1,"einsatzbereich")+":");
      lblEinsatzbedingung.setText(einsatzbedingungen.getAsString(iCol-1,"bedingung"));
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_tblBewertungenSelectionChanged
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JComboBox cmbProduktart;
  private javax.swing.JButton cmdPost;
  private javax.swing.JButton cmdRequery;
  private javax.swing.JButton cmdRevertBewertungen;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JToolBar jToolBar1;
  /**
   * These three labels are written only by the selection handler.
   */
  private javax.swing.JLabel lblEinsatzbedingung;
  private javax.swing.JLabel lblEinsatzbereich;
  private javax.swing.JLabel lblProdukt;
  private javax.swing.JPanel panBewertungen;
  private javax.swing.JPanel panFilter;
  private javax.swing.JScrollPane scrlBewertungen;
  private javax.swing.JTable tblBewertungen;
  // End of variables declaration//GEN-END:variables
  
}
