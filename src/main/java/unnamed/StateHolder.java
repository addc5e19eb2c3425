/*
 * Mutable pair of values: a flag that starts false and text that starts empty.
 */
package unnamed;

public class StateHolder {
    public boolean flag = false;
    public String text = "";
}
