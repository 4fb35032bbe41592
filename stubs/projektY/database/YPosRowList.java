/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

/** A list that keeps its rows in the order of its position field (see YRowObjectList). */
public class YPosRowList extends YRowObjectList {
  public YPosRowList(YSession session, int nFields) {
    super(session, nFields);
  }
}
