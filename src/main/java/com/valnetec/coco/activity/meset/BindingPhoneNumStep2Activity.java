/*
 * Second step of binding a phone number. launchWithPassword() carries the password from the
 * previous step as the "pwd" extra, and onCreate passes it to BindingPhoneNumStep2.newInstance
 * inside layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.BindingPhoneNumStep2;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  绑定手机号: 输入手机号 (extra "pwd", the password checked in step 1)
 */
public class BindingPhoneNumStep2Activity extends BaseFinishActivity {

    public static void launchWithPassword(Context context, String pwd) {
        Intent intent = new Intent(context, BindingPhoneNumStep2Activity.class);
        // The "pwd" key is read back in onCreate, so both places must keep the same string.
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_content);

        // Built only on the first creation; a missing "pwd" extra reaches newInstance as null.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, BindingPhoneNumStep2.newInstance(getIntent().getStringExtra("pwd"))).commit();
        }
    }
}
