/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;

import projektY.base.YException;

/**
 * Holds the JDBC connection. A transaction is first only "initialized" (startTransaction); it is
 * begun with the first statement that runs in it, and ended by commit or rollback.
 */
public abstract class YDatabase {
  private final String url;
  protected Connection connection;
  protected YSQLQuery sqlQuery;
  protected boolean inTransaction;
  protected boolean initializedTransaction;
  private boolean sqlLog;

  public YDatabase(String driver, String url, Locale locale) throws YException {
    try {
      Class.forName(driver);
    } catch (ClassNotFoundException e) {
      throw new YException("Datenbanktreiber " + driver + " nicht gefunden.");
    }
    this.url = url;
  }

  /** Connects as the given user. */
  public void connect(String user, String password) throws YException {
    try {
      connection = DriverManager.getConnection(url, user, password);
    } catch (SQLException e) {
      throw exception(e);
    }
    sqlQuery = new YSQLQuery(this);
  }

  public Connection getConnection() {
    return connection;
  }

  public void disconnect() {
    try {
      if (connection != null) connection.close();
    } catch (SQLException e) {
      // the program ends anyway
    }
  }

  /** The key for a new row of the table. */
  public abstract int nextId(String tableName) throws YException;

  public boolean isInTransaction() {
    return inTransaction || initializedTransaction;
  }

  public void startTransaction() {
    initializedTransaction = true;
  }

  protected void begin() throws YException {
    try {
      connection.setAutoCommit(false);
    } catch (SQLException e) {
      throw exception(e);
    }
    inTransaction = true;
  }

  /** Begins an initialized transaction before its first statement. */
  void beforeStatement(String sql) throws YException {
    if (sqlLog) System.out.println(sql);
    if (initializedTransaction && !inTransaction) begin();
  }

  public void commit() throws YException {
    end(true);
  }

  public void rollback() throws YException {
    end(false);
  }

  private void end(boolean commit) throws YException {
    initializedTransaction = false;
    if (!inTransaction) return;
    inTransaction = false;
    try {
      if (commit) connection.commit();
      else connection.rollback();
      connection.setAutoCommit(true);
    } catch (SQLException e) {
      throw exception(e);
    }
  }

  public void setSqlLog(boolean sqlLog) {
    this.sqlLog = sqlLog;
  }

  /** The SQL state leads the message, e.g. "42704: role "x" does not exist". */
  static YException exception(SQLException e) {
    return new YException(e.getSQLState() + ": " + e.getMessage());
  }
}
