package unnamed;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

/**
 * 账号事件监听器
 * 
 *
 */
public class AccountEventListener implements EventListener {
	final PrivacySetFragment fragment;

	public AccountEventListener(PrivacySetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String name, Object data) {
		// The cast fails if an event carries data of another type than EventData2.
		onAccountEvent(name, (EventData2) data);
	}


	/**
	 * 账号事件的回调函数
	 */
	public void onAccountEvent(String eventType, EventData2 eventParams) {
			// Every account event, whatever its type, refreshes the privacy page.
			PrivacySetFragment.refreshStatus(fragment);
	}
}
