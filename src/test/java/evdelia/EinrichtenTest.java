/*
 * Tests the dialogs of the Einrichten menu and the Info dialog. Each is opened by clicking a menu
 * item of the main window, logged in as admin, and taken from the frame's field of the same name.
 * Most dialogs are one table with buttons to append, clear and move rows, revert, post and close.
 * Tests assert on the messages that Gui.click collects and on SQL results. Some dialogs read their
 * choices from the session's cached lists, so tests that insert rows by SQL fetch those lists
 * again first.
 */
package evdelia;

import static evdelia.Gui.click;
import static evdelia.Gui.get;
import static evdelia.Gui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import evdelia.forms.DlgInfo;

/** The menu "Einrichten": the list dialogs as FrmMain opens them, and Hilfe → Info. */
public class EinrichtenTest extends DbTest {
  private FrmMain frame;

  @Before
  public void openFrame() throws Exception {
    YPpmSession session = session();
    frame = frame(session);
  }

  /**
   * Gui.click returns once the dialog opens, so the dialog can be taken from its field right away.
   */
  private JDialog open(String menuItem, String dialog) throws Exception {
    click((JMenuItem) get(frame, menuItem));
    return get(frame, dialog);
  }

  private static JButton button(Object dlg, String name) {
    return get(dlg, name);
  }

  @Test
  public void sprachenInsertUpdateDeleteRevertAndClose() throws Exception {
    JDialog dlg = open("mniSprachen", "dlgSprachen");
    JTable table = get(dlg, "tblSprachen");
    // The languages table already holds one row, Deutsch, so the new row is row 1 and gets
    // sprache_id 2.
    click(button(dlg, "cmdAppendRow"));
    run(() -> {
      table.setValueAt("en", 1, 0);
      table.setValueAt("Englisch", 1, 1);
    });
    assertEquals("", click(button(dlg, "cmdPost")));
    String id = query("SELECT sprache_id FROM sprachen WHERE sprach_kz = 'en' AND sprache = 'Englisch'");
    assertEquals("2", id);

    run(() -> table.setValueAt("English", 1, 1));
    // With unsaved changes, the close button is refused with a message and the dialog stays open.
    assertTrue(click(button(dlg, "cmdClose")).contains("Änderungen bitte speichern oder verwerfen."));
    assertTrue(dlg.isShowing());
    click(button(dlg, "cmdPost"));
    assertEquals("English", query("SELECT sprache FROM sprachen WHERE sprache_id = 2"));

    run(() -> table.setValueAt("Anglais", 1, 1));
    // Revert restores the last saved value, English.
    click(button(dlg, "cmdRevert"));
    assertEquals("English", table.getValueAt(1, 1));

    // Clearing the selected row and posting deletes it both in the database and from the table.
    run(() -> table.getSelectionModel().setSelectionInterval(1, 1));
    click(button(dlg, "cmdClearRow"));
    click(button(dlg, "cmdPost"));
    assertEquals("1", query("SELECT count(*) FROM sprachen"));
    assertEquals(1, table.getRowCount());

    // a required column left empty is refused, nothing stored
    click(button(dlg, "cmdAppendRow"));
    run(() -> table.setValueAt("Französisch", 1, 1));
    assertTrue(click(button(dlg, "cmdPost")).contains("Kürzel"));
    assertEquals("1", query("SELECT count(*) FROM sprachen"));

    // closing the window with changes tells so and reverts them
    String message = click(new JButton() {
      protected void fireActionPerformed(java.awt.event.ActionEvent e) {
        dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
      }
    });
    assertTrue(message.contains("Die ungesicherten Änderungen gehen verloren."));
    YPpmSession session = get(frame, "session");
    // The session's language list is reverted too, back to its one saved row.
    assertFalse(session.getSprachen().hasChanged());
    assertEquals(1, session.getSprachen().getRowCount());
  }

