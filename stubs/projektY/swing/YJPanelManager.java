/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.swing;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import projektY.base.YException;
import projektY.base.YLookUpValue;
import projektY.database.YColumnDefinition;
import projektY.database.YDBOChangeEvent;
import projektY.database.YDBOChangeListener;
import projektY.database.YFieldValue;
import projektY.database.YRowObject;
import projektY.database.YRowObjectList;
import projektY.database.YRowValues;

/**
 * Binds the components inside a container, by their names, to the fields of a record or of a
 * list's active row: text components, check boxes, combo boxes, radio buttons named "field:value",
 * and tables named as a sub list. Edits are taken over as they are made; the components are
 * reloaded when the record or the active row changes.
 */
public class YJPanelManager implements YDBOChangeListener {
  private final YRowObject rowObject;
  private final YRowObjectList list;
  private final List<Component> components = new ArrayList<>();
  private boolean loading;
  private boolean storing;

  private YJPanelManager(Container container, YRowObject rowObject, YRowObjectList list) {
    this.rowObject = rowObject;
    this.list = list;
    bind(container);
    if (rowObject != null) rowObject.addChangeListener(this);
    else list.addChangeListener(this);
    try {
      loadFields();
    } catch (YException e) {
      // nothing loaded yet
    }
  }

  public static YJPanelManager createPanelManager(Container container, YRowObject rowObject) {
    return new YJPanelManager(container, rowObject, null);
  }

  public static YJPanelManager createPanelManager(Container container, YRowObjectList list) {
    return new YJPanelManager(container, null, list);
  }

  private Map<String, YFieldValue> values() {
    if (rowObject != null) return rowObject.getFieldValues();
    YRowValues row = list.getActiveRowValues();
    return row == null ? null : row.getFieldValues();
  }

  private YColumnDefinition definition(String field) {
    if (list != null) return list.getColumnDefinition(field);
    YFieldValue fv = rowObject.getFieldValues().get(field);
    return fv == null ? null : fv.getColumnDefinition();
  }

