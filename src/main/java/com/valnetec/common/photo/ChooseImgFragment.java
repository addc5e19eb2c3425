/*
 * Shows local images in a grid, one folder at a time, and lets the user pick images or take a
 * photo; the host learns the outcome. onCreateView builds the title bar and grid, clears the
 * shared ImagePickerService selection, starts an ImageFolderHost scan behind a loading dialog and
 * builds the folder popup. onFoldersLoaded picks the folder with the most images, and scanFolder
 * fills the grid with that folder's image files. The selection count comes from the shared
 * service, not from fields here. The static accessors give listener and helper classes built with
 * this fragment access to its private state. Camera (3) and preview (1001) results arrive in
 * onActivityResult. There, "add_photo" mode calls the ChooseCallback, and every other mode sets
 * RESULT_OK and backs out of the host.
 */
package com.valnetec.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CameraHelper;
import unnamed.ChooseCallback;
import unnamed.PickListener;
import unnamed.FolderPopupClickListener;
import unnamed.FolderNameComparator;
import unnamed.ImageSelectHandler;
import unnamed.FolderPopupDismissListener;
import unnamed.FolderItemClickListener;
import unnamed.ImageFolderHost;
import unnamed.ChooseImgCloseListener;
import unnamed.FolderDropdownClickListener;
import unnamed.ChooseImgItemClickListener;
import unnamed.ChooseImgConfirmListener;
import unnamed.ImageFileFilter;
import unnamed.ImageChooserAdapter;
import unnamed.ImageSelectListener;
import unnamed.ImageFolder;
import unnamed.ImageFolderAdapter;
import unnamed.ToastDialogUtil;
import unnamed.ImagePickerService;
import unnamed.ServiceLocator2;
import unnamed.ImageInfo;
import unnamed.ExternalCacheManager;
import unnamed.Logger2;

/**
 * 暂不支持
 * 1.翻页;
 */
public class ChooseImgFragment extends BaseFragment {

	/**
	 * Values tested in this class are "single", "muti" and "add_photo". It is "" when the argument
	 * is missing.
	 */
	private String chooseType;
	private PopupWindow folderPopup;

	private View folderView;

	private ListView folderListView;
	private ImageFolderAdapter folderAdapter;
	private List<ImageFolder> folders;
	private ImageFolder currentFolder, selectedFolder;
	/**
	 * False from onCreate until onFoldersLoaded accepts a scan result.
	 */
	private volatile boolean loaded;
	private List<ImageInfo> selectedImages;
	private ImageChooserAdapter imageAdapter;
	private File currentDir;
	/**
	 * Passed to listFiles in scanFolder. Its matching rule lives in ImageFileFilter, which is
	 * built with this fragment.
	 */
	private FilenameFilter imageFilter = new ImageFileFilter(this);
	private ImageSelectListener selectionListener = new ImageSelectHandler(this);

	private View confirmView;
	private TextView titleView;
	private ImageView titleHintView;
	private TextView counterView;
	private GridView imageGrid;
	private PickListener pickListener;

	/**
	 * Set by the host and null until then. It is only consulted when a camera photo returns in
	 * "add_photo" mode.
	 */
	private ChooseCallback callback;
	private CommonTitleBar titleBar;

