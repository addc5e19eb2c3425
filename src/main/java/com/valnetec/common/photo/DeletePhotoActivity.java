/*
 * Opens the delete-photo preview for one image. When the context is a DLProxyActivity, start
 * routes through a proxy intent naming the plugin package and this class. Otherwise it starts this
 * activity directly. Both paths pass "id" and "url" and expect no result. onCreate copies those
 * extras into a DeleteImageFragment's arguments and puts the fragment in the container.
 */
package com.valnetec.common.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * 删除照片
 *
 */
public class DeletePhotoActivity extends BaseFinishActivity {
    private String imageId;
    private String imageUrl;

    public static void start(Context context, String id, String url) {
        // A DLProxyActivity context means the caller runs as a plug-in, so the target must be
        // reached through the proxy.
        boolean isPlugin = (context instanceof DLProxyActivity);
        if (isPlugin) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package",
                    ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", DeletePhotoActivity.class.getName());
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
        else {
            Intent intent = new Intent(context, DeletePhotoActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);

		// Either value is null if the launcher omitted it; the fragment then gets null arguments.
		imageId = getIntent().getStringExtra("id");
		imageUrl = getIntent().getStringExtra("url");

		// In plugin mode the fragment is rebuilt even on recreation. A plain recreation keeps the
		// restored fragment, whose arguments already hold id and url.
		if (savedInstanceState == null || this.isPluginMode()) {
			Fragment fragment = new DeleteImageFragment();
            Bundle b = new Bundle();
            b.putString("id", imageId);
            b.putString("url", imageUrl);
            fragment.setArguments(b);
            getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment).commit();
		}
	}
}
