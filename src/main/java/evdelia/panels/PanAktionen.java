/*
 * Shows a table of rows with the fields datum_ab, datum_bis, aktionstext and versandtext, and lets
 * the user load, add, clear, save and discard them. The constructor builds the Swing layout. It
 * then creates one YRLShophinweise row list from the session and hands it, together with the
 * table, to YJTableManager. Each of the five toolbar buttons calls a handler that works only on
 * that shared row list. Every handler catches YException and shows its text in an error dialog
 * titled Fehler; other exceptions pass on to the Swing event thread.
 */
package evdelia.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import evdelia.YPpmSession;
import evdelia.dbobjects.YRLShophinweise;

import projektY.base.YException;
import projektY.swing.YJTableManager;

public class PanAktionen extends JPanel
{
  /**
   * The one row list shared by the constructor and all five button handlers. It is set once in the
   * constructor and never replaced, so every fetch, append, clear, post and revert acts on the
   * same object.
   */
  private YRLShophinweise shophinweise;
  
  public PanAktionen(YPpmSession session) throws YException
  {
    // Must run first: the table settings below and the table manager use tblShophinweise, which
    // stays null until initComponents creates it.
    initComponents();
    
    // Only horizontal grid lines are drawn, and zero intercell spacing makes neighbouring cells
    // touch with no gap.
    tblShophinweise.setShowHorizontalLines(true);
    tblShophinweise.setShowVerticalLines(false);
    tblShophinweise.setIntercellSpacing(new Dimension(0,0));
    
    // Built from the caller's session. A YException from here or from the next two calls aborts
    // construction and reaches the caller, not a dialog.
    shophinweise = new YRLShophinweise(session);
    // Four display fields, fixed before the list is handed to the table manager. The fetch
    // handler's filter keys datum_ab and datum_bis are the first two of them.
    shophinweise.setDispFields(new String[]{"datum_ab","datum_bis","aktionstext","versandtext"});
    YJTableManager.createTableManager(tblShophinweise, shophinweise);
  }
  
  
  /**
   * Builds a fixed layout. NORTH holds jPanel1, whose GridLayout(0, 1) stacks the edit toolbar
   * above the date-filter toolbar, one per row. CENTER holds the table in a scroll pane with a
   * titled border. Each icon is read with getResource, so the png files must be on the classpath.
   * If one is missing, the URL is null and new ImageIcon throws, so the panel cannot be built.
   */
  private void initComponents()
  {
    jPanel1 = new JPanel();
    tbEdit = new JToolBar();
    cmdPost = new JButton();
    jPanel5 = new JPanel();
    cmdAppend = new JButton();
    cmdClear = new JButton();
    jPanel6 = new JPanel();
    cmdRevert = new JButton();
    tbFetch = new JToolBar();
    jLabel1 = new JLabel();
    fldAb = new JTextField();
    jLabel2 = new JLabel();
    fldBis = new JTextField();
    cmdFetch = new JButton();
    scrlShophinweise = new JScrollPane();
    tblShophinweise = new JTable();

    setLayout(new BorderLayout());

    jPanel1.setLayout(new GridLayout(0, 1));

    tbEdit.setFloatable(false);
    tbEdit.setRollover(true);

    cmdPost.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/speichern.png")));
    cmdPost.setFocusable(false);
    cmdPost.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdPost.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdPost.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdPostActionPerformed(evt);
      }
    });
    tbEdit.add(cmdPost);

    // A 14-pixel empty panel acts as a spacer between the save button and the row buttons.
    // Minimum, maximum and preferred sizes are all set so the toolbar layout can neither shrink
    // nor widen it.
    jPanel5.setMaximumSize(new Dimension(14, 0));
    jPanel5.setMinimumSize(new Dimension(14, 0));
    jPanel5.setPreferredSize(new Dimension(14, 0));
    tbEdit.add(jPanel5);

    cmdAppend.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.png")));
    cmdAppend.setFocusable(false);
    cmdAppend.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdAppend.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdAppend.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdAppendActionPerformed(evt);
      }
    });
    tbEdit.add(cmdAppend);

    cmdClear.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/zeileloeschen.png")));
    cmdClear.setFocusable(false);
    cmdClear.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdClear.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdClear.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdClearActionPerformed(evt);
      }
    });
    tbEdit.add(cmdClear);

    // A second spacer of the same width separates the discard button from the row buttons.
    jPanel6.setMaximumSize(new Dimension(14, 0));
    jPanel6.setMinimumSize(new Dimension(14, 0));
    jPanel6.setPreferredSize(new Dimension(14, 0));
    tbEdit.add(jPanel6);

    cmdRevert.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png")));
    cmdRevert.setFocusable(false);
    cmdRevert.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdRevert.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdRevert.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdRevertActionPerformed(evt);
      }
    });
    tbEdit.add(cmdRevert);

    jPanel1.add(tbEdit);

    tbFetch.setFloatable(false);
    tbFetch.setRollover(true);

    jLabel1.setText("Von: ");
    tbFetch.add(jLabel1);

    // The width is pinned to 80 in all three sizes so the toolbar cannot stretch the date field
    // across the row.
    fldAb.setMaximumSize(new Dimension(80, 19));
    fldAb.setMinimumSize(new Dimension(80, 19));
    fldAb.setPreferredSize(new Dimension(80, 19));
    tbFetch.add(fldAb);

    jLabel2.setText("Bis: ");
    tbFetch.add(jLabel2);

    fldBis.setMaximumSize(new Dimension(80, 19));
    fldBis.setMinimumSize(new Dimension(80, 19));
    fldBis.setPreferredSize(new Dimension(80, 19));
    tbFetch.add(fldBis);

    cmdFetch.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/suchen.png")));
    cmdFetch.setFocusable(false);
    cmdFetch.setHorizontalTextPosition(SwingConstants.CENTER);
    cmdFetch.setVerticalTextPosition(SwingConstants.BOTTOM);
    cmdFetch.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdFetchActionPerformed(evt);
      }
    });
    tbFetch.add(cmdFetch);

    jPanel1.add(tbFetch);

    add(jPanel1, BorderLayout.NORTH);

    scrlShophinweise.setBorder(BorderFactory.createTitledBorder("Aktionen"));
    scrlShophinweise.setViewportView(tblShophinweise);

    add(scrlShophinweise, BorderLayout.CENTER);
  }//GEN-END:initComponents

  /**
   * Reloads the rows from Von to Bis; an empty field leaves that side open. A YException is shown
   * as an error dialog and the table stays as it was. Other exceptions are not caught here.
   */
  private void cmdFetchActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdFetchActionPerformed
  {
    try
    {
      // Filters from an earlier fetch are dropped first; without this, emptying a field would keep
      // its old bound. Field text is passed on unchanged, with no trimming or date parsing here. A
      // field holding only spaces has a length above zero, so it still sets a filter.
      shophinweise.clearFilterValues();
      if (fldAb.getText().length() > 0)
        shophinweise.setFilterValue("datum_ab", fldAb.getText());
      if (fldBis.getText().length() > 0)
        shophinweise.setFilterValue("datum_bis", fldBis.getText());
      shophinweise.fetch();
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);      
    }
  }//GEN-LAST:event_cmdFetchActionPerformed
  
  /**
   * Saves through the row list no matter which row is selected; the date fields play no part.
   */
  private void cmdPostActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdPostActionPerformed
  {
    try
    {
      shophinweise.post();
      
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
   * Adds a row through the shared row list; a YException only brings up the dialog.
   */
  private void cmdAppendActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdAppendActionPerformed
  {
    try
    {
      shophinweise.appendRow();
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);      
    }    
  }//GEN-LAST:event_cmdAppendActionPerformed
  
  /**
   * Calls clearActiveDispValues on the shared row list, so the button acts on whatever that list
   * treats as active rather than on the table's selection.
   */
  private void cmdClearActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdClearActionPerformed
  {
    try
    {
      shophinweise.clearActiveDispValues();
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);      
    }    
  }//GEN-LAST:event_cmdClearActionPerformed
  
  /**
   * Discards through the row list; like the other handlers, it shows a failure and leaves the
   * table as the row list left it.
   */
  private void cmdRevertActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdRevertActionPerformed
  {
    try
    {
      shophinweise.revert();
    }
    catch (YException e)
    {
      javax.swing.JOptionPane.showMessageDialog(this,
              e.toString(),
              "Fehler",
              javax.swing.JOptionPane.ERROR_MESSAGE);      
    }    
  }//GEN-LAST:event_cmdRevertActionPerformed
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton cmdAppend;
  private javax.swing.JButton cmdClear;
  private javax.swing.JButton cmdFetch;
  private javax.swing.JButton cmdPost;
  private javax.swing.JButton cmdRevert;
  /**
   * Raw text for the lower and upper datum filters, read only when the fetch button is pressed.
   */
  private javax.swing.JTextField fldAb;
  private javax.swing.JTextField fldBis;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JScrollPane scrlShophinweise;
  private javax.swing.JToolBar tbEdit;
  private javax.swing.JToolBar tbFetch;
  private javax.swing.JTable tblShophinweise;
  // End of variables declaration//GEN-END:variables
  
}