  private static String field(Component c) {
    return c.getName().contains(":") ? c.getName().substring(0, c.getName().indexOf(':')) : c.getName();
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  private void bind(Container container) {
    for (Component c : container.getComponents()) {
      if (c.getName() != null && c instanceof JTable && list != null && list.getSubRowList(c.getName()) != null) {
        YJTableManager.createTableManager((JTable) c, list.getSubRowList(c.getName()));
      } else if (c.getName() != null && definition(field(c)) != null) {
        YColumnDefinition def = definition(field(c));
        components.add(c);
        if (c instanceof JComboBox && !(((JComboBox) c).getModel() instanceof YComboBoxModel)) {
          ComboBoxModel model = def.getLookUpList() != null ? new YComboBoxModel(def.getLookUpList(), def.isNotNull())
              : new DefaultComboBoxModel(def.getLookUpDomain().getValues());
          ((JComboBox) c).setModel(model);
        }
        if (c instanceof JTextComponent) {
          ((JTextComponent) c).getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
              edited(c);
            }

            public void removeUpdate(DocumentEvent e) {
              edited(c);
            }

            public void changedUpdate(DocumentEvent e) {
              edited(c);
            }
          });
        } else if (c instanceof AbstractButton) {
          ((AbstractButton) c).addActionListener(e -> edited(c));
        } else if (c instanceof JComboBox) {
          ((JComboBox) c).addActionListener(e -> edited(c));
        }
      } else if (c instanceof Container) {
        bind((Container) c);
      }
    }
  }

  /** The text a component shows for a value. */
  private static String shown(YColumnDefinition def, String value) {
    if (value == null) return "";
    return def.getLookUpList() != null || def.getLookUpDomain() != null ? value : def.format(value);
  }

  private static String radioValue(Component c) {
    String v = c.getName().substring(c.getName().indexOf(':') + 1);
    return v.isEmpty() ? null : v;
  }

  /** Shows the values of the record or active row. */
  @SuppressWarnings("rawtypes")
  public void loadFields() throws YException {
    Map<String, YFieldValue> values = values();
    loading = true;
    try {
      for (Component c : components) {
        YFieldValue fv = values == null ? null : values.get(field(c));
        String value = fv == null ? null : fv.getValue();
        YColumnDefinition def = definition(field(c));
        c.setEnabled(values != null);
        if (c instanceof JTextComponent) {
          ((JTextComponent) c).setText(shown(def, value));
          ((JTextComponent) c).setEditable(!def.isReadOnly());
        } else if (c instanceof JCheckBox) {
          ((JCheckBox) c).setSelected("true".equals(value));
        } else if (c instanceof AbstractButton) {
          ((AbstractButton) c).setSelected(Objects.equals(value, radioValue(c)));
        } else if (c instanceof JComboBox) {
          JComboBox combo = (JComboBox) c;
          Object selected = null;
          for (int i = 0; i < combo.getItemCount(); i++) {
            if (value != null && value.equals(key(def, combo.getItemAt(i)))) selected = combo.getItemAt(i);
          }
          combo.setSelectedItem(selected);
        }
      }
    } finally {
      loading = false;
    }
  }

  private static String key(YColumnDefinition def, Object item) {
    if (item instanceof YRowValues) return ((YRowValues) item).getAsString(def.getLookUpKey());
    if (item instanceof YLookUpValue) return String.valueOf(((YLookUpValue) item).getKey());
    return null;
  }

  /** Takes the components' values over into the record or active row. */
  public void storeFields() throws YException {
    for (Component c : components) store(c);
  }

  private void edited(Component c) {
    if (loading) return;
    try {
      store(c);
    } catch (YException e) {
      // an input that is not yet complete; storeFields reports it
    }
  }

  /** Stores what the user changed in the component, nothing else. */
  @SuppressWarnings("rawtypes")
  private void store(Component c) throws YException {
    Map<String, YFieldValue> values = values();
    YFieldValue fv = values == null ? null : values.get(field(c));
    if (fv == null || fv.getColumnDefinition().isReadOnly()) return;
    YColumnDefinition def = fv.getColumnDefinition();
    String value;
    if (c instanceof JPasswordField) {
      value = new String(((JPasswordField) c).getPassword());
      if (value.isEmpty()) value = null;
    } else if (c instanceof JTextComponent) {
      String text = ((JTextComponent) c).getText();
      if (text.equals(shown(def, fv.getValue()))) return;
      try {
        value = def.parse(text);
      } catch (YException e) {
        // an invalid input keeps the stored value
        fv.setValue(fv.getValue0());
        throw e;
      }
    } else if (c instanceof JCheckBox) {
      if (((JCheckBox) c).isSelected() == "true".equals(fv.getValue())) return;
      value = String.valueOf(((JCheckBox) c).isSelected());
    } else if (c instanceof AbstractButton) {
      if (!((AbstractButton) c).isSelected()) return;
      value = radioValue(c);
    } else {
      value = key(def, ((JComboBox) c).getSelectedItem());
    }
    if (Objects.equals(value, fv.getValue())) return;
    fv.setValue(value);
    storing = true;
    try {
      if (list != null) list.fireChanged(new YDBOChangeEvent(YDBOChangeEvent.ChangeEventType.UPDATE, list.getActiveRow(), list.getActiveRow()));
    } finally {
      storing = false;
    }
  }

  public void changed(YDBOChangeEvent event) {
    if (storing) return;
    if (event.getType() == YDBOChangeEvent.ChangeEventType.BEFOREPOST) {
      // a typed text that is no valid value is reported before the list is written
      for (Component c : components) {
        try {
          if (c instanceof JTextComponent) store(c);
        } catch (YException e) {
          JOptionPane.showMessageDialog(null, e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
        }
      }
      return;
    }
    try {
      loadFields();
    } catch (YException e) {
      // shown with the next load
    }
  }
}
