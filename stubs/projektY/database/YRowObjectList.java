/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import projektY.base.YException;
import projektY.base.YLookUpValue;
import projektY.base.YUserException;

/**
 * Many rows of a table. A sub list (with a parent list) holds the rows of all the parent's rows and
 * shows those of the parent's active row; a list with a position field keeps the rows in its order.
 * post writes all changes, those of the sub lists too, in one transaction.
 */
public class YRowObjectList extends YDBObject {
  /** All rows; a sub list shows a part of them. */
  final List<YRowValues> rows = new ArrayList<>();
  private List<YRowValues> shown = rows;
  private int activeRow = -1;
  private String[] dispFields;
  private String[] panelFields = new String[0];
  private String[] orderFields;
  private final List<YRowObjectList> subLists = new ArrayList<>();
  YRowObjectList parentList;
  private YRowObject rowObject;
  YColumnDefinition posDef;
  YColumnDefinition masterFkDef;
  /** The filters by name: a condition with the placeholder :value:, and the value's type. */
  private final Map<String, String> filters = new LinkedHashMap<>();
  private final Map<String, YColumnDefinition> filterTypes = new HashMap<>();
  private final Map<String, String> filterValues = new HashMap<>();
  int maxRows;
  boolean moreRows;

  public YRowObjectList(YSession session, int nFields) {
    super(session);
  }

  /** A list whose rows are records of the row object, children included. */
  public YRowObjectList(YRowObject rowObject) {
    super(rowObject.getSession());
    this.rowObject = rowObject;
    for (YFieldValue fv : rowObject.getFieldValues().values()) add(fv.getColumnDefinition());
    setTableName(rowObject.tableName, rowObject.tableAlias);
    setName(rowObject.getName());
  }

  protected YColumnDefinition addPosField(String name) {
    posDef = add(new YColumnDefinition(name, YColumnDefinition.FieldType.INT, YColumnDefinition.Kind.POS));
    return posDef;
  }

  /** The field holds the key of the parent list's row. */
  protected YColumnDefinition addMasterFkField(String name) {
    masterFkDef = add(new YColumnDefinition(name, YColumnDefinition.FieldType.INT, YColumnDefinition.Kind.MASTERFK));
    return masterFkDef;
  }

  protected void addSubRowList(YRowObjectList subList) {
    subLists.add(subList);
  }

  public YRowObjectList getSubRowList(String name) {
    for (YRowObjectList subList : subLists) {
      if (subList.getName().equals(name)) return subList;
    }
    return null;
  }

  public void addFilter(String name, String sql, YColumnDefinition.FieldType type) {
    filters.put(name, sql);
    filterTypes.put(name, new YColumnDefinition(name, type, YColumnDefinition.Kind.DB));
  }

  public void setFilterValue(String name, String value) {
    filterValues.put(name, value);
  }

  public void clearFilterValues() {
    filterValues.clear();
  }

  public void setOrder(String[] orderFields) {
    this.orderFields = orderFields;
  }

  public void setDispFields(String[] dispFields) {
    this.dispFields = dispFields;
  }

  /** The second fields are shown only in a panel, not in the table. */
  public void setDispFields(String[] dispFields, String[] panelFields) {
    this.dispFields = dispFields;
    this.panelFields = panelFields;
  }

  // ---- rows

  public int getRowCount() {
    return shown.size();
  }

  public int getAbsRowCount() {
    return rows.size();
  }

  public YRowValues getAbsRowValues(int iRow) {
    return rows.get(iRow);
  }

  public YRowValues getRowValues(int iRow) {
    return shown.get(iRow);
  }

  public int getActiveRow() {
    return activeRow;
  }

  public YRowValues getActiveRowValues() {
    return activeRow >= 0 && activeRow < shown.size() ? shown.get(activeRow) : null;
  }

