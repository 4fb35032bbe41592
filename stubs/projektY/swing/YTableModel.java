/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.swing;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import projektY.base.YException;
import projektY.database.YDBOChangeEvent;
import projektY.database.YDBOChangeListener;
import projektY.database.YRowObjectList;

/** A table model over the shown fields of a list; editable where the field is. */
public class YTableModel extends AbstractTableModel implements YDBOChangeListener {
  private final YRowObjectList list;
  private final boolean readOnly;
  private String header = "";
  private int rowCount;

  public YTableModel(YRowObjectList list) {
    this(list, false);
  }

  public YTableModel(YRowObjectList list, boolean readOnly) {
    this.list = list;
    this.readOnly = readOnly;
    header = header();
    rowCount = list.getRowCount();
    list.addChangeListener(this);
  }

  private String header() {
    StringBuilder sb = new StringBuilder();
    for (int iCol = 0; iCol < list.getDispColumnCount(); iCol++) sb.append(list.getDispColumnLabel(iCol)).append('\n');
    return sb.toString();
  }

  /** A table that shows this model takes a cell's input when the focus leaves it. */
  public void addTableModelListener(TableModelListener listener) {
    super.addTableModelListener(listener);
    if (listener instanceof JTable) ((JTable) listener).putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  }

  public int getRowCount() {
    return list.getRowCount();
  }

  public int getColumnCount() {
    return list.getDispColumnCount();
  }

  public String getColumnName(int iCol) {
    return list.getDispColumnLabel(iCol);
  }

  private boolean isBoolean(int iCol) {
    return list.getDispColumn(iCol).isBoolean();
  }

  public Class<?> getColumnClass(int iCol) {
    return isBoolean(iCol) ? Boolean.class : Object.class;
  }

  public Object getValueAt(int iRow, int iCol) {
    try {
      Object value = iRow < list.getRowCount() ? list.getDispValue(iRow, iCol) : "";
      return isBoolean(iCol) ? Boolean.valueOf("true".equals(value)) : value;
    } catch (YException e) {
      return e.getMessage();
    }
  }

  public boolean isCellEditable(int iRow, int iCol) {
    return !readOnly && list.isDispColumnEditable(iCol);
  }

  public void setValueAt(Object value, int iRow, int iCol) {
    try {
      list.setDispValue(iRow, iCol, value);
    } catch (YException e) {
      JOptionPane.showMessageDialog(null, e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void changed(YDBOChangeEvent event) {
    if (event.getType() == YDBOChangeEvent.ChangeEventType.UPDATE && event.getLastRow() < getRowCount()) {
      fireTableRowsUpdated(event.getFirstRow(), event.getLastRow());
    } else if (event.getType() == YDBOChangeEvent.ChangeEventType.REFRESH) {
      String newHeader = header();
      if (newHeader.equals(header) && getRowCount() == rowCount && rowCount > 0) {
        // the same rows: the table keeps its selection
        fireTableRowsUpdated(0, rowCount - 1);
      } else if (newHeader.equals(header)) {
        rowCount = getRowCount();
        fireTableDataChanged();
      } else {
        header = newHeader;
        rowCount = getRowCount();
        fireTableStructureChanged();
      }
    }
  }
}
