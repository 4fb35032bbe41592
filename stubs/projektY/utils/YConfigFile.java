/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import projektY.base.YException;

/** A settings file in properties format ("key=value" lines). */
public class YConfigFile {
  private final Properties properties = new Properties();

  public YConfigFile(String fileName) throws YException {
    try (InputStream in = new FileInputStream(fileName)) {
      properties.load(in);
    } catch (IOException e) {
      throw new YException("Die Konfigurationsdatei " + fileName + " kann nicht gelesen werden: " + e.getMessage());
    }
  }

  /** The value of a key, or null. */
  public String getValue(String key) {
    return properties.getProperty(key);
  }
}