  /** Makes the row active; the sub lists then show its rows. */
  public void setActiveRow(int iRow) {
    if (iRow == activeRow) return;
    activeRow = iRow;
    for (YRowObjectList subList : subLists) subList.masterChanged();
    fireChanged(new YDBOChangeEvent(YDBOChangeEvent.ChangeEventType.ACTIVEROW, iRow, iRow));
  }

  private void masterChanged() {
    refreshShown();
    activeRow = shown.isEmpty() ? -1 : 0;
    for (YRowObjectList subList : subLists) subList.masterChanged();
    fireRefresh();
  }

  void refreshShown() {
    if (parentList == null) return;
    YRowValues master = parentList.getActiveRowValues();
    shown = new ArrayList<>();
    for (YRowValues row : rows) {
      if (master != null && row.parentRow == master) shown.add(row);
    }
  }

  /** After rows were dropped: the active row stays where it was, or moves to the last or first row. */
  private void keepActiveRow() {
    refreshShown();
    if (activeRow >= shown.size()) activeRow = shown.size() - 1;
    if (activeRow < 0 && !shown.isEmpty()) activeRow = 0;
  }

  void fireRefresh() {
    fireChanged(new YDBOChangeEvent(YDBOChangeEvent.ChangeEventType.REFRESH, 0, Math.max(0, shown.size() - 1)));
  }

  private void fireUpdate(int iRow) {
    fireChanged(new YDBOChangeEvent(YDBOChangeEvent.ChangeEventType.UPDATE, iRow, iRow));
  }

  /** The first row whose field holds the value, or null. */
  public YRowValues findRow(String field, String value) {
    for (YRowValues row : rows) {
      if (value.equals(row.getAsString(field))) return row;
    }
    return null;
  }

  public YFieldValue getFieldValue(int iRow, String name) throws YException {
    YFieldValue fv = shown.get(iRow).getFieldValue(name);
    if (fv == null) throw new YException(getLabel() + " hat kein Feld " + name + ".");
    return fv;
  }

  public String getAsString(int iRow, String name) throws YException {
    return getFieldValue(iRow, name).getValue();
  }

  public int getAsInt(int iRow, String name) throws YException {
    return getFieldValue(iRow, name).getValueAsInt(0);
  }

  public boolean getAsBool(int iRow, String name) throws YException {
    return getFieldValue(iRow, name).getValueAsBool();
  }

  public void setAsString(int iRow, String name, String value) throws YException {
    getFieldValue(iRow, name).setValue(value);
    shown.get(iRow).deleteMark = false;
    fireUpdate(iRow);
  }

  public void modifyToNull(int iRow, String name) throws YException {
    getFieldValue(iRow, name).modifyToNull();
  }

  // ---- shown columns, for tables and panels

  String[] dispFields() {
    if (dispFields != null) return dispFields;
    List<String> names = new ArrayList<>();
    for (YColumnDefinition def : columns.values()) {
      if (def.kind != YColumnDefinition.Kind.PK && def.kind != YColumnDefinition.Kind.MASTERFK && def.kind != YColumnDefinition.Kind.POS) names.add(def.name);
    }
    return names.toArray(new String[0]);
  }

  public int getDispColumnCount() {
    return dispFields().length;
  }

  public String getDispColumnLabel(int iCol) {
    return getDispColumn(iCol).getLabel();
  }

  public YColumnDefinition getColumnDefinition(String name) {
    return columns.get(name);
  }

  public YColumnDefinition getDispColumn(int iCol) {
    return columns.get(dispFields()[iCol]);
  }

  YFieldValue getDispFieldValue(int iRow, int iCol) throws YException {
    return getFieldValue(iRow, dispFields()[iCol]);
  }

  public boolean isDispColumnEditable(int iCol) {
    YColumnDefinition def = getDispColumn(iCol);
    return !def.isReadOnly() && def.kind != YColumnDefinition.Kind.PK && def.kind != YColumnDefinition.Kind.MASTERFK
        && def.kind != YColumnDefinition.Kind.POS;
  }

