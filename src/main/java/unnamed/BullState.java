/*
 * Game states passed to onRoomTypeChanged; VowPoolPresenter reacts only to BULL.
 */
package unnamed;

public enum BullState {
    NONE,
    BULL
}
