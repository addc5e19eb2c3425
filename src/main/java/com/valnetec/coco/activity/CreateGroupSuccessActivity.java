/*
 * Shows the name of a group that was just created, read from the "group_name" extra, and hands
 * this activity to the listener on the close control.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.CreateGroupSuccessCloseListener;

/**
 * 建群成功页：显示新群的名字，“完成”关闭本页。
 */
public class CreateGroupSuccessActivity extends BaseFinishActivity {

    /**
     * The name travels as the "group_name" extra and is read back in onCreate.
     */
    public static void start(Context context, String groupName) {
        Intent intent = new Intent(context, CreateGroupSuccessActivity.class);
        intent.putExtra("group_name", groupName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_success);
        // A missing extra gives null here, which is replaced by the empty string before it reaches
        // the text view.
        String name = getIntent().getStringExtra("group_name");
        ((TextView) findViewById(R.id.create_group_success_name)).setText(name == null ? "" : name);
        findViewById(R.id.create_group_success_close).setOnClickListener(new CreateGroupSuccessCloseListener(this));
    }
}
