/*
 * Shows the rows of a YRLBilder list in a table and draws a picture for the selected row in the
 * right half of a split pane. The constructor builds the widgets, binds the table to the list
 * through YJTableManager with the columns "name" and "hatBild", and places a custom-painted
 * PanImage under the image toolbar. The fetch and post buttons call fetch and post on the list.
 * The open button takes a JPEG file for the active row, writes its path into the row's "file"
 * field and sets "hatBild"; the show button reads the row's stored data through getImage. Both
 * open and show replace the shared img field, which PanImage paints, and every handler reports a
 * YException in an error dialog.
 */
package evdelia.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

import evdelia.YPpmSession;
import evdelia.dbobjects.YRLBilder;

import projektY.base.YException;
import projektY.database.YDBOChangeEvent;
import projektY.swing.YJTableManager;

public class PanBilder extends JPanel {
	/**
	 * Created in the constructor after initComponents, because it needs its own GroupLayout and
	 * must be added to jPanel3, which initComponents creates.
	 */
	private PanImage panImage;
	private YRLBilder rlBilder;
	/**
	 * The picture PanImage draws; open and show both overwrite it with a copy scaled to the
	 * panel's width at the time of the click.
	 */
	private Image img;
	
	/**
	 * Accepts every directory so the chooser can still navigate, plus files whose lowercased name
	 * ends in .jpg or .jpeg; for example "Foto.JPEG" becomes "foto.jpeg" and passes, while
	 * "bild.png" is hidden.
	 */
	private class ImageFilter extends FileFilter {
		@Override
		public boolean accept(final File f) {
			if (f.isDirectory()) {
				return true;
			}

			final String name = f.getName().toLowerCase();
			// String.matches must match the whole name, so the leading ".*" is needed and the
			// extension only counts at the very end; "a.jpg.txt" fails.
			if (name.matches(".*((\\.jpg)|(\\.jpeg))")) {
				return true;
			}

			return false;
		}

		@Override
		public String getDescription() {
			return "JPEG Bilder (*.jpg, *.jpeg)";
		}
	}
	
