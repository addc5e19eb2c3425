/*
 * First step of binding a phone number. launch() opens it without extras, and onCreate places
 * BindingPhoneNumStep1 in the layout_content container of the shared module layout.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.BindingPhoneNumStep1;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  绑定手机号: 验证密码
 */
public class BindingPhoneNumStep1Activity extends BaseFinishActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BindingPhoneNumStep1Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_content);

        // Done only on the first creation; on recreation the fragment manager restores the earlier
        // fragment, and replacing it would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new BindingPhoneNumStep1()).commit();
        }
    }
}