  public String getDispString(int iRow, int iCol) throws YException {
    YFieldValue fv = getDispFieldValue(iRow, iCol);
    return fv == null ? "" : getDispColumn(iCol).format(fv.getValue());
  }

  /** A lookup cell's code or row (null when empty), as its combo box shows it; else the shown text. */
  public Object getDispValue(int iRow, int iCol) throws YException {
    YColumnDefinition def = getDispColumn(iCol);
    if (def.lookUpDomain == null && def.lookUpList == null) return getDispString(iRow, iCol);
    return def.lookUpItem(getDispFieldValue(iRow, iCol).getValue());
  }

  /**
   * Takes a cell's input: a text, a Boolean, or a row or code chosen from a lookup. A text left as
   * it is shown changes nothing.
   */
  public void setDispValue(int iRow, int iCol, Object value) throws YException {
    if (value instanceof String && value.equals(getDispString(iRow, iCol))) return;
    YColumnDefinition def = getDispColumn(iCol);
    String v;
    if (value instanceof YRowValues) v = ((YRowValues) value).getAsString(def.lookUpKey);
    else if (value instanceof YLookUpValue) v = String.valueOf(((YLookUpValue) value).getKey());
    else if (value instanceof Boolean) v = value.toString();
    else v = def.parse(value == null ? null : value.toString());
    getDispFieldValue(iRow, iCol).setValue(v);
    shown.get(iRow).deleteMark = false;
    fireUpdate(iRow);
  }

  /** Empties the shown values of the row: the row is deleted on post. */
  public void clearDispValues(int iRow) throws YException {
    YRowValues row = shown.get(iRow);
    for (String[] names : new String[][] { dispFields(), panelFields }) {
      for (String name : names) {
        YFieldValue fv = row.getFieldValue(name);
        if (fv != null && !fv.getColumnDefinition().isReadOnly()) fv.modifyToNull();
      }
    }
    row.deleteMark = true;
    fireUpdate(iRow);
  }

  public void clearActiveDispValues() throws YException {
    if (getActiveRowValues() != null) clearDispValues(activeRow);
  }

  // ---- position

  /** Swaps the row with the one above; returns its new index. */
  public int moveUp(int iRow) throws YException {
    if (posDef == null || iRow <= 0 || iRow >= shown.size()) return iRow;
    swap(iRow - 1, iRow);
    return iRow - 1;
  }

  public int moveDown(int iRow) throws YException {
    if (posDef == null || iRow < 0 || iRow >= shown.size() - 1) return iRow;
    swap(iRow, iRow + 1);
    return iRow + 1;
  }

  public int moveUpActiveRow() throws YException {
    int iRow = moveUp(activeRow);
    activeRow = -1;
    setActiveRow(iRow);
    return iRow;
  }

  public int moveDownActiveRow() throws YException {
    int iRow = moveDown(activeRow);
    activeRow = -1;
    setActiveRow(iRow);
    return iRow;
  }

  private void swap(int iUpper, int iLower) {
    YRowValues upper = shown.get(iUpper);
    YRowValues lower = shown.get(iLower);
    YFieldValue posUpper = upper.getFieldValue(posDef.name);
    YFieldValue posLower = lower.getFieldValue(posDef.name);
    String pos = posUpper.getValue();
    posUpper.setValue(posLower.getValue());
    posLower.setValue(pos);
    Collections.swap(rows, rows.indexOf(upper), rows.indexOf(lower));
    if (shown != rows) Collections.swap(shown, iUpper, iLower);
    fireRefresh();
  }

  // ---- reading

