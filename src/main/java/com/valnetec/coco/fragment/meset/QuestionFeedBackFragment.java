/*
 * Feedback form with four category tags, a description box, a grid of picked images, and a submit
 * button in the title bar. onCreate gets DownloadApi, creates the empty image-path list, and
 * derives the grid width and extra height from the screen and dimension resources. setupViews
 * wires the listeners and measures one grid item to decide how many columns fit. onActivityResult
 * adds picked images (request 1000) or removes one (request 2001), then recomputes the grid height
 * from the row count. Listener and callback classes read and change the form through static
 * accessors, and refreshLayout empties it again.
 */
package com.valnetec.coco.fragment.meset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadApi;
import unnamed.FeedbackBackClickListener;
import unnamed.FeedbackImageGridAdapter;
import unnamed.FeedbackImageItemClickListener;
import unnamed.FeedbackSubmitCallback;
import unnamed.FeedbackSubmitClickListener;
import unnamed.FeedbackTextWatcher;
import unnamed.FeedbackTypeClickListener;
import unnamed.ImageInfo;
import unnamed.ImagePickerService;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.Logger2;

public class QuestionFeedBackFragment extends BaseFragment {

    /**
     * 第一个TextView
     */
    private TextView categoryOne;

    /**
     * 第二个TextView
     */
    private TextView categoryTwo;

    /**
     * 第三个TextView
     */
    private TextView categoryThree;

    /**
     * 第四个TextView
     */
    private TextView categoryFour;

    /**
     * 选择图片的网格
     */
    private GridView imageGrid;

    /**
     * 问题描述输入框
     */
    private EditText contentEdit;

    /**
     * 当前选择的照片List
     */
    private List<String> imagePaths;

    /**
     * Set to 0 in setupViews and refreshLayout. Otherwise it changes only through setCurrentIndex,
     * which the listener classes call.
     */
    private int currentIndex;

    /**
     * Obtained from ServiceLocator2 in onCreate and handed to callers through getImageService.
     */
    private DownloadApi imageService;

    /**
     * 屏幕的宽度
     */
    private int screenWidth;
    /**
     * 当前的网格条目的 宽度
     */
    private float itemWidth;
    /**
     * 当前网格的可用宽度
     */
    private float gridWidth;
    /**
     * 网格的行数
     */
    private int rowCount = -1;
    /**
     * 当前itemview的高度
     */
    private int itemHeight = 0;
    /**
     * 网格之外的额外高度
     */
    private int extraHeight = -1;
    /**
     * 当前行能放下多少个条目
     */
    private int columnCount;

    /**
     * The title bar's right button, looked up inside CommonTitleBar instead of rootView.
     */
    private Button submitButton;


    /**
     * One listener instance is shared by all four category TextViews.
     */
    private View.OnClickListener tagClickListener = new FeedbackTypeClickListener(this);

    /**
     * Built at construction with the fragment passed twice and handed out through
     * getUpdateListener.
     */
    private ResultCallback3<Long> updateListener = new FeedbackSubmitCallback(this, this);


