/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

/** A read-only list over a given SELECT. */
public class YQueryList extends YRowObjectList {
  public YQueryList(YSession session, int nFields) {
    super(session, nFields);
  }
}
