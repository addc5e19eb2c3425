/*
 * Updates the subscribe text from a Boolean event. True sets the first label and clears the
 * selected state; false sets the second label and marks it selected.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class SubscribeStateListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public SubscribeStateListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onSubscribeStateChanged(type, (IndexedValue) data);
    }

    public void onSubscribeStateChanged(String type, IndexedValue<Boolean> indexedValue) {
        boolean booleanValue = indexedValue.value.booleanValue();
        // A null subscribe text skips the update entirely. The payload must hold a non-null
        // Boolean, since it is unboxed before this check.
        if (RoomRadioHeadFragment.getSubscribeText(this.fragment) != null) {
            RoomRadioHeadFragment.getSubscribeText(this.fragment).setText(booleanValue ? "订阅" : "已订阅");
            RoomRadioHeadFragment.getSubscribeText(this.fragment).setSelected(!booleanValue);
        }
    }
}
