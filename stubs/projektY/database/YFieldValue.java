/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.util.Objects;

/**
 * The value of one field: the current value and the stored one. An alias field shows the value of
 * a child record's field under a definition of its own.
 */
public class YFieldValue {
  private final YColumnDefinition definition;
  final YFieldValue target;
  private String value;
  private String value0;

  YFieldValue(YColumnDefinition definition, YFieldValue target) {
    this.definition = definition;
    this.target = target;
  }

  public YColumnDefinition getColumnDefinition() {
    return definition;
  }

  public YColumnDefinition setLabel(String label) {
    return definition.setLabel(label);
  }

  public YColumnDefinition setReadOnly() {
    return definition.setReadOnly();
  }

  public String getValue() {
    return target != null ? target.getValue() : value;
  }

  /** The stored value. */
  public String getValue0() {
    return target != null ? target.getValue0() : value0;
  }

  public boolean hasChanged() {
    return !Objects.equals(getValue(), getValue0());
  }

  public boolean isNull() {
    return getValue() == null;
  }

  public boolean wasNull() {
    return getValue0() == null;
  }

  public boolean getValueAsBool() {
    return "true".equals(getValue());
  }

  public boolean getValueAsBool(boolean dflt) {
    return isNull() ? dflt : getValueAsBool();
  }

  public int getValueAsInt(int dflt) {
    return isNull() ? dflt : Integer.parseInt(getValue());
  }

  /** Changes the value; "" counts as null. */
  public void setValue(String v) {
    if (target != null) {
      target.setValue(v);
    } else {
      value = (v == null || v.isEmpty()) ? null : v;
    }
  }

  public void modifyToNull() {
    setValue(null);
  }

  /** Changes the value of a read-only field. */
  public void setROValue(String v) {
    setValue(v);
  }

  /** Takes v as the stored and the current value. */
  public void gotROValue(String v) {
    setValue(v);
    setPosted();
  }

  void setPosted() {
    if (target != null) {
      target.setPosted();
    } else {
      value0 = value;
    }
  }

  void revert() {
    if (target != null) {
      target.revert();
    } else {
      value = value0;
    }
  }

  public String toString() {
    return getValue() == null ? "" : getValue();
  }
}
