/*
 * Composes an invite message for a clan and hands it to a share sheet. onCreate reads the clan uid
 * and name and fills the editor with a formatted resource string built from the name, the uid and
 * a download link from resources. Sending checks for non-blank text, hides the keyboard and opens
 * a ShareFragment with four share targets. A CombineShareListener carries the text to whichever
 * target is chosen.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.coco.share.ShareFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import unnamed.CombineShareListener;
import unnamed.LoadingDialogHelper;

public class ClanInviteActivity extends BaseFinishActivity {

    private int clanUid;
    private String clanName;
    private EditText inviteEdit;
    private View sendButton;

    public static void start(Context context, int clanUid, String clanName) {
        Intent intent = new Intent(context, ClanInviteActivity.class);
        intent.putExtra("clan_uid", clanUid);
        intent.putExtra("clan_name", clanName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing uid extra becomes -1, and that value still goes into the invite text.
        clanUid = getIntent().getIntExtra("clan_uid", -1);
        clanName = getIntent().getStringExtra("clan_name");

        setContentView(R.layout.activity_clan_invite);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBar.setMiddleTitle("邀请入队");

        inviteEdit = (EditText) findViewById(R.id.invite_edit);
        sendButton = findViewById(R.id.send_invite_btn);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInvite();
            }
        });

        // The resource string takes three format arguments: the clan name, the uid (boxed as an
        // Integer) and the download link.
        CharSequence defaultText = getResources().getString(R.string.clan_invite_desc, clanName, clanUid, getDefaultText());
        inviteEdit.setText(defaultText);
        // Places the cursor at the end of the prefilled text.
        inviteEdit.setSelection(defaultText.length());
    }

    private void sendInvite() {
        String content = inviteEdit.getText().toString().trim();
        // Text made only of whitespace trims to empty, so a toast is shown and no share sheet
        // opens.
        if (TextUtils.isEmpty(content)) {
            LoadingDialogHelper.showToast("请输入邀请内容");
            return;
        }
        // inputMethodManager comes from the base activity. The keyboard is hidden before the sheet
        // is shown.
        inputMethodManager.hideSoftInputFromWindow(inviteEdit.getWindowToken(), 0);
        ShareFragment shareFragment = new ShareFragment();
        shareFragment.setItems(ShareFragment.qqFriendItem, ShareFragment.weixinFriendItem,
                ShareFragment.weixinMomentItem, ShareFragment.qqZoneItem);
        shareFragment.setOnItemClickListener(new CombineShareListener(this, shareFragment, content));
        shareFragment.show(getSupportFragmentManager(), "ClanInviteActivity");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, for example when a share target takes
        // over.
        inputMethodManager.hideSoftInputFromWindow(inviteEdit.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LoadingDialogHelper.showToast("hahah");
    }

    /**
     * Reads the link through the application context, so this static method needs no activity
     * instance.
     */
    private static String getDefaultText() {
        String downLoadUrl = CocoCoreApplication.getAppContext().getString(R.string.cdn_down_load_url);
        return downLoadUrl;
    }
}
