/*
 * Hosts the contact search fragment in an empty container and passes the launch extras, including
 * the share-card flag, on as the fragment's arguments. The fragment is added only on a fresh
 * start, so after recreation the fragment manager's restored instance is kept and no duplicate is
 * stacked.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.contact.ContactSearchFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * Searches the user's contacts (ContactSearchFragment); in share-card mode a tap shares the contact's card.
 */
public class ContactSearchActivity extends BaseFinishActivity {

    public static void start(Context context, boolean shareCardMode) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        intent.putExtra("is_share_card", shareCardMode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        if (savedInstanceState == null) {
            Fragment fragment = ContactSearchFragment.newInstance();
            Bundle args = getIntent().getExtras();
            // The extras are handed over only when newInstance left the fragment without
            // arguments, so any arguments the factory set take precedence over the intent's.
            if (args != null && fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.common_layout, fragment).commit();
        }
    }
}
