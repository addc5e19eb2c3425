/*
 * Opens the address-book invite screen, passing the share text given to start through to
 * AddressBookFragment as its "content" argument. The fragment is created only on a fresh start,
 * and no back stack entry is added.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.add.AddressBookFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * 分享给AddressBok的Friends的邀请界面
 */
public class ShareAddressBookFriendsActivity extends BaseFinishActivity {
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, ShareAddressBookFriendsActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903147);

        if (savedInstanceState == null) {
            Fragment fragment = new AddressBookFragment();
            Bundle bundle = new Bundle();
            // Copies the "content" extra from the intent into the fragment's arguments under the
            // same key; a missing extra is passed on as null.
            bundle.putString("content", getIntent().getStringExtra("content"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment).commit();
        }
    }
}
