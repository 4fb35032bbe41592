/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.base;

/** A record asked for by its key does not exist. */
public class YNotFoundException extends YException {
  public YNotFoundException(String message) {
    super(message);
  }
}
