/*
 * Hosts the password settings fragment. start() launches it from any Context, and onCreate places
 * the fragment into layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.PasswdSetFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  密码设置
 */
public class PasswdSetActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PasswdSetActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_module_content);
        super.onCreate(savedInstanceState);

        // A restored activity already gets its fragment back from the fragment manager, so a new
        // one is built only when there is no saved state.
        if (savedInstanceState == null) {
            PasswdSetFragment fragment = new PasswdSetFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
