package unnamed;

/**
* 监听被选中数量变化.
*
* @fileName OnCountChangedListener.java
*/
public interface OnCountChangedListener {
    /**
     * Receives the full number of selected items, not the number of rows shown.
     */
    void onCountChanged(int count);
}
