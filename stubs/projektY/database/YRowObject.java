/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import projektY.base.YException;
import projektY.base.YNotFoundException;

/**
 * One record, with the child records it holds: a child linked by a key field of this table
 * (addRowObject) or sharing this record's key (addRowObjectUsingPk). Children are read with the
 * record and written in the same transaction; a record whose values are all null is deleted.
 */
public class YRowObject extends YDBObject {
  private final Map<String, YFieldValue> fields = new LinkedHashMap<>();
  private final List<Child> children = new ArrayList<>();
  /** The child whose table gives the key of a new record. */
  private YRowObject keyOwner;

  /** The record whose key the FK fields hold. */
  private YRowObject parentOfFk;

  private static class Child {
    final YRowObject rowObject;
    /** This table's field that holds the child's key; null when the child shares the key. */
    final String linkField;

    Child(YRowObject rowObject, String linkField) {
      this.rowObject = rowObject;
      this.linkField = linkField;
    }
  }

  public YRowObject(YSession session, int nFields) {
    super(session);
  }

  YColumnDefinition add(YColumnDefinition def) {
    fields.put(def.name, new YFieldValue(def, null));
    return super.add(def);
  }

  /** The key is shared with this child, whose table gives new keys. */
  protected YColumnDefinition addPkField(String name, YRowObject keyOwner) {
    this.keyOwner = keyOwner;
    return addPkField(name);
  }

  /** The field holds the key of the parent record. */
  protected YColumnDefinition addFkField(String name, YRowObject parent) {
    YColumnDefinition def = add(new YColumnDefinition(name, YColumnDefinition.FieldType.INT, YColumnDefinition.Kind.FK));
    parentOfFk = parent;
    return def;
  }

  /** This table's field holds the child's key. */
  protected void addRowObject(YRowObject child, String fkField) {
    add(new YColumnDefinition(fkField, YColumnDefinition.FieldType.INT, YColumnDefinition.Kind.LINK));
    children.add(new Child(child, fkField));
  }

  /** The child shares this record's key. */
  protected void addRowObjectUsingPk(YRowObject child) {
    children.add(new Child(child, null));
  }

  /** Shows a child's field on this record under a definition of its own. */
  protected YFieldValue addAliasField(String name, YFieldValue childField) {
    YColumnDefinition base = childField.getColumnDefinition();
    YColumnDefinition def = new YColumnDefinition(name, base.type, YColumnDefinition.Kind.ALIAS);
    def.setLabel(base.getLabel()).setReadOnly(base.isReadOnly());
    def.lookUpList = base.lookUpList;
    def.lookUpKey = base.lookUpKey;
    def.lookUpDomain = base.lookUpDomain;
    super.add(def);
    YFieldValue fv = new YFieldValue(def, childField);
    fields.put(name, fv);
    return fv;
  }

  /** The record's values by field name. */
  public Map<String, YFieldValue> getFieldValues() {
    return fields;
  }

  public YFieldValue getFieldValue(String name) throws YException {
    YFieldValue fv = fields.get(name);
    if (fv == null) throw new YException(getLabel() + " hat kein Feld " + name + ".");
    return fv;
  }

  public YFieldValue getPkFieldValue() {
    return fields.get(pkDef.name);
  }

  /** The child record registered under that name. */
  public YRowObject getRowObject(String name) {
    for (Child child : children) {
      if (child.rowObject.getName().equals(name)) return child.rowObject;
    }
    return null;
  }

  public String getAsString(String name) throws YException {
    return getFieldValue(name).getValue();
  }

  public int getAsInt(String name) throws YException {
    return getAsInt(name, 0);
  }

  public int getAsInt(String name, int dflt) throws YException {
    return getFieldValue(name).getValueAsInt(dflt);
  }

  public void setAsString(String name, String value) throws YException {
    getFieldValue(name).setValue(value);
    // a changed key of a child loads that child
    for (Child child : children) {
      if (name.equals(child.linkField) || (child.linkField == null && fields.get(name) == getPkFieldValue())) loadChild(child);
    }
    fireUpdate();
  }

  public void setAsInt(String name, int value) throws YException {
    setAsString(name, String.valueOf(value));
  }

  public void setAsBool(String name, boolean value) throws YException {
    setAsString(name, String.valueOf(value));
  }

  /** Reads the record with this key and its children. */
  public YRowObject fetch(int id) throws YException {
    sqlQuery.execute(selectSql() + " WHERE " + qualified(pkDef.name) + " = ?", id);
    if (!sqlQuery.next()) {
      sqlQuery.close();
      throw new YNotFoundException(getLabel() + " " + id + " nicht gefunden.");
    }
    read(sqlQuery.getResultSet(), fields);
    sqlQuery.close();
    for (Child child : children) loadChild(child);
    fireUpdate();
    return this;
  }

  /** The key of the child that this record holds. */
  private String childKey(Child child) {
    return child.linkField == null ? getPkFieldValue().getValue() : fields.get(child.linkField).getValue();
  }

