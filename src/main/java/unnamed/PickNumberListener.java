/*
 * Receives a picked preset amount or a request for another amount.
 */
package unnamed;

public interface PickNumberListener {
    void onNumberSelected(int i);

    void onOtherSelected();
}
