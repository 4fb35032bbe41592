/*
 * Shows a modal dialog for editing the rows of a YPRLProduktarten object in a single-selection
 * table. A toolbar below the table can post, append a row, clear a row, move the active row up or
 * down, and revert. Each toolbar handler forwards to the data object and reports a YException in
 * an error box, so the dialog itself keeps no edit state beyond the table selection. The two ways
 * of closing differ: the Schließen button refuses to close while hasChanged() is true, whereas
 * closing the window frame announces and reverts pending changes and then disposes the dialog.
 */
package evdelia.forms;

import java.awt.BorderLayout;
import java.awt.Dimension;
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

import evdelia.dbobjects.YPRLProduktarten;

import projektY.base.YException;
import projektY.swing.Utils;
import projektY.swing.YJTableManager;

public class DlgProduktarten extends JDialog {
	/**
	 * Set once in the constructor and read by every handler, so it must be non-null before the
	 * dialog is shown.
	 */
	YPRLProduktarten produktarten;

	/** Creates new form DlgProduktarten */
	public DlgProduktarten(Frame parent, YPRLProduktarten produktarten)
													throws YException {
		// Passing true makes the dialog modal, so a caller's setVisible(true) blocks until this
		// dialog is hidden or disposed.
		super (parent, true);
		// The components must exist before the table manager is attached to tblProduktarten two
		// lines below.
		initComponents ();
		
		this.produktarten = produktarten;
		// Binds the table to the data object; any result of this call is not kept, and the
		// handlers below talk to produktarten directly.
		YJTableManager.createTableManager(tblProduktarten, produktarten);
		
		// Runs after initComponents has packed the dialog, so the dialog's size is already fixed
		// when it is centered.
		Utils.centerWindow(this);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		scrlProduktarten = new JScrollPane ();
		tblProduktarten = new JTable ();
		jPanel1 = new JPanel ();
		jPanel2 = new JPanel ();
		cmdPost = new JButton ();
		jPanel5 = new JPanel ();
		cmdAppendRow = new JButton ();
		cmdClearRow = new JButton ();
		jPanel6 = new JPanel ();
		cmdUp = new JButton ();
		cmdDown = new JButton ();
		jPanel7 = new JPanel ();
		cmdRevert = new JButton ();
		jPanel3 = new JPanel ();
		cmdClose = new JButton ();

		// Swing delivers windowClosing to the listener before applying this default, so
		// formWindowClosing can still revert changes before the dialog is released.
		setDefaultCloseOperation (javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle ("Produktarten");
		addWindowListener (new java.awt.event.WindowAdapter () {
			public void windowClosing (java.awt.event.WindowEvent evt) {
				formWindowClosing (evt);
			}
		});

		// With single selection, getSelectedRow names the one row that the clear button acts on.
		tblProduktarten.getSelectionModel ().setSelectionMode (javax.swing.ListSelectionModel.SINGLE_SELECTION);
		scrlProduktarten.setViewportView (tblProduktarten);

		getContentPane ().add (scrlProduktarten, BorderLayout.CENTER);

		jPanel1.setLayout (new BorderLayout ());

		// Left-aligned flow with 4 px horizontal and 5 px vertical gaps; the 14 px wide,
		// zero-height spacer panels added between buttons split them into groups: post; append and
		// clear; up and down; revert.
		jPanel2.setLayout (new FlowLayout (FlowLayout.LEFT, 4, 5));

		cmdPost.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/post.gif")));
		cmdPost.setMargin (new Insets (2, 4, 2, 4));
		cmdPost.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdPostActionPerformed (evt);
			}
		});

		jPanel2.add (cmdPost);

		jPanel5.setMaximumSize (new Dimension (14, 0));
		jPanel5.setMinimumSize (new Dimension (14, 0));
		jPanel5.setPreferredSize (new Dimension (14, 0));
		jPanel2.add (jPanel5);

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

		jPanel6.setMaximumSize (new Dimension (14, 0));
		jPanel6.setMinimumSize (new Dimension (14, 0));
		jPanel6.setPreferredSize (new Dimension (14, 0));
		jPanel2.add (jPanel6);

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

		jPanel7.setMaximumSize (new Dimension (14, 0));
		jPanel7.setMinimumSize (new Dimension (14, 0));
		jPanel7.setPreferredSize (new Dimension (14, 0));
		jPanel2.add (jPanel7);

		cmdRevert.setIcon (new ImageIcon (getClass ().getResource ("/evdelia/symbols/revert.gif")));
		cmdRevert.setMargin (new Insets (2, 4, 2, 4));
		cmdRevert.addActionListener (new java.awt.event.ActionListener () {
			public void actionPerformed (java.awt.event.ActionEvent evt) {
				cmdRevertActionPerformed (evt);
			}
		});

		jPanel2.add (cmdRevert);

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

		// Sizes the dialog to the preferred sizes of its contents.
		pack ();
	}

	/**
	 * Hides the dialog only when hasChanged() reports no pending edits; otherwise it warns and
	 * stays open, so the user must post or revert first. If hasChanged() itself throws, the error
	 * is shown and the dialog is hidden anyway. Hiding, unlike the frame close, does not dispose
	 * the dialog.
	 */
	private void cmdCloseActionPerformed(ActionEvent evt) {
		try {
			if (produktarten.hasChanged()) {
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

	/**
	 * Appends through the data object and selects the index that appendRow returns, so the new row
	 * becomes the target of a following clear.
	 */
	private void cmdAppendRowActionPerformed (ActionEvent evt) {
		try {
			int iRow = produktarten.appendRow ();
			tblProduktarten.getSelectionModel ().setSelectionInterval (iRow, iRow);
		}
		catch (YException e) {
			// With a null parent the error box is positioned independently of this dialog.
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdPostActionPerformed (ActionEvent evt) {
		try {
			produktarten.post ();
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdRevertActionPerformed (ActionEvent evt) {
		try {
			produktarten.revert ();
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdClearRowActionPerformed (ActionEvent evt) {
		try {
			int iRow = tblProduktarten.getSelectedRow ();
			// getSelectedRow returns -1 when nothing is selected; this guard makes the button do
			// nothing in that case.
			if (iRow < 0) return;

			produktarten.clearDispValues (iRow);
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
			if (produktarten.hasChanged()) {
				JOptionPane.showMessageDialog (this, "Die ungesicherten Änderungen gehen verloren.", "Hinweis", JOptionPane.INFORMATION_MESSAGE);
				produktarten.revert ();
			}
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Moves the data object's active row; the table selection is neither read nor updated here,
	 * unlike the arrow handlers in DlgProduktgruppen.
	 */
	private void cmdUpActionPerformed (ActionEvent evt) {
		try {
			produktarten.moveUpActiveRow();
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cmdDownActionPerformed (ActionEvent evt) {
		try {
			produktarten.moveDownActiveRow();
		}
		catch (YException e) {
			JOptionPane.showMessageDialog (null, e.toString(),
							"Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Created in initComponents; jPanel5, jPanel6 and jPanel7 are spacers, and jPanel1 holds the
	 * toolbar panel and the close-button panel at the bottom of the dialog.
	 */
	private JButton cmdUp;
	private JButton cmdRevert;
	private JPanel jPanel7;
	private JButton cmdDown;
	private JPanel jPanel6;
	private JPanel jPanel3;
	private JPanel jPanel2;
	private JPanel jPanel5;
	private JPanel jPanel1;
	private JButton cmdClose;
	private JButton cmdClearRow;
	private JButton cmdAppendRow;
	private JTable tblProduktarten;
	private JButton cmdPost;
	private JScrollPane scrlProduktarten;

}
