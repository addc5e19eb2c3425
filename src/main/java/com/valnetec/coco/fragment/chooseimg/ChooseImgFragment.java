/*
 * Image picker screen that shows the images of one folder in a grid, with a popup for switching
 * folders and a title bar that counts the selection. onCreateView builds the views, resets the
 * shared ChooseImgConfig selection and starts LoadImagesTask. The task's result arrives in
 * onFoldersLoaded, which lists the folders and shows the one with the most images. The selection
 * itself lives in ChooseImgConfig, which PreviewImgFragment reads too, so onResume redraws the
 * grid and count from it. The listener classes reach private state through the static accessors at
 * the end. Camera shots are added to the selection, and the screen then either notifies
 * chooseListener ("add_photo") or returns RESULT_OK and goes back.
 */
package com.valnetec.coco.fragment.chooseimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.manager.logic.CameraManager;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ExternalCacheManager;
import unnamed.AppLogger;
import unnamed.OnPhotoAddedListener;
import unnamed.OnChooseResultListener;
import unnamed.ImageGridAdapter;
import unnamed.ImageSelectCallback;
import unnamed.ImageFolderAdapter;
import unnamed.ImageFolder;
import unnamed.PopupClickListener;
import unnamed.FileComparator;
import unnamed.GridSelectCallback;
import unnamed.ChooseFolderDismissListener;
import unnamed.ChooseFolderItemClickListener;
import unnamed.LoadImagesTask;
import unnamed.ChooseBackClickListener;
import unnamed.ChooseTitleClickListener;
import unnamed.GridItemClickListener;
import unnamed.ChooseConfirmClickListener;
import unnamed.ChooseImgFileFilter;
import unnamed.ToastUtil;
import unnamed.ChooseImgConfig;
import unnamed.ServiceLocator;
import unnamed.ChatMessage;

public class ChooseImgFragment extends BaseFragment {

	public final static int REQUESTCODE_FOR_CHOOSE_PHOTO = 1001;
	/**
	 * Used when startCamera launches the capture activity, and matched in onActivityResult.
	 */
	public final static int REQUESTCODE_FOR_CAMERA = 3;    
	
	/**
	 * Read from the "choose_type" argument; the code compares it with "muti", "single" and
	 * "add_photo".
	 */
	private String chooseType;//选择的类型
    private View popupView;
    private View confirmView;
    private ListView folderListView;
    private PopupWindow popupWindow;
	private GridView imageGridView;
	
	/**
	 * Set by loadImages and may be null when there is no folder to show.
	 */
	private File currentDir; //showed folder
	private ImageFolder currentItem;
	/**
	 * The same list instance is handed to folderAdapter, so onFoldersLoaded refills it in place
	 * instead of replacing it.
	 */
	private List<ImageFolder> imageItems; //image folders
	private List<ChatMessage> selectedPhotos;//栈当前页选中画的图片
	
	private CommonTitleBar titleBar;
	private TextView titleText;
	private ImageView titleImage;
	private TextView countText;
	
	private ImageFolder selectedItem;//选择的文件夹
	private ImageGridAdapter imageAdapter;
	private ImageFolderAdapter folderAdapter;
	private OnPhotoAddedListener chooseListener;//选取的照片回调
	private OnChooseResultListener resultListener;//选取图片的结果回掉
	private ImageSelectCallback gridListener;
	private volatile boolean isBusy;
	
	/**
	 * Created at construction because initViews passes it to the grid adapter, so it must already
	 * exist when onCreateView runs.
	 */
	public ChooseImgFragment(){
		gridListener = new GridSelectCallback(this);
	}
	
