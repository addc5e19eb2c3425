/*
 * Routes clicks on float slots to the matching panel of the float helper, using tags stored on the
 * clicked view. A view with a position tag first becomes the selected slot, and clicking the
 * already selected slot does nothing. The handle type tag picks the panel; for handle 0, an
 * apply-mic tag picks among user, group, message, notice, private chat and system panels.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatClickListener implements View.OnClickListener {

    final FloatService service;

    public FloatClickListener(FloatService service) {
        this.service = service;
    }


    @Override
    public void onClick(View v) {
        // Views without a handle type tag are ignored entirely.
        if (v.getTag(R.id.tag_handle_type) != null) {
            int handle = (Integer) v.getTag(R.id.tag_handle_type);
            if (v.getTag(R.id.tag_position) != null) {
                int position = (Integer) v.getTag(R.id.tag_position);
                // Returning here also skips the panel switch, so reselecting the current slot
                // never reopens its panel.
                if (FloatService.getSelectedSlot(service) == position) {
                    return;
                }
                FloatService.selectSlotOf(service, position);
            }
            switch (handle) {
                // The settings and tools panels first close any popup and the soft keyboard; the
                // profile and home panels do not.
                case -4:
                    FloatService.getFloatHelper(service).hidePopup();
                    FloatService.getFloatHelper(service).hideSoftInput();
                    FloatService.getFloatHelper(service).showSettingsPanel();
                    break;
                case -3:
                    FloatService.getFloatHelper(service).hidePopup();
                    FloatService.getFloatHelper(service).hideSoftInput();
                    FloatService.getFloatHelper(service).showToolsPanel();
                    break;
                case -2:
                    FloatService.getFloatHelper(service).showProfilePanel();
                    break;
                case -1:
                    FloatService.getFloatHelper(service).showHomePanel();
                    break;
                case 0:
                    if (v.getTag(R.id.tag_apply_mic_type) != null) {
                        int applyMicType = (Integer) v.getTag(R.id.tag_apply_mic_type);
                        // The target id tag is read for every apply-mic type, so it must be set
                        // whenever the apply-mic tag is, even for types 3, 6 and 9 that ignore it.
                        // Unknown types do nothing.
                        int targetId = (Integer) v.getTag(R.id.tag_target_id);
                        if (applyMicType == 2) {
                            FloatService.getFloatHelper(service).showUserPanel(targetId);
                        } else if (applyMicType == 1) {
                            FloatService.getFloatHelper(service).showGroupPanel(targetId);
                        } else if (applyMicType == 3) {
                            FloatService.getFloatHelper(service).showMessagePanel();
                        } else if (applyMicType == 6) {
                            FloatService.getFloatHelper(service).showNoticePanel();
                        } else if (applyMicType == 5) {
                            FloatService.getFloatHelper(service).showPrivateChat(targetId);
                        } else if (applyMicType == 9) {
                            FloatService.getFloatHelper(service).showSystemPanel();
                        }
                    }
                    break;
            }
        }
    }
}