  private void loadChild(Child child) throws YException {
    String key = childKey(child);
    try {
      if (key != null) {
        child.rowObject.fetch(Integer.parseInt(key));
        return;
      }
    } catch (YNotFoundException e) {
      // a new child
    }
    child.rowObject.clearValues();
  }

  void clearValues() {
    for (YFieldValue fv : fields.values()) fv.gotROValue(null);
    for (Child child : children) child.rowObject.clearValues();
  }

  /** Empties the record for a new one. */
  public void clear() throws YException {
    clearValues();
    fireUpdate();
  }

  public void revert() throws YException {
    revertValues();
    fireUpdate();
  }

  /** A child whose key changed is loaded again for the stored key. */
  private void revertValues() throws YException {
    for (YFieldValue fv : fields.values()) fv.revert();
    for (Child child : children) {
      if (Objects.equals(childKey(child), child.rowObject.getPkFieldValue().getValue0())) child.rowObject.revertValues();
      else loadChild(child);
    }
  }

  public boolean hasChanged() {
    for (YFieldValue fv : fields.values()) {
      if (fv.hasChanged()) return true;
    }
    for (Child child : children) {
      if (child.rowObject.hasChanged()) return true;
    }
    return false;
  }

  /** Sets every editable value to null, in the children it owns too: post then deletes. */
  public void modifyAllToNull() throws YException {
    nullValues();
    fireUpdate();
  }

  private void nullValues() {
    for (YFieldValue fv : fields.values()) {
      if (!fv.getColumnDefinition().isReadOnly()) fv.modifyToNull();
    }
    for (Child child : children) {
      if (isOwned(child)) child.rowObject.nullValues();
    }
  }

  /** A child that shares the key or is edited through an alias is deleted with this record. */
  private boolean isOwned(Child child) {
    for (YFieldValue fv : fields.values()) {
      YColumnDefinition def = fv.getColumnDefinition();
      if (def.kind == YColumnDefinition.Kind.ALIAS && !def.isReadOnly() && child.rowObject.fields.containsValue(fv.target)) return true;
    }
    return child.linkField == null;
  }

  /** True while a written field of this record, or of a child it owns, holds a value. */
  public boolean hasValuesToStore() {
    for (YFieldValue fv : fields.values()) {
      YColumnDefinition def = fv.getColumnDefinition();
      if (def.isWritten() && def != pkDef && def.kind != YColumnDefinition.Kind.FK && !fv.isNull()) return true;
    }
    for (Child child : children) {
      if (isOwned(child) && child.rowObject.hasValuesToStore()) return true;
    }
    return false;
  }

  /** Writes the record and its children in one transaction; rolls back and rethrows on error. */
  public void post() throws YException {
    YDatabase db = session.getDatabase();
    db.startTransaction();
    try {
      postRecord();
      beforeCommit();
      db.commit();
    } catch (YException | RuntimeException e) {
      db.rollback();
      throw e;
    }
    setPosted();
    fireUpdate();
  }

  /** Runs in the transaction of post, after all rows are written. */
  protected void beforeCommit() throws YException {
  }

  void postRecord() throws YException {
    YFieldValue pk = getPkFieldValue();
    boolean stored = !pk.wasNull();
    boolean keep = hasValuesToStore();
    if ((!stored && !keep) || (stored && !hasChanged())) return;
    if (keep) {
      checkNotNull(fields);
      if (pk.isNull()) pk.setValue(String.valueOf(session.getDatabase().nextId(keyOwner != null ? keyOwner.tableName : tableName)));
      if (parentOfFk != null) {
        for (YFieldValue fv : fields.values()) {
          if (fv.getColumnDefinition().kind == YColumnDefinition.Kind.FK) fv.setValue(parentOfFk.getPkFieldValue().getValue());
        }
      }
    }
    for (Child child : children) {
      if (child.linkField == null) continue;
      child.rowObject.postRecord();
      YRowObject c = child.rowObject;
      fields.get(child.linkField).setValue(c.hasValuesToStore() || !isOwned(child) ? c.getPkFieldValue().getValue() : null);
    }
    if (!keep) delete(fields);
    else if (!stored) insert(fields);
    else update(fields);
    for (Child child : children) {
      if (child.linkField != null) continue;
      if (keep) child.rowObject.getPkFieldValue().setValue(pk.getValue());
      child.rowObject.postRecord();
    }
  }

  /**
   * The written columns take their values as stored; read-only and EMPTY fields are left alone. A
   * deleted record loses its key: entered again, it is a new one.
   */
  void setPosted() {
    if (!hasValuesToStore()) getPkFieldValue().setValue(null);
    for (YFieldValue fv : fields.values()) {
      if (fv.getColumnDefinition().isWritten()) fv.setPosted();
    }
    for (Child child : children) child.rowObject.setPosted();
  }

  /** Runs a statement in the transaction of post. */
  protected void executeDml(String sql) throws YException {
    sqlDml.execute(sql);
  }

  protected void fireUpdate() {
    fireChanged(new YDBOChangeEvent(YDBOChangeEvent.ChangeEventType.UPDATE, 0, 0));
  }

  public String toString() {
    return toString(fields);
  }
}
