/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import projektY.base.YException;

/** A session of one user on a database. */
public class YSession {
  private final YDatabase database;
  private final String user;
  private String passwdUser;

  public YSession(YDatabase database, String user, String password) throws YException {
    this.database = database;
    this.user = user;
    database.connect(user, password);
  }

  public YDatabase getDatabase() {
    return database;
  }

  public String getUser() {
    return user;
  }

  /** The login name whose password is being set. */
  public void setPasswdUser(String passwdUser) {
    this.passwdUser = passwdUser;
  }
}
