/*
 * Hosts a ForwardFragment for forwarding or sharing content. The static starters pack type, data,
 * description and, in one variant, forwardtype into the intent. onCreate copies these into the
 * fragment's arguments and adds the fragment to R.id.container only on a fresh start, because
 * after recreation the fragment manager restores the existing one. onActivityResult closes this
 * screen when a child started with request 101, 102 or 103 returns RESULT_OK.
 */
package com.valnetec.coco.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

public class ForwardActivity extends BaseFinishActivity {


    /**
     * No forwardtype extra is added here, so onCreate falls back to 0.
     */
    public static void startForward(Context context, int type, String data, String description) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("description", description);
        context.startActivity(intent);
    }
    public static void startForwardWithType(Context context, int type, String data, String description,int iforwardtype) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("description", description);
        intent.putExtra("forwardtype",iforwardtype);
        context.startActivity(intent);
    }

    public static void startForwardData(Context context, int type, String data) {
        // Shorthand for startForward with a null description.
        ForwardActivity.startForward(context, type, data, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity_forward);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        // A missing forwardtype becomes 0. The fragment shows the forward title only for 1, so 0
        // gives the share title.
        int forwardtype = intent.getIntExtra("forwardtype", 0);
        String data = intent.getStringExtra("data");
        String description = intent.getStringExtra("description");
        // Adding the fragment again on recreation would stack a second copy over the restored one.
        if (savedInstanceState == null) {
            Fragment fragment = new ForwardFragment();
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putInt("forwardtype", forwardtype);
            args.putString("data", data);
            args.putString("description", description);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or any other request code, leaves the screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                finish();
            } else if (requestCode == 102) {
                finish();
            } else if (requestCode == 103) {
                finish();
            }
        }


    }
}
