/*
 * Event listener that closes the phone-number screen's host activity whenever an event arrives,
 * without looking at the event name or payload.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.PhoneNumSetFragment;

public class BindPhoneEventListener implements EventListener {
    final PhoneNumSetFragment phoneFragment;

    public BindPhoneEventListener(PhoneNumSetFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // The cast throws ClassCastException for a payload of another type; a null payload passes
        // through.
        handleFinishEvent(eventName, (BindPhoneEvent) data);
    }

    public void handleFinishEvent(String eventName, BindPhoneEvent bindPhoneEvent) {
        // getActivity() is null once the fragment is detached, so there is nothing to finish then.
        if (this.phoneFragment.getActivity() != null) {
            this.phoneFragment.getActivity().finish();
        }
    }
}
