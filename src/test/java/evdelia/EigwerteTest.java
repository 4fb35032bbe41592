/*
 * Tests the tab with three linked tables (areas, their sub-areas and their conditions) and the
 * product types ticked for each area. Setup fills the vs1_ views with two areas, two sub-areas of
 * Gelände and two conditions of steil. Their pos_nr values are out of id order, so the tests can
 * see that rows are listed by position, and the sequences are moved past the fixed ids. The panel
 * is tab 4 of panAdmin. Tests select rows through the selection models, edit cells and click each
 * level's buttons, then compare table columns and SQL results.
 */
package evdelia;

import static evdelia.Gui.get;
import static evdelia.Gui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import evdelia.dbobjects.YQLEinsatzbedingungen;
import evdelia.panels.PanEigwerte;

/** Tab Einsatzbedingungen: areas, sub-areas, conditions. */
public class EigwerteTest extends DbTest {
  private YPpmSession session;
  private PanEigwerte pan;

  @Before
  public void openPanel() throws Exception {
    // setval to 9 makes the next ids 10, so new rows never clash with ids 1 and 2.
    sql("INSERT INTO vs1_produktarten (prodart_id, pos_nr, suche, text) VALUES (1, 1, true, 'Rad'), (2, 2, true, 'Teil');"
        + "INSERT INTO vs1_einsatzbereiche (einsbereich_id, pos_nr, text, teilbereich, eindeutig) VALUES (1, 2, 'Gelände', 'Steigung', false), (2, 1, 'Stadt', 'Strecke', false);"
        + "INSERT INTO vs1_einsatzteilbereiche (einsteilbereich_id, einsbereich_id, pos_nr, text) VALUES (1, 1, 1, 'steil'), (2, 1, 2, 'flach');"
        + "INSERT INTO vs1_einsatzbedingungen (einsbedingung_id, einsteilbereich_id, pos_nr, text) VALUES (1, 1, 2, 'nass'), (2, 1, 1, 'trocken');"
        + "SELECT setval('seq_einsatzbereiche', 9), setval('seq_einsatzteilbereiche', 9), setval('seq_einsatzbedingungen', 9)");
    session = session();
    FrmMain frame = frame(session);
    pan = (PanEigwerte) ((JTabbedPane) get(frame, "panAdmin")).getComponentAt(4);
  }

  private String click(String button) throws Exception {
    return Gui.click((JButton) get(pan, button));
  }

  private JTable table(String name) {
    return get(pan, name);
  }

