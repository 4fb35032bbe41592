/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.swing;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/** Small helpers for windows. */
public class Utils {
  /** Puts the window in the middle of the screen. */
  public static void centerWindow(Window window) {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    window.setLocation(Math.max(0, (screen.width - window.getWidth()) / 2), Math.max(0, (screen.height - window.getHeight()) / 2));
  }
}
