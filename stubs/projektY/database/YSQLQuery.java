/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import projektY.base.YException;

/** Runs one statement at a time and reads its result rows. */
public class YSQLQuery {
  private final YDatabase database;
  private PreparedStatement statement;
  private ResultSet resultSet;

  public YSQLQuery(YDatabase database) {
    this.database = database;
  }

  /** Runs a query or any other statement; the parameters replace its "?". */
  public void execute(String sql, Object... parameters) throws YException {
    close();
    database.beforeStatement(sql);
    try {
      statement = database.getConnection().prepareStatement(sql);
      for (int i = 0; i < parameters.length; i++) statement.setObject(i + 1, parameters[i]);
      if (statement.execute()) resultSet = statement.getResultSet();
    } catch (SQLException e) {
      throw YDatabase.exception(e);
    }
  }

  public ResultSet getResultSet() {
    return resultSet;
  }

  public boolean next() throws YException {
    try {
      return resultSet != null && resultSet.next();
    } catch (SQLException e) {
      throw YDatabase.exception(e);
    }
  }

  public int getInt(String column) throws YException {
    try {
      return resultSet.getInt(column);
    } catch (SQLException e) {
      throw YDatabase.exception(e);
    }
  }

  public boolean getBoolean(String column) throws YException {
    try {
      return resultSet.getBoolean(column);
    } catch (SQLException e) {
      throw YDatabase.exception(e);
    }
  }

  public void close() {
    try {
      if (resultSet != null) resultSet.close();
      if (statement != null) statement.close();
    } catch (SQLException e) {
      // nothing left to read
    }
    resultSet = null;
    statement = null;
  }
}