	/**
	 * @param chooseType 选择模式--, 传参: single 单选, muti 多选
	 */
	public static ChooseImgFragment newInstance(String chooseType) {
		ChooseImgFragment fragment = new ChooseImgFragment();
		Bundle bundle = new Bundle();
		bundle.putString("choose_type", chooseType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loaded = false;
		// The default also replaces a stored null. For example, newInstance(null) reads back as
		// "", so the equals() calls below never meet null.
		chooseType = getArguments().getString("choose_type", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_choose_img, container, false);

		// Order matters. initTitleBar creates imageAdapter and counterView, which later code
		// reads. initData creates folderAdapter, which setupFolderPopup then binds to the folder
		// list; with the order reversed, the list would get a null adapter.
		initTitleBar();
		initData();

		setupFolderPopup();

		return rootView;
	}

	private void setupFolderPopup () {
		// Inflated with no parent because a PopupWindow supplies its own window. Taps on the
		// full-screen background go to FolderPopupClickListener.
		folderView = LayoutInflater.from(getActivity()).inflate(R.layout.public_image_chooser_folder_list, null);
		folderView.setOnClickListener(new FolderPopupClickListener(this));

		folderPopup = new PopupWindow(folderView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		folderPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.new_c2_85_persent)));
		// With focus and outside touches enabled, the popup receives the back key and touches
		// outside it, and either can close it. Closing it reaches FolderPopupDismissListener.
		folderPopup.setFocusable(true);
		folderPopup.setOutsideTouchable(true);
		folderPopup.setAnimationStyle(R.style.vt_filter_window_anim);
		folderPopup.setOnDismissListener(new FolderPopupDismissListener(this));

		folderListView = (ListView) folderView.findViewById(R.id.public_image_folder_list);
		folderListView.setAdapter(folderAdapter);
		folderListView.setOnItemClickListener(new FolderItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		// imageAdapter is null once the view is destroyed. Otherwise the grid and counter are
		// redrawn from the shared selection on each resume.
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetChanged();
		}

