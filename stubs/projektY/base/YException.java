/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.base;

/** Checked exception of the library; its message is shown to the user. */
public class YException extends Exception {
  public YException(String message) {
    super(message);
  }

  public String toString() {
    return getMessage();
  }
}
