/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.util.Locale;

import projektY.base.YException;

/** A PostgreSQL database. */
public abstract class YPGDatabase extends YDatabase {
  public YPGDatabase(String driver, String url, Locale locale) throws YException {
    super(driver, url, locale);
  }
}
