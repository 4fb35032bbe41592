/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import projektY.base.YException;
import projektY.base.YLookUpDomain;

/** What records and lists share: the field definitions, the table and the SQL. */
public abstract class YDBObject {
  protected YSession session;
  protected YSQLQuery sqlQuery;
  protected YSQLQuery sqlDml;
  final Map<String, YColumnDefinition> columns = new LinkedHashMap<>();
  YColumnDefinition pkDef;
  String tableName;
  String tableAlias;
  String sqlSelect;
  private String name;
  private String label;
  private String[] toStringFields;
  private String toStringSeparator = " ";
  private final List<YDBOChangeListener> listeners = new ArrayList<>();

  YDBObject(YSession session) {
    this.session = session;
    sqlQuery = new YSQLQuery(session.getDatabase());
    sqlDml = new YSQLQuery(session.getDatabase());
  }

  public YSession getSession() {
    return session;
  }

  /** Registers a field; records create its value here. */
  YColumnDefinition add(YColumnDefinition def) {
    columns.put(def.name, def);
    if (def.kind == YColumnDefinition.Kind.PK) pkDef = def;
    return def;
  }

  protected YColumnDefinition addPkField(String name) {
    return add(new YColumnDefinition(name, YColumnDefinition.FieldType.INT, YColumnDefinition.Kind.PK));
  }

  /** The flag is the library's display hint for the key; the key is an integer either way. */
  protected YColumnDefinition addPkField(String name, boolean display) {
    return addPkField(name);
  }

  protected YColumnDefinition addDBField(String name, YColumnDefinition.FieldType type) {
    return add(new YColumnDefinition(name, type, YColumnDefinition.Kind.DB));
  }

  /** Read with the record, never written. */
  protected YColumnDefinition addROField(String name, YColumnDefinition.FieldType type) {
    return add(new YColumnDefinition(name, type, YColumnDefinition.Kind.RO));
  }

  /** Holds the key field of a row of the list; shown as that row. */
  protected YColumnDefinition addLookUpDBField(String name, YRowObjectList list, String keyField) {
    YColumnDefinition def = addDBField(name, list.columns.get(keyField).type);
    def.lookUpList = list;
    def.lookUpKey = keyField;
    return def;
  }

  protected YColumnDefinition addLookUpDomainField(String name, YLookUpDomain domain) {
    return addLookUpDomainField(name, YColumnDefinition.FieldType.INT, domain);
  }

  protected YColumnDefinition addLookUpDomainField(String name, YColumnDefinition.FieldType type, YLookUpDomain domain) {
    YColumnDefinition def = addDBField(name, type);
    def.lookUpDomain = domain;
    return def;
  }

  public void setSQLSelect(String sqlSelect) {
    this.sqlSelect = sqlSelect;
  }

  public void setTableName(String tableName) {
    setTableName(tableName, null);
  }

  /** The alias qualifies the key in the SQL select set for this object. */
  public void setTableName(String tableName, String alias) {
    this.tableName = tableName;
    this.tableAlias = alias;
  }