    /**
     * The type goes into the arguments Bundle, which Android restores on recreation, so onCreate
     * can always read it back.
     */
    public static ChooseImgFragment newInstance(String type) {
    	ChooseImgFragment fragment = new ChooseImgFragment();
        Bundle args = new Bundle();
        args.putString("choose_type", type);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isBusy = false;
		// Assumes the fragment was built through newInstance; without arguments, getArguments() is
		// null and this throws.
		chooseType = getArguments().getString("choose_type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is assigned here rather than left to onViewCreated, because the init methods
		// below need it before the view is returned.
		rootView = inflater.inflate(R.layout.layout_choose_image, container, false);
		// Order matters: initViews creates imageAdapter, which loadImages writes to, and initData
		// creates folderAdapter before initPopupWindow attaches it to the folder list; swapping
		// the last two would attach a null adapter.
		initViews();
		initData();
		initPopupWindow();
		return rootView;
	}
	
	private void initPopupWindow() {
		popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_folder,	null);
        popupView.setOnClickListener(new PopupClickListener(this));
        
		// Covers the whole screen; being focusable and outside-touchable with a background set
		// lets a touch outside or Back dismiss it.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.choose_photo_transparent)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        popupWindow.setOnDismissListener(new ChooseFolderDismissListener(this));
        
        folderListView = (ListView) popupView.findViewById(R.id.lv_folder);
        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(new ChooseFolderItemClickListener(this));
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// imageAdapter is null once the view is destroyed. Otherwise the grid and count are
		// redrawn because the selection may have changed elsewhere, such as in the preview screen.
		if(imageAdapter != null){
			imageAdapter.notifyDataSetChanged();
		}
		refreshCount();
	}
	
	@Override
	public void onDestroyView() {
		// Clearing the adapter marks the view as gone, and onFoldersLoaded checks this to ignore a
		// folder scan that finishes late.
		imageAdapter = null;
		super.onDestroyView();
	}

	private void initData() {
		// Each new view starts with the shared selection cleared.
		ServiceLocator.get(ChooseImgConfig.class).reset();
		imageItems = new ArrayList<ImageFolder>();
		folderAdapter = new ImageFolderAdapter(getActivity());
		
		selectedPhotos = new ArrayList<ChatMessage>();
		ToastUtil.showLoading("", getActivity());

		// Runs asynchronously; the folders come back through onFoldersLoaded, not through this
		// call.
		new LoadImagesTask(this).execute();
	}

	private void initViews() {
		titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setLeftImageClickListener(new ChooseBackClickListener(this));
		
		//middle view
		View middleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_center_title, titleBar, false);
		titleBar.setMiddleView(middleView, true);
		titleText = (TextView) titleBar.findViewById(R.id.title);
		titleText.setText(R.string.all_photo);
		
		middleView.setOnClickListener(new ChooseTitleClickListener(this));
        
		titleImage = (ImageView)titleBar.findViewById(R.id.right_btn);
		titleImage.setImageResource(R.drawable.choose_photo_title_up);
		
