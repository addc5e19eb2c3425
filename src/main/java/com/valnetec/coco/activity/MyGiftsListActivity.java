/*
 * Hosts the user's gift list: the layout supplies a container, and MyGiftsListFragment is placed
 * in it on first creation only.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.MyGiftsListFragment;

public class MyGiftsListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyGiftsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gifts);
        // On recreation the fragment manager restores the fragment it already had, so adding
        // another here would put a second copy in the container.
        if (savedInstanceState == null) {
            MyGiftsListFragment mGiftsFragment = MyGiftsListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_my_gift_list_container, mGiftsFragment).commit();
        }
    }

}
