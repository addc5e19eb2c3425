/*
 * Holds a pair of ints, first and second, and a string label, each stored exactly as set.
 */
package unnamed;

public class WolfPairInfo {

    private int first;
    private int second;
    private String label;

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