  @Test
  public void rabattgruppenAndHaendlerrabatteAppendAndPost() throws Exception {
    String[][] dialogs = { { "mniRabattgruppen", "dlgRabattgruppen", "tblRabattgruppen", "rabattgruppen", "Fahrräder" },
        { "mniHaendlerrabatte", "dlgHaendlerrabatte", "tblHaendlerrabatte", "haendlerrabatte", "Großhandel" } };
    // Each entry holds the menu item, the dialog, its table, the database table and the value
    // typed. Both tables start empty, so the new row is row 0.
    for (String[] d : dialogs) {
      JDialog dlg = open(d[0], d[1]);
      JTable table = get(dlg, d[2]);
      click(button(dlg, "cmdAppendRow"));
      run(() -> table.setValueAt(d[4], 0, 0));
      assertEquals("", click(button(dlg, "cmdPost")));
      assertEquals(d[4], query("SELECT bezeichnung FROM " + d[3]));
      click(button(dlg, "cmdClose"));
      assertFalse(dlg.isShowing());
    }
  }

  @Test
  public void laenderWithSpracheAndPreislisteFromTheSessionLists() throws Exception {
    // The dialog offers the session's lists, so the price list inserted by SQL needs a fetch
    // before the dialog opens.
    sql("INSERT INTO preislisten VALUES (nextval('seq_preislisten'), 1, 'Endkunden')");
    YPpmSession session = get(frame, "session");
    session.getPreislisten().fetch();
    JDialog dlg = open("mniLaender", "dlgLaender");
    JTable table = get(dlg, "tblLaender");
    click(button(dlg, "cmdAppendRow"));
    run(() -> {
      table.setValueAt("DE", 0, 0);
      table.setValueAt("Deutschland", 0, 1);
      table.setValueAt("19", 0, 2);
      // the cell editors offer the rows of the session's lists
      Object sprache = table.getCellEditor(0, 3).getTableCellEditorComponent(table, null, true, 0, 3);
      table.setValueAt(((javax.swing.JComboBox<?>) sprache).getItemAt(0), 0, 3);
      Object preisliste = table.getCellEditor(0, 4).getTableCellEditorComponent(table, null, true, 0, 4);
      table.setValueAt(((javax.swing.JComboBox<?>) preisliste).getItemAt(0), 0, 4);
    });
    assertEquals("Deutsch|Endkunden", table.getValueAt(0, 3) + "|" + table.getValueAt(0, 4));
    assertEquals("", click(button(dlg, "cmdPost")));
    assertEquals("DE|Deutschland|19|1|1", query("SELECT land_kz||'|'||land||'|'||mwstsatz||'|'||sprache_id||'|'||preisliste_id FROM laender"));
  }

  @Test
  public void aClickIntoALookupCellWithoutChoosingKeepsItsValue() throws Exception {
    sql("INSERT INTO sprachen VALUES (2, 'en', 'English'); INSERT INTO preislisten VALUES (1, 1, 'Endkunden');"
        + "INSERT INTO laender VALUES (1, 'DE', 'Deutschland', 19, 1, 1), (2, 'AT', 'Österreich', 20, 1, 1)");
    YPpmSession session = get(frame, "session");
    session.getSprachen().fetch();
    session.getPreislisten().fetch();
    session.getLaender().fetch();
    JDialog dlg = open("mniLaender", "dlgLaender");
    JTable table = get(dlg, "tblLaender");
    run(() -> {
      // editCellAt first stops the editor of the cell being edited, which stores English (id 2)
      // for row 1. Row 0's editor is then stopped without a choice and must keep Deutsch (id 1).
      table.editCellAt(1, 3);
      ((javax.swing.JComboBox<?>) table.getEditorComponent()).setSelectedIndex(1);
      table.editCellAt(0, 3);
      table.getCellEditor().stopCellEditing();
    });
    assertEquals("", click(button(dlg, "cmdPost")));
    assertEquals("1,2", query("SELECT string_agg(sprache_id::text, ',' ORDER BY land_id) FROM laender"));
  }

