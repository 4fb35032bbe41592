/*
 * Stand-in for the Velometrik look and feel that Main loads by name on Linux: a plain Metal look
 * and feel; see README.md, section "Stand-ins".
 */
package velometrikLAF;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class VelometrikLookAndFeel extends MetalLookAndFeel {
  public String getName() {
    return "Velometrik";
  }
}
