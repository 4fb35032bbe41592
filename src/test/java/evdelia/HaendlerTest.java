/*
 * Drives the dealer tab of the admin pane through its Swing components and checks what lands in
 * haendler and its linked personen, kontaktdaten and anschriften rows. Before each test, openPanel
 * seeds one price list, two countries and one discount, builds a session and the main frame, and
 * takes the first tab of panAdmin. type and choose set field and combo values through Gui.run, and
 * click returns the message a button produced, which the tests expect to be "" when the action
 * succeeded. newDealer fills a complete new record, which is stored only when cmdPost is clicked.
 */
package evdelia;

import static evdelia.Gui.get;
import static evdelia.Gui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import evdelia.panels.PanHaendler;

/** Tab Händler: search, create, edit, delete, contact person. */
public class HaendlerTest extends DbTest {
  /**
   * The panel under test, taken afresh by openPanel before every test.
   */
  private PanHaendler pan;

  @Before
  public void openPanel() throws Exception {
    // These rows are the combo entries the tests pick by index: cmbLandId index 0 stores land_id
    // 1, as the Radhaus query relies on, and the single discount becomes haendrab_id 1.
    sql("INSERT INTO preislisten VALUES (1, 1, 'Endkunden');"
        + "INSERT INTO laender VALUES (1, 'DE', 'Deutschland', 19, 1, 1), (2, 'AT', 'Österreich', 20, 1, 1);"
        + "INSERT INTO haendlerrabatte VALUES (1, 'Standard')");
    YPpmSession session = session();
    FrmMain frame = frame(session);
    // The dealer panel is found by its position as tab 0, so a change in tab order makes this cast
    // fail.
    pan = (PanHaendler) ((JTabbedPane) get(frame, "panAdmin")).getComponentAt(0);
  }

  /**
   * Fields are looked up by component name on the panel, and the text is set through Gui.run like
   * every other edit in these tests.
   */
  private void type(String field, String text) throws Exception {
    run(() -> ((JTextComponent) get(pan, field)).setText(text));
  }

  private void choose(String combo, int index) throws Exception {
    run(() -> ((JComboBox<?>) get(pan, combo)).setSelectedIndex(index));
  }

  /**
   * The returned text is the message the action produced; an empty string means it went through.
   */
  private String click(String button) throws Exception {
    return Gui.click((JButton) get(pan, button));
  }

  private void newDealer(String firma, int land) throws Exception {
    click("cmdNeu");
    type("fldFirma", firma);
    choose("cmbLandId", land);
    choose("cmbHaendrabId", 0);
    type("fldName", "Kunz");
    type("fldTelefon", "0711 1");
    type("fldEmail", "info@" + firma + ".de");
    type("fldStrNr", "Hauptstr. 1");
    type("fldPlz", "70173");
    type("fldOrt", "Stuttgart");
    type("fldLiefOrt", "Esslingen");
  }

  @Test
  public void newDealerIsStoredWithPersonContactDataAndAddresses() throws Exception {
    // One post writes the dealer, the person and the contact row that both point back to the new
    // haendler_id, and two addresses: the one with PLZ and Ort, and the one referenced by
    // liefanschr_id that holds fldLiefOrt.
    newDealer("Radhaus", 0);
    assertEquals("", click("cmdPost"));
    // The query also filters on the ids that combo index 0 must map to, so a wrong combo mapping
    // makes id null and the later comparisons fail.
    String id = query("SELECT haendler_id FROM haendler WHERE firma = 'Radhaus' AND land_id = 1 AND haendrab_id = 1");
    assertEquals("Kunz|" + id, query("SELECT p.name||'|'||p.haendler_id FROM haendler h JOIN personen p USING (pers_id)"));
    assertEquals("info@Radhaus.de|" + id, query("SELECT k.email||'|'||k.haendler_id FROM haendler h JOIN kontaktdaten k USING (kontdat_id)"));
    assertEquals("70173 Stuttgart", query("SELECT a.plz||' '||a.ort FROM haendler h JOIN anschriften a USING (anschr_id)"));
    assertEquals("Esslingen", query("SELECT a.ort FROM haendler h JOIN anschriften a ON a.anschr_id = h.liefanschr_id"));
  }

  @Test
  public void deliveryAddressRemovedAndEnteredAgainIsStoredAnew() throws Exception {
    newDealer("Radhaus", 0);
    click("cmdPost");
    // Clearing the only field of the second address makes the post set liefanschr_id to null;
    // typing a town again must link an address once more, now holding Ulm.
    type("fldLiefOrt", "");
    assertEquals("", click("cmdPost"));
    assertEquals(null, query("SELECT liefanschr_id FROM haendler"));
    type("fldLiefOrt", "Ulm");
    assertEquals("", click("cmdPost"));
    assertEquals("Ulm", query("SELECT a.ort FROM haendler h JOIN anschriften a ON a.anschr_id = h.liefanschr_id"));
  }

