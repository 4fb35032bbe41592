/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Locale;

import projektY.base.YException;
import projektY.base.YLookUpDomain;
import projektY.base.YUserException;

/**
 * Definition of one field: type, label, flags and where its value comes from. Values are held as
 * strings in a canonical form: "12", "12.5", "2026-12-24", "true".
 */
public class YColumnDefinition {
  public enum FieldType { STRING, INT, SHORT, FLOAT, DATE, BOOLEAN, EMPTYSTRING, EMPTYBOOLEAN }

  /** How the field is tied to the table. */
  enum Kind { PK, DB, RO, FK, LINK, ALIAS, POS, MASTERFK }

  final String name;
  final FieldType type;
  final Kind kind;
  private String label;
  private boolean notNull;
  private boolean readOnly;
  private String defaultValue;
  private String numFormat;
  YRowObjectList lookUpList;
  String lookUpKey;
  YLookUpDomain lookUpDomain;

  YColumnDefinition(String name, FieldType type, Kind kind) {
    this.name = name;
    this.type = type;
    this.kind = kind;
  }

  public String getLabel() {
    return label == null ? name : label;
  }

  public YColumnDefinition setLabel(String label) {
    this.label = label;
    return this;
  }

  public boolean isNotNull() {
    return notNull;
  }

  public YColumnDefinition setNotNull() {
    return setNotNull(true);
  }

  public YColumnDefinition setNotNull(boolean notNull) {
    this.notNull = notNull;
    return this;
  }

  /** Read-only: not editable, and (like RO fields) never written. */
  public boolean isReadOnly() {
    return readOnly || kind == Kind.RO;
  }

  public YColumnDefinition setReadOnly() {
    return setReadOnly(true);
  }

  public YColumnDefinition setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
    return this;
  }

  public String getDefault() {
    return defaultValue;
  }

  public YColumnDefinition setDefault(String defaultValue) {
    this.defaultValue = defaultValue;
    return this;
  }

  public YColumnDefinition setNumFormat(String numFormat) {
    this.numFormat = numFormat;
    return this;
  }

  public YRowObjectList getLookUpList() {
    return lookUpList;
  }

  public String getLookUpKey() {
    return lookUpKey;
  }

  public YLookUpDomain getLookUpDomain() {
    return lookUpDomain;
  }

  /** EMPTY* fields are no table columns. */
  boolean isEmptyType() {
    return type == FieldType.EMPTYSTRING || type == FieldType.EMPTYBOOLEAN;
  }

  public boolean isBoolean() {
    return type == FieldType.BOOLEAN || type == FieldType.EMPTYBOOLEAN;
  }

  /** A table column that is written. */
  boolean isWritten() {
    return kind != Kind.ALIAS && kind != Kind.RO && !isEmptyType() && !readOnly;
  }

  /** The code or the row of the lookup list that the value stands for, or null. */
  Object lookUpItem(String value) {
    if (value == null) return null;
    return lookUpDomain != null ? lookUpDomain.find(value) : lookUpList != null ? lookUpList.findRow(lookUpKey, value) : null;
  }

  /** The value as shown to the user. */
  public String format(String value) {
    if (value == null) return "";
    if (lookUpDomain != null || lookUpList != null) {
      Object item = lookUpItem(value);
      return item == null ? value : item.toString();
    }
    switch (type) {
    case FLOAT:
      return numFormat == null ? value
          : new DecimalFormat(numFormat, DecimalFormatSymbols.getInstance(Locale.GERMANY)).format(new BigDecimal(value));
    case DATE:
      return LocalDate.parse(value).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    default:
      return value;
    }
  }

  /** Turns the user's input into the canonical value; "" gives null. */
  public String parse(String text) throws YException {
    if (text == null || text.trim().isEmpty()) return null;
    text = text.trim();
    try {
      switch (type) {
      case INT:
      case SHORT:
        return String.valueOf(Integer.parseInt(text));
      case FLOAT:
        return new BigDecimal(text.replace(',', '.')).stripTrailingZeros().toPlainString();
      case DATE:
        if (text.matches("\\d{4}-\\d{2}-\\d{2}")) return LocalDate.parse(text).toString();
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        df.setLenient(false);
        return new java.sql.Date(df.parse(text).getTime()).toString();
      case BOOLEAN:
      case EMPTYBOOLEAN:
        return String.valueOf(text.equals("true"));
      default:
        return text;
      }
    } catch (NumberFormatException | ParseException | java.time.DateTimeException e) {
      throw new YUserException("Ungültige Eingabe für " + getLabel() + ": " + text);
    }
  }
}
