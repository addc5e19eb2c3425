/*
 * Runs one editor screen for three jobs picked by the "topic_edit" extra: 1 publishes a new topic,
 * 2 edits one, 3 replies to a topic. The content field holds gray "<图N>" markers, where N is the
 * 1-based position of an image in imagePaths. The thumbnails in picContainer follow the same
 * order, and removeImage renumbers the later markers whenever an image is dropped. The publish
 * button sends title, marked-up content and image paths to TeamService, and the callback ends in
 * onSent. On back, a non-empty reply or new topic is saved as a draft with every marker swapped
 * for "<img:path>". An emoji panel sized to the keyboard's height swaps places with the soft
 * keyboard.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppLog;
import unnamed.TopicTitleWatcher;
import unnamed.PublishCallback;
import unnamed.EditTopicCallback;
import unnamed.ReplyCallback;
import unnamed.LocalImageClickListener;
import unnamed.UrlImageClickListener;
import unnamed.RestoredImageClickListener;
import unnamed.DialogDismissListener2;
import unnamed.TopicContentWatcher;
import unnamed.TopicTitleFocusListener;
import unnamed.PicButtonClickListener;
import unnamed.EmojiToggleListener;
import unnamed.ContentFocusListener;
import unnamed.ContentClickListener;
import unnamed.ContentScrollRunnable;
import unnamed.FocusRunnable;
import unnamed.KeyboardUtils;
import unnamed.CameraHelper;
import unnamed.ResultCallback2;
import unnamed.EmojiParser;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import unnamed.ImagePickerService;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.CharacterInfo;
import unnamed.ImageInfo;
import unnamed.ImageUrlUtils;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;

/**
 * Handles clicks on the back and publish buttons through onClick, and gets emoji picks from
 * faceLayout through onResult.
 */
