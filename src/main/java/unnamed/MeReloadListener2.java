/*
 * Event listener that, on any event, has its MeFragment reload the role image; the event type and
 * payload are not used.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * {@link MeFragment}的重新加载监听器
 * 
 */
public class MeReloadListener2 implements EventListener {
	final MeFragment fragment;

	public MeReloadListener2(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String type, Object container) {
		MeFragment.loadRoleImageOf(fragment);
	}
}
