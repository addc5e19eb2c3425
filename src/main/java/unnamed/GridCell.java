/*
 * Holds one grid cell: its row and column index plus three strings, label, value and hint. The
 * label has a setter but no getter.
 */
package unnamed;

public class GridCell {
    private int rowIndex;
    private int columnIndex;
    private String label;
    private String value;
    private String hint;

    public void setLabel(String labelKey) {
        this.label = labelKey;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }
}