  @Test
  public void dealerWithoutLandRabattOrEmailIsRefused() throws Exception {
    // The required fields are refused one at a time, Land first (its message is matched exactly),
    // then Rabatt, then eMail; the closing count shows that no refused post left a dealer, a
    // person with pers_id above 1 or a contact row behind.
    click("cmdNeu");
    type("fldFirma", "Radhaus");
    assertEquals("Bitte Land angeben.\n", click("cmdPost"));
    choose("cmbLandId", 0);
    assertTrue(click("cmdPost").contains("Rabatt"));
    choose("cmbHaendrabId", 0);
    assertTrue(click("cmdPost").contains("eMail"));
    assertEquals("0|0|0", query("SELECT (SELECT count(*) FROM haendler)||'|'||(SELECT count(*) FROM personen WHERE pers_id > 1)||'|'||(SELECT count(*) FROM kontaktdaten)"));
  }

  @Test
  public void searchTakeEditAndDelete() throws Exception {
    newDealer("Radhaus", 0);
    click("cmdPost");
    newDealer("Radlager", 1);
    click("cmdPost");
    JTable table = get(pan, "tblHaendler");
    // Filter index 2 with prefix "Rad" leaves only Radlager, created with form combo index 1;
    // filter index 0 then drops the country condition, and the PLZ prefix 701 matches both
    // dealers.
    choose("cmbFilterLand", 2);
    type("fldFilterFirma", "Rad");
    click("cmdFetchList");
    assertEquals(1, table.getRowCount());
    assertEquals("Radlager", table.getValueAt(0, 0));
    choose("cmbFilterLand", 0);
    type("fldFilterPlz", "701");
    click("cmdFetchList");
    assertEquals(2, table.getRowCount());

    // another dealer is refused while the form has changes
    type("fldRegion", "Süd");
    // The refusal message asks the user to save or discard; after cmdRevert the fetch succeeds and
    // loads the first row, Radhaus.
    assertTrue(click("cmdFetch").contains("bitte speichern oder verwerfen"));
    click("cmdRevert");
    assertEquals("", click("cmdFetch"));
    assertEquals("Radhaus", ((JTextComponent) get(pan, "fldFirma")).getText());

    // only the changed column is written
    sql("UPDATE haendler SET kundennr = 'K-1' WHERE firma = 'Radhaus'");
    type("fldRegion", "Süd");
    assertEquals("", click("cmdPost"));
    assertEquals("Süd|K-1", query("SELECT region||'|'||kundennr FROM haendler WHERE firma = 'Radhaus'"));

    // Delete answers with a confirm text naming the firm and removes Radhaus with its person,
    // contact row and both addresses, leaving Radlager's 1 person, 1 contact row and 2 addresses,
    // hence 1|1|2.
    assertTrue(click("cmdDelete").contains("Radhaus löschen ?"));
    assertEquals("Radlager", query("SELECT string_agg(firma, ',') FROM haendler"));
    assertEquals("1|1|2", query("SELECT (SELECT count(*) FROM personen WHERE pers_id > 1)||'|'||(SELECT count(*) FROM kontaktdaten)||'|'||(SELECT count(*) FROM anschriften)"));
  }

  @Test
  public void contactPersonIsEditedInDlgPersonAndSavedWithTheDealer() throws Exception {
    newDealer("Radhaus", 0);
    // dlgPerson is reached as a named component of the panel; what is typed there appears in the
    // panel after cmdClose and is written only by the panel's cmdPost, to personen and the
    // kontaktdaten row it references.
    click("cmdAnsprechpartner");
    JDialog dlg = get(pan, "dlgPerson");
    run(() -> {
      ((JTextComponent) get(dlg, "fldVorname")).setText("Karl");
      ((JTextComponent) get(dlg, "fldMobil")).setText("0170 2");
    });
    Gui.click((JButton) get(dlg, "cmdClose"));
    assertEquals("Karl", ((JTextComponent) get(pan, "fldVorname")).getText());
    assertEquals("", click("cmdPost"));
    assertEquals("Karl Kunz|0170 2", query("SELECT p.vorname||' '||p.name||'|'||k.mobil FROM personen p JOIN kontaktdaten k USING (kontdat_id)"));
  }
}
