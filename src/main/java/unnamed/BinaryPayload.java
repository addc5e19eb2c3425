/*
 * Plain holder of a label and raw bytes; the label has a setter, the data only a getter.
 */
package unnamed;

public class BinaryPayload {
    protected String label;
    protected byte[] data;

    public void setLabel(final String label) {
        this.label = label;
    }

    public byte[] getData() {
        return this.data;
    }

}
