/*
 * View that shows vow pool info; isUpdate is true for pushed changes.
 */
package unnamed;

public interface VowPoolView extends VoiceRoomView {
    void onPoolInfo(VowPoolInfo vowPoolInfo, boolean isUpdate);
}
