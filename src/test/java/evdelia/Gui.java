package evdelia;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the program's own components as a user does: clicks, typing, answering dialogs. */
final class Gui {
  private Gui() {
  }

  /** A component or object held in a field of a form. */
  @SuppressWarnings("unchecked")
  static <T> T get(Object owner, String name) {
    for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalArgumentException(name);
  }

  /** Runs on the event thread and returns its result. */
  static <T> T edt(Callable<T> call) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> error = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(call.call());
      } catch (Exception e) {
        error.set(e);
      }
    });
    if (error.get() != null) throw error.get();
    return result.get();
  }

  static void run(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Clicks and answers every message with OK; returns the messages shown. */
  static String click(AbstractButton button) throws Exception {
    return click(button, JOptionPane.OK_OPTION);
  }

  /**
   * Clicks and answers every message; returns the messages shown. Returns early when the click
   * opens a dialog of the program.
   */
  static String click(AbstractButton button, int answer) throws Exception {
    List<Window> before = new ArrayList<>();
    for (Window w : Window.getWindows()) if (w.isShowing()) before.add(w);
    AtomicBoolean done = new AtomicBoolean();
    SwingUtilities.invokeLater(() -> {
      button.doClick(0);
      done.set(true);
    });
    StringBuilder messages = new StringBuilder();
    for (int i = 0; i < 300 && !done.get(); i++) {
      Thread.sleep(20);
      for (Window w : Window.getWindows()) {
        if (!w.isShowing() || before.contains(w) || !(w instanceof JDialog)) continue;
        JOptionPane pane = MainTest.find((JDialog) w, JOptionPane.class, null);
        if (pane == null) return messages.toString();
        messages.append(pane.getMessage()).append('\n');
        SwingUtilities.invokeLater(() -> pane.setValue(answer));
        Thread.sleep(50);
      }
    }
    SwingUtilities.invokeAndWait(() -> { });
    return messages.toString();
  }
}
