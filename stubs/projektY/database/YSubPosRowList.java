/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

/** A sub list with a position field. */
public class YSubPosRowList extends YSubRowList {
  public YSubPosRowList(YSession session, int nFields, YRowObjectList parentList) {
    super(session, nFields, parentList);
  }
}
