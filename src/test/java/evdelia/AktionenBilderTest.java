/*
 * Swing tests drive two admin tabs of the main frame, one for shop notices and one for images,
 * against a test database that gets two image rows before each test. Each test selects a tab by
 * index through tab, edits table cells on the event thread via run, clicks buttons with Gui.click
 * and checks both the widgets and SQL query results. Successful posts, fetches and shows are
 * expected to return an empty string from the click.
 */
package evdelia;

import static evdelia.Gui.get;
import static evdelia.Gui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Tabs Aktionen and Bilder. */
public class AktionenBilderTest extends DbTest {
  private FrmMain frame;

  @Before
  public void openFrame() throws Exception {
    // Image 2 has a name but no data, so the image test expects it in row 0 with the second column
    // false.
    sql("INSERT INTO bilder (bild_id, name) VALUES (1, 'rad.jpg'), (2, 'leer.jpg')");
    YPpmSession session = session();
    frame = frame(session);
  }

  /**
   * Shows the frame and selects the tab on the event thread before returning the panel, so that
   * tests can look up its named children.
   */
  private JPanel tab(int index) throws Exception {
    JTabbedPane tabs = get(frame, "panAdmin");
    run(() -> {
      frame.setVisible(true);
      tabs.setSelectedIndex(index);
      frame.validate();
    });
    return (JPanel) tabs.getComponentAt(index);
  }

  @Test
  public void shopNoticesWithTheirTexts() throws Exception {
    JPanel pan = tab(6);
    JTable table = get(pan, "tblShophinweise");
    Gui.click((JButton) get(pan, "cmdAppend"));
    run(() -> table.setValueAt("Winterschlussverkauf", 0, 2));
    // A row with only the action text is rejected with a message naming the "Gültig ab" column,
    // and the query after it shows that nothing reached either table.
    assertTrue(Gui.click((JButton) get(pan, "cmdPost")).contains("Gültig ab"));
    assertEquals("0|0", query("SELECT (SELECT count(*) FROM shophinweise)||'|'||(SELECT count(*) FROM langtexte)"));
    run(() -> {
      table.setValueAt("01.02.2027", 0, 0);
      table.setValueAt("28.02.2027", 0, 1);
      table.setValueAt("Versandkostenfrei", 0, 3);
    });
    assertEquals("", Gui.click((JButton) get(pan, "cmdPost")));
    // Each text is its own langtexte row, referenced by aktionstext_id and versandtext_id, and the
    // dd.MM.yyyy cell dates are stored in ISO form.
    assertEquals("2027-02-01|2027-02-28|Winterschlussverkauf|Versandkostenfrei", query("SELECT datum_ab||'|'||datum_bis||'|'||a.langtext||'|'||v.langtext FROM shophinweise s "
        + "JOIN langtexte a ON a.langtext_id = s.aktionstext_id JOIN langtexte v ON v.langtext_id = s.versandtext_id"));

    run(() -> table.setValueAt("Sommerschlussverkauf", 0, 2));
    // Revert restores the posted text. Changing it again and posting updates the existing text, so
    // langtexte still holds 2 rows and not 3.
    Gui.click((JButton) get(pan, "cmdRevert"));
    assertEquals("Winterschlussverkauf", table.getValueAt(0, 2));
    run(() -> table.setValueAt("Sommerschlussverkauf", 0, 2));
    Gui.click((JButton) get(pan, "cmdPost"));
    Gui.click((JButton) get(pan, "cmdFetch"));
    assertEquals("Sommerschlussverkauf", table.getValueAt(0, 2));
    assertEquals("2", query("SELECT count(*) FROM langtexte"));

    // Clearing the table and posting deletes the notice together with both of its texts.
    Gui.click((JButton) get(pan, "cmdClear"));
    Gui.click((JButton) get(pan, "cmdPost"));
    assertEquals("0|0", query("SELECT (SELECT count(*) FROM shophinweise)||'|'||(SELECT count(*) FROM langtexte)"));
  }

  @Test
  public void fetchKeepsToTheDatesVonAndBis() throws Exception {
    // Only the March notice lies inside 01.02.–31.03.2027, so one row is returned. With Bis empty,
    // the open-ended June notice also qualifies, giving 2, while the January notice still ends
    // before Ab.
    sql("INSERT INTO shophinweise (shophinweis_id, datum_ab, datum_bis) VALUES (1, '2027-01-01', '2027-01-31'), (2, '2027-03-01', '2027-03-15'), (3, '2027-06-01', NULL)");
    JPanel pan = tab(6);
    JTable table = get(pan, "tblShophinweise");
    run(() -> {
      ((JTextField) get(pan, "fldAb")).setText("01.02.2027");
      ((JTextField) get(pan, "fldBis")).setText("31.03.2027");
    });
    assertEquals("", Gui.click((JButton) get(pan, "cmdFetch")));
    assertEquals("1|01.03.2027", table.getRowCount() + "|" + table.getValueAt(0, 0));
    run(() -> ((JTextField) get(pan, "fldBis")).setText(""));
    Gui.click((JButton) get(pan, "cmdFetch"));
    assertEquals(2, table.getRowCount());
  }

  @Test
  public void imageFileIsStoredAndShown() throws Exception {
    File jpeg = File.createTempFile("bild", ".jpg");
    jpeg.deleteOnExit();
    // The test writes a real 40×20 JPEG so that the stored byte length can be compared with the
    // file size.
    ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
    JPanel pan = tab(7);
    JTable table = get(pan, "tblBilder");
    Gui.click((JButton) get(pan, "cmdFetch"));
    assertEquals("leer.jpg|false", table.getValueAt(0, 0) + "|" + table.getValueAt(0, 1));
    assertTrue(Gui.click((JButton) get(pan, "cmdShow")).contains("Für leer.jpg sind keine Bilddaten gespeichert."));

    Gui.click((JButton) get(pan, "cmdOpen"));
    // The file chooser is found in the dialog and approved on the event thread, and the sleep
    // gives the load time to finish before the flag is read.
    JFileChooser chooser = MainTest.find(MainTest.waitForWindow(javax.swing.JDialog.class), JFileChooser.class, null);
    run(() -> {
      chooser.setSelectedFile(jpeg);
      chooser.approveSelection();
    });
    Thread.sleep(300);
    assertEquals(true, table.getValueAt(0, 1));
    assertEquals("", Gui.click((JButton) get(pan, "cmdPost")));
    assertEquals(String.valueOf(jpeg.length()), query("SELECT length(bild) FROM bilder WHERE name = 'leer.jpg'"));
    Gui.click((JButton) get(pan, "cmdFetch"));
    assertEquals(true, table.getValueAt(0, 1));
    // The img component is captured before the show click so that the test can check the click
    // replaces it with a new object.
    Object chosen = get(pan, "img");
    assertEquals("", Gui.click((JButton) get(pan, "cmdShow")));
    assertNotSame(chosen, get(pan, "img"));
  }
}
