/*
 * Builds the administrator's main window: a tab pane holding eight data panels, plus a menu bar
 * whose Einrichten items open setup dialogs. The constructor first lets initComponents create the
 * tab pane and menus, then adds the panels, sizes and centres the frame and keeps the session.
 * Each setup menu handler creates its dialog on first use from data the session already holds,
 * caches it in a field and shows that same instance on later clicks. Quitting through the menu or
 * the window's close box goes through exitEvdelia, which disconnects the session's database before
 * ending the JVM.
 */
package evdelia;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

import evdelia.forms.DlgHaendlerrabatte;
import evdelia.forms.DlgInfo;
import evdelia.forms.DlgLaender;
import evdelia.forms.DlgPreislisten;
import evdelia.forms.DlgProduktarten;
import evdelia.forms.DlgProduktgruppen;
import evdelia.forms.DlgRabattgruppen;
import evdelia.forms.DlgSprachen;
import evdelia.forms.DlgStyles;
import evdelia.panels.PanAktionen;
import evdelia.panels.PanBenutzer;
import evdelia.panels.PanBewertungen;
import evdelia.panels.PanBilder;
import evdelia.panels.PanEigwerte;
import evdelia.panels.PanHaendler;
import evdelia.panels.PanProdukte;
import evdelia.panels.PanRabatte;

import projektY.base.YException;
import projektY.swing.Utils;

/****************************************************************************************
 *
 * FrmMain - Frame für das MainWindow
 *
 * Im MainWindow können:
 *
 *      - Händler verwaltet werden
 *      - Systemeigenschaften festgelegt werden
 *
 */

public class FrmMain extends JFrame {
    /**
     * Assigned near the end of the constructor and read by every menu handler and by exitEvdelia.
     */
    private YPpmSession session;

    /**
     * Dialogs built lazily by the matching menu handler and then reused, so each opening shows the
     * same instance. A field stays null until its dialog has been constructed without a
     * YException.
     */
    private DlgProduktgruppen dlgProduktgruppen;
    private DlgProduktarten dlgProduktarten;
    private DlgRabattgruppen dlgRabattgruppen;
    private DlgPreislisten dlgPreislisten;
    private DlgHaendlerrabatte dlgHaendlerrabatte;
    private DlgSprachen dlgSprachen;
    private DlgLaender dlgLaender;
    private DlgStyles dlgStyles;

    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JMenuItem mniBeenden;
    private JMenuItem mniHaendlerrabatte;
    private JMenu mnuHilfe;
    private JMenuItem mniHtmlStyles;
    private JMenuItem mniInfo;
    private JMenuItem mniLaender;
    private JMenuItem mniPreislisten;
    private JMenuItem mniProduktarten;
    private JMenuItem mniProduktgruppen;
    private JMenuItem mniRabattgruppen;
    private JMenuItem mniSprachen;
    private JMenu mnuDatei;
    private JMenu mnuEinrichten;
    private JMenuBar mnuMain;
    private JTabbedPane panAdmin;

    /**
     * Konstruktor
     *
     * @param session       YPpmSession
     * @throws              YException
     */

    public FrmMain(YPpmSession session) throws YException {
        // Must come first: it creates panAdmin, and addTab on the still-null field would throw a
        // NullPointerException.
        initComponents();

        // Tabs appear in insertion order, so Händler is index 0 and is selected first. Only the
        // Händler and Benutzer panels get this frame as parent; the others get just the session. A
        // YException from any panel constructor propagates out and no frame is returned.
        panAdmin.addTab("Händler", new PanHaendler(this, session));
        panAdmin.addTab("Benutzer", new PanBenutzer(this, session));
        panAdmin.addTab("Rabatte", new PanRabatte(session));
        panAdmin.addTab("Produkte", new PanProdukte(session));
        panAdmin.addTab("Einsatzbedingungen", new PanEigwerte(session));
        panAdmin.addTab("Bewertungen", new PanBewertungen(session));
        panAdmin.addTab("Aktionen", new PanAktionen(session));
        panAdmin.addTab("Bilder", new PanBilder(session));

        // Packs again now that the tabs exist, so the frame is sized to fit the panels rather than
        // the empty tab pane.
        pack();

        // The handlers read this field. Assigning it after the panels is enough because the frame
        // is not yet visible, so no menu event can reach a handler before this line.
        this.session = session;

        // Centring uses the packed size, so it has to follow pack().
        Utils.centerWindow(this);
    }

