/*
 * Hosts the privacy settings fragment. start() launches it from any Context, and onCreate places
 * the fragment into layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.PrivacySetFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  隐私设置
 */
public class PrivacySetActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacySetActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_module_content);
        super.onCreate(savedInstanceState);

        // Saved state means the fragment manager is restoring the earlier fragment, so a new one
        // is created only when there is none.
        if (savedInstanceState == null) {
            PrivacySetFragment fragment = new PrivacySetFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
