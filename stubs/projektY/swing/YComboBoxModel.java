/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.swing;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import projektY.database.YDBOChangeEvent;
import projektY.database.YDBOChangeListener;
import projektY.database.YRowObjectList;

/** The rows (YRowValues) of a list as combo box items; unless notNull, an empty item comes first. */
@SuppressWarnings({ "rawtypes" })
public class YComboBoxModel extends AbstractListModel implements ComboBoxModel, YDBOChangeListener {
  private final YRowObjectList list;
  private final boolean withNull;
  private Object selected;

  public YComboBoxModel(YRowObjectList list) {
    this(list, true);
  }

  public YComboBoxModel(YRowObjectList list, boolean notNull) {
    this.list = list;
    this.withNull = !notNull;
    list.addChangeListener(this);
  }

  public int getSize() {
    return list.getRowCount() + (withNull ? 1 : 0);
  }

  public Object getElementAt(int index) {
    return withNull ? (index == 0 ? null : list.getRowValues(index - 1)) : list.getRowValues(index);
  }

  public void setSelectedItem(Object item) {
    selected = item;
    fireContentsChanged(this, -1, -1);
  }

  public Object getSelectedItem() {
    return selected;
  }

  public void changed(YDBOChangeEvent event) {
    fireContentsChanged(this, 0, getSize());
  }
}