	/**
	 * Paints the normal panel first and then draws img at the top-left corner. It passes itself as
	 * ImageObserver, so an image that Toolkit loads in the background repaints the panel as its
	 * pixels arrive.
	 */
	class PanImage extends JPanel {
		@Override
		public void paint(final Graphics g) {
			super.paint(g);
			g.drawImage(img, 0, 0, this);
		}
	}

	
	/**
	 * initComponents has to run first because tblBilder and jPanel3 are created there. No fetch
	 * happens here, so rows are loaded only when the fetch button is pressed.
	 */
	public PanBilder(YPpmSession session) throws YException {
		initComponents();
		
		rlBilder = new YRLBilder(session);
		// These two fields become the table's columns; "hatBild" is also read and set by the open
		// handler.
		rlBilder.setDispFields(new String[] {"name", "hatBild"});
		YJTableManager.createTableManager(tblBilder, rlBilder);
		
		panImage = new PanImage();
		// The layout has no children and only one growable gap, so its sole job is to give the
		// panel a preferred size of 257 by 215 pixels, with a minimum of zero.
		GroupLayout panImageLayout = new GroupLayout(panImage);
        panImage.setLayout(panImageLayout);
        panImageLayout.setHorizontalGroup(
            panImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 257, Short.MAX_VALUE)
        );
        panImageLayout.setVerticalGroup(
            panImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 215, Short.MAX_VALUE)
        );

        // jPanel3 uses a BorderLayout with the image toolbar at NORTH, so the image panel takes
        // all the space left in the center.
        jPanel3.add(panImage, BorderLayout.CENTER);
	}

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents() {

        // Builds a toolbar at NORTH and a split pane in the center. The table is on the left; on
        // the right, jPanel3 holds a second toolbar for open, trash and show.
        tbEdit = new JToolBar();
        cmdPost = new JButton();
        jPanel1 = new JPanel();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jPanel2 = new JPanel();
        jButton4 = new JButton();
        jTextField1 = new JTextField();
        cmdFetch = new JButton();
        jSplitPane1 = new JSplitPane();
        scrlBilder = new JScrollPane();
        tblBilder = new JTable();
        jPanel3 = new JPanel();
        jToolBar1 = new JToolBar();
        cmdOpen = new JButton();
        jButton5 = new JButton();
        cmdShow = new JButton();

        setLayout(new BorderLayout());

        tbEdit.setFloatable(false);
        tbEdit.setRollover(true);

        cmdPost.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/post.gif"))); // NOI18N
        cmdPost.setFocusable(false);
        cmdPost.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdPost.setVerticalTextPosition(SwingConstants.BOTTOM);
        cmdPost.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdPostActionPerformed(evt);
            }
        });
        tbEdit.add(cmdPost);

        // A 14-pixel empty panel that puts a gap between the post button and the following buttons
        // in the toolbar.
        jPanel1.setPreferredSize(new Dimension(14, 0));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 14, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        tbEdit.add(jPanel1);

        jButton2.setText("jButton2");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        tbEdit.add(jButton2);

        jButton3.setText("jButton3");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        tbEdit.add(jButton3);

        jPanel2.setPreferredSize(new Dimension(14, 0));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 14, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        tbEdit.add(jPanel2);

        jButton4.setText("jButton4");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        tbEdit.add(jButton4);

        jTextField1.setText("jTextField1");
        tbEdit.add(jTextField1);

        cmdFetch.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/requery.gif"))); // NOI18N
        cmdFetch.setFocusable(false);
        cmdFetch.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdFetch.setVerticalTextPosition(SwingConstants.BOTTOM);
        cmdFetch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdFetchActionPerformed(evt);
            }
        });
        tbEdit.add(cmdFetch);

        add(tbEdit, BorderLayout.NORTH);

        // When the split pane is resized, 30% of the extra width goes to the table side and 70% to
        // the image side.
        jSplitPane1.setResizeWeight(0.3);

        scrlBilder.setViewportView(tblBilder);

        jSplitPane1.setLeftComponent(scrlBilder);

        jPanel3.setLayout(new BorderLayout());

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        cmdOpen.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/suchen.gif"))); // NOI18N
        cmdOpen.setText("++");
        cmdOpen.setFocusable(false);
        cmdOpen.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdOpen.setVerticalTextPosition(SwingConstants.BOTTOM);
        cmdOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdOpenActionPerformed(evt);
            }
        });
        jToolBar1.add(cmdOpen);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/evdelia/symbols/muelleimer.png"))); // NOI18N
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        cmdShow.setText("Bild zeigen");
        cmdShow.setFocusable(false);
        cmdShow.setHorizontalTextPosition(SwingConstants.CENTER);
        cmdShow.setVerticalTextPosition(SwingConstants.BOTTOM);
        cmdShow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdShowActionPerformed(evt);
            }
        });
        jToolBar1.add(cmdShow);

        jPanel3.add(jToolBar1, BorderLayout.NORTH);

        jSplitPane1.setRightComponent(jPanel3);

        add(jSplitPane1, BorderLayout.CENTER);
    }

    /**
     * Reloads the list. The table sees the new rows through the manager created in the
     * constructor.
     */
    private void cmdFetchActionPerformed(ActionEvent evt) {
		try {
			rlBilder.fetch();
		} catch (YException e) {
			JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
		}
    }

    /**
     * Needs an active row before it opens the chooser. It leaves early if the user cancels the
     * chooser, or answers No when the row already has a picture. Only after these checks does it
     * load and show the file and update the row.
     */
    private void cmdOpenActionPerformed(ActionEvent evt) {
        final int iRow = rlBilder.getActiveRow();
        if (iRow < 0) {
          JOptionPane.showMessageDialog(this, "Bitte erst ein Bild auswählen!", "", JOptionPane.INFORMATION_MESSAGE);
          return;
        }

		final JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new ImageFilter());
		// A null parent lets the chooser place itself without reference to this panel.
		int result = fc.showOpenDialog(null);

		if (result != JFileChooser.APPROVE_OPTION) {
      return;
    }


    try {
      if (rlBilder.getAsBool(iRow, "hatBild")) {
        final int answer = JOptionPane.showConfirmDialog(this, "Vorhandenes Bild ersetzen?", "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (answer == JOptionPane.NO_OPTION)  return;
      }

		final File file = fc.getSelectedFile();

		final Toolkit kit = Toolkit.getDefaultToolkit();
		// Toolkit.getImage returns at once and loads the file in the background. A height of -1
		// keeps the aspect ratio; for example, a 1000x500 picture in a 257-pixel-wide panel
		// becomes about 257x128.
		img = kit.getImage(file.getAbsolutePath());
		img = img.getScaledInstance(panImage.getSize().width, -1, java.awt.Image.SCALE_SMOOTH);

        // Only the file path goes into the row here, not the image bytes. The UPDATE event covers
        // just this one row, from iRow to iRow, so listeners refresh that row.
        rlBilder.setAsString(iRow, "file", file.getAbsolutePath());
        rlBilder.fireChanged(new YDBOChangeEvent(YDBOChangeEvent.ChangeEventType.UPDATE, iRow, iRow));
        rlBilder.getFieldValue(iRow, "hatBild").setROValue("true");
		panImage.repaint();
    } catch (YException e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
    }

    private void cmdPostActionPerformed(ActionEvent evt) {
      try {
        rlBilder.post();
      } catch (YException e) {
        JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
      }
    }

    /**
     * Shows the active row's stored picture rather than a file from disk. A null stream, an
     * IOException and data that cannot be decoded all end in a dialog, and img is left unchanged.
     */
    private void cmdShowActionPerformed(ActionEvent evt) {
      final int iRow = rlBilder.getActiveRow();
      if (iRow < 0) {
        JOptionPane.showMessageDialog(this, "Bitte zuerst ein Bild auswählen.", "", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      try {
        final InputStream bildStream = rlBilder.getImage(iRow);
        if (bildStream == null) {
          JOptionPane.showMessageDialog(this, "Für " + rlBilder.getAsString(iRow, "name") + " sind keine Bilddaten gespeichert.", "", JOptionPane.ERROR_MESSAGE);
          return;
        }
        
        final Image bild;
        // The stream, which is effectively final, is closed even when the read throws.
        try (bildStream) {
          bild = ImageIO.read(bildStream);
        } catch (IOException e) {
          // Wrapping the IOException lets the outer catch show every failure in the same error
          // dialog.
          throw new YException(e.toString());
        }
        // null when no reader knows the stored format
        if (bild == null) {
          throw new YException("Die Bilddaten zu " + rlBilder.getAsString(iRow, "name") + " sind kein lesbares Bild.");
        }
        // Scaled the same way as in the open handler: panel width, with the aspect ratio kept.
        // Unlike open, no field of the row is changed.
        img = bild.getScaledInstance(panImage.getSize().width, -1, java.awt.Image.SCALE_SMOOTH);
		panImage.repaint();
        
      } catch (YException e) {
        JOptionPane.showMessageDialog(this, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
      }
    }

    // Variables declaration
    private JButton cmdFetch;
    private JButton cmdOpen;
    private JButton cmdPost;
    private JButton cmdShow;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JSplitPane jSplitPane1;
    private JTextField jTextField1;
    private JToolBar jToolBar1;
    private JScrollPane scrlBilder;
    private JToolBar tbEdit;
    private JTable tblBilder;
    // End of variables declaration
}