		//right view
		confirmView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_img_count, titleBar, false);
		titleBar.setRightView(confirmView, true);
		countText = (TextView) confirmView.findViewById(R.id.message_count);
        
		//GridView
        imageAdapter = new ImageGridAdapter(getActivity(), gridListener);
        imageAdapter.setChooseType(chooseType);
        
        imageGridView = (GridView) rootView.findViewById(R.id.gv_choose_image);
        imageGridView.setAdapter(imageAdapter);
        // The two true flags pause image loading both while the grid is scrolling and while it is
        // flinging.
        imageGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        imageGridView.setOnItemClickListener(new GridItemClickListener(this));
        
        countText.setVisibility(View.INVISIBLE);
        imageAdapter.setCountView(countText);
        
       
        
        confirmView.setOnClickListener(new ChooseConfirmClickListener(this));
        
        // "muti" shows the confirm view and "single" hides it; any other value keeps the layout's
        // own visibility.
        if(chooseType.equals("muti")){
        	confirmView.setVisibility(View.VISIBLE);
        }else if(chooseType.equals("single")){
        	confirmView.setVisibility(View.GONE);
        }
	}
	
    
    /**
     * Replaces the grid's contents with the images of dir, each wrapped in a ChatMessage that
     * holds its absolute path. A null dir, or a listFiles result of null such as for an unreadable
     * directory, gives an empty grid.
     */
    private void loadImages(File dir) {
        currentDir = dir;
        List<ChatMessage> files = new ArrayList<ChatMessage>();
        
        if (currentDir != null) {
        	File[] imgArray = currentDir.listFiles(imageFilter);
            if (imgArray != null) {
                // Arrays.asList is backed by the array, so the sort reorders in place without
                // copying.
                List<File> images = Arrays.asList(imgArray);
                Collections.sort(images, new FileComparator(this));
                for (File file : images) {
                    if(file != null){
                    	ChatMessage item = new ChatMessage();
                    	item.setPath(file.getAbsolutePath());
                    	files.add(item);
                    }
                }
            }
        }
        imageAdapter.setData(files);
    }

    /**
     * A field initializer, so the filter exists from construction, before loadImages can run.
     */
    private FilenameFilter imageFilter = new ChooseImgFileFilter(this);
    
    private void startCamera() {
    	try{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name is the current time in milliseconds appended to photosPath, with no
            // separator added. For example, photosPath "/p/" and time 12345 give "/p/12345.jpg",
            // so photosPath must end with a separator.
            String resultFilePath = String.format("%s%s.jpg", ExternalCacheManager.photosPath, String.valueOf(System.currentTimeMillis()));
            AppLogger.debug("ChooseImgFragment", String.format("camera target path %s", resultFilePath));
            // The path is kept in CameraManager because onActivityResult reads it back from there
            // rather than from the result intent.
            CameraManager.getInstance(CocoCoreApplication.getContext()).setCurrentPhotoPathforCamara(resultFilePath);
            Uri uri = Uri.fromFile(new File(resultFilePath));
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUESTCODE_FOR_CAMERA);
    	} catch(Exception e){
    		AppLogger.error("ChooseImgFragment", "startCamera Exception", e);
    		ToastUtil.showToast("设备暂不支持拍照功能");
    	}
	}
    
    private boolean isImageFile(String filename) {
        // Case-insensitive suffix check on "jpg", ".png" or ".jpeg"; a null name gives false.
        return filename != null
                && (filename.toLowerCase().endsWith("jpg")
                    || filename.toLowerCase().endsWith(".png") || filename.toLowerCase().endsWith(".jpeg"));
    }
    
    private void refreshCount() {
    	int count = ServiceLocator.get(ChooseImgConfig.class).getSelectedCount();
    	// With nothing selected, the confirm view is dimmed to half opacity and the count is
    	// hidden but keeps its space.
    	if(count > 0){
    		confirmView.setAlpha(1.0f);
    		countText.setVisibility(View.VISIBLE);
    		countText.setText(String.valueOf(count));
    	}else{
    		confirmView.setAlpha(0.5f);
    		countText.setVisibility(View.INVISIBLE);
    	}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are only logged; the selection is left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_FOR_CAMERA://相机拍照
                	String resultFilePath = CameraManager.getInstance(getActivity()).getCurrentPhotoPathforCamara();
                	AppLogger.info("ChooseImgFragment", "从相机拍照返回,图片本地路径:" + resultFilePath);
					
                	List<ChatMessage> items = new ArrayList<ChatMessage>();
					ChatMessage item = new ChatMessage();
					item.setPath(resultFilePath);
					// A camera shot is marked as original before it joins the shared selection.
					item.setOriginal(true);
					items.add(item);
					
                	ServiceLocator.get(ChooseImgConfig.class).addSelected(items);
                    // In "add_photo" mode the screen stays open and only the listener is told.
                    // Otherwise an empty RESULT_OK intent is set and Back is pressed, because the
                    // chosen images travel through ChooseImgConfig, not the intent.
                    if(chooseType.equals("add_photo")){
                    	if(chooseListener != null){
                    		chooseListener.onPhotoAdded();
                    	}
                    }else{
						Intent data2 = new Intent();
						getActivity().setResult(Activity.RESULT_OK,data2);
						getActivity().onBackPressed();                    	
                    }
                    break;
                case REQUESTCODE_FOR_CHOOSE_PHOTO:
                	AppLogger.info("ChooseImgFragment", "从选择照片返回");
                	// A return from the photo chooser closes this screen with RESULT_OK unless the
                	// mode is "add_photo".
                	if(!chooseType.equals("add_photo")) {
                		Intent data3 = new Intent();
    					getActivity().setResult(Activity.RESULT_OK, data3);
    					getActivity().onBackPressed();
                	}
                    break;
                default:
                    break;
            }
        } else {
        	AppLogger.warn("ChooseImgFragment", "获取图片返回失败");
        }
    }

	public void setChooseListener(OnPhotoAddedListener listener) {
		chooseListener = listener;
	}
	
	public void setResultListener(OnChooseResultListener listener){
		resultListener = listener;
	}

	// Accessors for the picker's helper classes.
	public static String getChooseType(ChooseImgFragment fragment) {
		return fragment.chooseType;
	}

	public static OnPhotoAddedListener getChooseListener(ChooseImgFragment fragment) {
		return fragment.chooseListener;
	}

	public static ImageGridAdapter getImageAdapter(ChooseImgFragment fragment) {
		return fragment.imageAdapter;
	}

	public static ImageFolderAdapter getFolderAdapter(ChooseImgFragment fragment) {
		return fragment.folderAdapter;
	}

	public static PopupWindow getPopupWindow(ChooseImgFragment fragment) {
		return fragment.popupWindow;
	}

	public static CommonTitleBar getTitleBar(ChooseImgFragment fragment) {
		return fragment.titleBar;
	}

	public static TextView getTitleText(ChooseImgFragment fragment) {
		return fragment.titleText;
	}

	public static ImageView getTitleImage(ChooseImgFragment fragment) {
		return fragment.titleImage;
	}

	public static List<ImageFolder> getImageItems(ChooseImgFragment fragment) {
		return fragment.imageItems;
	}

	public static FilenameFilter getImageFilter(ChooseImgFragment fragment) {
		return fragment.imageFilter;
	}

	public static boolean isImageFile(ChooseImgFragment fragment, String filename) {
		return fragment.isImageFile(filename);
	}

	public static void loadImages(ChooseImgFragment fragment, File dir) {
		fragment.loadImages(dir);
	}

	public static void startCamera(ChooseImgFragment fragment) {
		fragment.startCamera();
	}

	public static void refreshCount(ChooseImgFragment fragment) {
		fragment.refreshCount();
	}

	/** A folder was picked in the popup: its images fill the grid and its name the title. */
	public static void selectFolder(ChooseImgFragment fragment, ImageFolder folder) {
		// Both fields point to the picked folder. indexOf gives -1 if the folder is not in
		// imageItems.
		fragment.selectedItem = folder;
		fragment.currentItem = folder;
		fragment.folderAdapter.setSelectedIndex(fragment.imageItems.indexOf(folder));
		fragment.titleText.setText(folder.getFolderName());
		fragment.loadImages(new File(folder.getDir()));
	}

	/**
	 * The folder scan ended: the folders are listed and the one with the most images is shown (an
	 * empty grid when there are none). Ignored once the view is gone.
	 */
	public static void onFoldersLoaded(ChooseImgFragment fragment, List<ImageFolder> folders) {
		// The view is gone once onDestroyView has nulled imageAdapter, and touching views then
		// would fail.
		if (fragment.imageAdapter == null) {
			return;
		}
		fragment.isBusy = false;
		fragment.imageItems.clear();
		fragment.imageItems.addAll(folders);
		ImageFolder largest = null;
		for (ImageFolder folder : folders) {
			// The strict > keeps the first of equal folders. For example, counts 5, 9, 9 pick the
			// folder at index 1.
			if (largest == null || folder.getCount() > largest.getCount()) {
				largest = folder;
			}
		}
		fragment.currentItem = largest;
		fragment.folderAdapter.setFolders(fragment.imageItems);
		// With no folders, the selected index is -1, and loadImages(null) below shows an empty
		// grid.
		fragment.folderAdapter.setSelectedIndex(largest == null ? -1 : fragment.imageItems.indexOf(largest));
		fragment.loadImages(largest == null ? null : new File(largest.getDir()));
	}
}
