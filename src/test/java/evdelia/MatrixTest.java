/*
 * Tests the two matrix tabs of the main frame, Rabatte at index 2 and Bewertungen at index 5,
 * whose tables hold one row per item and one column per group or condition. openFrame seeds two
 * discounts with two groups, two products with three variants, and one usage area with two
 * conditions and one rating, then builds the frame. Cells are edited with setValueAt or through an
 * open cell editor on the event thread, and cmdPost turns the changed cells into inserts, updates
 * and deletes, which the tests read back with string_agg.
 */
package evdelia;

import static evdelia.Gui.get;
import static evdelia.Gui.run;
import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

/** Tabs Rabatte and Bewertungen: the matrix lists. */
public class MatrixTest extends DbTest {
  /**
   * Built again before every test from the seeded rows.
   */
  private FrmMain frame;

  @Before
  public void openFrame() throws Exception {
    sql("INSERT INTO haendlerrabatte VALUES (1, 'Groß'), (2, 'Klein'); INSERT INTO rabattgruppen VALUES (1, 'Räder'), (2, 'Teile');"
        + "INSERT INTO rabatte VALUES (1, 1, 5), (2, 2, 8);"
        + "INSERT INTO vs1_produktarten (prodart_id, pos_nr, suche, text) VALUES (1, 1, true, 'Rad'), (2, 2, true, 'Teil');"
        + "INSERT INTO produkte (produkt_id, bezeichnung, prodart_id) VALUES (1, 'Alpha', 1), (2, 'Kette', 2);"
        + "INSERT INTO ausfuehrungen (ausfuehrung_id, produkt_id, bezeichnung, wawinummer, bestand, min_bestand) VALUES (1, 1, 'Alpha S', 'W1', 0, 0), (2, 1, 'Alpha M', 'W2', 0, 0), (3, 2, 'Kette 9f', 'W3', 0, 0);"
        + "INSERT INTO vs1_einsatzbereiche (einsbereich_id, pos_nr, text, teilbereich, eindeutig) VALUES (1, 1, 'Gelände', 'Steigung', false);"
        + "INSERT INTO vs1_einsatzteilbereiche (einsteilbereich_id, einsbereich_id, pos_nr, text) VALUES (1, 1, 1, 'steil');"
        + "INSERT INTO vs1_einsatzbedingungen (einsbedingung_id, einsteilbereich_id, pos_nr, text) VALUES (1, 1, 1, 'nass'), (2, 1, 2, 'trocken');"
        + "INSERT INTO bewertungen VALUES (2, 2, 4)");
    YPpmSession session = session();
    frame = frame(session);
  }

  /**
   * Tabs are addressed by position, so changing the tab order breaks these tests.
   */
  private JPanel tab(int index) {
    return (JPanel) ((JTabbedPane) get(frame, "panAdmin")).getComponentAt(index);
  }

  @Test
  public void rabatteCellsAreInsertedUpdatedAndDeleted() throws Exception {
    JPanel pan = tab(2);
    JTable table = get(pan, "tblRabatte");
    // Column 0 holds the discount name and each rabattgruppe adds a column; Groß shows "05" for
    // the stored 5 and an empty cell for Teile, where no rabatte row exists.
    assertEquals("Händlerrabatt|Räder|Teile", table.getColumnName(0) + "|" + table.getColumnName(1) + "|" + table.getColumnName(2));
    assertEquals("Groß|05|", table.getValueAt(0, 0) + "|" + table.getValueAt(0, 1) + "|" + table.getValueAt(0, 2));
    // The three edits cover each write: Groß/Teile goes from empty to 10 (insert), Groß/Räder from
    // 5 to 6 (update), and Klein/Teile from 8 to empty (delete), which gives 1-1:6,1-2:10.
    run(() -> {
      table.setValueAt("10", 0, 2);
      table.setValueAt("6", 0, 1);
      table.setValueAt("", 1, 2);
    });
    assertEquals("", Gui.click((JButton) get(pan, "cmdPost")));
    assertEquals("1-1:6,1-2:10", query("SELECT string_agg(haendrab_id||'-'||rabgr_id||':'||rabatt, ',' ORDER BY haendrab_id, rabgr_id) FROM rabatte"));

    // Revert brings the unsaved 7 back to the stored 6, shown as "06"; requery reads the data
    // anew, so the group added directly in the database becomes column 3 with Klein's 12.
    run(() -> table.setValueAt("7", 0, 1));
    Gui.click((JButton) get(pan, "cmdRevert"));
    assertEquals("06", table.getValueAt(0, 1));
    sql("INSERT INTO rabattgruppen VALUES (3, 'Zubehör'); INSERT INTO rabatte VALUES (2, 3, 12)");
    Gui.click((JButton) get(pan, "cmdRequery"));
    assertEquals("Zubehör|12", table.getColumnName(3) + "|" + table.getValueAt(1, 3));
  }

