/*
 * Edits the name of the clan that ClanService already holds, capped in the counter at 12
 * characters. onCreate takes the clan info from the service and keeps the original name. initViews
 * fills the input and the "n/12" counter. Saving from the title bar calls submit, which trims the
 * text and sends a modify request only when the name is non-empty and changed; otherwise the
 * screen just closes.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.BackClickListener;
import unnamed.TitleBarRightImageClickListener;
import unnamed.NameTextWatcher;
import unnamed.NameSubmitCallback;
import unnamed.LoadingDialogHelper;
import unnamed.ClanService;
import unnamed.ServiceLocator;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * 类名：修改战队名称页面
 *
 */
public class ClanNameModifyActivity extends BaseFinishActivity {
    private CommonTitleBar titleBar;
    private ClanInfo clanInfo;
    private String originalName;

    private EditText nameInput;
    private TextView countText;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ClanNameModifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clan_name_modify_activity);

        // clanInfo is dereferenced right away, so the service must already hold the clan's info
        // before this screen opens. originalName is kept to compare against in submit.
        clanInfo = ServiceLocator.get(ClanService.class).getClanInfo();
        originalName = clanInfo.getClanName();
        initTitleBar();
        initViews();
    }

    protected void initTitleBar() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        titleBar.setMiddleTitle(getResources()
                .getString(R.string.clan_modify_title));
        titleBar.setLeftImageClickListener(new BackClickListener(this));

        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("保存");
        titleBar.setRightTvClickListener(new TitleBarRightImageClickListener(
                this));
    }

    protected void initViews() {
        nameInput = (EditText) findViewById(R.id.et_input_clan_name);
        countText = (TextView) findViewById(R.id.et_input_count);
        // The counter starts at the current name's length; a name "Wolves" shows "6/12".
        countText.setText(String.valueOf(clanInfo.getClanName().length()
                + "/12"));
        nameInput.setText(clanInfo.getClanName());
        // The cursor is placed after the last character of the prefilled name.
        nameInput.setSelection(clanInfo.getClanName().length());
        nameInput.addTextChangedListener(new NameTextWatcher(this));
    }

    private void submitName(String name) {
        LoadingDialogHelper.showLoading(this);
        // Only the name is given: the other modify fields are passed as null and -1. The callback
        // receives this activity.
        ServiceLocator.get(ClanService.class).modifyClan(clanInfo.getClanUid(), name,
                null, null, null, null, -1, new NameSubmitCallback(this, this));
    }

    /** Sends the typed name, when it is a new, non-empty one (TitleBarRightImageClickListener). */
    public void submit() {
        String name = nameInput.getText().toString().trim();
        // The comparison uses the trimmed text, so " Wolves " against an original "Wolves" counts
        // as unchanged and just finishes, with no request.
        if (name.length() == 0 || name.equals(originalName)) {
            finish();
            return;
        }
        submitName(name);
    }

    /**
     * Static accessor for the counter view, taking the activity explicitly.
     */
    public static TextView getCountText(ClanNameModifyActivity activity) {
        return activity.countText;
    }
}
