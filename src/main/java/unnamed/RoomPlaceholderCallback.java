/*
 * Callback that casts its reply data to FamilyInfo and forwards code, message and data to
 * handleResult; data of another type throws ClassCastException at the cast.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomPlaceholderCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomPlaceholderCallback(RoomMainFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        handleResult(resultCode, msg, (FamilyInfo)data);
    }

    public void handleResult(int resultCode, String msg, FamilyInfo familyInfo) { }
}
