/*
 * Modal dialog for editing a YRLHaendlerrabatte row set in a table, where the table model wraps
 * the same object the buttons act on. Post, append row, clear row and revert each call straight
 * into that object. Closing with the button is refused while hasChanged reports unsaved edits.
 * Closing from the title bar warns, reverts and disposes instead. Every YException is caught in
 * its handler and shown as an error box, so a failed action leaves the dialog open.
 */
package evdelia.forms;

import javax.swing.JOptionPane;

import evdelia.dbobjects.YRLHaendlerrabatte;

import projektY.base.YException;
import projektY.swing.YTableModel;

public class DlgHaendlerrabatte extends javax.swing.JDialog {

	/**
	 * Shared by every handler; it is assigned only after initComponents, so nothing in
	 * initComponents may use it.
	 */
	YRLHaendlerrabatte haendlerrabatte;
	
	/** Creates new form DlgHaendlerrabatte */
	public DlgHaendlerrabatte(java.awt.Frame parent, YRLHaendlerrabatte haendlerrabatte)
	throws YException
	{
		// Modal: while shown, input to the parent frame is blocked until this dialog is hidden or
		// disposed.
		super(parent, true);
		initComponents();
		this.haendlerrabatte = haendlerrabatte;
		// Handlers use row indices from this model and the JTable interchangeably, for example the
		// appendRow result as a selection index. That holds only while no sorter or filter
		// reorders the table.
		tblHaendlerrabatte.setModel(new YTableModel(haendlerrabatte));
		projektY.swing.Utils.centerWindow(this);
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		scrlHaendlerrabatte = new javax.swing.JScrollPane();
		tblHaendlerrabatte = new javax.swing.JTable();
		jPanel1 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		cmdPost = new javax.swing.JButton();
		cmdAppendRow = new javax.swing.JButton();
		cmdClearRow = new javax.swing.JButton();
		cmdRevert = new javax.swing.JButton();
		jPanel3 = new javax.swing.JPanel();
		cmdClose = new javax.swing.JButton();
		
		// The windowClosing listener below runs first, then the dialog is disposed whatever that
		// listener did, so a title-bar close cannot be cancelled.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Händlerrabatte");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		
		// With single selection, getSelectedRow in the clear-row handler names the one row the
		// user picked.
		tblHaendlerrabatte.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		scrlHaendlerrabatte.setViewportView(tblHaendlerrabatte);
		
		getContentPane().add(scrlHaendlerrabatte, java.awt.BorderLayout.CENTER);
		
		jPanel1.setLayout(new java.awt.BorderLayout());
		
		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 8, 5));
		
		// Icons are classpath resources resolved from the root because of the leading slash.
		cmdPost.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/post.gif")));
		cmdPost.setMargin(new java.awt.Insets(2, 4, 2, 4));
		cmdPost.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdPostActionPerformed(evt);
			}
		});
		
		jPanel2.add(cmdPost);
		
		cmdAppendRow.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/neuezeile.gif")));
		cmdAppendRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
		cmdAppendRow.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdAppendRowActionPerformed(evt);
			}
		});
		
		jPanel2.add(cmdAppendRow);
		
		cmdClearRow.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/loeschenzeile.gif")));
		cmdClearRow.setMargin(new java.awt.Insets(2, 4, 2, 4));
		cmdClearRow.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdClearRowActionPerformed(evt);
			}
		});
		
		jPanel2.add(cmdClearRow);
		
		cmdRevert.setIcon(new javax.swing.ImageIcon(getClass().getResource("/evdelia/symbols/revert.gif")));
		cmdRevert.setMargin(new java.awt.Insets(2, 4, 2, 4));
		cmdRevert.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdRevertActionPerformed(evt);
			}
		});
		
		jPanel2.add(cmdRevert);
		
		// Action buttons sit left in the south strip; Close goes east so it stays at the right
		// edge.
		jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);
		
		cmdClose.setText("Schließen");
		cmdClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdCloseActionPerformed(evt);
			}
		});
		
		jPanel3.add(cmdClose);
		
		jPanel1.add(jPanel3, java.awt.BorderLayout.EAST);
		
		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
		
		pack();
	}//GEN-END:initComponents
	
	/**
	 * Unlike the title-bar path, this only hides the dialog and never reverts. With pending
	 * changes it warns and returns, leaving the dialog visible until the user posts or reverts.
	 */
	private void cmdCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdCloseActionPerformed
	{//GEN-HEADEREND:event_cmdCloseActionPerformed
		try
		{
			if (haendlerrabatte.hasChanged())
			{
				JOptionPane.showMessageDialog(this, "Änderungen bitte speichern oder verwerfen.",
				"Änderungen", JOptionPane.WARNING_MESSAGE);
				return;
			}
			setVisible(false);
		} catch (YException e)
		{
			// If hasChanged itself fails, the error is shown and the dialog is hidden anyway.
			// Error boxes use a null parent, so they centre on the screen rather than on this
			// dialog.
			JOptionPane.showMessageDialog(null, e.toString(),
			"Fehler", JOptionPane.ERROR_MESSAGE);
			setVisible(false);
		}
	}//GEN-LAST:event_cmdCloseActionPerformed
	
	private void cmdAppendRowActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdAppendRowActionPerformed
	{//GEN-HEADEREND:event_cmdAppendRowActionPerformed
		try
		{
			// appendRow returns the new row's index, for example 3 when rows 0 to 2 exist.
			// Selecting it puts the new row under the cursor for editing.
			int iRow = haendlerrabatte.appendRow();
			tblHaendlerrabatte.getSelectionModel().setSelectionInterval(iRow, iRow);
		} catch (YException e)
		{
			JOptionPane.showMessageDialog(null, e.toString(),
			"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}//GEN-LAST:event_cmdAppendRowActionPerformed
	
	private void cmdPostActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdPostActionPerformed
	{//GEN-HEADEREND:event_cmdPostActionPerformed
		try
		{
			// On failure the error is shown and the dialog stays open with the edits still in
			// place, so the user can retry or revert.
			haendlerrabatte.post();
		} catch (YException e)
		{
			JOptionPane.showMessageDialog(null, e.toString(),
			"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}//GEN-LAST:event_cmdPostActionPerformed
	
	private void cmdRevertActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdRevertActionPerformed
	{//GEN-HEADEREND:event_cmdRevertActionPerformed
		try
		{
			haendlerrabatte.revert();
		} catch (YException e)
		{
			JOptionPane.showMessageDialog(null, e.toString(),
			"Fehler", JOptionPane.ERROR_MESSAGE);			
		}		
	}//GEN-LAST:event_cmdRevertActionPerformed
	
	private void cmdClearRowActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdClearRowActionPerformed
	{//GEN-HEADEREND:event_cmdClearRowActionPerformed
		try
		{
			// getSelectedRow gives -1 when nothing is selected; the guard returns quietly in that
			// case instead of passing -1 on.
			int iRow = tblHaendlerrabatte.getSelectedRow();
			if (iRow < 0) return;
			haendlerrabatte.clearDispValues(iRow);			
		} catch (YException e)
		{
			JOptionPane.showMessageDialog(null, e.toString(),
			"Fehler", JOptionPane.ERROR_MESSAGE);			
		}
	}//GEN-LAST:event_cmdClearRowActionPerformed
	
	/**
	 * Runs on a title-bar close just before disposal. The notice is only informational: the edits
	 * are reverted after it is acknowledged, and a revert failure is reported but the dialog still
	 * closes.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosing
	{//GEN-HEADEREND:event_formWindowClosing
		try
		{
			if (haendlerrabatte.hasChanged())
			{
				JOptionPane.showMessageDialog(this, "Die ungesicherten Änderungen gehen verloren.", "Hinweis", JOptionPane.INFORMATION_MESSAGE);
				haendlerrabatte.revert();
			}
		} catch (YException e)
		{
			JOptionPane.showMessageDialog(null, e.toString(),
			"Fehler", JOptionPane.ERROR_MESSAGE);						
		}
	}//GEN-LAST:event_formWindowClosing
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton cmdClose;
	private javax.swing.JButton cmdPost;
	private javax.swing.JButton cmdClearRow;
	private javax.swing.JButton cmdRevert;
	private javax.swing.JButton cmdAppendRow;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JTable tblHaendlerrabatte;
	private javax.swing.JScrollPane scrlHaendlerrabatte;
	private javax.swing.JPanel jPanel1;
	// End of variables declaration//GEN-END:variables
	
}