  @Test
  public void produktgruppenAndPreislistenMoveRowsAndStoreTheOrder() throws Exception {
    // The name is always in the table's last column; posting after each move stores the new pos_nr
    // order.
    String[][] dialogs = { { "mniProduktgruppen", "dlgProduktgruppen", "tblProduktgruppen", "vs1_produktgruppen", "text" },
        { "mniPreislisten", "dlgPreislisten", "tblPreislisten", "preislisten", "bezeichnung" } };
    for (String[] d : dialogs) {
      JDialog dlg = open(d[0], d[1]);
      JTable table = get(dlg, d[2]);
      for (String name : new String[] { "A", "B" }) {
        click(button(dlg, "cmdAppendRow"));
        int row = table.getRowCount() - 1;
        run(() -> table.setValueAt(name, row, table.getColumnCount() - 1));
      }
      click(button(dlg, "cmdPost"));
      run(() -> table.getSelectionModel().setSelectionInterval(1, 1));
      // The selection follows the row moved up from 1 to 0, so cmdDown later moves B back.
      click(button(dlg, "cmdUp"));
      assertEquals(0, table.getSelectedRow());
      click(button(dlg, "cmdPost"));
      assertEquals("B,A", query("SELECT string_agg(" + d[4] + ", ',' ORDER BY pos_nr) FROM " + d[3]));
      click(button(dlg, "cmdDown"));
      click(button(dlg, "cmdPost"));
      assertEquals("A,B", query("SELECT string_agg(" + d[4] + ", ',' ORDER BY pos_nr) FROM " + d[3]));
      click(button(dlg, "cmdClose"));
    }
    assertEquals("2", query("SELECT count(*) FROM texte"));
  }

  @Test
  public void produktartenStoreTextAndSucheThroughTheView() throws Exception {
    JDialog dlg = open("mniProduktarten", "dlgProduktarten");
    JTable table = get(dlg, "tblProduktarten");
    click(button(dlg, "cmdAppendRow"));
    run(() -> table.setValueAt("Rahmen", 0, 0));
    click(button(dlg, "cmdAppendRow"));
    run(() -> {
      table.setValueAt("Sattel", 1, 0);
      table.setValueAt(Boolean.TRUE, 1, 1);
    });
    // Moves the selected new row, Sattel, above Rahmen; suche, which was not set for Rahmen, stays
    // false.
    click(button(dlg, "cmdUp"));
    assertEquals("", click(button(dlg, "cmdPost")));
    assertEquals("Sattel:true,Rahmen:false", query("SELECT string_agg(text||':'||suche, ',' ORDER BY pos_nr) FROM vs1_produktarten"));
    // The text is kept in texte through text_id, while the flag is kept in produktarten.
    assertEquals("Sattel", query("SELECT t.text FROM produktarten p JOIN texte t USING (text_id) WHERE p.suche"));
  }

  @Test
  public void htmlStylesPostBothLevelsInOneGo() throws Exception {
    JDialog dlg = open("mniHtmlStyles", "dlgStyles");
    JTable selects = get(dlg, "tblStyleselects");
    JTable props = get(dlg, "tblStyleprops");
    // The property row added after the selector belongs to it; one post stores both, with the link
    // between them.
    click(button(dlg, "cmdStyleselectsAppendRow"));
    run(() -> selects.setValueAt("h1", 0, 0));
    click(button(dlg, "cmdStylepropsAppendRow"));
    run(() -> {
      props.setValueAt("color", 0, 0);
      props.setValueAt("red", 0, 1);
    });
    assertEquals("", click(button(dlg, "cmdPost")));
    assertEquals("h1 color red", query("SELECT selector||' '||propname||' '||propvalue FROM styleselects JOIN styleprops USING (styleselect_id)"));

    // Clearing the property and appending a selector are both undone by one revert; clearing again
    // and posting deletes the property.
    run(() -> props.getSelectionModel().setSelectionInterval(0, 0));
    click(button(dlg, "cmdStylepropsClearRow"));
    click(button(dlg, "cmdStyleselectsAppendRow"));
    click(button(dlg, "cmdRevert"));
    assertEquals(1, selects.getRowCount());
    assertEquals(1, props.getRowCount());
    click(button(dlg, "cmdStylepropsClearRow"));
    click(button(dlg, "cmdPost"));
    assertEquals("0", query("SELECT count(*) FROM styleprops"));
  }

  @Test
  public void infoShowsUserAndDatabaseVersion() throws Exception {
    // The labels show the logged-in user and the database version.
    click((JMenuItem) get(frame, "mniInfo"));
    DlgInfo info = MainTest.waitForWindow(DlgInfo.class);
    String texts = ((JLabel) get(info, "lblBenutzer")).getText() + ((JLabel) get(info, "lblDbversion")).getText();
    assertTrue(texts, texts.contains("admin") && texts.contains("1.0.0 (produktion)"));
    click(button(info, "cmdClose"));
    assertFalse(info.isShowing());
  }
}
