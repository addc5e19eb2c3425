/*
 * Hosts a FriendFragment flagged with is_share_card and passes a successful result back to whoever
 * started this screen. start launches it for result with request code 24, and onActivityResult
 * hands an OK result for that code back up and finishes.
 */
package com.valnetec.coco.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.contact.FriendFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * 名片分享界面
 */
public class ShareCardActivity extends BaseFinishActivity {

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, ShareCardActivity.class);
        activity.startActivityForResult(intent, 24);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_empty_content);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so no second copy is stacked.
        if (savedInstanceState == null) {
            Fragment fragment = new FriendFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_share_card", true);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment)
                            .commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 24 is handed on, with its intent unchanged; any other
        // result leaves this activity open.
        if(requestCode == 24 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

}