  /**
   * Joins a column's values with commas, giving "" for an empty table.
   */
  private static String column(JTable table, int col) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < table.getRowCount(); i++) sb.append(i > 0 ? "," : "").append(table.getValueAt(i, col));
    return sb.toString();
  }

  private void select(String table, int row) throws Exception {
    // Selecting through the selection model makes the panel refill the lower tables, as a user's
    // click would.
    run(() -> table(table).getSelectionModel().setSelectionInterval(row, row));
  }

  @Test
  public void tablesShowPositionOrderAndFollowTheSelection() throws Exception {
    // Rows are ordered by pos_nr: Stadt has 1 and Gelände 2. No sub-areas show, because Stadt,
    // selected at start, has none.
    assertEquals("Stadt,Gelände", column(table("tblEinsatzbereiche"), 0));
    assertEquals("", column(table("tblEinsatzteilbereiche"), 0));
    // Row 1 is Gelände (id 1). It shows its sub-areas steil and flach, and the conditions of steil
    // by pos_nr: trocken (1) before nass (2). flach has no conditions.
    select("tblEinsatzbereiche", 1);
    assertEquals("steil,flach", column(table("tblEinsatzteilbereiche"), 0));
    assertEquals("trocken,nass", column(table("tblEinsatzbedingungen"), 0));
    select("tblEinsatzteilbereiche", 1);
    assertEquals("", column(table("tblEinsatzbedingungen"), 0));
    assertEquals("Rad,Teil", column(table("tblEinsbereichProdart"), 0));
  }

  @Test
  public void newAreaWithSubAreaAndConditionInOneSave() throws Exception {
    // The new area is row 2, after the two fixed ones; its sub-area and its condition are each row
    // 0.
    click("cmdAppendBereich");
    run(() -> {
      table("tblEinsatzbereiche").setValueAt("Rennen", 2, 0);
      table("tblEinsatzbereiche").setValueAt("Tempo", 2, 1);
      ((JTextComponent) get(pan, "txtBeschreibung")).setText("<b>schnell</b>");
      ((javax.swing.JCheckBox) get(pan, "cbEindeutig")).doClick();
    });
    click("cmdAppendTeilbereich");
    run(() -> table("tblEinsatzteilbereiche").setValueAt("schnell", 0, 0));
    click("cmdAppendBedingung");
    run(() -> {
      table("tblEinsatzbedingungen").setValueAt("Asphalt", 0, 0);
      // Column 2 of the conditions table is stored as wert_max.
      table("tblEinsatzbedingungen").setValueAt("30", 0, 2);
    });
    // A single post writes all three new levels; the area gets pos_nr 3 from its row.
    assertEquals("", click("cmdPost"));
    assertEquals("Rennen|3|<b>schnell</b>|true", query("SELECT e.text||'|'||e.pos_nr||'|'||e.langtext||'|'||e.eindeutig FROM vs1_einsatzbereiche e WHERE text = 'Rennen'"));
    assertEquals("schnell|Asphalt|30", query("SELECT t.text||'|'||b.text||'|'||b.wert_max FROM vs1_einsatzbereiche e JOIN vs1_einsatzteilbereiche t USING (einsbereich_id) JOIN vs1_einsatzbedingungen b USING (einsteilbereich_id) WHERE e.text = 'Rennen'"));
    // A fresh query object sees the saved condition as its last row.
    YQLEinsatzbedingungen bedingungen = new YQLEinsatzbedingungen(session);
    bedingungen.fetch();
    assertEquals("Asphalt", bedingungen.getAsString(bedingungen.getRowCount() - 1, "bedingung"));

    // the text is required on each level
    click("cmdAppendBedingung");
    String message = click("cmdPost");
    assertTrue(message, message.contains("Bedingung"));
    assertEquals("3", query("SELECT count(*) FROM einsatzbedingungen"));
  }

  @Test
  public void moveClearAndRevertOnEachLevel() throws Exception {
    // Stadt, selected at start, moves down, and the selection follows it to row 1.
    click("cmdDownBereich");
    assertEquals("Gelände,Stadt", column(table("tblEinsatzbereiche"), 0));
    assertEquals(1, table("tblEinsatzbereiche").getSelectedRow());
    click("cmdRevertBereich");
    assertEquals("Stadt,Gelände", column(table("tblEinsatzbereiche"), 0));
    select("tblEinsatzbereiche", 1);
    // Moving steil down and the conditions up and down leaves flach,steil and nass,trocken, and
    // one post stores the positions of all levels.
    click("cmdDownTeilbereich");
    click("cmdUpBedingung");
    click("cmdDownBedingung");
    assertEquals("nass,trocken", column(table("tblEinsatzbedingungen"), 0));
    click("cmdUpBereich");
    assertEquals("", click("cmdPost"));
    assertEquals("Gelände,Stadt", query("SELECT string_agg(text, ',' ORDER BY pos_nr) FROM vs1_einsatzbereiche"));
    assertEquals("flach,steil", query("SELECT string_agg(text, ',' ORDER BY pos_nr) FROM vs1_einsatzteilbereiche"));
    assertEquals("nass,trocken", query("SELECT string_agg(text, ',' ORDER BY pos_nr) FROM vs1_einsatzbedingungen"));

    // clear and revert; a cleared row is deleted on save, with its children
    select("tblEinsatzteilbereiche", 1);
    click("cmdClearBedingung");
    click("cmdRevertBedingung");
    assertEquals("nass,trocken", column(table("tblEinsatzbedingungen"), 0));
    click("cmdClearTeilbereich");
    click("cmdRevertTeilbereich");
    assertEquals("flach,steil", column(table("tblEinsatzteilbereiche"), 0));
    click("cmdClearBedingung");
    select("tblEinsatzteilbereiche", 0);
    click("cmdClearTeilbereich");
    assertEquals("", click("cmdPost"));
    assertEquals("steil", query("SELECT string_agg(text, ',') FROM vs1_einsatzteilbereiche"));
    assertEquals("trocken", query("SELECT string_agg(text, ',') FROM vs1_einsatzbedingungen"));
    // Clearing the selected area, Gelände, also deletes its remaining sub-area and condition,
    // leaving only Stadt.
    click("cmdClearBereich");
    click("cmdPost");
    assertEquals("Stadt|0|0", query("SELECT string_agg(text, ',')||'|'||(SELECT count(*) FROM einsatzteilbereiche)||'|'||(SELECT count(*) FROM einsatzbedingungen) FROM vs1_einsatzbereiche"));
    assertEquals("3", query("SELECT count(*) FROM texte"));
  }

  @Test
  public void productTypesTickedForAnAreaAndRequery() throws Exception {
    // Row 1 is Teil (id 2), ticked for the selected area Stadt (id 2); unticking it and posting
    // deletes the link row.
    JTable prodarten = table("tblEinsbereichProdart");
    run(() -> prodarten.setValueAt(Boolean.TRUE, 1, 1));
    assertEquals("", click("cmdPost"));
    assertEquals("2|2", query("SELECT einsbereich_id||'|'||prodart_id FROM einsbereichprodart"));
    run(() -> prodarten.setValueAt(Boolean.FALSE, 1, 1));
    click("cmdPost");
    assertEquals("0", query("SELECT count(*) FROM einsbereichprodart"));

    // An update made outside the panel shows only after cmdRequery.
    sql("UPDATE vs1_einsatzbereiche SET text = 'Innenstadt' WHERE einsbereich_id = 2");
    click("cmdRequery");
    assertEquals("Innenstadt,Gelände", column(table("tblEinsatzbereiche"), 0));
  }
}
