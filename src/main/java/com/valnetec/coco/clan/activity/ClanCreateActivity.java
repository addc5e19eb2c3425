/*
 * Collects a clan name, description, contact text and optional avatar, and creates the clan
 * through ClanService. Tapping the avatar opens the image chooser; onActivityResult passes the
 * chosen image on to CropImageActivity and then stores and previews the cropped file. Submitting
 * validates the trimmed name; with an avatar set, the logo is uploaded first and createClan runs
 * only after that upload succeeds, otherwise createClan runs at once.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.AppLog;
import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanNameValidator;
import unnamed.HttpExtMultipartListener;
import unnamed.HttpLoadListener;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import unnamed.ImagePickerService;
import unnamed.ClanService;
import unnamed.ServiceLocator;
import unnamed.ImageInfo;

public class ClanCreateActivity extends BaseFinishActivity implements OnClickListener {

    private EditText nameEdit;
    private EditText descEdit;
    private EditText contactEdit;

    private TextView nameCountView;
    private TextView descCountView;
    private TextView contactCountView;

    private Button submitButton;

    private ImageView avatarView;
    /**
     * Absolute path of the cropped avatar file, set in onActivityResult; while it is null or
     * empty, submitForm skips the logo upload.
     */
    private String avatarPath;

    private String category;
    /**
     * Filled by submitForm just before the requests, so createClan can read them after the
     * asynchronous logo upload; notice holds the description field and slogan holds the contact
     * field.
     */
    private String clanName;
    private String notice;
    private String slogan;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClanCreateActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_create);

        initTitleBar();
        initViews();
    }

    protected void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle(getResources().getString(R.string.clan_create_title));
        titleBar.setLeftImageClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void initViews() {
        avatarView = (ImageView) findViewById(R.id.clan_avatar);
        nameEdit = (EditText) findViewById(R.id.clan_name_edit);
        descEdit = (EditText) findViewById(R.id.clan_desc_edit);
        contactEdit = (EditText) findViewById(R.id.clan_contact_edit);
        submitButton = (Button) findViewById(R.id.clan_create_btn);

        nameCountView = (TextView) findViewById(R.id.clan_name_count_tip);
        descCountView = (TextView) findViewById(R.id.clan_desc_count_tip);
        contactCountView = (TextView) findViewById(R.id.clan_contact_count_tip);

        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Each counter shows the raw length of its field, spaces included, updated after every
        // change.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nameCountView.setText(String.valueOf(s.length()));
            }
        });
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                descCountView.setText(String.valueOf(s.length()));
            }
        });
        contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contactCountView.setText(String.valueOf(s.length()));
            }
        });
    }

    /**
     * One handler serves both the avatar image and the create button, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clan_avatar:
                pickAvatar();
                break;

            case R.id.clan_create_btn:
                submitForm();
                break;

            default:
                break;
        }
    }

    private void pickAvatar() {
        // Single-selection mode; onActivityResult expects the chooser's result under request code
        // 1000.
        ImageChooserActivity.start(this, "single", false);
    }

    /**
     * Only the name is trimmed; the other two fields are sent as typed. An invalid name sends
     * nothing and shows no loading dialog here, while a valid one opens the loading dialog before
     * either branch, so it covers both the upload and the creation.
     */
    private void submitForm() {
        clanName = nameEdit.getText().toString().trim();
        notice = descEdit.getText().toString();
        slogan = contactEdit.getText().toString();
        if (ClanNameValidator.isValid(clanName, true)) {
            LoadingDialogHelper.showLoading(this);
            if (!TextUtils.isEmpty(avatarPath)) {
                updateClanAvatar();
            } else {
                createClan();
            }
        }
    }

    /**
     * On success a toast is shown and the screen closes; showFailedReason returning true asks the
     * listener to show the failure reason.
     */
    private void createClan() {
        ServiceLocator
                .get(ClanService.class)
                .createClan(clanName, category, notice, slogan, null,
                        new HttpLoadListener<ClanInfo>(this) {
                            protected void doOnSuccess(ClanInfo result) {
                                LoadingDialogHelper.showToast("创建战队成功!");
                                finish();
                            }

                            protected boolean showFailedReason() {
                                return true;
                            }
                        });
    }

    /**
     * Uploads the avatar under a fixed label; createClan runs only from doOnSuccess, so a failed
     * upload creates no clan.
     */
    private void updateClanAvatar() {
        ServiceLocator
                .get(ClanService.class)
                .uploadClanLogo(avatarPath, "战队头像",
                        new HttpExtMultipartListener(
                                this) {

                            @Override
                            protected void doOnSuccess(Void result) {
                                createClan();
                            }

                            @Override
                            protected boolean showFailedReason() {
                                return true;
                            }

                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First step of the avatar flow: the selection is read back from ImagePickerService rather
        // than from the intent, and only its first image goes to cropping; an empty selection
        // shows a toast instead.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<ImageInfo> selImgs =
                    ServiceLocator.get(ImagePickerService.class).getSelectedImages();
            if (selImgs != null && selImgs.size() > 0) {
                CropImageActivity.start(this, selImgs.get(0).getPath());
            } else {
                LoadingDialogHelper.showToast("无法获取图片数据");
            }
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            File cropedImg = (File) data.getSerializableExtra("croped_img_file_path");
            AppLog.debug(tag, "剪切之后的图片路径:" + cropedImg);
            if (cropedImg != null) {
                avatarPath = cropedImg.getAbsolutePath();
                Uri uri = Uri.fromFile(cropedImg);
                ImageLoadHelper.displayImage(uri.toString(), avatarView, R.mipmap.photo_default_logo_icon);
            } else {
                LoadingDialogHelper.showToast("图片剪切失败");
            }
        }
    }

}
