/*
 * Tests the user tab of the administration pane against the fresh database that DbTest builds for
 * each test. Setup inserts a dealer (id 7, customer number K-42) and its contact person (id 8),
 * opens the main window as admin and takes the tab's panel out of it. Helpers set fields and
 * combos on the event thread and click buttons. Each test then checks the form and, by SQL, the
 * tables benutzer, personen and kontaktdaten and PostgreSQL's pg_roles. A click that returns an
 * empty string showed no message.
 */
package evdelia;

import static evdelia.Gui.click;
import static evdelia.Gui.get;
import static evdelia.Gui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import evdelia.panels.PanBenutzer;

/** Tab Benutzer: users and their PostgreSQL login roles. */
public class BenutzerTest extends DbTest {
  private FrmMain frame;
  private PanBenutzer pan;

  /**
   * JUnit runs DbTest's createDatabase before this method, so these rows land in the newly created
   * database.
   */
  @Before
  public void openPanel() throws Exception {
    // a dealer with customer number and contact person, who may become a user
    sql("INSERT INTO haendler (haendler_id, firma, land_id, haendrab_id, kundennr, pers_id) VALUES (7, 'Radhaus', 1, 1, 'K-42', 8);"
        + "INSERT INTO personen (pers_id, name, vorname, haendler_id) VALUES (8, 'Kunz', 'Karl', 7)");
    YPpmSession session = session();
    frame = frame(session);
    // Tab 1 of panAdmin must be the user panel; with a different tab order this cast fails.
    pan = (PanBenutzer) ((JTabbedPane) get(frame, "panAdmin")).getComponentAt(1);
  }

  /**
   * PostgreSQL roles belong to the whole server, not to the database that is dropped and
   * recreated, so without this the login roles created here would survive into the next test.
   * "K-42" needs quotes because of the hyphen.
   */
  @After
  public void dropRoles() throws Exception {
    sql("DROP ROLE IF EXISTS tuser1; DROP ROLE IF EXISTS tuser2; DROP ROLE IF EXISTS \"K-42\"");
  }

  private void type(String field, String text) throws Exception {
    // invokeAndWait makes the change finish before the test's next step reads or clicks.
    run(() -> ((JTextComponent) get(pan, field)).setText(text));
  }

  private void choose(String combo, int index) throws Exception {
    run(() -> ((JComboBox<?>) get(pan, combo)).setSelectedIndex(index));
  }

  /**
   * Declaring click here hides the statically imported Gui.click inside this class, which is why
   * clicks on dialogs and clicks with an answer are written as Gui.click.
   */
  private String click(String button) throws Exception {
    return Gui.click((JButton) get(pan, button));
  }

  /** Fills the form of a new administrator. */
  private void newUser(String name) throws Exception {
    click("cmdNeu");
    type("fldName", name);
    type("fldPassword", "geheim");
    type("fldPassword2", "geheim");
    // Combo index n is stored as rolle n + 1: index 0 gives 1 (member of ppm_admin), 1 gives 2
    // (ppm_dealer) and 2 gives 3 (ppm_seller), as the later tests check.
    choose("cmbRolle", 0);
    choose("cmbSpracheId", 0);
    type("fldNachname", "Neu");
  }

  @Test
  public void newUserGetsALoginRoleAndCanLogIn() throws Exception {
    newUser("tuser1");
    assertEquals("", click("cmdPost"));
    // The user's benutzer_id equals the pers_id of its personen row, which holds the surname typed
    // into fldNachname.
    assertEquals("tuser1|1|Neu", query("SELECT b.name||'|'||b.rolle||'|'||p.name FROM benutzer b JOIN personen p ON p.pers_id = b.benutzer_id WHERE b.name = 'tuser1'"));
    // getString on a boolean column gives "t" or "f".
    assertEquals("t", query("SELECT rolcanlogin FROM pg_roles WHERE rolname = 'tuser1'"));
    assertEquals("t", query("SELECT pg_has_role('tuser1', 'ppm_admin', 'MEMBER')"));
    // Opening a connection with the new name and password checks that the role was created with
    // that password and may log in.
    YPpmSession own = new YPpmSession(new YPpmDatabase("org.postgresql.Driver", URL, Locale.getDefault()), null, "tuser1", "geheim");
    assertTrue(own.getBenutzerId() > 1);
    own.getDatabase().disconnect();

    // delete after confirming: the user and the role are gone
    assertTrue(Gui.click((JButton) get(pan, "cmdDelete"), JOptionPane.OK_OPTION).contains("tuser1 löschen ?"));
    // Gui.click answers the confirmation with OK. Afterwards both the row and the role are gone,
    // and query returns null when there is no row.
    assertEquals("0", query("SELECT count(*) FROM benutzer WHERE name = 'tuser1'"));
    assertEquals(null, query("SELECT rolname FROM pg_roles WHERE rolname = 'tuser1'"));
  }

