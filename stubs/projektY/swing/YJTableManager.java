/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;

import projektY.database.YColumnDefinition;
import projektY.database.YDBOChangeEvent;
import projektY.database.YDBOChangeListener;
import projektY.database.YRowObjectList;

/**
 * Binds a table to a list: the table's selection and the list's active row go together (so its sub
 * lists follow), and lookup and domain columns are edited with a combo box.
 */
public class YJTableManager implements YDBOChangeListener {
  private final JTable table;
  private final YRowObjectList list;
  private boolean selecting;

  private YJTableManager(JTable table, YRowObjectList list, boolean readOnly) {
    this.table = table;
    this.list = list;
    table.setModel(new YTableModel(list, readOnly));
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    installEditors();
    table.getModel().addTableModelListener(e -> {
      if (e.getFirstRow() == TableModelEvent.HEADER_ROW) installEditors();
    });
    table.getSelectionModel().addListSelectionListener(e -> {
      int iRow = table.getSelectedRow();
      if (!selecting && !e.getValueIsAdjusting() && iRow >= 0 && iRow != list.getActiveRow()) list.setActiveRow(iRow);
    });
    list.addChangeListener(this);
    selectActiveRow();
  }

  public static YJTableManager createTableManager(JTable table, YRowObjectList list) {
    return createTableManager(table, list, false);
  }

  /** With readOnly, no cell is editable. */
  public static YJTableManager createTableManager(JTable table, YRowObjectList list, boolean readOnly) {
    return new YJTableManager(table, list, readOnly);
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  private void installEditors() {
    for (int iCol = 0; iCol < table.getColumnCount() && iCol < list.getDispColumnCount(); iCol++) {
      YColumnDefinition def = list.getDispColumn(iCol);
      JComboBox combo = null;
      if (def.getLookUpList() != null) combo = new JComboBox(new YComboBoxModel(def.getLookUpList(), def.isNotNull()));
      else if (def.getLookUpDomain() != null) combo = new JComboBox(def.getLookUpDomain().getValues());
      if (combo != null) table.getColumnModel().getColumn(iCol).setCellEditor(new DefaultCellEditor(combo));
    }
  }

  private void selectActiveRow() {
    selecting = true;
    int iRow = list.getActiveRow();
    if (iRow >= 0 && iRow < table.getRowCount()) table.setRowSelectionInterval(iRow, iRow);
    else table.clearSelection();
    selecting = false;
  }

  public void changed(YDBOChangeEvent event) {
    if (event.getType() == YDBOChangeEvent.ChangeEventType.UPDATE) return;
    if (event.getType() == YDBOChangeEvent.ChangeEventType.BEFOREPOST && table.isEditing()) table.getCellEditor().stopCellEditing();
    if (event.getType() == YDBOChangeEvent.ChangeEventType.REFRESH && table.isEditing()) table.getCellEditor().cancelCellEditing();
    selectActiveRow();
  }
}
