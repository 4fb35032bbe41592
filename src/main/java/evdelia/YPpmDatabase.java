package evdelia;

import java.util.Locale;

import projektY.base.YException;
import projektY.database.YPGDatabase;

public class YPpmDatabase extends YPGDatabase {
  public YPpmDatabase(String driver, String URL, Locale locale) throws YException {
    super(driver, URL, locale);
  }

  /**
   * Liefert den nächsten Wert der Sequenz "seq_" + Tabellenname. Ein Präfix
   * "vs1_" des Tabellennamens wird dabei entfernt.
   * 
   * @param tableName
   * @return
   * @throws YException
   */
  public int nextId(String tableName) throws YException {
    // nextval needs an open transaction. One is begun here if initializedTransaction is set,
    // otherwise the call fails.
    if (!inTransaction) {
      if (!initializedTransaction) { throw new YException("Zur Bereitstellung von next_id muß sich die Datenbank in einer Transaktion befinden."); }
      begin();
    }
    // Example: "vs1_produkte" and "produkte" both read the sequence "seq_produkte".
    if (tableName.startsWith("vs1_")) tableName = tableName.substring(4);
    sqlQuery.execute("SELECT nextval('seq_" + tableName + "') AS next_id");
    if (sqlQuery.next()) return sqlQuery.getInt("next_id");
    throw new YException("next_id für Tabelle " + tableName + " konnte nicht ermittelt werden.");
  }

  public int login(String user, String password) throws YException {
    // Hochkommas im Namen verdoppeln, damit sie das SQL-Literal nicht beenden
    String name = (user == null) ? null : user.replace("'", "''");
    sqlQuery.execute("SELECT benutzer_id FROM benutzer WHERE name='" + name + "'");
    if (sqlQuery.next()) { return sqlQuery.getInt("benutzer_id"); }
    // 0 means there is no benutzer row with this name.
    return 0;
  }
}
