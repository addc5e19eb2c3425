/*
 * Hosts the phone number settings fragment. start() launches it from any Context, and onCreate
 * places the fragment into layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.PhoneNumSetFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  手机号码设置
 */
public class PhoneNumSetActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneNumSetActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_module_content);
        super.onCreate(savedInstanceState);

        // The fragment is created only on a fresh start; after recreation the fragment manager
        // restores it, and a second replace would be redundant.
        if (savedInstanceState == null) {
            PhoneNumSetFragment fragment = new PhoneNumSetFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
