/*
 * Event listener that, on any event, asks its MeFragment to refresh its photos; the event type and
 * payload are ignored.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * {@link MeFragment}的刷新广播监听器
 * 
 */
public class MeRefreshListener2 implements EventListener {
	final MeFragment fragment;

	public MeRefreshListener2(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String type, Object container) {
		MeFragment.refreshPhotosOf(fragment);
	}
}
