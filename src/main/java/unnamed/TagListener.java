/*
 * Empty interface that serves as the type of TagAdapter's listener.
 */
package unnamed;

public interface TagListener {
}