  @Test
  public void refusedInputsStoreNothing() throws Exception {
    // Each refused post below corrects the previous input and breaks one more rule, so every
    // message comes from a different check.
    newUser("tuser1");
    type("fldPassword", "");
    assertTrue(click("cmdPost").contains("Das Passwort muß angegeben werden."));
    type("fldPassword", "anders");
    assertTrue(click("cmdPost").contains("Die Wiederholung stimmt nicht"));
    type("fldPassword", "geheim");
    type("fldName", "admin");
    assertTrue(click("cmdPost").contains("ist bereits vergeben"));
    type("fldName", "tuser1");
    choose("cmbRolle", 1);
    assertTrue(click("cmdPost").contains("erfordert die Zugehörigkeit zu einem Händler"));
    // Sets the dealer directly on the record behind the form instead of through the search dialog.
    // The lambda rethrows unchecked because a Runnable cannot throw checked exceptions.
    run(() -> {
      try {
        ((evdelia.dbobjects.YROBenutzer) get(pan, "roBenutzer")).setAsInt("haendler_id", 7);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    choose("cmbRolle", 0);
    assertTrue(click("cmdPost").contains("darf nicht Administrator sein"));
    // Only the admin row exists and there is no tuser1 role, so none of the refused posts stored
    // anything.
    assertEquals("1", query("SELECT count(*) FROM benutzer"));
    assertEquals(null, query("SELECT rolname FROM pg_roles WHERE rolname = 'tuser1'"));

    // oneself: neither deleted nor, as administrator, given another role
    click("cmdNeu");
    // Loads the logged-in admin itself, which may neither be deleted nor be given role index 2
    // with a dealer.
    fetchFirst("admin");
    assertTrue(Gui.click((JButton) get(pan, "cmdDelete"), JOptionPane.OK_OPTION).contains("nicht selbst löschen"));
    click("cmdBenutzerRevert");
    choose("cmbRolle", 2);
    type("fldHaendler", "");
    run(() -> {
      try {
        ((evdelia.dbobjects.YROBenutzer) get(pan, "roBenutzer")).setAsInt("haendler_id", 7);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    assertTrue(click("cmdPost").contains("Ein Administrator muß gelöscht werden."));
    // There is still one user, with rolle 1.
    assertEquals("1|1", query("SELECT count(*)||'|'||min(rolle) FROM benutzer"));
  }

  /** Searches by login name and takes the first hit into the form. */
  private void fetchFirst(String user) throws Exception {
    // Relies on cmdFetchList selecting the first row, as the search test checks, so cmdFetch loads
    // that row without a message.
    type("fldFilterName", user);
    click("cmdFetchList");
    assertEquals("", click("cmdFetch"));
  }

  @Test
  public void searchLimitAndChangesOfAnExistingUser() throws Exception {
    newUser("tuser1");
    click("cmdPost");
    newUser("tuser2");
    click("cmdPost");
    // Both users match "tuser". With a limit of 1 only one row is listed and the label about more
    // results shows; an empty limit lists both rows.
    type("fldFilterName", "tuser");
    type("fldMaxResults", "1");
    click("cmdFetchList");
    JTable table = get(pan, "tblBenutzer");
    assertEquals(1, table.getRowCount());
    assertEquals(0, table.getSelectedRow());
    assertTrue(((javax.swing.JLabel) get(pan, "lblMoreResults")).isVisible());
    type("fldMaxResults", "");
    click("cmdFetchList");
    assertEquals(2, table.getRowCount());
    assertFalse(((javax.swing.JLabel) get(pan, "lblMoreResults")).isVisible());

    // loaded while the form has changes: refused
    type("fldNachname", "Geändert");
    assertTrue(click("cmdFetch").contains("bitte speichern oder verwerfen"));
    click("cmdBenutzerRevert");
    assertEquals("", click("cmdFetch"));
    assertEquals("tuser1", ((JTextComponent) get(pan, "fldName")).getText());

    // password, role and "darf sich anmelden"
    type("fldPassword", "neu");
    run(() -> ((javax.swing.JCheckBox) get(pan, "cbAktiv")).doClick());
    assertEquals("", click("cmdPost"));
    assertEquals("f", query("SELECT rolcanlogin FROM pg_roles WHERE rolname = 'tuser1'"));
    run(() -> ((javax.swing.JCheckBox) get(pan, "cbAktiv")).doClick());
    click("cmdPost");
    assertEquals("t", query("SELECT rolcanlogin FROM pg_roles WHERE rolname = 'tuser1'"));
    // Opening a session with "neu" is what checks that the role's password was changed.
    new YPpmSession(new YPpmDatabase("org.postgresql.Driver", URL, Locale.getDefault()), null, "tuser1", "neu").getDatabase().disconnect();
  }

  @Test
  public void dealerFromTheSearchDialogAndCustomerNumberAsLoginName() throws Exception {
    newUser("tuser1");
    choose("cmbRolle", 2);
    // Gui.click returns as soon as the search dialog opens, so the test goes on while the dialog
    // is showing.
    click("cmdHaendlerSuche");
    JDialog dlg = get(pan, "sdlgHaendler");
    Gui.click((JButton) get(dlg, "cmdFetchList"));
    // Cancel leaves fldHaendler empty; OK after a search takes the selected dealer, Radhaus.
    Gui.click((JButton) get(dlg, "cmdCancel"));
    assertEquals("", ((JTextComponent) get(pan, "fldHaendler")).getText());
    click("cmdHaendlerSuche");
    Gui.click((JButton) get(dlg, "cmdFetchList"));
    Gui.click((JButton) get(dlg, "cmdOk"));
    assertEquals("Radhaus", ((JTextComponent) get(pan, "fldHaendler")).getText());
    // Copies the dealer's customer number K-42 into the login name.
    click("cmdKdnrAlsLogin");
    assertEquals("K-42", ((JTextComponent) get(pan, "fldName")).getText());
    assertEquals("", click("cmdPost"));
    // Role index 2 is stored as rolle 3, together with the chosen dealer 7.
    assertEquals("3|7", query("SELECT rolle||'|'||haendler_id FROM benutzer WHERE name = 'K-42'"));
    assertEquals("t", query("SELECT pg_has_role('K-42', 'ppm_seller', 'MEMBER')"));
    choose("cmbRolle", 1);
    assertEquals("", click("cmdPost"));
    // A boolean cast to text inside a concatenation reads true or false, not t or f. Switching to
    // index 1 moves the membership from ppm_seller to ppm_dealer.
    assertEquals("2|true|false", query("SELECT rolle||'|'||pg_has_role('K-42', 'ppm_dealer', 'MEMBER')||'|'||pg_has_role('K-42', 'ppm_seller', 'MEMBER') FROM benutzer WHERE name = 'K-42'"));
  }

  @Test
  public void verwerfenDropsAChosenDealer() throws Exception {
    // The dealer chosen for admin is dropped by cmdBenutzerRevert, so posting a later change to
    // Vorname leaves haendler_id null, which coalesce shows as the empty string.
    fetchFirst("admin");
    click("cmdHaendlerSuche");
    JDialog dlg = get(pan, "sdlgHaendler");
    Gui.click((JButton) get(dlg, "cmdFetchList"));
    Gui.click((JButton) get(dlg, "cmdOk"));
    click("cmdBenutzerRevert");
    assertEquals("", ((JTextComponent) get(pan, "fldHaendler")).getText());
    type("fldVorname", "Max");
    assertEquals("", click("cmdPost"));
    assertEquals("Max|", query("SELECT p.vorname||'|'||coalesce(b.haendler_id::text, '') FROM benutzer b JOIN personen p ON p.pers_id = b.benutzer_id"));
  }

  @Test
  public void personFromTheSearchDialogIsPrefilledAndEditedInDlgPerson() throws Exception {
    click("cmdNeu");
    // Searching persons for "Ku" and taking the first hit, Kunz, fills in the surname, the dealer
    // the person belongs to and the role Händler.
    click("cmdPersonenSuche");
    JDialog dlg = get(pan, "sdlgPersonen");
    run(() -> ((JTextComponent) get(dlg, "fldFilterName")).setText("Ku"));
    Gui.click((JButton) get(dlg, "cmdFetchList"));
    Gui.click((JButton) get(dlg, "cmdOk"));
    assertEquals("Kunz", ((JTextComponent) get(pan, "fldNachname")).getText());
    assertEquals("Radhaus", ((JTextComponent) get(pan, "fldHaendler")).getText());
    assertEquals("Händler", ((JComboBox<?>) get(pan, "cmbRolle")).getSelectedItem().toString());

    // dlgPerson edits the chosen person; the phone number typed there is saved with the user on
    // cmdPost.
    click("cmdPersonBearbeiten");
    JDialog person = get(pan, "dlgPerson");
    run(() -> ((JTextComponent) get(person, "fldTelefon")).setText("0711 123"));
    Gui.click((JButton) get(person, "cmdClose"));
    type("fldName", "tuser1");
    type("fldPassword", "geheim");
    type("fldPassword2", "geheim");
    choose("cmbSpracheId", 0);
    assertEquals("", click("cmdPost"));
    // The new user reuses the chosen person's id 8 instead of creating a new person, and the phone
    // number lands in kontaktdaten.
    assertEquals("8|2|0711 123", query("SELECT b.benutzer_id||'|'||b.rolle||'|'||k.telefon FROM benutzer b JOIN personen p ON p.pers_id = b.benutzer_id JOIN kontaktdaten k USING (kontdat_id)"));
  }
}
