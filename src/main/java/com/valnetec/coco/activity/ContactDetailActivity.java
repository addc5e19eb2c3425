package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * Hosts a contact's profile page (ContactDetailFragment). The intent extras become the fragment's
 * arguments: EXTRA_CONTACT_ID, and where the page was opened from (SOURCE, SOURCE_ID, SOURCE_NAME).
 */
public class ContactDetailActivity extends BaseFinishActivity {

    public static final String EXTRA_CONTACT_ID = "EXTRA_CONTACT_ID";

    public static void start(Context context, int uid) {
        start(context, uid, -1, -1, null);
    }

    /**
     * source is the entry type (1 search, 3 topic, 6 recommend, 7 voice room, 9 nearby, 10 same
     * city, 12 same game zone...), sourceId and sourceName the group, topic or room it came from.
     */
    public static void start(Context context, int uid, int source, int sourceId, String sourceName) {
        context.startActivity(newIntent(context, uid, source, sourceId, sourceName));
    }

    public static void launch(Context context, int uid) {
        start(context, uid);
    }

    public static void launch(Context context, int uid, int source, int sourceId, String sourceName) {
        start(context, uid, source, sourceId, sourceName);
    }

    public static void startWithInfo(Context context, int uid, int relation, int userFlag, String remark) {
        Intent intent = newIntent(context, uid, -1, -1, null);
        intent.putExtra("RELATION", relation);
        intent.putExtra("USER_FLAG", userFlag);
        intent.putExtra("REMARK", remark);
        context.startActivity(intent);
    }

    static Intent newIntent(Context context, int uid, int source, int sourceId, String sourceName) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CONTACT_ID, uid);
        intent.putExtra("SOURCE", source);
        intent.putExtra("SOURCE_ID", sourceId);
        intent.putExtra("SOURCE_NAME", sourceName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_detail);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ContactDetailFragment fragment = new ContactDetailFragment();
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args != null ? args : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
