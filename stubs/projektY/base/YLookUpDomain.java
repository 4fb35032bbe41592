/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.base;

/** A fixed list of codes with labels. */
public class YLookUpDomain {
  private final YLookUpValue[] values;

  public YLookUpDomain(YLookUpValue[] values) {
    this.values = values;
  }

  public YLookUpValue[] getValues() {
    return values;
  }

  /** The entry for a stored code, or null. */
  public YLookUpValue find(String code) {
    for (YLookUpValue v : values) {
      if (String.valueOf(v.getKey()).equals(code)) return v;
    }
    return null;
  }
}