  @Test
  public void openCellsAreTakenAsTheyStandOnSpeichern() throws Exception {
    sql("UPDATE rabatte SET rabatt = 7.5 WHERE haendrab_id = 1");
    JPanel pan = tab(2);
    JTable table = get(pan, "tblRabatte");
    Gui.click((JButton) get(pan, "cmdRequery"));
    // The opened but untyped cell must keep the stored 7.5 even though its text differs, while the
    // cell still open at post time is taken with its typed 16.
    run(() -> {
      // opened and left as shown ("08"): the stored value stays
      table.editCellAt(0, 1);
      table.getCellEditor().stopCellEditing();
      // typed and still open when Speichern is clicked
      table.editCellAt(0, 2);
      ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText("16");
    });
    assertEquals("", Gui.click((JButton) get(pan, "cmdPost")));
    assertEquals("1-1:7.5,1-2:16", query("SELECT string_agg(haendrab_id||'-'||rabgr_id||':'||rabatt, ',' ORDER BY rabgr_id) FROM rabatte WHERE haendrab_id = 1"));
  }

  @Test
  public void bewertungenPerVariantAndCondition() throws Exception {
    JPanel pan = tab(5);
    JTable table = get(pan, "tblBewertungen");
    // With no product type chosen all three variants are listed; cmbProduktart index 0 plus
    // requery leaves the two variants of Alpha, with nass and trocken as columns 1 and 2, and the
    // seeded rating 4 appears at Alpha M/trocken.
    Gui.click((JButton) get(pan, "cmdRequery"));
    assertEquals(3, table.getRowCount());
    run(() -> ((JComboBox<?>) get(pan, "cmbProduktart")).setSelectedIndex(0));
    Gui.click((JButton) get(pan, "cmdRequery"));
    assertEquals("Alpha M|nass|trocken", table.getValueAt(0, 0) + "|" + table.getColumnName(1) + "|" + table.getColumnName(2));
    assertEquals("4", table.getValueAt(0, 2));
    // Selecting cell (1,1) fills the three labels with the variant, the area followed by a colon,
    // and the condition.
    run(() -> table.changeSelection(1, 1, false, false));
    assertEquals("Alpha S|Gelände:|nass", ((JLabel) get(pan, "lblProdukt")).getText() + "|" + ((JLabel) get(pan, "lblEinsatzbereich")).getText()
        + "|" + ((JLabel) get(pan, "lblEinsatzbedingung")).getText());
    // Alpha S/nass has no rating yet and becomes an insert (1-1:3); Alpha M/trocken goes from 4 to
    // 5 as an update (2-2:5).
    run(() -> {
      table.setValueAt("3", 1, 1);
      table.setValueAt("5", 0, 2);
    });
    assertEquals("", Gui.click((JButton) get(pan, "cmdPost")));
    assertEquals("1-1:3,2-2:5", query("SELECT string_agg(ausfuehrung_id||'-'||einsbedingung_id||':'||bewertung, ',' ORDER BY ausfuehrung_id) FROM bewertungen"));
    // The unsaved 1 is discarded by cmdRevertBewertungen, bringing back the stored 3.
    run(() -> table.setValueAt("1", 1, 1));
    Gui.click((JButton) get(pan, "cmdRevertBewertungen"));
    assertEquals("3", table.getValueAt(1, 1));
  }
}
