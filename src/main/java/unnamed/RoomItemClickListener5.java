/*
 * Banner click handler that reports analytics event 151 and then opens the banner's name as a URL
 * in the fragment's activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;
import java.util.Map;

public class RoomItemClickListener5 implements BannerClickListener2 {
    final RadioWolfMainFragment fragment;

    public RoomItemClickListener5(RadioWolfMainFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(RoomBanner banner, int position, View view)
    {
        Map<String, String> params = new HashMap();

        // The url parameter is added only when the name is non-empty, while ID is always sent,
        // even when the description is null.
        if (!TextUtils.isEmpty(banner.getName())) {
            params.put("url", banner.getName());
        }

        params.put("ID", banner.getDesc());
        Analytics.report(CocoCoreApplication.getAppContext(), "151", params);

        //跳转到指定界面
        UriRouter.openUrl(fragment.getActivity(), banner.getName());
    }
}
