/*
 * Opens a screen that hosts a VRIdentityListFragment built from the "list_type" and "title"
 * extras. launch chooses between the plugin proxy route and a direct start. On a restore without
 * plugin mode, the existing fragment is kept.
 */
package com.valnetec.common.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

public class VRIdentityListActivity extends BaseFinishActivity {

    public static void launch(Context context, String type, String title) {
        // From inside a plugin proxy, it starts the proxy again and names the plugin package and
        // this class, so the host can load it.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", VRIdentityListActivity.class.getName());
            intent.putExtra("list_type", type);
            intent.putExtra("title", title);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, VRIdentityListActivity.class);
            intent.putExtra("list_type", type);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is disabled. Back always finishes the activity, even though a back-stack
        // entry exists.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_room_admin_list);

        String type = getIntent().getStringExtra("list_type");
        String title = getIntent().getStringExtra("title");

        // Restores reuse the restored fragment unless isPluginMode() asks for a fresh
        // one, which avoids stacking duplicates.
        if (savedInstanceState == null || isPluginMode()) {
            VRIdentityListFragment fragment = VRIdentityListFragment.newInstance(type,title);
            // 加入第一个事务
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
