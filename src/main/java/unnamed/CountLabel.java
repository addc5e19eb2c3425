/*
 * Pairs an int count with a label in public fields. The no-argument constructor leaves them at 0
 * and null.
 */
package unnamed;

public class CountLabel {

    public int count;
    public String label;

    public CountLabel(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public CountLabel() {
    }
}
