/*
 * Collects a room name, notice, optional password and cover image, then sends a create-room
 * request through MainApi. onCreate reads subKind from the intent before initViews, because
 * initViews uses it to pick the title, hide rows and fire the fetchPage request. The cover flow
 * runs through onActivityResult: a picker result (request 1000) is passed on to cropping, and the
 * crop result (request 2000) is shown locally, then uploaded behind a loading indicator. coverUrl
 * is assigned only through setCoverUrl, so createRoom sends null as the cover until that has been
 * called.
 */
package com.valnetec.coco.voice.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.CloseClickListener2;
import unnamed.CreateRoomCallback;
import unnamed.CreateRoomCostCallback;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.PickImageClickListener;
import unnamed.RoomDescFocusListener;
import unnamed.RoomDescWatcher;
import unnamed.RoomDoneListener;
import unnamed.RoomNameFocusListener;
import unnamed.RoomNameWatcher;
import unnamed.RoomTagFocusListener;
import unnamed.RoomTagWatcher;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UploadImageCallback2;

public class CreateVoiceRoomActivity extends BaseFinishActivity implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static void invokeCreateRoom(CreateVoiceRoomActivity owner) {
        // Runs the same name check and create request as the create_room button.
        owner.createRoom();
    }

    public static int getSubKind(CreateVoiceRoomActivity owner) {
        return owner.subKind;
    }

    public static TextView getRoomTypeLabel(CreateVoiceRoomActivity owner) {
        return owner.roomTypeLabel;
    }

    public static TextView getCapacityLabel(CreateVoiceRoomActivity owner) {
        return owner.capacityLabel;
    }

    public static EditText getRoomPasswordEdit(CreateVoiceRoomActivity owner) {
        return owner.roomPasswordEdit;
    }

    public static TextView getTipLabel(CreateVoiceRoomActivity owner) {
        return owner.tipLabel;
    }

    public static EditText getRoomNoticeEdit(CreateVoiceRoomActivity owner) {
        return owner.roomNoticeEdit;
    }

    public static TextView getCoverLabel(CreateVoiceRoomActivity owner) {
        return owner.coverLabel;
    }

    public static EditText getRoomNameEdit(CreateVoiceRoomActivity owner) {
        return owner.roomNameEdit;
    }

    /**
     * The only place coverUrl is written; until this is called, createRoom passes null as the
     * cover.
     */
    public static void setCoverUrl(CreateVoiceRoomActivity owner, String value) {
        owner.coverUrl = value;
    }


    // Accessors for the helper classes that work on this class.
    private TextView coverLabel;
    private TextView capacityLabel;
    private EditText roomPasswordEdit;
    private EditText roomNoticeEdit;
    private EditText roomNameEdit;
    private ImageView coverImage;
    private TextView tipLabel;
    private TextView roomTypeLabel;
    /**
     * Read from the "sub_kind" extra and 0 when it is absent; 1 and 2 change the title and, for 2,
     * the visible rows; it is also sent with the fetchPage and create requests.
     */
    private int subKind;
    private String coverUrl;
    private RelativeLayout coverLayout;
    /**
     * String form of the cropped file's Uri, used only to show the local preview in coverImage.
     */
    private String coverUri;

    private View passwordRow;

    private View noticeRow;
    /**
     * Absolute path of the last cropped image, the file handed to uploadCover.
     */
    private String croppedPath;

    public CreateVoiceRoomActivity() {
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, CreateVoiceRoomActivity.class);
        context.startActivity(intent);
    }

    /**
     * The value travels as the "sub_kind" extra that onCreate reads back with a default of 0.
     */
    public static void startWithSubKind(Activity activity, int subKind) {
        Intent i = new Intent(activity, CreateVoiceRoomActivity.class);
        i.putExtra("sub_kind",subKind);
        activity.startActivity(i);
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_voice_room);
        subKind = getIntent().getIntExtra("sub_kind",0);
        // Must follow the subKind read, since initViews branches on it and passes it to
        // installSlider.
        initViews();
    }

    private void installSlider() {
        // Page 0 for the current subKind; CreateRoomCostCallback gets this activity both as
        // context and as owner.
        ServiceLocator2.getService(MainApi.class).fetchPage(0,subKind,new CreateRoomCostCallback(this,this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the picker or the cropper are dropped here, so neither
        // case below runs.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only the first picked image is cropped; an empty or null list shows a toast instead.
            case 1000:
                List<ImageInfo> images = ServiceLocator2.getService(ImagePickerService.class).getImages();
                if (images != null && images.size() > 0) {
                    DifferenceHandler.getHandler(DifferenceActionModule.class)
                            .openCropImage(this,images.get(0).getPath());
                } else {
                    ToastDialogUtil.showToast("无法获取图片数据");
                }
                break;
            case 2000:
                // The cropper returns a File under the "croped_img_file_path" key; a null value
                // takes the failure toast branch.
                final File f = (File) data.getSerializableExtra("croped_img_file_path");
                Logger2.debug("CreateVoiceRoomActivity", "剪切之后的图片路径:" + f);
                if (f != null) {
                    croppedPath = f.getAbsolutePath();
                    // The local preview is shown before the upload finishes, so the user sees the
                    // crop even while the request is still pending.
                    coverUri = Uri.fromFile(f).toString();
                    ImageLoadHelper.displayHeadImage(coverUri,coverImage,R.drawable.color_transparent_bg);
                    showLoading("");
                    uploadCover(croppedPath);
                } else {
                    ToastDialogUtil.showToast("图片剪切失败");
                }
                break;
        }
    }
    public void uploadCover(String croppedPath) {
        // Uploads the given file with a fixed label string; UploadImageCallback2 handles the reply
        // for this activity.
        ServiceLocator2.getService(MainApi.class).fetchNamePair(croppedPath, "创建房间修改封面", new UploadImageCallback2(this,this));
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setLeftImageClickListener(new CloseClickListener2(this));
        roomNameEdit = (EditText) findViewById(R.id.room_name);
        roomPasswordEdit = (EditText) findViewById(R.id.room_password);
        roomNoticeEdit = (EditText) findViewById(R.id.room_notice);
        roomTypeLabel = (TextView) findViewById(R.id.room_type);
        coverLabel = (TextView) findViewById(R.id.cover_label);
        capacityLabel = (TextView) findViewById(R.id.capacity_label);
        tipLabel = (TextView) findViewById(R.id.tip_label);
        coverImage = (ImageView) findViewById(R.id.cover_img);
        coverLayout = (RelativeLayout) findViewById(R.id.cover_layout);
        coverLayout.setOnClickListener(new PickImageClickListener(this));
        passwordRow = findViewById(R.id.password_row);
        noticeRow = findViewById(R.id.notice_row);
        // subKind 1 and 2 each set their own title, and 2 also hides the password and notice rows;
        // any other value, including the default 0, uses the third title.
        if (subKind == 1) {
            titleBar.setMiddleTitle("创建斗牛房间");
        } else if (subKind == 2) {
            titleBar.setMiddleTitle("创建狼人杀房间");
            passwordRow.setVisibility(View.GONE);
            noticeRow.setVisibility(View.GONE);
        } else {
            titleBar.setMiddleTitle("创建娱乐房间");
        }
        roomNameEdit.setOnFocusChangeListener(new RoomNameFocusListener(this));
        roomPasswordEdit.setOnFocusChangeListener(new RoomTagFocusListener(this));
        roomNoticeEdit.setOnFocusChangeListener(new RoomDescFocusListener(this));
        roomNameEdit.addTextChangedListener(new RoomNameWatcher(this));
        roomPasswordEdit.addTextChangedListener(new RoomTagWatcher(this));
        roomNoticeEdit.addTextChangedListener(new RoomDescWatcher(this));
        findViewById(R.id.create_room).setOnClickListener(this);
        // Called after all views are bound, so the cost request goes out once per onCreate.
        installSlider();
        roomNameEdit.setOnEditorActionListener(new RoomDoneListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_room:
                createRoom();
                break;
        }
    }

    private void createRoom() {
        // The raw text is checked before trimming; only a truly empty field is rejected with a
        // toast.
        if (TextUtils.isEmpty(roomNameEdit.getText().toString())) {
            ToastDialogUtil.showToast("房间名称不能为空！");
        } else {
            ToastDialogUtil.showLoadingWithText("", this);
            // Name and notice are trimmed while the password is sent exactly as typed; the loading
            // dialog is shown before the request so it covers the wait for CreateRoomCallback.
            ServiceLocator2.getService(MainApi.class).fetchNamedSet(
                roomNameEdit.getText().toString().trim(),
                roomNoticeEdit.getText().toString().trim(),
                1,
                1,
                0,
                0,
                "",
                roomPasswordEdit.getText().toString(),
                subKind,
                coverUrl,
                new CreateRoomCallback(this,this)
            );
        }
    }
}
