/*
 * Shows a modal dialog for editing the rows of a YPRLProduktgruppen object, which is wrapped in a
 * YTableModel and displayed in a single-selection table. The toolbar handlers forward to the data
 * object; append, up and down then move the table selection to the row index that the data object
 * returns. Each failure arrives as a YException and is shown in an error box. The Schließen button
 * refuses to close while hasChanged() is true, whereas closing the window frame reverts pending
 * changes after a notice and then disposes the dialog.
 */
package evdelia.forms;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import evdelia.dbobjects.YPRLProduktgruppen;

import projektY.base.YException;
import projektY.swing.Utils;
import projektY.swing.YTableModel;

public class DlgProduktgruppen extends JDialog {
	/**
	 * Set once in the constructor and read by every handler and by the table model, so it must be
	 * non-null before the dialog is shown.
	 */
	YPRLProduktgruppen produktgruppen;
	
	/** Creates new form DlgProduktgruppen */
	public DlgProduktgruppen(Frame parent, YPRLProduktgruppen produktgruppen)
													throws YException {
		// Passing true makes the dialog modal, so a caller's setVisible(true) blocks until this
		// dialog is hidden or disposed.
		super (parent, true);
		initComponents ();
		
		this.produktgruppen = produktgruppen;
		// The table model wraps the data object directly, so edits in the table and calls such as
		// appendRow or moveUp work on the same rows.
		tblProduktgruppen.setModel(new YTableModel(produktgruppen));
		
		// Runs after initComponents has packed the dialog, so the dialog's size is already fixed
		// when it is centered.
		Utils.centerWindow(this);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		scrlProduktgruppen = new JScrollPane ();
		tblProduktgruppen = new JTable ();
		jPanel1 = new JPanel ();
		jPanel2 = new JPanel ();
		cmdPost = new JButton ();
		cmdAppendRow = new JButton ();
		cmdClearRow = new JButton ();
		cmdRevert = new JButton ();
		cmdUp = new JButton ();
		cmdDown = new JButton ();
		jPanel3 = new JPanel ();
		cmdClose = new JButton ();

		// Swing delivers windowClosing to the listener before applying this default, so
		// formWindowClosing can still revert before the dialog is released.
		setDefaultCloseOperation (javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle ("Produktgruppen");
		addWindowListener (new java.awt.event.WindowAdapter () {
			public void windowClosing (java.awt.event.WindowEvent evt) {
				formWindowClosing (evt);
			}
		});

		// With single selection, getSelectedRow names the one row that the clear, up and down
		// handlers act on.
		tblProduktgruppen.getSelectionModel ().setSelectionMode (javax.swing.ListSelectionModel.SINGLE_SELECTION);
		scrlProduktgruppen.setViewportView (tblProduktgruppen);

		getContentPane ().add (scrlProduktgruppen, BorderLayout.CENTER);

		jPanel1.setLayout (new BorderLayout ());

		// Left-aligned flow with 8 px horizontal and 5 px vertical gaps; no spacer panels are
		// used, so all toolbar buttons are evenly spaced.
		jPanel2.setLayout (new FlowLayout (FlowLayout.LEFT, 8, 5));

		cmdPost.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/post.gif")));
		cmdPost.setMargin (new Insets (2, 4, 2, 4));
		cmdPost.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdPostActionPerformed (evt);
			}
		});

		jPanel2.add (cmdPost);

		cmdAppendRow.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/neuezeile.gif")));
		cmdAppendRow.setMargin (new Insets (2, 4, 2, 4));
		cmdAppendRow.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdAppendRowActionPerformed (evt);
			}
		});

		jPanel2.add (cmdAppendRow);

		cmdClearRow.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/loeschenzeile.gif")));
		cmdClearRow.setMargin (new Insets (2, 4, 2, 4));
		cmdClearRow.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdClearRowActionPerformed (evt);
			}
		});

		jPanel2.add (cmdClearRow);

		cmdRevert.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/revert.gif")));
		cmdRevert.setMargin (new Insets (2, 4, 2, 4));
		cmdRevert.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdRevertActionPerformed (evt);
			}
		});

		jPanel2.add (cmdRevert);

		cmdUp.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/uparrow.gif")));
		// The arrow buttons get 8 px margins on every side, larger than the 2/4 px margins of the
		// other toolbar buttons.
		cmdUp.setMargin (new Insets (8, 8, 8, 8));
		cmdUp.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdUpActionPerformed (evt);
			}
		});

		jPanel2.add (cmdUp);

		cmdDown.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/downarrow.gif")));
		cmdDown.setMargin (new Insets (8, 8, 8, 8));
		cmdDown.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdDownActionPerformed (evt);
			}
		});

		jPanel2.add (cmdDown);

		jPanel1.add (jPanel2, BorderLayout.CENTER);

		cmdClose.setText ("Schließen");
		cmdClose.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdCloseActionPerformed (evt);
			}
		});

		jPanel3.add (cmdClose);

		jPanel1.add (jPanel3, BorderLayout.EAST);

		getContentPane ().add (jPanel1, BorderLayout.SOUTH);

		pack ();
	}

	/**
	 * Hides the dialog only when hasChanged() reports no pending edits; otherwise it warns and
	 * stays open until the user posts or reverts. If hasChanged() throws, the error is shown and
	 * the dialog is hidden anyway, without being disposed.
	 */
	private void cmdCloseActionPerformed(ActionEvent evt) {
		try {
			if (produktgruppen.hasChanged()) {
				JOptionPane.showMessageDialog (this, "Änderungen bitte speichern oder verwerfen.", "Änderungen", JOptionPane.WARNING_MESSAGE);
				return;
			}
			setVisible (false);
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
			setVisible (false);
		}
	}

	private void cmdAppendRowActionPerformed (ActionEvent evt) {
		try {
			// Selecting the index returned by appendRow makes the new row the target of a
			// following clear, up or down.
			int iRow = produktgruppen.appendRow ();
			tblProduktgruppen.getSelectionModel ().setSelectionInterval (iRow, iRow);
		}
		catch (YException e) {
			// With a null parent the error box is positioned independently of this dialog.
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdPostActionPerformed (ActionEvent evt) {
		try {
			produktgruppen.post ();
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdRevertActionPerformed (ActionEvent evt) {
		try {
			produktgruppen.revert ();
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdClearRowActionPerformed (ActionEvent evt) {
		try {
			int iRow = tblProduktgruppen.getSelectedRow ();
			// getSelectedRow returns -1 when nothing is selected; this guard makes the button do
			// nothing in that case.
			if (iRow < 0) return;

			produktgruppen.clearDispValues (iRow);
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdUpActionPerformed (ActionEvent evt) {
		try {
			int iRow = tblProduktgruppen.getSelectedRow ();
			if (iRow < 0) return;

			// The selection is moved to the index that moveUp returns, so it follows the moved
			// row: if row 3 is selected and moveUp returns 2, row 2 becomes selected.
			iRow = produktgruppen.moveUp(iRow);
			tblProduktgruppen.getSelectionModel ().setSelectionInterval (iRow, iRow);
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdDownActionPerformed (ActionEvent evt) {
		try {
			int iRow = tblProduktgruppen.getSelectedRow ();
			if (iRow < 0) return;

			// As with moving up, the index that moveDown returns is selected, so repeated clicks
			// keep moving the same row.
			iRow = produktgruppen.moveDown(iRow);
			tblProduktgruppen.getSelectionModel ().setSelectionInterval (iRow, iRow);
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Runs when the user closes the window frame: pending changes are announced and then reverted,
	 * with no option to keep them. A failing hasChanged or revert only shows the error, and the
	 * dispose still follows.
	 */
	private void formWindowClosing(WindowEvent evt) {
		try {
			if (produktgruppen.hasChanged()) {
				JOptionPane.showMessageDialog (this, "Die ungesicherten Änderungen gehen verloren.", "Hinweis", JOptionPane.INFORMATION_MESSAGE);
				produktgruppen.revert ();
			}
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Created in initComponents; jPanel1 holds the toolbar panel in its center and the
	 * close-button panel on its east side.
	 */
	private JButton cmdUp;
	private JButton cmdRevert;
	private JButton cmdDown;
	private JPanel jPanel3;
	private JPanel jPanel2;
	private JPanel jPanel1;
	private JButton cmdClose;
	private JButton cmdClearRow;
	private JButton cmdAppendRow;
	private JTable tblProduktgruppen;
	private JButton cmdPost;
	private JScrollPane scrlProduktgruppen;

}
