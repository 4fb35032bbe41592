/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.util.LinkedHashMap;
import java.util.Map;

/** The values of one row of a list. */
public class YRowValues {
  final YRowObjectList list;
  final Map<String, YFieldValue> values = new LinkedHashMap<>();
  /** The master row of a sub list's row. */
  YRowValues parentRow;
  boolean isNew;
  boolean deleteMark;

  YRowValues(YRowObjectList list) {
    this.list = list;
    for (YColumnDefinition def : list.columns.values()) values.put(def.name, new YFieldValue(def, null));
  }

  public YFieldValue getFieldValue(String name) {
    return values.get(name);
  }

  public java.util.Map<String, YFieldValue> getFieldValues() {
    return values;
  }

  public String getAsString(String name) {
    return values.get(name).getValue();
  }

  public int getAsInt(String name) {
    return values.get(name).getValueAsInt(0);
  }

  /** True for a row that is deleted when the list is posted. */
  public boolean hasDeleteMark() {
    return deleteMark;
  }

  /** The row has been written by the list's own postThis; setPosted takes it as stored like all rows. */
  public void setPostMark() {
  }

  public String toString() {
    return list.toString(values);
  }
}
