/*
 * Logs the outcome of a nearby privacy update and does nothing else. Unlike the clear-location
 * callback, it shows no toast and does not leave the screen.
 */
package unnamed;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyPrivacyCallback extends ResultCallback3 {

    final NearbyGContactFragment fragment;

    public NearbyPrivacyCallback(NearbyGContactFragment fragment, Object object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String content, Object object) {
        // The object must be a Long or null for this cast to pass.
        handlePrivacyResult(resultCode, content, (Long) object);
    }

    public void handlePrivacyResult(int resultCode, final String content, Long id) {
        if (resultCode == 0) {
            Logger2.log("NearbyGContactFragment", "成功更新隐私设置");
        } else {
            Logger2.log("NearbyGContactFragment", "更新隐私设置失败.");
        }
    }
}
