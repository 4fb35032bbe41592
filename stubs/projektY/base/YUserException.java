/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.base;

/** An input the user has to correct. */
public class YUserException extends YException {
  public YUserException(String message) {
    super(message);
  }
}
