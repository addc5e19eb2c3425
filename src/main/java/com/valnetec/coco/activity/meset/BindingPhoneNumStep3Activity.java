/*
 * Third step of binding a phone number. launchWithPhoneAndPassword() puts the phone number and the
 * password into the intent, and onCreate hands both to BindingPhoneNumStep3.newInstance inside
 * layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  绑定手机号: 输入验证码 (extras "phone_number" and "pwd")
 */
public class BindingPhoneNumStep3Activity extends BaseFinishActivity {

    public static void launchWithPhoneAndPassword(Context context, String phoneNum, String pwd) {
        Intent intent = new Intent(context, BindingPhoneNumStep3Activity.class);
        // These two keys must match the getStringExtra calls in onCreate.
        intent.putExtra("phone_number", phoneNum);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_content);

        if (savedInstanceState == null) {
            // Only on the first creation. A missing extra arrives as null, and the argument order
            // is phone number first, then password.
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, BindingPhoneNumStep3.newInstance(getIntent().getStringExtra("phone_number"), getIntent().getStringExtra("pwd"))).commit();
        }
    }
}