    /**
     * Created at construction and given the fragment. notifyDataSetChanged is called on it
     * whenever imagePaths changes.
     */
    private BaseAdapter imageAdapter = new FeedbackImageGridAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageService = ServiceLocator2.getService(DownloadApi.class);
        imagePaths = new ArrayList<String>();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Grid width is the screen width in pixels minus the ten_dp_in_fragment dimension in
        // pixels; for example, 1080 - 30 gives 1050.0.
        gridWidth = screenWidth - getResources().getDimension(R.dimen.ten_dp_in_fragment);
        // The two dimensions are added as floats and the sum is truncated to int; for example,
        // 144.0 + 168.0 gives 312.
        extraHeight = (int) (getResources().getDimension(R.dimen.tab_common_top_layout_height)
                + getResources().getDimension(R.dimen.toolbar_height));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_question_feedback, container, false);
        setupViews();
        return rootView;
    }


    private void setupViews() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        commonTitleBar.setLeftImageClickListener(new FeedbackBackClickListener(this));
        commonTitleBar.setMiddleTitle(R.string.feedback_title);
        commonTitleBar.setRightTvVisible(View.VISIBLE);
        submitButton = (Button) commonTitleBar.findViewById(R.id.custom_title_right_bt);
        commonTitleBar.setRightTvText(R.string.title_feedback_btn_submit);
        commonTitleBar.setRightTvClickListener(new FeedbackSubmitClickListener(this));

        categoryOne = (TextView) rootView.findViewById(R.id.feedback_category_one_tv);
        categoryOne.setOnClickListener(tagClickListener);
        categoryTwo = (TextView) rootView.findViewById(R.id.feedback_category_two_tv);
        categoryTwo.setOnClickListener(tagClickListener);
        categoryThree = (TextView) rootView.findViewById(R.id.feedback_category_three_tv);
        categoryThree.setOnClickListener(tagClickListener);
        categoryFour = (TextView) rootView.findViewById(R.id.feedback_category_four_tv);
        categoryFour.setOnClickListener(tagClickListener);

        imageGrid = (GridView) rootView.findViewById(R.id.feedback_select_images_grd);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new FeedbackImageItemClickListener(this));

        contentEdit = (EditText) rootView.findViewById(R.id.feedback_question_desc_tet);
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        // The submit button starts at half opacity.
        submitButton.setAlpha(0.5f);
        currentIndex = 0;

        //初始化itemsize 和 每行能放的条目
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_add_images, null);
        // An UNSPECIFIED spec with size 0 lets the item measure to its own preferred size.
        // Inflating with a null parent means no parent layout constrains it.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        itemWidth = view.getMeasuredWidth();
        itemHeight = view.getMeasuredHeight();
        // Float division truncated to int; for example, gridWidth 1050.0 with itemWidth 200.0
        // gives 5.25, so 5 columns.
        columnCount = (int) (gridWidth / itemWidth);
        Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "当前图片item 宽度:width=" + itemWidth + ",每行能放下" + columnCount + "个img");
        imageGrid.setNumColumns(columnCount);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "从选择照片返回,requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only RESULT_OK results are handled; a cancelled picker or delete page changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Request 1000 needs a non-null Intent, but the paths come from ImagePickerService's
            // selected list, not from the Intent. They are appended, so the list can hold the same
            // path more than once.
            if (requestCode == 1000) {
                if (data != null) {
                    List<ImageInfo> imgInfos = ServiceLocator2.getService(ImagePickerService.class).getSelectedImages();
                    for (ImageInfo imgInfo : imgInfos) {
                        imagePaths.add(imgInfo.getPath());
                    }
                    Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "图片的uri列表:" + imagePaths);
                    imageAdapter.notifyDataSetChanged();
                    // Rows are size / columns rounded up, plus one more row when the division is
                    // whole. With 5 columns: 3 images give r = 0.6, ceil 1, and (int) 0.6 = 0 ≠ 1,
                    // so 1 row. 5 images give r = 1.0, ceil 1, and 1 == 1, so 2 rows. 0 images
                    // give 0, then 1 row.
                    double r = imagePaths.size() / (columnCount * 1.0);
                    rowCount = (int) Math.ceil(r);
                    Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "r=" + r + ",向上取整:" + rowCount);
                    if ((int) r == rowCount) {
                        rowCount = rowCount + 1;
                    }
                    // Height is rows times the measured item height, plus the fixed extra height;
                    // for example, 2 × 150 + 312 = 612.
                    int gridH = rowCount * itemHeight + extraHeight;
                    Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "当前gridview 高度:" + gridH);
                    // The grid's existing LayoutParams object is changed in place. Here the
                    // adapter is notified before the height is set, and in the 2001 branch after.
                    imageGrid.getLayoutParams().height = gridH;
                }
            } else {
                // Request 2001 reads "delete_img_path" without checking data for null, so it
                // relies on the returning page always sending an Intent. List.remove(Object) drops
                // the first equal path, and leaves the list unchanged if no path matches.
                if (requestCode == 2001) {

                    String imgPath = data.getStringExtra("delete_img_path");
                    imagePaths.remove(imgPath);
                    Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "图片的uri列表:" + imagePaths);
                    double r = imagePaths.size() / (columnCount * 1.0);
                    rowCount = (int) Math.ceil(r);
                    Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "r=" + r + ",向上取整:" + rowCount);
                    if ((int) r == rowCount) {
                        rowCount = rowCount + 1;
                    }
                    int gridH = rowCount * itemHeight + extraHeight;
                    Logger2.log(QuestionFeedBackFragment.class.getSimpleName(), "当前gridview 高度:" + gridH);
                    imageGrid.getLayoutParams().height = gridH;
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    // Accessors used by the listener and callback classes.

    public static TextView getCategoryOne(QuestionFeedBackFragment fragment) {
        return fragment.categoryOne;
    }

    public static TextView getCategoryTwo(QuestionFeedBackFragment fragment) {
        return fragment.categoryTwo;
    }

    public static TextView getCategoryThree(QuestionFeedBackFragment fragment) {
        return fragment.categoryThree;
    }

    public static TextView getCategoryFour(QuestionFeedBackFragment fragment) {
        return fragment.categoryFour;
    }

    public static int getCurrentIndex(QuestionFeedBackFragment fragment) {
        // Returns the value last set by setupViews, refreshLayout or setCurrentIndex.
        return fragment.currentIndex;
    }

    public static void setCurrentIndex(QuestionFeedBackFragment fragment, int index) {
        fragment.currentIndex = index;
    }

    public static EditText getContentEdit(QuestionFeedBackFragment fragment) {
        return fragment.contentEdit;
    }

    public static List<String> getImagePaths(QuestionFeedBackFragment fragment) {
        // Returns the same list object that onActivityResult appends to and removes from, and that
        // refreshLayout clears.
        return fragment.imagePaths;
    }

    public static DownloadApi getImageService(QuestionFeedBackFragment fragment) {
        return fragment.imageService;
    }

    public static ResultCallback3<Long> getUpdateListener(QuestionFeedBackFragment fragment) {
        return fragment.updateListener;
    }

    public static Button getSubmitButton(QuestionFeedBackFragment fragment) {
        // Null until onCreateView has run setupViews.
        return fragment.submitButton;
    }

    /**
     * After a feedback went out: the form starts empty again (no category, text or images).
     */
    public static void refreshLayout(QuestionFeedBackFragment fragment) {
        // Needs the views from setupViews, since it dereferences the category views and
        // contentEdit. The grid height set in onActivityResult keeps its last value here.
        fragment.currentIndex = 0;
        fragment.categoryOne.setSelected(false);
        fragment.categoryTwo.setSelected(false);
        fragment.categoryThree.setSelected(false);
        fragment.categoryFour.setSelected(false);
        // A null text leaves the EditText empty.
        fragment.contentEdit.setText(null);
        fragment.imagePaths.clear();
        fragment.imageAdapter.notifyDataSetChanged();
    }
}
