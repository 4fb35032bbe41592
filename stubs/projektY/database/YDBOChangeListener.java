/*
 * Stand-in for the projektY library (not served by any registry): written from the calls in
 * src/main/java; see README.md, section "Stand-ins".
 */
package projektY.database;

/** A view that follows the changes of a record or list. */
public interface YDBOChangeListener {
  void changed(YDBOChangeEvent event);
}
