/*
 * Opens the detail page of one public account, identified by an int uid. start() packs the uid
 * into the intent, and on a fresh launch onCreate reads it back and places
 * PublicScribeDetailFragment.newInstance(uid) in fl_container.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.publicsubscribe.PublicScribeDetailFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * Hosts a public account's detail page (PublicScribeDetailFragment) for the uid in the extras.
 */
public class PublicSubscribeDetailActivity extends BaseFinishActivity {

    /**
     * Key shared by start() and onCreate; both sides must use this same string or the uid is lost.
     */
    public static final String EXTRA_PUBLIC_UID = "PUBLIC_SUBSCRIBE_UID";

    public static void start(Context context, int publicUid) {
        Intent intent = new Intent(context, PublicSubscribeDetailActivity.class);
        // A context that is not an Activity (the application or a service, for example) has no
        // task to start into, and Android requires FLAG_ACTIVITY_NEW_TASK there or the start
        // fails.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PUBLIC_UID, publicUid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_subscribe_detail);
        // After recreation the fragment manager restores the existing fragment, so one is built
        // only on the first creation.
        if (savedInstanceState == null) {
            // -1 is the uid the fragment receives when the extra is missing, for example when the
            // activity is opened without start().
            int uid = getIntent().getIntExtra(EXTRA_PUBLIC_UID, -1);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, PublicScribeDetailFragment.newInstance(uid)).commit();
        }
    }
}