  public String getName() {
    return name != null ? name : tableName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLabel() {
    return label != null ? label : getName();
  }

  public void setLabel(String label) {
    this.label = label;
  }

  /** Ends the definition; the library needs nothing more here. */
  protected void finalizeDefinition() {
  }

  public void setToStringField(String field) {
    toStringFields = new String[] { field };
  }

  public void setToStringFields(String[] fields, String separator) {
    toStringFields = fields;
    toStringSeparator = separator;
  }

  /** With blank, the fields are separated by a blank. */
  public void setToStringFields(String[] fields, boolean blank) {
    setToStringFields(fields, blank ? " " : "");
  }

  /** The shown values of the to-string fields, or of the key when none is set. */
  String toString(Map<String, YFieldValue> values) {
    String[] fields = toStringFields != null ? toStringFields : new String[] { columns.keySet().iterator().next() };
    StringBuilder sb = new StringBuilder();
    for (String field : fields) {
      String text = values.get(field).getColumnDefinition().format(values.get(field).getValue());
      if (sb.length() > 0 && !text.isEmpty()) sb.append(toStringSeparator);
      sb.append(text);
    }
    return sb.toString();
  }

  String qualified(String column) {
    return tableAlias != null ? tableAlias + "." + column : column;
  }

  /** The SELECT of this object without condition. */
  String selectSql() {
    if (sqlSelect != null) return sqlSelect;
    StringBuilder sb = new StringBuilder();
    for (YColumnDefinition def : columns.values()) {
      if (def.kind == YColumnDefinition.Kind.ALIAS || def.isEmptyType()) continue;
      sb.append(sb.length() == 0 ? "SELECT " : ", ").append(def.name);
    }
    return sb + " FROM " + tableName + (tableAlias != null ? " " + tableAlias : "");
  }

  /** Reads the columns of the current result row into the values, as stored values. */
  static void read(ResultSet rs, Map<String, YFieldValue> values) throws YException {
    try {
      ResultSetMetaData md = rs.getMetaData();
      Set<String> present = new HashSet<>();
      for (int i = 1; i <= md.getColumnCount(); i++) present.add(md.getColumnLabel(i).toLowerCase());
      for (YFieldValue fv : values.values()) {
        YColumnDefinition def = fv.getColumnDefinition();
        if (def.kind == YColumnDefinition.Kind.ALIAS || def.isEmptyType() || !present.contains(def.name.toLowerCase())) continue;
        String v;
        switch (def.type) {
        case BOOLEAN:
          boolean b = rs.getBoolean(def.name);
          v = rs.wasNull() ? null : String.valueOf(b);
          break;
        case FLOAT:
          BigDecimal d = rs.getBigDecimal(def.name);
          v = d == null ? null : d.stripTrailingZeros().toPlainString();
          break;
        default:
          v = rs.getString(def.name);
        }
        fv.gotROValue(v);
      }
    } catch (SQLException e) {
      throw YDatabase.exception(e);
    }
  }

  /** The value as JDBC parameter. */
  static Object param(YColumnDefinition def, String value) {
    if (value == null) return null;
    switch (def.type) {
    case INT:
    case SHORT:
      return Integer.valueOf(value);
    case FLOAT:
      return new BigDecimal(value);
    case DATE:
      return java.sql.Date.valueOf(value);
    case BOOLEAN:
      return Boolean.valueOf(value);
    default:
      return value;
    }
  }

  /** Inserts the written, non-null values as a new row. */
  void insert(Map<String, YFieldValue> values) throws YException {
    StringBuilder cols = new StringBuilder();
    StringBuilder marks = new StringBuilder();
    List<Object> params = new ArrayList<>();
    for (YFieldValue fv : values.values()) {
      YColumnDefinition def = fv.getColumnDefinition();
      if (!def.isWritten() || fv.isNull()) continue;
      cols.append(cols.length() == 0 ? "" : ", ").append(def.name);
      marks.append(marks.length() == 0 ? "?" : ", ?");
      params.add(param(def, fv.getValue()));
    }
    sqlDml.execute("INSERT INTO " + tableName + " (" + cols + ") VALUES (" + marks + ")", params.toArray());
  }

  /** Writes the changed values of a stored row. */
  void update(Map<String, YFieldValue> values) throws YException {
    StringBuilder sets = new StringBuilder();
    List<Object> params = new ArrayList<>();
    for (YFieldValue fv : values.values()) {
      YColumnDefinition def = fv.getColumnDefinition();
      if (!def.isWritten() || def == pkDef || !fv.hasChanged()) continue;
      sets.append(sets.length() == 0 ? "" : ", ").append(def.name).append(" = ?");
      params.add(param(def, fv.getValue()));
    }
    if (sets.length() == 0) return;
    params.add(Integer.valueOf(values.get(pkDef.name).getValue0()));
    sqlDml.execute("UPDATE " + tableName + " SET " + sets + " WHERE " + pkDef.name + " = ?", params.toArray());
  }

  void delete(Map<String, YFieldValue> values) throws YException {
    sqlDml.execute("DELETE FROM " + tableName + " WHERE " + pkDef.name + " = ?",
        Integer.valueOf(values.get(pkDef.name).getValue0()));
  }

  /** Refuses a value that is required but empty, naming the field. */
  static void checkNotNull(Map<String, YFieldValue> values) throws YException {
    for (YFieldValue fv : values.values()) {
      YColumnDefinition def = fv.getColumnDefinition();
      if (def.isNotNull() && !def.isReadOnly() && def.kind != YColumnDefinition.Kind.PK
          && def.kind != YColumnDefinition.Kind.MASTERFK && fv.isNull()) {
        throw new projektY.base.YUserException("Bitte " + def.getLabel() + " angeben.");
      }
    }
  }

  public void addChangeListener(YDBOChangeListener listener) {
    listeners.add(listener);
  }

  public void fireChanged(YDBOChangeEvent event) {
    for (YDBOChangeListener listener : new ArrayList<>(listeners)) listener.changed(event);
  }
}
