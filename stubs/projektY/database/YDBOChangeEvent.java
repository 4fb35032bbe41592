/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

/** Tells the views of a record or list which rows changed. */
public class YDBOChangeEvent {
  /** BEFOREPOST: the views hand in the input that they still hold. */
  public enum ChangeEventType { UPDATE, REFRESH, ACTIVEROW, BEFOREPOST }

  private final ChangeEventType type;
  private final int firstRow;
  private final int lastRow;

  public YDBOChangeEvent(ChangeEventType type, int firstRow, int lastRow) {
    this.type = type;
    this.firstRow = firstRow;
    this.lastRow = lastRow;
  }

  public ChangeEventType getType() {
    return type;
  }

  public int getFirstRow() {
    return firstRow;
  }

  public int getLastRow() {
    return lastRow;
  }
}