    /**
     * Velometrik Administrator beenden
     */

    private void exitEvdelia() {
        // Closes the database connection before System.exit, which does not return. Both the
        // Beenden item and the window's close box take this path.
        session.getDatabase().disconnect();
        System.exit(0);
    }

    /**
     * Diese Methode wird vom Form Editor erzeugt. Achtung:
     * Ändern Sie niemals den Code in dieser Methode! Der Inhalt dieser Methode
     * wird immer durch den Form Editor geändert.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
    panAdmin = new JTabbedPane();
    mnuMain = new JMenuBar();
    mnuDatei = new JMenu();
    mniBeenden = new JMenuItem();
    mnuEinrichten = new JMenu();
    mniSprachen = new JMenuItem();
    mniLaender = new JMenuItem();
    jSeparator2 = new JSeparator();
    mniProduktgruppen = new JMenuItem();
    mniProduktarten = new JMenuItem();
    jSeparator1 = new JSeparator();
    mniPreislisten = new JMenuItem();
    mniRabattgruppen = new JMenuItem();
    mniHaendlerrabatte = new JMenuItem();
    jSeparator3 = new JSeparator();
    mniHtmlStyles = new JMenuItem();
    mnuHilfe = new JMenu();
    mniInfo = new JMenuItem();

    // JFrame notifies window listeners before it applies the default close operation, so
    // formWindowClosing runs first and disconnects. Its System.exit ends the process before
    // EXIT_ON_CLOSE is reached.
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent evt) {
            formWindowClosing(evt);
        }
    });

    getContentPane().add(panAdmin, BorderLayout.CENTER);

    // The first menu carries the application name and holds only the Beenden item.
    mnuDatei.setText("Velometrik Administrator");

    mniBeenden.setText("Beenden");
    mniBeenden.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniBeendenActionPerformed(evt);
        }
    });
    mnuDatei.add(mniBeenden);

    mnuMain.add(mnuDatei);

    mnuEinrichten.setText("Einrichten");

    mniSprachen.setText("Sprachen ...");
    mniSprachen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniSprachenActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniSprachen);

    mniLaender.setText("Länder ...");
    mniLaender.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniLaenderActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniLaender);

    // Separators split Einrichten into four groups: languages and countries, product groups and
    // types, price lists and discounts, and HTML styles.
    mnuEinrichten.add(jSeparator2);

    mniProduktgruppen.setText("Produktgruppen ...");
    mniProduktgruppen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniProduktgruppenActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniProduktgruppen);

    mniProduktarten.setText("Produktarten ...");
    mniProduktarten.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniProduktartenActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniProduktarten);

    mnuEinrichten.add(jSeparator1);

    mniPreislisten.setText("Preislisten ...");
    mniPreislisten.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniPreislistenActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniPreislisten);

    mniRabattgruppen.setText("Rabattgruppen ...");
    mniRabattgruppen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniRabattgruppenActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniRabattgruppen);

    mniHaendlerrabatte.setText("Händlerrabatte ...");
    mniHaendlerrabatte.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniHaendlerrabatteActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniHaendlerrabatte);

    mnuEinrichten.add(jSeparator3);

    mniHtmlStyles.setText("HTML-Styles ...");
    mniHtmlStyles.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniHtmlStylesActionPerformed(evt);
        }
    });
    mnuEinrichten.add(mniHtmlStyles);

    mnuMain.add(mnuEinrichten);

    // Only the Hilfe menu and its Info item get keyboard mnemonics.
    mnuHilfe.setMnemonic('H');
    mnuHilfe.setText("Hilfe");

    mniInfo.setMnemonic('n');
    mniInfo.setText("Info");
    mniInfo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            mniInfoActionPerformed(evt);
        }
    });
    mnuHilfe.add(mniInfo);

    mnuMain.add(mnuHilfe);

    setJMenuBar(mnuMain);

    // Sizes the frame while the tab pane is still empty; the constructor packs again after adding
    // the tabs.
    pack();
}//GEN-END:initComponents

    /**
     * Ereignis-Handler mniProduktgruppenActionPerformed
     *
     * @param evt
     */

