/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.base;

/** One code of a fixed code list with its label. */
public class YLookUpValue {
  private final int key;
  private final String label;

  public YLookUpValue(int key, String label) {
    this.key = key;
    this.label = label;
  }

  public int getKey() {
    return key;
  }

  public String toString() {
    return label;
  }
}
