package evdelia;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;

/** Base of the tests: each test gets a fresh database "velometrik_test" loaded from the shipped schema. */
public abstract class DbTest {
  protected static final String URL = "jdbc:postgresql://localhost:5432/velometrik_test";

  @Before
  public void createDatabase() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/postgres", "postgres", "");
        Statement s = c.createStatement()) {
      s.execute("DROP DATABASE IF EXISTS velometrik_test WITH (FORCE)");
      s.execute("CREATE DATABASE velometrik_test");
    }
    String schema = new String(DbTest.class.getResourceAsStream("/evdelia/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
    sql(schema);
  }

  /** Runs SQL as the superuser in the test database. */
  protected static void sql(String sql) throws Exception {
    try (Connection c = DriverManager.getConnection(URL, "postgres", ""); Statement s = c.createStatement()) {
      s.execute(sql);
    }
  }

  /** The first value of a query, as text (null when there is no row). */
  protected static String query(String sql) throws Exception {
    try (Connection c = DriverManager.getConnection(URL, "postgres", ""); Statement s = c.createStatement();
        ResultSet rs = s.executeQuery(sql)) {
      return rs.next() ? rs.getString(1) : null;
    }
  }

  /** A session of the first administrator, as Main opens it. */
  protected static YPpmSession session() throws Exception {
    return new YPpmSession(new YPpmDatabase("org.postgresql.Driver", URL, Locale.getDefault()), null, "admin", "admin");
  }

  /** The main window over the session, as Main builds it. */
  protected static FrmMain frame(YPpmSession session) throws Exception {
    return Gui.edt(() -> new FrmMain(session));
  }

  @After
  public void closeWindows() throws Exception {
    Gui.run(() -> {
      for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
    });
  }
}
