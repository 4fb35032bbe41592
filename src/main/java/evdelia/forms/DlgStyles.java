/*
 * Edits style selectors and their properties in a modal master-detail dialog built from a session.
 * The constructor creates the selector list and sets the shown columns of it and of its
 * "styleprops" sub-list. It then binds each list to its own table through YJTableManager and
 * fetches the data. Each table has its own append and clear buttons, which act on the active row
 * of that table's list. The shared post and revert buttons and both close paths call only the
 * top-level selector list. The close button is refused while that list reports changes. A
 * window-frame close reverts them after a notice and disposes the dialog.
 */
package evdelia.forms;

import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import evdelia.YPpmSession;
import evdelia.dbobjects.YRLStyleselects;
import evdelia.dbobjects.YSRLStyleprops;

import projektY.base.YException;
import projektY.swing.Utils;
import projektY.swing.YJTableManager;

public class DlgStyles extends JDialog {
    /**
     * Created here from the session, not passed in by the caller. Every handler reaches the data
     * through it, including the properties sub-list.
     */
    private YRLStyleselects styleselects;

    public DlgStyles(Frame parent, YPpmSession ppmSession) throws YException {
        // Modal: a caller's setVisible(true) blocks until the dialog is hidden or disposed.
        super(parent, true);

        initComponents();
        styleselects = new YRLStyleselects(ppmSession);
        // Only the selector column appears in the left table.
        styleselects.setDispFields(new String[] {
            "selector"
        });
        // The list stored under "styleprops" must be a YSRLStyleprops. Any other type makes this
        // cast throw ClassCastException, and the constructor fails.
        YSRLStyleprops styleprops = (YSRLStyleprops)styleselects.getSubRowList("styleprops");
        styleprops.setDispFields(new String[] {
            "propname",
            "propvalue"
        });

        // Both lists get their display fields and table bindings before the first fetch, so the
        // load happens with the whole setup in place.
        YJTableManager.createTableManager(tblStyleselects, styleselects);
        YJTableManager.createTableManager(tblStyleprops, styleprops);
        styleselects.fetch();
        // The dialog is packed again after binding and fetching, and the centering below uses that
        // final size.
        pack();
        Utils.centerWindow(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        spltStyle = new JSplitPane();
        panStyleselects = new JPanel();
        scrlStyleselects = new JScrollPane();
        tblStyleselects = new JTable();
        panStyleselectsControl = new JPanel();
        cmdStyleselectsAppendRow = new JButton();
        cmdStyleselectsClearRow = new JButton();
        panStyleprops = new JPanel();
        scrlStyleprops = new JScrollPane();
        tblStyleprops = new JTable();
        panStylepropsControl = new JPanel();
        cmdStylepropsAppendRow = new JButton();
        cmdStylepropsClearRow = new JButton();
        panControl = new JPanel();
        jPanel1 = new JPanel();
        cmdPost = new JButton();
        cmdRevert = new JButton();
        jPanel2 = new JPanel();
        cmdClose = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("HTML-Styles");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // The divider starts 160 px from the left, matching the selector pane's preferred width.
        // The resize weight of 0.4 gives the left side 40% of any extra width. For example,
        // widening the dialog by 100 px moves the divider 40 px to the right and gives the
        // properties side 60 px.
        spltStyle.setDividerLocation(160);
        spltStyle.setDividerSize(8);
        spltStyle.setResizeWeight(0.4);
        panStyleselects.setLayout(new java.awt.BorderLayout());

        // With 320 px for the properties pane, these preferred sizes set the width that pack gives
        // the split pane.
        scrlStyleselects.setPreferredSize(new java.awt.Dimension(160, 200));
        scrlStyleselects.setViewportView(tblStyleselects);

        panStyleselects.add(scrlStyleselects, java.awt.BorderLayout.CENTER);

        // Default FlowLayout gaps of 5 px here, while the bottom rows of the single-table dialogs
        // use an 8 px horizontal gap.
        panStyleselectsControl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // Icon paths are absolute on the classpath. A missing image makes getResource return null,
        // and the ImageIcon constructor then fails.
        cmdStyleselectsAppendRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.gif")));
        cmdStyleselectsAppendRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdStyleselectsAppendRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdStyleselectsAppendRowActionPerformed(evt);
            }
        });

        panStyleselectsControl.add(cmdStyleselectsAppendRow);

        cmdStyleselectsClearRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/loeschenzeile.gif")));
        cmdStyleselectsClearRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdStyleselectsClearRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdStyleselectsClearRowActionPerformed(evt);
            }
        });

        panStyleselectsControl.add(cmdStyleselectsClearRow);

        panStyleselects.add(panStyleselectsControl, java.awt.BorderLayout.SOUTH);

        // The selector table with its own row buttons forms the left side of the split.
        spltStyle.setLeftComponent(panStyleselects);

        panStyleprops.setLayout(new java.awt.BorderLayout());

        scrlStyleprops.setPreferredSize(new java.awt.Dimension(320, 200));
        scrlStyleprops.setViewportView(tblStyleprops);

        panStyleprops.add(scrlStyleprops, java.awt.BorderLayout.CENTER);

        panStylepropsControl.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdStylepropsAppendRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.gif")));
        cmdStylepropsAppendRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdStylepropsAppendRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdStylepropsAppendRowActionPerformed(evt);
            }
        });

        panStylepropsControl.add(cmdStylepropsAppendRow);

        cmdStylepropsClearRow.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/loeschenzeile.gif")));
        cmdStylepropsClearRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdStylepropsClearRow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdStylepropsClearRowActionPerformed(evt);
            }
        });

        panStylepropsControl.add(cmdStylepropsClearRow);

        panStyleprops.add(panStylepropsControl, java.awt.BorderLayout.SOUTH);

        // The properties table with its own row buttons forms the right side.
        spltStyle.setRightComponent(panStyleprops);

        getContentPane().add(spltStyle, java.awt.BorderLayout.CENTER);

        // The bottom panel puts post and revert in its center and the close button at its east
        // edge.
        panControl.setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdPost.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/post.gif")));
        cmdPost.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdPost.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdPostActionPerformed(evt);
            }
        });

        jPanel1.add(cmdPost);

        cmdRevert.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/revert.gif")));
        cmdRevert.setMargin(new java.awt.Insets(2, 4, 2, 4));
        cmdRevert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdRevertActionPerformed(evt);
            }
        });

        jPanel1.add(cmdRevert);

        panControl.add(jPanel1, java.awt.BorderLayout.CENTER);

        cmdClose.setText("Schließen");
        cmdClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });

        jPanel2.add(cmdClose);

        panControl.add(jPanel2, java.awt.BorderLayout.EAST);

        getContentPane().add(panControl, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    /**
     * While hasChanged on the selector list is true, the dialog only warns and stays open, so the
     * user must post or revert first. setVisible(false) hides without disposing. If the check
     * throws, the error is shown and the dialog is hidden anyway.
     */
    private void cmdCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCloseActionPerformed
        try {
            if (styleselects.hasChanged()) {
                JOptionPane.showMessageDialog(
                    this,
                    "Änderungen bitte speichern oder verwerfen.",
                    "Änderungen",
                    JOptionPane.WARNING_MESSAGE
                );
                return;
            }
            setVisible(false);
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
            setVisible(false);
        }
    }//GEN-LAST:event_cmdCloseActionPerformed

    /**
     * This handler cannot cancel the close. Pending changes are reverted after the notice, then
     * DISPOSE_ON_CLOSE disposes the dialog. An error in the check or the revert is shown, and the
     * dialog still closes.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        try {
            if (styleselects.hasChanged()) {
                JOptionPane.showMessageDialog(
                    this,
                    "Die ungesicherten Änderungen gehen verloren.",
                    "Hinweis",
                    JOptionPane.INFORMATION_MESSAGE
                );
                styleselects.revert();
            }
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_formWindowClosing

    /**
     * The index returned by appendRow is not used, so unlike the single-table dialogs no row is
     * selected from here.
     */
    private void cmdStyleselectsAppendRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdStyleselectsAppendRowActionPerformed
        try {
            styleselects.appendRow();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdStyleselectsAppendRowActionPerformed

    /**
     * Clears the row that the list marks as active instead of reading a JTable selection index, so
     * there is no -1 case to handle here.
     */
    private void cmdStyleselectsClearRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdStyleselectsClearRowActionPerformed
        try {
            styleselects.clearActiveDispValues();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdStyleselectsClearRowActionPerformed

    /**
     * Appends to the sub-list rather than to styleselects, so the new row belongs to the list
     * bound to the right-hand table.
     */
    private void cmdStylepropsAppendRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdStylepropsAppendRowActionPerformed
        // The sub-list is looked up by key on every click instead of being kept from the
        // constructor.
        try {
            styleselects.getSubRowList("styleprops").appendRow();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdStylepropsAppendRowActionPerformed

    /**
     * The properties counterpart of the selector clear button: it clears the active row of the
     * sub-list.
     */
    private void cmdStylepropsClearRowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdStylepropsClearRowActionPerformed
        try {
            styleselects.getSubRowList("styleprops").clearActiveDispValues();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdStylepropsClearRowActionPerformed

    /**
     * Post is called on the top-level list only. No handler in this dialog makes a separate call
     * on the sub-list.
     */
    private void cmdPostActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPostActionPerformed
        try {
            styleselects.post();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdPostActionPerformed

    /**
     * Revert is likewise called on the top-level list alone, the same call the window-close
     * handler makes.
     */
    private void cmdRevertActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdRevertActionPerformed
        try {
            styleselects.revert();
        } catch (YException e) {
            JOptionPane.showMessageDialog(
                null,
                e.toString(),
                "Fehler",
                JOptionPane.ERROR_MESSAGE
            );
        }
    }//GEN-LAST:event_cmdRevertActionPerformed

    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel panStyleselects;
    private javax.swing.JScrollPane scrlStyleselects;
    private javax.swing.JTable tblStyleselects;
    private javax.swing.JPanel panStyleselectsControl;
    private javax.swing.JButton cmdStyleselectsAppendRow;
    private javax.swing.JButton cmdStyleselectsClearRow;
    private javax.swing.JPanel panStyleprops;
    private javax.swing.JScrollPane scrlStyleprops;
    private javax.swing.JTable tblStyleprops;
    private javax.swing.JPanel panStylepropsControl;
    private javax.swing.JButton cmdStylepropsAppendRow;
    private javax.swing.JButton cmdStylepropsClearRow;
    private javax.swing.JPanel panControl;
    private javax.swing.JButton cmdPost;
    private javax.swing.JButton cmdRevert;
    private javax.swing.JButton cmdClose;
    private javax.swing.JSplitPane spltStyle;
    // End of variables declaration//GEN-END:variables
}
