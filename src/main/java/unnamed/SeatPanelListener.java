package unnamed;

/**
 * What the bull fight seat panel tells its owner: the hide button was pressed, an empty seat or a
 * taken seat was tapped.
 */
public interface SeatPanelListener {
    void onHideClick();

    void onSeatCleared(int index);

    void onSeatSelected(int index, BullFightSeatInfo seat);
}