public class TopicEditActivity extends BaseFinishActivity implements
		View.OnClickListener, ResultCallback2 {
	private final static String TAG = TopicEditActivity.class.getName();

	private TextView titleView;
	private EditText titleEdit;
	private EditText contentEdit;
	private LinearLayout picContainer;
	private FaceRelativeLayout faceLayout;

	private TextView teamNameView;
	private View backButton;
	private TextView publishButton;
	private ImageView picAddView, emojiToggle, extraIconView;
	private LinearLayout bottomBar;
	/**
	 * Caret offset in contentEdit; insertPickedImages reads it again just before each marker it
	 * inserts, so an older value is never used for placement.
	 */
	private int cursorPosition;
	// 未设置过输入法高度时的默认高度
	private int defaultInputHeight = DensityUtil.dp2px(170.0f);

	/**
	 * 1 = publish, 2 = edit, 3 = reply; sets the title text, the button label, whether the title
	 * field shows, which send method runs and which draft is saved.
	 */
	private int editMode;
	private String initialTitle;
	private String initialContent;
	/**
	 * Order is the contract: entry i goes with marker "<图(i+1)>" in the content and with child i
	 * of picContainer, which removeImage and onRestoreInstanceState both rely on.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * 发表主题参数
	 */
	private int teamId;
	private String teamName;

	/**
	 * 回复主题参数
	 */
	private int topicId;
	private int replyId;
	private String replyUsername, replyContent;

	/**
	 * 表情是否正显示
	 */
	private boolean faceShown = false;

	private static int maxLength = 60;
	private TextWatcher titleWatcher = new TopicTitleWatcher(this);
	private TextWatcher contentWatcher = new TopicContentWatcher(this);
	/**
	 * Given to every loading dialog that the three send methods open.
	 */
	private DialogInterface.OnDismissListener dismissListener = new DialogDismissListener2(this);

	/**
	 * Whitespace-only text counts as filled, because TextUtils.isEmpty only checks for null or
	 * zero length.
	 */
	private boolean isTitleFilled() {
		Editable editable = titleEdit.getText();
		return !(editable == null || TextUtils.isEmpty(editable.toString()));
	}

	private boolean isContentFilled() {
		Editable editable = contentEdit.getText();
		return !(editable == null || TextUtils.isEmpty(editable.toString()));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// toString drops the spans (gray tags, emoji images); onRestoreInstanceState builds them
		// again from the plain text.
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();

		outState.putString("title", title);
		outState.putString("content", content);
		// Saved with the text so the "<图N>" markers still line up with the same files after a
		// restore.
		outState.putStringArrayList("imgPathList", imagePaths);
		outState.putInt("teamId", teamId);
		outState.putInt("topicId", topicId);
		outState.putInt("replyId", replyId);
	}

	@Override
	public void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);

		String title = outState.getString("title");
		String content = outState.getString("content");

		// An empty or null saved title leaves the text onCreate put there.
		if (!TextUtils.isEmpty(title)) {
			titleEdit.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			// 处理URL图片
			SpannableStringBuilder spannableStringBuilder = ImageUrlUtils
					.toSpannable(content, ImageUrlUtils.DEFAULT_OPTION);
			// URL images are turned into spans first, then emoji codes, the same order
			// renderContent uses.
			SpannableString contentSpannableString = EmojiParser.getInstance().parseEmoji(this,
					spannableStringBuilder);
			contentEdit.setText(contentSpannableString);
			contentEdit.setSelection(contentEdit.getText().length());
		}
		ArrayList<String> pics = outState.getStringArrayList("imgPathList");
		AppLog.log(TAG, "pics restored from local storage: " + pics);

		// onCreate has already run and may have added thumbnails through renderContent; removing
		// the first imagePaths.size() children keeps them from being doubled when the saved list
		// is added again. Example: 2 thumbs from onCreate are removed and then rebuilt from
		// "imgPathList".
		picContainer.removeViews(0, imagePaths.size());
		imagePaths = new ArrayList<String>();
		if (pics != null && pics.size() > 0) {
			restoreImageThumbs(pics);
		}

		// Saved ids replace the ones onCreate read from the intent.
		teamId = outState.getInt("teamId");
		topicId = outState.getInt("topicId");
		replyId = outState.getInt("replyId");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getExtras() must not be null. A missing "topic_edit" gives 0, which matches no case in
		// the switches below, so none of the mode-specific setup runs.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		/**
		 * 标记是发表、编辑还是回复
		 */
		editMode = getIntent().getExtras().getInt("topic_edit");
		initialTitle = getIntent().getExtras().getString("topic_title");
		initialContent = getIntent().getExtras().getString("topic_content");

		teamId = getIntent().getExtras().getInt("team_id", -1);
		teamName = getIntent().getExtras().getString("team_name", "");

		topicId = getIntent().getExtras().getInt("topic_id", -1);
		replyId = getIntent().getExtras().getInt("reply_id", -1);
		replyUsername = getIntent().getExtras().getString("reply_username", "");
		replyContent = getIntent().getExtras().getString("reply_content", "");

		setContentView(R.layout.team_topic_edit_main);
		super.onCreate(savedInstanceState);

		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title);
		titleBar.setLeftImageClickListener(this);
		backButton = titleBar.findViewById(R.id.left_button_view);
		titleView = (TextView) titleBar.findViewById(R.id.tv_middle_deal);
		publishButton = (TextView) titleBar
				.findViewById(R.id.tv_publish_deal_team_info);

		titleBar.setRightTvVisible(View.VISIBLE);
		titleBar.setRightTvText("发布");
		titleBar.setRightTvColor(getResources().getColor(R.color.white));
		// Starts dimmed; the mode switch below sets the real state.
		publishButton.setAlpha(0.4f);

		titleEdit = (EditText) findViewById(R.id.et_topic_title);
		contentEdit = (EditText) findViewById(R.id.et_topic_content);
		picContainer = (LinearLayout) findViewById(R.id.ll_reply_thumb_container);
		faceLayout = (FaceRelativeLayout) findViewById(R.id.frl_topic_faces);

		picAddView = (ImageView) findViewById(R.id.iv_pic_add);
		emojiToggle = (ImageView) findViewById(R.id.iv_emoji_toggle);
		extraIconView = (ImageView) findViewById(R.id.iv_extra_icon);
		teamNameView = (TextView) findViewById(R.id.tv_team_name);
		bottomBar = (LinearLayout) findViewById(R.id.ll_topic_bottom_bar);

		backButton.setOnClickListener(this);
		switch (editMode) {
		case 1: // 发表话题
			titleView.setText("发布话题");
			publishButton.setText("发布");
			// 检查是否需要禁用按钮
			if (!TextUtils.isEmpty(initialTitle)
					&& !TextUtils.isEmpty(initialContent)) {
				// A new topic starts enabled only when both the given title and the given content
				// are non-empty.
				publishButton.setEnabled(true);
				publishButton.setAlpha(1.0f);
			} else {
				publishButton.setEnabled(false);
				publishButton.setAlpha(0.4f);
			}

			// The team label is shown only when a team name was passed; the default "" hides it.
			if (!TextUtils.isEmpty(teamName)) {
				// 显示并设置圈子名称
				teamNameView.setText(String.format("圈子：%s", teamName));
				teamNameView.setVisibility(View.VISIBLE);
			} else {
				teamNameView.setVisibility(View.GONE);
			}
			// teamId is -1 when the "team_id" extra is absent.
			ServiceLocator.get(TeamService.class).prepareTopicEdit(teamId);
			break;
		case 2: // 编辑话题
			titleView.setText("编辑话题");
			publishButton.setText("修改");
			publishButton.setEnabled(true);
			publishButton.setAlpha(1.0f);
			break;
		case 3: // 回复
			titleView.setText("回复");
			publishButton.setText("发送");
			
			// Replies have no title field, so only the content decides.
			if (!TextUtils.isEmpty(initialContent)) {
				publishButton.setEnabled(true);
				publishButton.setAlpha(1.0f);
			} else {
				publishButton.setEnabled(false);
				publishButton.setAlpha(0.4f);
			}
			ServiceLocator.get(TeamService.class).prepareReplyEdit(topicId);
			break;
		}
		publishButton.setOnClickListener(this);

		// The title is set before titleWatcher is added, so this first setText does not reach the
		// watcher; renderContent likewise runs before contentWatcher is added.
		if (initialTitle != null) {
			titleEdit.setText(initialTitle);
		}
		switch (editMode) {
		case 1:
		case 2:
			titleEdit.setVisibility(View.VISIBLE);
			titleEdit.addTextChangedListener(titleWatcher);
			break;
		case 3:
			titleEdit.setVisibility(View.GONE);
			break;
		}

		titleEdit.setOnFocusChangeListener(new TopicTitleFocusListener(this));
		picAddView.setOnClickListener(new PicButtonClickListener(this));

		faceLayout.setOnEmojiSelectedListener(this);
		emojiToggle.setOnClickListener(new EmojiToggleListener(this));

		hideFaceLayout();
		renderContent();

		contentEdit.addTextChangedListener(contentWatcher);

		contentEdit.setOnFocusChangeListener(new ContentFocusListener(this));
		contentEdit.setOnClickListener(new ContentClickListener(this));

		// Edit and publish put the caret at the end of the title; reply puts it at the end of the
		// content.
		switch (editMode) {
		case 1:
			if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
				titleEdit.setSelection(titleEdit.getText().length());
			}
			break;
		case 2:
			if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
				titleEdit.setSelection(titleEdit.getText().length());
			}
			break;
		case 3:
			if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
				contentEdit.setSelection(contentEdit.getText().length());
			}
			break;
		}
	}

	/**
	 * 固定底栏当前高度，并将比重置0
	 */
	private void resetBottomWeight() {
		// Fixes the bar at its current pixel height with no weight; the params take effect at the
		// next layout pass, such as the one the panel's visibility change in toggleFacePanel
		// causes.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomBar
				.getLayoutParams();
		params.height = bottomBar.getHeight();
		params.weight = 0;
	}

	/**
	 * 延迟处理内容输入框
	 */
	private void scrollContentLater() {
		// Scrolls after 200 ms, once the panel or keyboard swap made just before it in
		// toggleFacePanel has had time to happen.
		contentEdit.postDelayed(new ContentScrollRunnable(this), 200);
	}

	/**
	 * 显示表情面板
	 */
	private void showFacePanel() {
		// Height order: the keyboard as measured now, else the stored "soft_input_height", else
		// 170dp, so the panel takes the keyboard's place.
		int softInputHeight = KeyboardUtils.getSoftInputHeight(this);
		if (softInputHeight == 0) {
			softInputHeight = PreferenceStore.getInstance(this).getInt(
					"soft_input_height", defaultInputHeight);
		}

		hideKeyboard();

		faceLayout.getLayoutParams().height = softInputHeight;
		faceLayout.updateVerticalSpacing(softInputHeight);
		faceLayout.setVisibility(View.VISIBLE);
		emojiToggle.setImageResource(R.drawable.button_keyboard_enter);
	}

	/**
	 * 隐藏表情面板
	 */
	private void hideFacePanel(boolean focus) {
		// isShown is true only if the panel and all its ancestors are visible, so nothing happens
		// when it is already hidden.
		if (faceLayout.isShown()) {
			emojiToggle.setImageResource(R.drawable.button_emoji);
			if (focus) {
				focusAndPost(contentEdit);
			}
			faceLayout.setVisibility(View.GONE);
		}
	}

	private void hideFaceLayout() {
		// faceShown is only ever set back to false here.
		faceLayout.setVisibility(View.GONE);
		faceShown = false;
	}

	private void focusAndPost(EditText edittext) {
		// FocusRunnable is posted so it runs after the focus request, on a later pass of the UI
		// thread.
		edittext.requestFocus();
		edittext.post(new FocusRunnable(this, edittext));
	}

	private void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(),
				0);
	}

	private void renderContent() {
		// null means there is no initial content and the field is left untouched; "" is still set
		// and the caret recorded.
		if (initialContent == null)
			return;

		if (TextUtils.isEmpty(initialContent)) {
			contentEdit.setText(initialContent);
			cursorPosition = contentEdit.getSelectionStart();
		} else {

			// parseContent returns a two-slot array: slot 0 is the span text and slot 1 the list
			// of image URLs, as the casts below show.
			Object[] objects = ImageUrlUtils.parseContent(initialContent);
			SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) objects[0];
			@SuppressWarnings("unchecked")
			List<String> imgList = (List<String>) objects[1];

			// Thumbnails and imagePaths are filled before the text is set, so the markers in the
			// parsed text already have their images.
			showImageThumbs(imgList);

			SpannableString contentSpannableString = EmojiParser.getInstance().parseEmoji(this,
					spannableStringBuilder);
			contentEdit.setText(contentSpannableString);
			cursorPosition = contentEdit.getSelectionStart();
		}
	}

	/**
	 * 发表话题
	 */
	private void publishTopic() {
		// Each send method shows the loading dialog first; onSent, called through the callback,
		// closes it.
		LoadingDialogHelper.showLoading("", this, dismissListener);
		// Content goes out as plain text with "<图N>" markers, plus imagePaths, whose index N-1 is
		// the image for marker N.
		ServiceLocator.get(TeamService.class).publishTopic(teamId,
				titleEdit.getText().toString(),
				contentEdit.getText().toString(), imagePaths,
				new PublishCallback(this, this));
	}

	/**
	 * 编辑话题
	 */
	private void editTopic() {
		LoadingDialogHelper.showLoading("", this, dismissListener);
		ServiceLocator.get(TeamService.class).editTopic(topicId,
				titleEdit.getText().toString(),
				contentEdit.getText().toString(), imagePaths,
				new EditTopicCallback(this, this));
	}

	/**
	 * 回复话题
	 */
	private void replyTopic(int ack) {
		// onClick always passes 0 as ack.
		LoadingDialogHelper.showLoading("", this, dismissListener);
		ServiceLocator.get(TeamService.class).replyTopic(ack, topicId, replyId,
				contentEdit.getText().toString(), imagePaths,
				new ReplyCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard for whichever view has focus, before either button action runs.
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							0);

		switch (v.getId()) {
		case R.id.left_button_view:
			this.handleBackAction();
			break;
		case R.id.tv_publish_deal_team_info:
			// A disabled publish button gets no clicks, so this runs only after a watcher or the
			// mode setup has enabled it.
			switch (editMode) {
			case 1:
				publishTopic();
				break;
			case 2:
				editTopic();
				break;
			case 3:
				replyTopic(0);
				break;
			}
			break;
		}
	}

	/**
	 * 添加替代图的缩略图
	 * 
	 * @param urlList
	 *            替代图的url列表
	 */
	private void showImageThumbs(List<String> urlList) {

		// A null or empty list leaves imagePaths as it is.
		if (urlList == null || urlList.size() == 0)
			return;

		// Only the path list is cleared here.
		imagePaths.clear();

		for (int i = 0; i < urlList.size(); i++) {
			String url = urlList.get(i);
			imagePaths.add(url);

			// 以下写死单位为DIP
			int width = DensityUtil.dp2px(48.0f);
			// Thumbnails from the initial content are 48dp with a 12dp gap, unlike the 56dp/8dp
			// ones for picked or restored images.
			int height = DensityUtil.dp2px(48.0f);
			int marginRight = DensityUtil.dp2px(12.0f);

			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, height);
			params.setMargins(0, 0, marginRight, 0);
			ImageView thumbImageView = new ImageView(this);
			thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			thumbImageView.setLayoutParams(params);
			picContainer.addView(thumbImageView);

			// Web URLs load through ImageLoader; a readable local file loads through
			// ImageLoadHelper with a fallback resource; otherwise only the fallback resource is
			// shown.
			if (Patterns.WEB_URL.matcher(url).matches()) {
				ImageLoader.getInstance().displayImage(url, thumbImageView);
			} else {
				File tmp = new File(url);
				if (tmp.exists() && tmp.canRead()) {
					ImageLoadHelper.displayImage(ImageLoadHelper.toUri(url), thumbImageView,
							2131361931);
				} else {
					thumbImageView.setImageResource(2131361931);
				}
			}

			thumbImageView.setOnClickListener(new LocalImageClickListener(
					this, url));

		}
		picAddView.setVisibility(View.VISIBLE);

	}

	/**
	 * 添加选中图片的缩略图，并在文本框中插入图片标记
	 * 
	 * @param pics
	 *            选中图片的路径列表
	 */
	private void insertPickedImages(List<String> pics) {
		AppLog.logf(TAG, "urlList==========%s", pics);

		// Images picked again are first removed with their markers, then added back at the end.
		// Example: imagePaths [a,b], pics [b,c]: b is removed, leaving [a]; then b becomes "<图2>"
		// and c "<图3>".
		List<String> extList = new ArrayList<String>();
		for (String url : imagePaths) {
			if (pics.contains(url)) {
				extList.add(url);
			}
		}

		for (String url : extList) {
			removeImage(url);
		}

		AppLog.logf(TAG, "addImageList()====imgPathList: %s", imagePaths);
		for (int i = 0; i < pics.size(); i++) {
			String url = pics.get(i);
			// Skips paths already present, so a path listed twice in pics is added once.
			if (!imagePaths.contains(url)) {
				imagePaths.add(url);
				// 以下写死单位为DIP
				int width = DensityUtil.dp2px(56.0f);
				int height = DensityUtil.dp2px(56.0f);
				int marginRight = DensityUtil.dp2px(8.0f);

				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						width, height);
				params.setMargins(0, 0, marginRight, 0);
				ImageView thumbImageView = new ImageView(this);
				thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				thumbImageView.setLayoutParams(params);
				picContainer.addView(thumbImageView);
				ImageLoadHelper.displayImage(ImageLoadHelper.toUri(url), thumbImageView,
						2131361931);
				// 插入图片标记
				cursorPosition = contentEdit.getSelectionStart();
				// The marker number is the new list size, i.e. this image's 1-based position,
				// inserted at the current caret as a gray tag.
				contentEdit.getText()
						.insert(cursorPosition,
								buildGrayTag(String.format("<图%d>",
										imagePaths.size())));
				cursorPosition = contentEdit.getSelectionStart();

				// 插入至此结束

				thumbImageView
						.setOnClickListener(new UrlImageClickListener(this, url));
			}
		}
	}

	/**
	 * 恢复图片缩略图
	 * 
	 * @param picList
	 *            图片路径列表
	 */
	private void restoreImageThumbs(List<String> picList) {
		// Restored text already holds its markers, so only thumbnails and list entries are rebuilt
		// and no text is inserted.
		for (int i = 0; i < picList.size(); i++) {
			String url = picList.get(i);
			imagePaths.add(url);
			// 以下写死单位为DIP
			int width = DensityUtil.dp2px(56.0f);
			int height = DensityUtil.dp2px(56.0f);
			int marginRight = DensityUtil.dp2px(8.0f);

			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, height);
			params.setMargins(0, 0, marginRight, 0);
			ImageView thumbImageView = new ImageView(this);
			thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			thumbImageView.setLayoutParams(params);
			picContainer.addView(thumbImageView);
			ImageLoadHelper.displayImage(ImageLoadHelper.toUri(url), thumbImageView,
					2131361931);
			cursorPosition = contentEdit.getSelectionStart();

			thumbImageView
					.setOnClickListener(new RestoredImageClickListener(this, url));
		}

		picAddView.setVisibility(View.VISIBLE);
	}

	/**
	 * 创建灰色SPAN，这里用于图片标记
	 * 
	 * @param origin
	 *            origin to span
	 * @return a SpannableStringBuilder
	 */
	private SpannableStringBuilder buildGrayTag(CharSequence origin) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
				origin);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after a tag from taking the
		// gray color.
		stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.dark_gray)), 0, stringBuilder.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return stringBuilder;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1000 is the gallery picker, 2001 is image viewing with deletion, and 3 is the
		// camera. The selection is read from ImagePickerService rather than from the returned
		// intent.
		if (requestCode == 1000) {
			// 从本地图库选图返回
			if (data != null) {
				try {
					List<String> imgPathList = new ArrayList<String>();
					// An exception while reading the picker selection is logged, and that
					// selection is dropped.
					for (ImageInfo item : ServiceLocator.get(ImagePickerService.class).getSelectedImages()) {
						imgPathList.add(item.getPath());
					}
					AppLog.log(TAG, "pics taken from local storage: "
							+ imgPathList);
					insertPickedImages(imgPathList);
				} catch (Exception e) {
					AppLog.logf(TAG, "%s", e);
				}
			}
		} else if (requestCode == 2001) {
			// 查看图片时删除了图片
			if (data != null) {
				// The viewer reports the deleted path under "delete_img_path".
				final String path = data
						.getStringExtra("delete_img_path");
				removeImage(path);
			}
		} else if (requestCode == 3) {
			// 拍照返回
			String photoPath = CameraHelper.getInstance().getPhotoPath();
			AppLog.log(TAG, "photos taken: " + photoPath);
			// Only a non-null path from CameraHelper is inserted; resultCode is not checked here.
			if (photoPath != null) {
				insertPickedImages(Arrays.asList(photoPath));
			}
		}
	}

	/**
	 * 判断当前文字列表中是否存在某图，若存在，返回相应图片的序号，否则返回-1
	 */
	private int indexOfImage(List<String> list, String path) {
		// Linear scan for the first equal entry. Example: ["a","b"] with "b" gives 1; a null list
		// or path, an empty list or no match gives -1.
		int index = -1;
		int size = 0;

		if (list == null || path == null || list.size() == 0)
			return index;

		for (String url : list) {
			if (path.equals(url)) {
				index = size;
				break;
			} else {
				size++;
			}
		}

		return index;
	}

	/**
	 * 从列表中删除指定图，并更新文本
	 */
	private void removeImage(final String imagePath) {

		int position = indexOfImage(imagePaths, imagePath);

		// 先删去指定图
		Pattern pattern = Pattern.compile(String.format("<图%d>",
				(position + 1)));
		// "<图2>" needs '>' right after the digit, so it does not match "<图21>".
		Matcher matcher = pattern.matcher(contentEdit.getText().toString());

		boolean finished = matcher.find();
		while (finished) {

			final int start = matcher.start();
			final int end = matcher.end();

			// Every occurrence of the marker is removed; the matcher is built again after each
			// removal because the offsets have shifted.
			contentEdit.setText(contentEdit.getText().replace(start, end, ""));
			matcher = pattern.matcher(contentEdit.getText().toString());
			finished = matcher.find();
		}

		// 最后更新所有的图
		for (int i = (position + 1); i < imagePaths.size(); i++) {
			// Renames each later marker down by one, in rising order. Example: [a,b,c] minus a:
			// "<图1>" is deleted, then "<图2>"→"<图1>", then "<图3>"→"<图2>"; going in this order means
			// a renamed marker never meets one that is still waiting.
			pattern = Pattern.compile(String.format("<图%d>", (i + 1)));
			SpannableStringBuilder spb = buildGrayTag(String.format("<图%d>", i));
			matcher = pattern.matcher(contentEdit.getText().toString());

			finished = matcher.find();
			while (finished) {

				final int start = matcher.start();
				final int end = matcher.end();

				AppLog.logf(TAG,
						"start=%d, end=%d, replacementText=%s", start, end, spb.toString());
				contentEdit.setText(contentEdit.getText()
						.replace(start, end, spb));
				matcher = pattern.matcher(contentEdit.getText().toString());

				finished = matcher.find();
			}

		}

		// After the rewrite the caret goes to the end of the content.
		cursorPosition = contentEdit.getText().toString().length();
		contentEdit.setSelection(cursorPosition);

		// The thumbnail is removed at the same index as the path, which relies on the order rule
		// of imagePaths.
		picContainer.removeViewAt(position);
		boolean suc = imagePaths.remove(imagePath);
		if (suc)
			picAddView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(CharacterInfo e) {
		// The delete icon sends a DEL key press, so it erases like the keyboard's backspace, one
		// emoji span or character.
		if (e.getId() == R.drawable.icon2_delet_02) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_DEL);
			contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
		} else {
			if (TextUtils.isEmpty(e.getCharacter()))
				return;
			// Picks with an empty character are ignored.
			EmojiParser.getInstance().insertEmoji(getApplicationContext(), contentEdit, e);
		}
	}

	@Override
	public void onDestroy() {
		ServiceLocator.release(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		handleBackAction();
	}

	/**
	 * 处理Back键或左方back键事件
	 */
	private void handleBackAction() {
		// The first back press only closes the panel or keyboard if either is open; a second one
		// leaves.
		if (!hideFaceIfShown()) {
			if (TextUtils.isEmpty(titleEdit.getText().toString())
					&& TextUtils.isEmpty(contentEdit.getText().toString())) {
				super.onBackPressed();
			} else {
				// Only replies (3) and new topics (1) save a draft; edit mode (2) leaves without
				// saving.
				if (editMode == 3) {
					// 保存草稿
					saveReplyDraft();
					LoadingDialogHelper
							.showMessage("已保存，下次打开时将继续编辑");
				}

				else if (editMode == 1) {
					// 保存草稿
					saveTopicDraft();
					LoadingDialogHelper
							.showMessage("已保存，下次打开时将继续编辑");
				}

				// Reached after any draft save, so the screen closes in all three modes.
				super.onBackPressed();
			}
		}
	}

	/**
	 * 如果面板或键盘已显示，则隐藏面板，并强制隐藏键盘
	 * 
	 * @return 返回面板或键盘是否已显示
	 */
	private boolean hideFaceIfShown() {
		boolean shown;
		// Both panel and keyboard are hidden whichever one was showing.
		if (faceLayout.isShown() || KeyboardUtils.isSoftInputShown(this)) {
			hideFacePanel(false);
			hideKeyboard();
			shown = true;
		} else {
			shown = false;
		}
		return shown;
	}

	/**
	 * 保存回复草稿
	 */
	private void saveReplyDraft() {
		String content = contentEdit.getText().toString();
		int index = 1;
		// Markers are swapped by position, 1-based. Example: imagePaths [p,q], "x<图1>y<图2>" →
		// "x<img:p>y<img:q>"; String.replace swaps every copy of a marker.
		for (final String url : imagePaths) {
			content = content.replace(String.format("<图%d>", index),
					String.format("<img:%s>", url));
			index++;
		}
		AppLog.logf(TAG, "save reply1 draft===========content=%s", content);
		ServiceLocator.get(TeamService.class).saveReplyDraft(topicId, content);
	}

	/**
	 * 保存主题草稿
	 */
	private void saveTopicDraft() {
		final String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		int index = 1;
		// Same marker swap as saveReplyDraft, stored with the team id and title.
		for (final String url : imagePaths) {
			content = content.replace(String.format("<图%d>", index),
					String.format("<img:%s>", url));
			index++;
		}
		AppLog.logf(TAG, "save topic creating draft===========title, content=%s", title, content);
		ServiceLocator.get(TeamService.class).saveTopicDraft(teamId, title, content);
	}


	/** The emoji toggle: from the panel back to the keyboard, or from the keyboard to the panel. */
	public void toggleFacePanel() {
		// The bottom bar is pinned before the swap and the content scrolls after it.
		resetBottomWeight();
		if (faceLayout.isShown()) {
			hideFacePanel(true);
		} else {
			showFacePanel();
		}
		scrollContentLater();
	}

	/** Closes the emoji panel; with focus, the content input takes the keyboard. */
	public void closeFacePanel(boolean focus) {
		hideFacePanel(focus);
	}

	/** Shows the keyboard for the input. */
	public void showKeyboard(EditText editText) {
		inputMethodManager.showSoftInput(editText, 0);
	}

	/**
	 * A topic was published or edited, or a reply sent (code 0), or refused: closes the loading
	 * dialog, and on success leaves the editor with RESULT_OK.
	 */
	public void onSent(int code, String msg) {
		// The dialog closes for both outcomes; on failure the screen stays open with its text so
		// the user can retry.
		LoadingDialogHelper.dismissLoading();
		if (code == 0) {
			setResult(RESULT_OK);
			finish();
		} else {
			LoadingDialogHelper.showToastWithCode(msg, code);
		}
	}

	/**
	 * These static accessors let the listener and callback classes built with this activity reach
	 * its private views and mode.
	 */
	public static EditText getTitleEdit(TopicEditActivity activity) {
		return activity.titleEdit;
	}

	public static EditText getContentEdit(TopicEditActivity activity) {
		return activity.contentEdit;
	}

	public static TextView getPublishButton(TopicEditActivity activity) {
		return activity.publishButton;
	}

	public static int getEditMode(TopicEditActivity activity) {
		return activity.editMode;
	}
}