  /** Reads the rows that the set filters allow, then the rows of the sub lists. */
  public void fetch() throws YException {
    rows.clear();
    List<Object> params = new ArrayList<>();
    StringBuilder where = new StringBuilder();
    for (Map.Entry<String, String> entry : filterValues.entrySet()) {
      YColumnDefinition def = filterTypes.get(entry.getKey());
      where.append(where.length() == 0 ? " WHERE " : " AND ").append(filters.get(entry.getKey()).replace(":value:", "?"));
      params.add(param(def, def.parse(entry.getValue())));
    }
    Map<String, YRowValues> masters = new HashMap<>();
    if (parentList != null) {
      for (YRowValues master : parentList.rows) {
        if (master.getAsString(parentList.pkDef.name) != null) masters.put(master.getAsString(parentList.pkDef.name), master);
      }
      where.append(where.length() == 0 ? " WHERE " : " AND ").append(qualified(masterFkDef.name)).append(" = ANY(?)");
      try {
        params.add(session.getDatabase().getConnection().createArrayOf("int4", masters.keySet().stream().map(Integer::valueOf).toArray()));
      } catch (java.sql.SQLException e) {
        throw YDatabase.exception(e);
      }
    }
    String sql = selectSql();
    if (!sql.toUpperCase().contains(" ORDER BY ")) {
      sql += where;
      String[] order = orderFields != null ? orderFields : posDef != null ? new String[] { qualified(posDef.name) } : null;
      if (order != null) sql += " ORDER BY " + String.join(", ", order);
    }
    if (maxRows > 0) sql += " LIMIT " + (maxRows + 1);
    sqlQuery.execute(sql, params.toArray());
    while (sqlQuery.next()) {
      YRowValues row = new YRowValues(this);
      read(sqlQuery.getResultSet(), row.values);
      if (parentList != null) row.parentRow = masters.get(row.getAsString(masterFkDef.name));
      rows.add(row);
    }
    sqlQuery.close();
    moreRows = maxRows > 0 && rows.size() > maxRows;
    if (moreRows) rows.remove(maxRows);
    if (rowObject != null) {
      for (YRowValues row : rows) {
        rowObject.fetch(row.getAsInt(pkDef.name));
        for (YFieldValue fv : row.values.values()) fv.gotROValue(rowObject.getAsString(fv.getColumnDefinition().name));
      }
    }
    afterFetch();
    shown = rows;
    refreshShown();
    activeRow = shown.isEmpty() ? -1 : 0;
    for (YRowObjectList subList : subLists) subList.fetch();
    fireRefresh();
  }

  /** Called when the rows are read, before the views are told. */
  void afterFetch() throws YException {
  }

  // ---- changing

  /** Appends a new row (under the parent's active row) and makes it active; returns its index. */
  public int appendRow() throws YException {
    YRowValues row = new YRowValues(this);
    row.isNew = true;
    if (parentList != null) {
      row.parentRow = parentList.getActiveRowValues();
      if (row.parentRow == null) throw new YUserException("Bitte zuerst eine Zeile in " + parentList.getLabel() + " auswählen.");
    }
    for (YFieldValue fv : row.values.values()) {
      YColumnDefinition def = fv.getColumnDefinition();
      // a check box knows no third state
      fv.setValue(def.getDefault() != null ? def.getDefault() : def.type == YColumnDefinition.FieldType.BOOLEAN ? "false" : null);
    }
    if (posDef != null) {
      int pos = 0;
      for (YRowValues other : shown) pos = Math.max(pos, other.getFieldValue(posDef.name).getValueAsInt(0));
      row.getFieldValue(posDef.name).setValue(String.valueOf(pos + 1));
    }
    rows.add(row);
    refreshShown();
    fireRefresh();
    int iRow = shown.indexOf(row);
    setActiveRow(iRow);
    return iRow;
  }

  public boolean hasChanged() throws YException {
    for (YRowValues row : rows) {
      if (row.isNew || row.deleteMark) return true;
      for (YFieldValue fv : row.values.values()) {
        if (fv.hasChanged()) return true;
      }
    }
    for (YRowObjectList subList : subLists) {
      if (subList.hasChanged()) return true;
    }
    return false;
  }