		updateCountView();
	}

	@Override
	public void onDestroyView() {

		// Clearing the adapter marks the view as gone. onFoldersLoaded checks it and drops scan
		// results that arrive late.
		imageAdapter = null;

		super.onDestroyView();
	}

	private void initData() {
		// Each new chooser starts with an empty shared selection.
		ServiceLocator2.get(ImagePickerService.class).clear();

		folders = new ArrayList<>();
		folderAdapter = new ImageFolderAdapter(getActivity());

		selectedImages = new ArrayList<>();

		// start image scan
		ToastDialogUtil.showLoadingWithText("", getActivity());
		// Starts the folder scan built with this fragment, after the loading dialog is already
		// shown.
		new ImageFolderHost(this).execute();
	}

	private void initTitleBar() {
		titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
		titleBar.setLeftImageClickListener(new ChooseImgCloseListener(this));

		// The title bar is passed as parent only for layout params. attachToRoot is false because
		// setMiddleView attaches the view.
		View title = LayoutInflater.from(getActivity()).inflate(R.layout.choose_img_title, titleBar, false);
		titleBar.setMiddleView(title, true);
		titleView = (TextView) titleBar.findViewById(R.id.public_choose_img_title_tv);
		// The title reads "all" until the folder logic changes it.
		titleView.setText(R.string.public_choose_img_all);
		title.setOnClickListener(new FolderDropdownClickListener(this));
		titleHintView = (ImageView) titleBar.findViewById(R.id.public_choose_img_title_hint_iv);
		titleHintView.setImageResource(R.drawable.icon3_down);

		View titleRightView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_img_title_right, titleBar, false);
		titleBar.setRightView(titleRightView, true);
		confirmView = titleRightView;
		counterView = (TextView) titleRightView.findViewById(R.id.public_choose_img_title_right_counter_tv);

		// image chooser
		imageAdapter = new ImageChooserAdapter(getActivity(), selectionListener);
		imageAdapter.setChooseMode(chooseType);
		imageGrid = (GridView) rootView.findViewById(R.id.public_selecting_img_gv);
		imageGrid.setAdapter(imageAdapter);
		// Tells the shared ImageLoader to pause loading while the grid scrolls and while it flings
		// (both flags true).
		imageGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		imageGrid.setOnItemClickListener(new ChooseImgItemClickListener(this));

		// Hidden until updateCountView sees at least one selected image.
		counterView.setVisibility(View.INVISIBLE);
		imageAdapter.setTitleView(counterView);
		confirmView.setOnClickListener(new ChooseImgConfirmListener(this));
		// "muti" shows the confirm button and "single" hides it. Any other type, such as
		// "add_photo", keeps the layout's own visibility.
		if (chooseType.equals("muti")) {
			confirmView.setVisibility(View.VISIBLE);
		}
		else {
			if (chooseType.equals("single")) {
				confirmView.setVisibility(View.GONE);
			}
		}
	}

	private void scanFolder(File newDir) {
		// currentDir is overwritten even with null. A null dir gives an empty list, which clears
		// the grid.
		currentDir = newDir;
		List<ImageInfo> images = new ArrayList<ImageInfo>();
		if (currentDir != null) {
			File[] files = currentDir.listFiles(imageFilter);
			// listFiles returns null when the path is not a directory or cannot be read; the grid
			// is then emptied.
			if (files != null) {
				// The list is backed by the array, so Collections.sort can reorder it in place
				// even though its size is fixed.
				List<File> fileList = Arrays.asList(files);
				Collections.sort(fileList, new FolderNameComparator(this));

				for (File file : fileList) {
					if (file != null) {
						ImageInfo img = new ImageInfo();
						img.setPath(file.getAbsolutePath());
						images.add(img);
					}
				}
			}
		}
		imageAdapter.setImages(images);
	}

	private void openCamera() {
		try {
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The temp path prefix is joined straight to the current millis with no separator
			// added. With prefix P, the result is P followed by, for example, 12345.jpg.
			String filePath = String.format("%s%s.jpg",
					ExternalCacheManager.cameraTempPath, String.valueOf(System.currentTimeMillis()));
			Logger2.debug("ChooseImgFragment", String.format("camera target path %s", filePath));
			// Stored in the CameraHelper singleton because onActivityResult reads the path back
			// from there, not from the returned intent.
			CameraHelper.getInstance().setTargetPath(filePath);
			Uri uri = Uri.fromFile(new File(filePath));
			intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("return-data", true);
			// request code 3 is handled in onActivityResult
			startActivityForResult(intent, 3);
		} catch (Exception e) {
			// Any failure, such as no app answering ACTION_IMAGE_CAPTURE, is logged and shown as a
			// toast rather than thrown.
			Logger2.error("ChooseImgFragment", "startCamera Exception", e);
			ToastDialogUtil.showToast("设备暂不支持拍照功能");
		}
	}

	private boolean isImageFile (String filename) {
		// Case-insensitive suffix test. "IMG.JPG" and "a.jpeg" match, "a.gif" and null do not; the
		// "jpg" test has no dot.
		return filename != null && (filename.toLowerCase().endsWith("jpg") ||
				filename.toLowerCase().endsWith(".png") || filename.toLowerCase().endsWith(".jpeg"));
	}

	private void updateCountView() {
		// The count comes from the shared service, so selections made on other screens are counted
		// too.
		int selectCount=ServiceLocator2.get(ImagePickerService.class).getSelectedCount();
		if (selectCount > 0) {
			// Zero selections dim the confirm button to half alpha and hide the number.
			confirmView.setAlpha(1.0f);
			counterView.setVisibility(View.VISIBLE);
			counterView.setText(String.valueOf(selectCount));
		} else {
			confirmView.setAlpha(0.5f);
			counterView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are only logged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 3:

					// The path is the one openCamera stored; the camera's returned intent is not
					// read.
					String filepath = CameraHelper.getInstance().getTargetPath();
					Logger2.info("ChooseImgFragment", "从相机拍照返回,图片本地路径:" + filepath);
					List<ImageInfo> list = new ArrayList<>();
					ImageInfo image = new ImageInfo();
					image.setPath(filepath);
					image.setCompress(true);
					list.add(image);
					// In every mode the photo joins the shared selection before the mode is
					// checked.
					ServiceLocator2.get(ImagePickerService.class).addImages(list);
					// "add_photo" keeps the chooser open and notifies the callback, if one is set.
					// Other modes return RESULT_OK with an empty intent and leave via
					// onBackPressed.
					if (chooseType.equals("add_photo")) {
						if (callback != null) {
							callback.onPhotosChanged();
						}
					}
					else {
						Intent intent = new Intent();
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().onBackPressed();
					}

					break;
				// 1001 is the request code ImagePreviewActivity.start uses when it launches for
				// result. Only modes other than "add_photo" close the chooser here.
				case 1001:
					Logger2.info("ChooseImgFragment", "从选择照片返回");
					if (!chooseType.equals("add_photo")) {
						Intent intent = new Intent();
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().onBackPressed();
					}
					break;
				default:
					break;
			}
		} else {
			Logger2.warn("ChooseImgFragment", "获取图片返回失败");
		}
	}

	public void setCallback(ChooseCallback callback) {
		this.callback = callback;
	}

	/**
	 * This and the following static helpers expose private fields and methods to the listener and
	 * helper classes constructed with this fragment.
	 */
	public static ChooseCallback getCallback(ChooseImgFragment fragment) {
		return fragment.callback;
	}

	public static String getChooseType(ChooseImgFragment fragment) {
		return fragment.chooseType;
	}

	public static ImageFolderAdapter getFolderAdapter(ChooseImgFragment fragment) {
		return fragment.folderAdapter;
	}

	public static PopupWindow getFolderPopup(ChooseImgFragment fragment) {
		return fragment.folderPopup;
	}

	public static ImageChooserAdapter getImageAdapter(ChooseImgFragment fragment) {
		return fragment.imageAdapter;
	}

	public static CommonTitleBar getTitleBar(ChooseImgFragment fragment) {
		return fragment.titleBar;
	}

	public static ImageView getTitleHintView(ChooseImgFragment fragment) {
		return fragment.titleHintView;
	}

	public static TextView getTitleView(ChooseImgFragment fragment) {
		return fragment.titleView;
	}

	public static List<ImageFolder> getFolders(ChooseImgFragment fragment) {
		return fragment.folders;
	}

	public static ImageFolder getSelectedFolder(ChooseImgFragment fragment) {
		return fragment.selectedFolder;
	}

	public static void setSelectedFolder(ChooseImgFragment fragment, ImageFolder folder) {
		fragment.selectedFolder = folder;
	}

	public static FilenameFilter getImageFilter(ChooseImgFragment fragment) {
		return fragment.imageFilter;
	}

	public static void scanFolder(ChooseImgFragment fragment, File dir) {
		fragment.scanFolder(dir);
	}

	public static void openCamera(ChooseImgFragment fragment) {
		fragment.openCamera();
	}

	public static boolean isImageFile(ChooseImgFragment fragment, String filename) {
		return fragment.isImageFile(filename);
	}

	public static void updateCountView(ChooseImgFragment fragment) {
		fragment.updateCountView();
	}

	/**
	 * The folder scan ended: lists the folders and shows the one with the most images (an empty
	 * grid when there are none). Ignored once the view is gone.
	 */
	public static void onFoldersLoaded(ChooseImgFragment fragment, List<ImageFolder> found) {
		if (fragment.imageAdapter == null) {
			return;
		}
		// The same list object is refilled rather than replaced, so holders of the getFolders
		// reference see the new content.
		fragment.folders.clear();
		fragment.folders.addAll(found);
		fragment.loaded = true;
		ImageFolder largest = null;
		for (ImageFolder folder : fragment.folders) {
			// The test is a strict >, so ties keep the earlier folder. With counts 5, 9, 9, index
			// 1 is chosen.
			if (largest == null || folder.getCount() > largest.getCount()) {
				largest = folder;
			}
		}
		fragment.currentFolder = largest;
		fragment.folderAdapter.setFolders(fragment.folders);
		// -1 marks no selected row when the scan found no folders.
		fragment.folderAdapter.setSelectedIndex(largest == null ? -1 : fragment.folders.indexOf(largest));
		// With no folders, scanFolder(null) shows an empty grid.
		fragment.scanFolder(largest == null ? null : new File(largest.getDir()));
	}

}
