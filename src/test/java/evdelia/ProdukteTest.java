/*
 * Tests the product tab (tab 3), where the selected product is shown in form fields with its
 * prices and variants in two detail tables, and cmdPost saves all three levels together. openPanel
 * seeds product types, a group, a discount group, a price list, three products, three prices and
 * one variant, and sets the three sequences to 9 so new keys follow the seeded ids. search sets
 * the filter combo and text and then clicks cmdRequery, which fills the list and shows the first
 * hit in the form. Each level has its own new, delete and revert buttons, and the tests use them
 * to check each level separately.
 */
package evdelia;

import static evdelia.Gui.get;
import static evdelia.Gui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import evdelia.dbobjects.domains.YLUDLieferbarkeit;
import evdelia.panels.PanProdukte;

/** Tab Produkte: products with prices and variants. */
public class ProdukteTest extends DbTest {
  /**
   * Kept so a test can put one of the session's price list rows into a price cell.
   */
  private YPpmSession session;
  private PanProdukte pan;

  @Before
  public void openPanel() throws Exception {
    // Alpaka (3) has two prices with different dates and the only variant, Alpha (1) has one
    // price, and Beta has none; the tests below count on these numbers.
    sql("INSERT INTO vs1_produktarten (prodart_id, pos_nr, suche, text) VALUES (1, 1, true, 'Rad'), (2, 2, true, 'Teil');"
        + "INSERT INTO vs1_produktgruppen (prodgruppe_id, pos_nr, text) VALUES (1, 1, 'Touren');"
        + "INSERT INTO rabattgruppen VALUES (1, 'A'); INSERT INTO preislisten VALUES (1, 1, 'Endkunden');"
        + "INSERT INTO produkte (produkt_id, bezeichnung, prodart_id, prodgruppe_id) VALUES (1, 'Alpha', 1, 1), (2, 'Beta', 2, 1), (3, 'Alpaka', 2, 1);"
        + "INSERT INTO preise VALUES (1, 1, 1, '2026-01-01', 1, 100, 150), (2, 3, 1, '2026-01-01', 1, 10, 15), (3, 3, 1, '2026-06-01', 1, 11, 16);"
        + "INSERT INTO ausfuehrungen (ausfuehrung_id, produkt_id, bezeichnung, wawinummer, bestand, min_bestand) VALUES (1, 3, 'Alpaka rot', 'W1', 1, 0);"
        + "SELECT setval('seq_produkte', 9), setval('seq_preise', 9), setval('seq_ausfuehrungen', 9)");
    session = session();
    FrmMain frame = frame(session);
    pan = (PanProdukte) ((JTabbedPane) get(frame, "panAdmin")).getComponentAt(3);
  }

  private String click(String button) throws Exception {
    return Gui.click((JButton) get(pan, button));
  }

  private JTable table(String name) {
    return get(pan, name);
  }

  /**
   * Filter index 0 is the empty entry that clears the type condition, index 2 is Teil, and -1
   * leaves the combo without a selection.
   */
  private void search(int produktart, String bezeichnung) throws Exception {
    run(() -> {
      ((JComboBox<?>) get(pan, "cmbFilterProduktart")).setSelectedIndex(produktart);
      ((JTextComponent) get(pan, "fldFilterBezeichnung")).setText(bezeichnung);
    });
    click("cmdRequery");
  }

  @Test
  public void searchShowsTheFirstHitWithItsPricesAndVariants() throws Exception {
    // "Al" matches both Alpha and Alpaka, but type Teil leaves only Alpaka, which is shown with
    // its two prices and its one variant.
    search(2, "Al");
    JTable produkte = table("tblProdukte");
    assertEquals(1, produkte.getRowCount());
    assertEquals("Alpaka", ((JTextComponent) get(pan, "fldBezeichnung")).getText());
    assertEquals("Teil", ((JComboBox<?>) get(pan, "cmbProduktart")).getSelectedItem().toString());
    assertEquals(2, table("tblPreise").getRowCount());
    assertEquals("Endkunden", table("tblPreise").getValueAt(0, 0).toString());
    assertEquals("Alpaka rot", table("tblAusfuehrungen").getValueAt(0, 0));

    // the empty entry sets the filter back
    search(0, "");
    assertEquals(3, produkte.getRowCount());
    // Selecting list row 1 loads Alpha into the form and the detail tables: one price, no
    // variants.
    run(() -> produkte.getSelectionModel().setSelectionInterval(1, 1));
    assertEquals("Alpha", ((JTextComponent) get(pan, "fldBezeichnung")).getText());
    assertEquals(1, table("tblPreise").getRowCount());
    assertEquals(0, table("tblAusfuehrungen").getRowCount());
  }

