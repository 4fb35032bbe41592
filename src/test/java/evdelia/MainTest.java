/*
 * Starts the whole application through Main.main, fills and submits the login dialog, and checks
 * the main frame's title and its tab titles. Both windows appear asynchronously, so waitForWindow
 * polls the open windows while find searches a window's component tree for a field or button.
 * Field edits and the login click run on the event thread through invokeAndWait, and the test ends
 * by hiding and disposing every frame.
 */
package evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import projektY.swing.DlgConnect;

/** The start: login dialog, then the main window. */
public class MainTest extends DbTest {
  /**
   * Depth-first over the component tree; a match needs the type plus either the component name or,
   * for buttons, the button text, which is how "Anmelden" finds the login button. A null name
   * takes the first component of the type, and null comes back when nothing matches.
   */
  static <T> T find(java.awt.Container c, Class<T> type, String name) {
    for (java.awt.Component child : c.getComponents()) {
      if (type.isInstance(child) && (name == null || name.equals(child.getName()) || child instanceof JButton && name.equals(((JButton) child).getText()))) return type.cast(child);
      if (child instanceof java.awt.Container) {
        T found = find((java.awt.Container) child, type, name);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Checks up to 200 times with a 100 ms pause, about 20 seconds, for a showing window of the
   * type; on timeout it returns null so that assertNotNull reports the failure.
   */
  static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      }
      Thread.sleep(100);
    }
    return null;
  }

  @Test
  public void loginShowsMainWindowWithTabs() throws Exception {
    // main runs on its own thread so the test thread stays free to poll for the login dialog and
    // fill it in.
    new Thread(() -> Main.main(new String[0])).start();
    DlgConnect dlg = waitForWindow(DlgConnect.class);
    assertNotNull(dlg);
    SwingUtilities.invokeAndWait(() -> {
      find(dlg, JTextField.class, "url").setText(URL);
      find(dlg, JTextField.class, "user").setText("admin");
      find(dlg, JTextField.class, "password").setText("admin");
      find(dlg, JButton.class, "Anmelden").doClick();
    });
    FrmMain frame = waitForWindow(FrmMain.class);
    assertNotNull(frame);
    assertEquals("admin - Velometrik Administrator", frame.getTitle());
    JTabbedPane tabs = find(frame, JTabbedPane.class, null);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i));
    assertEquals(List.of("Händler", "Benutzer", "Rabatte", "Produkte", "Einsatzbedingungen", "Bewertungen", "Aktionen", "Bilder"), titles);
    // Every frame is disposed so no window of this test stays open for the tests that follow.
    frame.setVisible(false);
    for (Frame f : Frame.getFrames()) f.dispose();
  }
}