  /** Drops the changes of this list and its sub lists: back to the stored rows. */
  public void revert() throws YException {
    rows.removeIf(row -> row.isNew);
    for (YRowValues row : rows) {
      row.deleteMark = false;
      for (YFieldValue fv : row.values.values()) fv.revert();
    }
    if (posDef != null) rows.sort((a, b) -> Integer.compare(a.getAsInt(posDef.name), b.getAsInt(posDef.name)));
    keepActiveRow();
    for (YRowObjectList subList : subLists) subList.revert();
    fireRefresh();
  }

  // ---- writing

  /** Writes all changes of the list and its sub lists in one transaction. */
  public void post() throws YException {
    beforePost();
    YDatabase db = session.getDatabase();
    db.startTransaction();
    try {
      postAll();
      db.commit();
    } catch (YException | RuntimeException e) {
      db.rollback();
      throw e;
    }
    setPostedAll();
  }

  private void beforePost() {
    fireChanged(new YDBOChangeEvent(YDBOChangeEvent.ChangeEventType.BEFOREPOST, 0, 0));
    for (YRowObjectList subList : subLists) subList.beforePost();
  }

  private void postAll() throws YException {
    postThis();
    for (YRowObjectList subList : subLists) subList.postAll();
  }

  private void setPostedAll() throws YException {
    setPosted();
    keepActiveRow();
    for (YRowObjectList subList : subLists) subList.setPostedAll();
    fireRefresh();
  }

  /** Deletes, inserts and updates the rows of this list. */
  protected void postThis() throws YException {
    for (YRowValues row : rows) {
      row.deleteMark |= row.parentRow != null && row.parentRow.deleteMark;
      if (!row.deleteMark) checkNotNull(row.values);
    }
    for (int iRow = 0; iRow < rows.size(); iRow++) {
      YRowValues row = rows.get(iRow);
      if (row.isNew && row.deleteMark) continue;
      YFieldValue pk = row.getFieldValue(pkDef.name);
      if (row.isNew && pk.isNull()) pk.setValue(String.valueOf(session.getDatabase().nextId(tableName)));
      if (masterFkDef != null && !row.deleteMark) {
        row.getFieldValue(masterFkDef.name).setValue(row.parentRow.getAsString(parentList.pkDef.name));
      }
      if (rowObject != null) postRowObject(row);
      else if (row.deleteMark) delete(row.values);
      else if (row.isNew) insert(row.values);
      else update(row.values);
      afterRow(iRow, row);
    }
  }

  /** Writes the row through the row object, so that its children are written too. */
  private void postRowObject(YRowValues row) throws YException {
    if (row.isNew) rowObject.clearValues();
    else rowObject.fetch(Integer.parseInt(row.getFieldValue(pkDef.name).getValue0()));
    if (row.deleteMark) {
      rowObject.modifyAllToNull();
    } else {
      for (YFieldValue fv : row.values.values()) {
        if (fv.hasChanged() || row.isNew) rowObject.getFieldValue(fv.getColumnDefinition().name).setValue(fv.getValue());
      }
    }
    rowObject.postRecord();
    for (YFieldValue fv : row.values.values()) fv.setValue(rowObject.getAsString(fv.getColumnDefinition().name));
  }

  /** Called after each row is written. */
  protected void afterRow(int iRow, YRowValues rowValues) throws YException {
  }

  /**
   * Takes the written values as stored (read-only and EMPTY fields are left alone); drops deleted
   * rows. Returns whether anything changed.
   */
  protected boolean setPosted() throws YException {
    boolean changes = rows.removeIf(row -> row.deleteMark);
    for (YRowValues row : rows) {
      changes |= row.isNew;
      row.isNew = false;
      for (YFieldValue fv : row.values.values()) {
        if (!fv.getColumnDefinition().isWritten() && !(rowObject != null && fv.getColumnDefinition().kind == YColumnDefinition.Kind.ALIAS)) continue;
        changes |= fv.hasChanged();
        fv.setPosted();
      }
    }
    return changes;
  }
}
