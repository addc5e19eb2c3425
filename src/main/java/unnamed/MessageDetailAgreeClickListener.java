/*
 * Sends an agree operation for the shown group request. It builds a property map from the
 * activity's request and the stored user id, shows a loading indicator and passes a
 * MessageDetailAgreeCallback to GroupApi.fetchGroupByProps.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.Map;

public class MessageDetailAgreeClickListener implements View.OnClickListener {
	
	final NewMessageDetailActivity activity;

	public MessageDetailAgreeClickListener(NewMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> map = new ArrayMap<>();
		map.put("g_uid", NewMessageDetailActivity.getRequest(activity).getGroupInfo().getGroup_uid());
		map.put("openner", NewMessageDetailActivity.getRequest(activity).getObj_uid());
		map.put("object", NewMessageDetailActivity.getRequest(activity).getObj_uid());
		// closer is the uid kept in PreferenceStore, or -1 when none is stored; openner and object
		// both take the request's object uid.
		map.put("closer", PreferenceStore.of(activity).getInt("uid", -1));
		map.put("subject", NewMessageDetailActivity.getRequest(activity).getSubject());
		map.put("operation", 1);
		map.put("opt_version", NewMessageDetailActivity.getRequest(activity).getOpt_version());
		activity.showLoading("请稍候…");
		ServiceLocator2.getService(GroupApi.class).fetchGroupByProps(map, new MessageDetailAgreeCallback(this, activity));
	}

}
