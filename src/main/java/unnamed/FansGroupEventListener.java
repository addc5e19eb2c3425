/*
 * Reacts to any event by showing the loading text and requesting the fans groups again. Neither
 * the event name nor its data changes what happens, though non-null data must be an IndexedValue
 * for the cast.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

public class FansGroupEventListener implements EventListener {
    final VRSetFansGroupFragment fragment;
    
    public FansGroupEventListener(VRSetFansGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onEvent(String event, Object data) {
        handleEvent(event, (IndexedValue) data);
    }
    
    public void handleEvent(String event, IndexedValue indexedValue) {
        fragment.showLoading("正在加载...");
        VRSetFansGroupFragment.requestFansGroups(fragment);
    }
}