  @Test
  public void newProductWithPriceAndVariantIsStoredInOneGo() throws Exception {
    search(-1, "");
    click("cmdProduktNeu");
    run(() -> {
      ((JTextComponent) get(pan, "fldBezeichnung")).setText("Gamma");
      ((JComboBox<?>) get(pan, "cmbProduktart")).setSelectedIndex(1);
      ((JComboBox<?>) get(pan, "cmbRabattgruppe")).setSelectedIndex(1);
      ((javax.swing.JCheckBox) get(pan, "cbVertrieb")).doClick();
    });
    click("cmdPreisNeu");
    JTable preise = table("tblPreise");
    run(() -> {
      // The price list cell takes a row object, not a text; the two prices are given with a comma
      // and with a point, and the date as dd.MM.yyyy, and they are stored as 19.9, 12.5 and
      // 2026-12-24.
      preise.setValueAt(session.getPreislisten().getRowValues(0), 0, 0);
      preise.setValueAt("19,90", 0, 1);
      preise.setValueAt("12.5", 0, 2);
      preise.setValueAt("24.12.2026", 0, 3);
    });
    click("cmdAusfuehrungNeu");
    JTable ausfuehrungen = table("tblAusfuehrungen");
    run(() -> {
      ausfuehrungen.setValueAt("Gamma blau", 0, 0);
      // lieferbarkeit gets the second value of its code list, which is read back as the stored
      // code 1.
      ausfuehrungen.setValueAt(new YLUDLieferbarkeit().getValues()[1], 0, 3);
      ausfuehrungen.setValueAt("3", 0, 6);
      ausfuehrungen.setValueAt("1", 0, 7);
    });
    // The first post is refused because the variant has no WaWiNummer, and the product count stays
    // at 3; once W9 is typed, product, price and variant are stored by a single post.
    String msg = click("cmdPost");
    assertTrue(msg, msg.contains("WaWiNummer"));
    assertEquals("3", query("SELECT count(*) FROM produkte"));
    run(() -> ausfuehrungen.setValueAt("W9", 0, 2));
    assertEquals("", click("cmdPost"));
    // The stored row must show each form choice: prodart_id 1 from combo index 1, rabgr_id 1, and
    // vertrieb set by the checkbox click.
    String id = query("SELECT produkt_id FROM produkte WHERE bezeichnung = 'Gamma' AND prodart_id = 1 AND rabgr_id = 1 AND vertrieb");
    assertEquals("1|19.9|12.5|2026-12-24", query("SELECT preiseinheit||'|'||vkbruttopreis||'|'||listpreis||'|'||preisdatum FROM preise WHERE produkt_id = " + id));
    assertEquals("Gamma blau|1", query("SELECT bezeichnung||'|'||lieferbarkeit FROM ausfuehrungen WHERE produkt_id = " + id));
  }

  @Test
  public void aWordInTheNumberFieldIsReportedAndKeepsTheStoredValue() throws Exception {
    // fldHersteller shows herst_id; a word there makes the post fail with the parse message naming
    // herst_id, and the stored 8 is kept.
    sql("UPDATE produkte SET herst_id = 8 WHERE produkt_id = 3");
    search(2, "Alpaka");
    run(() -> ((JTextComponent) get(pan, "fldHersteller")).setText("Velo"));
    assertEquals("Ungültige Eingabe für herst_id: Velo\n", click("cmdPost"));
    assertEquals("8", query("SELECT herst_id FROM produkte WHERE produkt_id = 3"));
  }

  @Test
  public void clearAndRevertOnEachLevel() throws Exception {
    // Each revert button undoes only its own level: the deleted price comes back, the added
    // variant goes away, and the product name returns to Alpaka.
    search(2, "Alpaka");
    JTable preise = table("tblPreise");
    run(() -> preise.getSelectionModel().setSelectionInterval(1, 1));
    click("cmdPreisLoeschen");
    click("cmdPreiseVerwerfen");
    assertEquals("Endkunden", preise.getValueAt(1, 0).toString());
    click("cmdAusfuehrungNeu");
    click("cmdAusfuehrungenVerwerfen");
    assertEquals(1, table("tblAusfuehrungen").getRowCount());
    run(() -> ((JTextComponent) get(pan, "fldBezeichnung")).setText("Lama"));
    click("cmdProduktVerwerfen");
    assertEquals("Alpaka", ((JTextComponent) get(pan, "fldBezeichnung")).getText());

    // Deleting price row 1 and the variant and then posting leaves only preis_id 2 for Alpaka;
    // deleting the product afterwards removes it together with its remaining price.
    run(() -> preise.getSelectionModel().setSelectionInterval(1, 1));
    click("cmdPreisLoeschen");
    click("cmdAusfuehrungLoeschen");
    assertEquals("", click("cmdPost"));
    assertEquals("2", query("SELECT string_agg(preis_id::text, ',') FROM preise WHERE produkt_id = 3"));
    assertEquals("0", query("SELECT count(*) FROM ausfuehrungen"));

    click("cmdProduktLoeschen");
    assertEquals("", click("cmdPost"));
    assertEquals("Alpha,Beta", query("SELECT string_agg(bezeichnung, ',' ORDER BY bezeichnung) FROM produkte"));
    assertEquals("0", query("SELECT count(*) FROM preise WHERE produkt_id = 3"));
  }
}
