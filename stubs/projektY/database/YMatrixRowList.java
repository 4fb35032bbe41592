/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import projektY.base.YException;

/**
 * A row per record and a column per row of the column list. The cells are stored in the matrix
 * table, keyed by the row's and the column's key; an emptied cell is deleted.
 */
public class YMatrixRowList extends YRowObjectList {
  private final YRowObjectList columnList;
  private String rowFkField;
  private String columnFkField;
  private YColumnDefinition valueDef;
  private String matrixTableName;
  private String labelField;

  public YMatrixRowList(YSession session, int nFields, YRowObjectList columnList) {
    super(session, nFields);
    this.columnList = columnList;
  }

  public void addRowFkField(String name) {
    rowFkField = name;
  }

  public void addColumnFkField(String name) {
    columnFkField = name;
  }

  public YColumnDefinition addValueField(String name, YColumnDefinition.FieldType type) {
    valueDef = new YColumnDefinition(name, type, YColumnDefinition.Kind.DB);
    return valueDef;
  }

  public void setMatrixTableName(String matrixTableName) {
    this.matrixTableName = matrixTableName;
  }

  /** The field of the column list that heads each column. */
  public void setLabelField(String labelField) {
    this.labelField = labelField;
  }

  private String columnKey(int iColumn) {
    return columnList.getRowValues(iColumn).getAsString(columnList.pkDef.name);
  }

  /** The rows' cells are read with them. */
  public void fetch() throws YException {
    columnList.fetch();
    super.fetch();
  }

  void afterFetch() throws YException {
    Map<String, YRowValues> byKey = new HashMap<>();
    List<Integer> keys = new ArrayList<>();
    for (YRowValues row : rows) {
      byKey.put(row.getAsString(pkDef.name), row);
      keys.add(row.getAsInt(pkDef.name));
      for (int iColumn = 0; iColumn < columnList.getRowCount(); iColumn++) row.values.put("#" + columnKey(iColumn), new YFieldValue(valueDef, null));
    }
    try {
      sqlQuery.execute("SELECT " + rowFkField + ", " + columnFkField + ", " + valueDef.name + " FROM " + matrixTableName
          + " WHERE " + rowFkField + " = ANY(?)", session.getDatabase().getConnection().createArrayOf("int4", keys.toArray()));
      while (sqlQuery.next()) {
        java.sql.ResultSet rs = sqlQuery.getResultSet();
        YFieldValue cell = byKey.get(rs.getString(1)).getFieldValue("#" + rs.getString(2));
        if (cell == null) continue;
        Map<String, YFieldValue> value = new HashMap<>();
        value.put(valueDef.name, cell);
        read(rs, value);
      }
    } catch (java.sql.SQLException e) {
      throw YDatabase.exception(e);
    }
    sqlQuery.close();
  }

  public int getDispColumnCount() {
    return dispFields().length + columnList.getRowCount();
  }

  public YColumnDefinition getDispColumn(int iCol) {
    return iCol < dispFields().length ? super.getDispColumn(iCol) : valueDef;
  }

  public String getDispColumnLabel(int iCol) {
    int iColumn = iCol - dispFields().length;
    if (iColumn < 0) return super.getDispColumnLabel(iCol);
    YFieldValue label = columnList.getRowValues(iColumn).getFieldValue(labelField);
    return label.getColumnDefinition().format(label.getValue());
  }

  YFieldValue getDispFieldValue(int iRow, int iCol) throws YException {
    int iColumn = iCol - dispFields().length;
    return iColumn < 0 ? super.getDispFieldValue(iRow, iCol) : getRowValues(iRow).getFieldValue("#" + columnKey(iColumn));
  }

  /** Only the cells are edited. */
  public boolean isDispColumnEditable(int iCol) {
    return iCol >= dispFields().length;
  }

  /** Inserts, updates or deletes the changed cells. */
  protected void postThis() throws YException {
    for (YRowValues row : rows) {
      Integer rowKey = Integer.valueOf(row.getAsString(pkDef.name));
      for (Map.Entry<String, YFieldValue> entry : row.values.entrySet()) {
        YFieldValue cell = entry.getValue();
        if (!entry.getKey().startsWith("#") || !cell.hasChanged()) continue;
        Integer columnKey = Integer.valueOf(entry.getKey().substring(1));
        Object value = param(valueDef, cell.getValue());
        if (cell.wasNull()) {
          sqlDml.execute("INSERT INTO " + matrixTableName + " (" + rowFkField + ", " + columnFkField + ", " + valueDef.name
              + ") VALUES (?, ?, ?)", rowKey, columnKey, value);
        } else if (cell.isNull()) {
          sqlDml.execute("DELETE FROM " + matrixTableName + " WHERE " + rowFkField + " = ? AND " + columnFkField + " = ?", rowKey, columnKey);
        } else {
          sqlDml.execute("UPDATE " + matrixTableName + " SET " + valueDef.name + " = ? WHERE " + rowFkField + " = ? AND "
              + columnFkField + " = ?", value, rowKey, columnKey);
        }
      }
    }
  }
}