    private void mniProduktgruppenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniProduktgruppenActionPerformed
        // Builds the dialog only on the first click, passing the product group list that the
        // session fetched when it was constructed. Later clicks show the same instance. If
        // construction throws a YException, the field stays null and an error box shows the
        // exception text; a null parent centres that box on the screen. The next click then tries
        // to build the dialog again.
        try {
            if (dlgProduktgruppen == null) {
                dlgProduktgruppen = new DlgProduktgruppen(this, session.getProduktgruppen());
            }

            dlgProduktgruppen.setVisible(true);
        }
        catch (YException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_mniProduktgruppenActionPerformed

    /**
     * Ereignis-Handler mniProduktartenActionPerformed
     *
     * @param evt
     */

    private void mniProduktartenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniProduktartenActionPerformed
        // Same lazy create-then-show pattern as the product group handler, fed the session's
        // product type list.
        try {
            if (dlgProduktarten == null) {
                dlgProduktarten = new DlgProduktarten(this, session.getProduktarten());
            }

            dlgProduktarten.setVisible(true);
        }
        catch (YException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_mniProduktartenActionPerformed

    /**
     * Ereignis-Handler mniBeendenActionPerformed
     *
     * @param evt
     */

    private void mniBeendenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniBeendenActionPerformed
        exitEvdelia();
    }//GEN-LAST:event_mniBeendenActionPerformed

    /**
     * Ereignis-Handler mniRabattgruppenActionPerformed
     *
     * @param evt
     */

    private void mniRabattgruppenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniRabattgruppenActionPerformed
        // Same pattern with the session's discount group list; a failed construction is retried on
        // the next click.
        try {
            if (dlgRabattgruppen == null) {
                dlgRabattgruppen = new DlgRabattgruppen(this, session.getRabattgruppen());
            }

            dlgRabattgruppen.setVisible(true);
        }
        catch (YException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_mniRabattgruppenActionPerformed

  /**
   * Ereignis-Handler mniPreislistenActionPerformed
   *
   * @param evt
   */

  private void mniPreislistenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniPreislistenActionPerformed
    // Same pattern with the session's price list collection.
    try {
      if (dlgPreislisten == null) {
        dlgPreislisten = new DlgPreislisten(this, session.getPreislisten());
      }

      dlgPreislisten.setVisible(true);
    }
    catch (YException e) {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_mniPreislistenActionPerformed

  /**
   * Ereignis-Handler mniHaendlerrabatteActionPerformed
   *
   * @param evt
   */

  private void mniHaendlerrabatteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniHaendlerrabatteActionPerformed
    // Same pattern with the session's dealer discount list.
    try {
      if (dlgHaendlerrabatte == null) {
        dlgHaendlerrabatte = new DlgHaendlerrabatte(this, session.getHaendlerrabatte());
      }

      dlgHaendlerrabatte.setVisible(true);
    }
    catch (YException e) {
      JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }//GEN-LAST:event_mniHaendlerrabatteActionPerformed

    /**
     * Ereignis-Handler mniSprachenActionPerformed
     *
     * @param evt
     */

    private void mniSprachenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniSprachenActionPerformed
        // Same pattern with the session's language list.
        try {
            if (dlgSprachen == null) {
                dlgSprachen = new DlgSprachen(this, session.getSprachen());
            }

            dlgSprachen.setVisible(true);
        }
        catch (YException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_mniSprachenActionPerformed

    /**
     * Ereignis-Handler mniLaenderActionPerformed
     *
     * @param evt
     */

    private void mniLaenderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniLaenderActionPerformed
        // Same pattern with the session's country list.
        try {
            if (dlgLaender == null) {
                dlgLaender = new DlgLaender(this, session.getLaender());
            }

            dlgLaender.setVisible(true);
        }
        catch (YException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_mniLaenderActionPerformed

    /**
     * Wird beim Schliessen des FrmMain aufgerufen
     *
     * @param evt
     */

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Reached through the WindowAdapter registered in initComponents.
        exitEvdelia();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Ereignis-Handler mniHtmlStylesActionPerformed
     *
     * @param evt
     */

    private void mniHtmlStylesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniHtmlStylesActionPerformed
        // Unlike the other setup dialogs, DlgStyles receives the whole session rather than one
        // preloaded list.
        try {
            if (dlgStyles == null) {
                dlgStyles = new DlgStyles(this, session);
            }

            dlgStyles.setVisible(true);
        }
        catch (YException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_mniHtmlStylesActionPerformed

    private void mniInfoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniInfoActionPerformed
        // Builds a new info dialog on every click instead of caching one in a field.
        DlgInfo dlgInfo = new DlgInfo(this, session);
        dlgInfo.setVisible(true);
    }//GEN-LAST:event_mniInfoActionPerformed
}
