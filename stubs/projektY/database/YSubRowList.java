/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

/** The rows belonging to the rows of a parent list (see YRowObjectList). */
public class YSubRowList extends YRowObjectList {
  public YSubRowList(YSession session, int nFields, YRowObjectList parentList) {
    super(session, nFields);
    this.parentList = parentList;
  }
}
