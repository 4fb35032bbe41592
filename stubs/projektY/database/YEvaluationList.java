/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

/** A read-only search list: filters, and at most maxRows rows. */
public class YEvaluationList extends YRowObjectList {
  public YEvaluationList(YSession session, int nFields) {
    super(session, nFields);
  }

  /** 0: no limit. */
  public void setMaxRows(int maxRows) {
    this.maxRows = maxRows;
  }

  /** True when the last fetch left rows out. */
  public boolean hasMoreRows() {
    return moreRows;
  }
}
