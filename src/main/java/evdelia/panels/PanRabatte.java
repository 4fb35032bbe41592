/*
 * Shows discount records of a YMRLRabatte list in a table under a toolbar with save, requery and
 * revert buttons. The constructor builds the widgets, sets the table's grid look, creates a
 * YRLRabattgruppen list and passes it to the new YMRLRabatte, fetches it, and then binds the table
 * through YJTableManager. Each button calls post, fetch or revert on that list and shows any
 * YException in an error dialog with no parent component.
 */
package evdelia.panels;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import evdelia.YPpmSession;
import evdelia.dbobjects.YMRLRabatte;
import evdelia.dbobjects.YRLRabattgruppen;

import projektY.base.YException;
import projektY.swing.YJTableManager;

public class PanRabatte extends JPanel {
    private YPpmSession session;
    
	private YRLRabattgruppen rabattgruppen;
	/**
	 * Depends on the rabattgruppen list given to it when it is constructed.
	 */
	private YMRLRabatte rabatte;
	/** Creates new form PanRabatte */
	public PanRabatte(YPpmSession session) throws YException {
		// initComponents must run first because tblRabatte is created there, before its grid
		// settings are applied.
		initComponents();
        // With only horizontal lines and zero spacing between cells, rows are split by lines while
        // the cells of a row join without gaps.
        tblRabatte.setShowHorizontalLines(true);
        tblRabatte.setShowVerticalLines(false);
        tblRabatte.setIntercellSpacing(new Dimension(0, 0));
		this.session = session;
		// The groups list must exist first because the YMRLRabatte constructor takes it as an
		// argument.
		rabattgruppen = new YRLRabattgruppen(session);
		rabatte = new YMRLRabatte(session, rabattgruppen);
		// Fetching before binding gives the table manager loaded rows. If the fetch fails, the
		// YException leaves the constructor and the panel is not created.
		rabatte.fetch();
		YJTableManager.createTableManager(tblRabatte, rabatte);
       
	}
	
    /**
     * A two-row GridBagLayout: the toolbar in the first row stretches only sideways, and the
     * titled scroll pane below takes all extra space.
     */
    private void initComponents() {

        jToolBar1 = new JToolBar();
        cmdPost = new JButton();
        jPanel4 = new JPanel();
        cmdRequery = new JButton();
        cmdRevert = new JButton();
        scrlRabatte = new JScrollPane();
        tblRabatte = new JTable();

        setLayout(new GridBagLayout());

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setMargin(new Insets(5, 5, 5, 0));
        jToolBar1.setOpaque(false);

        cmdPost.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/speichern.png"))); // NOI18N
        cmdPost.setToolTipText("Produkt speichern");
        cmdPost.setFocusable(false);
        cmdPost.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdPost.setMargin(new Insets(2, 4, 2, 4));
        cmdPost.setVerticalTextPosition(SwingConstants.BOTTOM);
        cmdPost.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdPostActionPerformed(evt);
            }
        });
        jToolBar1.add(cmdPost);

        // Setting minimum, maximum and preferred to 14x0 keeps the toolbar's box layout from
        // stretching or shrinking this spacer between save and requery.
        jPanel4.setMaximumSize(new Dimension(14, 0));
        jPanel4.setMinimumSize(new Dimension(14, 0));
        jPanel4.setPreferredSize(new Dimension(14, 0));

        jToolBar1.add(jPanel4);

        cmdRequery.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/requery.gif"))); // NOI18N
        cmdRequery.setFocusable(false);
        cmdRequery.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdRequery.setMargin(new Insets(2, 4, 2, 4));
        cmdRequery.setVerticalTextPosition(SwingConstants.BOTTOM);
        cmdRequery.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdRequeryActionPerformed(evt);
            }
        });
        jToolBar1.add(cmdRequery);

        cmdRevert.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/verwerfen.png"))); // NOI18N
        cmdRevert.setToolTipText("Änderungen verwerfen");
        cmdRevert.setFocusable(false);
        cmdRevert.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdRevert.setMargin(new Insets(2, 4, 2, 4));
        cmdRevert.setVerticalTextPosition(SwingConstants.BOTTOM);
        cmdRevert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdRevertActionPerformed(evt);
            }
        });
        jToolBar1.add(cmdRevert);

        // weighty stays 0, so the toolbar keeps its preferred height and all extra height goes to
        // the table row.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jToolBar1, gridBagConstraints);

        scrlRabatte.setBorder(BorderFactory.createTitledBorder("Rabatte"));
        scrlRabatte.setViewportView(tblRabatte);

        // A fresh constraints object keeps the toolbar's settings from carrying over to the second
        // row. The 10-pixel top inset separates the table from the toolbar.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(scrlRabatte, gridBagConstraints);
    }

	/**
	 * Passes the list's changes on through post. With a null parent, the error dialog does not
	 * depend on this panel's window.
	 */
	private void cmdPostActionPerformed(ActionEvent evt) {
		try {
			rabatte.post();
		} catch (YException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Calls revert on the list, and any YException is shown in the same error dialog.
	 */
	private void cmdRevertActionPerformed(ActionEvent evt) {
        try {
			rabatte.revert();
		} catch (YException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Reloads the list through fetch, the same call the constructor makes, and any YException is
	 * shown in the same error dialog.
	 */
	private void cmdRequeryActionPerformed(ActionEvent evt) {
		try {
			rabatte.fetch();
		} catch (YException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	// Variables declaration
    private JButton cmdPost;
    private JButton cmdRevert;
    private JButton cmdRequery;
    private JPanel jPanel4;
    private JToolBar jToolBar1;
    private JScrollPane scrlRabatte;
    private JTable tblRabatte;
    // End of variables declaration
}
