/*
 * Pairs attribute-id arrays with index constants for custom views: each int[] lists the attribute
 * ids that one view reads, and each Name_attr int gives the position of one attribute in the array
 * with the same prefix. A reader passes the array to a styled-attribute lookup and then uses the
 * index constants to pick values out of the result, so an index means something only against its
 * own array. The int index fields are compile-time constants copied into callers, while the arrays
 * are shared objects read at run time.
 */
package com.valnetec.common;

public final class R$styleable {

    /**
     * The final modifier fixes only the array reference; its elements can still be written, and
     * any such change would be seen by every reader of BorderGridView. Entries rise in value, as
     * they do in every array in this file.
     */
    public static final int[] BorderGridView = new int[]{2130772131, 2130772132, 2130772133, 2130772134, 2130772135};
    /**
     * Index constants are declared out of order and only their value counts:
     * BorderGridView_verticalBorderWidth = 3 selects the fourth entry, 2130772134, and
     * BorderGridView_borderFlag = 0 selects the first, 2130772131.
     */
    public static final int BorderGridView_verticalBorderWidth = 3;
    public static final int BorderGridView_horizontalBorderColor = 2;
    public static final int BorderGridView_horizontalBorderWidth = 4;
    public static final int BorderGridView_verticalBorderColor = 1;
    public static final int BorderGridView_borderFlag = 0;
    public static final int[] CommonTitleBar = new int[]{2130772158};
    public static final int CommonTitleBar_middleTitle = 0;
    public static final int[] WaveView = new int[]{2130772295, 2130772296, 2130772297};
    /**
     * For WaveView, ColorIdle at 2 picks 2130772297 and ColumnSpaceRatio at 0 picks 2130772295;
     * the indexes run 0 to 2, one for each entry of the three-element array.
     */
    public static final int WaveView_ColorIdle = 2;
    public static final int WaveView_ColorRun = 1;
    public static final int WaveView_ColumnSpaceRatio = 0;
    public static final int[] AbstractLyricView = new int[]{2130771972, 2130771973, 2130771974, 2130771975};
    public static final int AbstractLyricView_NormalColor = 1;
    public static final int AbstractLyricView_textSize = 2;
    public static final int AbstractLyricView_rowMargin = 3;
    public static final int AbstractLyricView_LightColor = 0;
    public static final int[] AutoScrollTextView = new int[]{2130772130};
    public static final int AutoScrollTextView_speed_per_draw = 0;
    public static final int[] AnnulusProgressView = new int[]{2130772010, 2130772011};
    public static final int AnnulusProgressView_annulus_strokeWidth = 0;
    public static final int AnnulusProgressView_annulus_strokeColor = 1;
    public static final int[] SeatView = new int[]{2130772256};
    public static final int SeatView_seatBackground = 0;
    public static final int[] StrokeTextView = new int[]{2130772257, 2130772258};
    public static final int StrokeTextView_stroke_width = 0;
    public static final int StrokeTextView_stroke_color = 1;
    public static final int[] coco_toggle_switch = new int[]{2130772298, 2130772299, 2130772300, 2130772301};
    public static final int coco_toggle_switch_circleOpenColor = 0;
    public static final int coco_toggle_switch_bgOpenColor = 2;
    public static final int coco_toggle_switch_circleCloseColor = 1;
    public static final int coco_toggle_switch_bgCloseColor = 3;
    /**
     * Thirteen entries, so valid indexes are 0 to 12; the first entry is the only one below the
     * 2130772231 run, and RoundedImageView_android_scaleType is the index that selects it.
     */
    public static final int[] RoundedImageView = new int[]{16843037, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242};
    public static final int RoundedImageView_riv_border_color = 7;
    public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
    public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
    public static final int RoundedImageView_riv_corner_radius_top_right = 3;
    public static final int RoundedImageView_riv_corner_radius_top_left = 2;
    public static final int RoundedImageView_riv_mutate_background = 8;
    public static final int RoundedImageView_riv_border_width = 6;
    public static final int RoundedImageView_riv_tile_mode_x = 11;
    public static final int RoundedImageView_riv_tile_mode = 10;
    /**
     * riv_tile_mode_y at 12 is the last valid index; a value of 13 or more used on this array
     * directly would throw ArrayIndexOutOfBoundsException.
     */
    public static final int RoundedImageView_riv_tile_mode_y = 12;
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_riv_corner_radius = 1;
    public static final int RoundedImageView_riv_oval = 9;
    public static final int[] ellisis_tv = new int[]{2130772302};
    public static final int ellisis_tv_txtLength = 0;
    public static final int[] GifTextureView = new int[]{2130772177, 2130772178};
    public static final int GifTextureView_isOpaque = 1;
    public static final int GifTextureView_gifSource = 0;
    /**
     * The nine PtrFrameLayout indexes cover 0 to 8 once each, so every entry of the array has
     * exactly one named index.
     */
    public static final int[] PtrFrameLayout = new int[]{2130772202, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210};
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 7;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 8;
    public static final int PtrFrameLayout_ptr_duration_refresh_complete_stay = 6;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_content = 1;
    public static final int[] wheelview = new int[]{2130772307, 2130772308, 2130772309, 2130772310, 2130772311};
    public static final int wheelview_middleColor = 1;
    public static final int wheelview_thirdColor = 3;
    public static final int wheelview_itemHeight = 0;
    public static final int wheelview_otherColor = 4;
    public static final int wheelview_secondColor = 2;
    /**
     * Two leading entries, 16842948 and 16842993, come before the 2130772211 to 2130772214 run,
     * and RecyclerView_android_orientation = 0 and RecyclerView_android_descendantFocusability = 1
     * point at them.
     */
    public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772211, 2130772212, 2130772213, 2130772214};
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_stackFromEnd = 5;
    public static final int[] KPSwitchPanelLayout = new int[]{2130772180};
    public static final int KPSwitchPanelLayout_ignore_recommend_height = 0;
    public static final int[] GifView = new int[]{2130772179};
    public static final int GifView_freezesAnimation = 0;
    /**
     * PokerOverlayView indexes are 0 to 4 for five entries; configPokerCount at 0 reads 2130772190
     * and showPokerRatio at 4 reads 2130772194.
     */
    public static final int[] PokerOverlayView = new int[]{2130772190, 2130772191, 2130772192, 2130772193, 2130772194};
    public static final int PokerOverlayView_separateIndex = 2;
    public static final int PokerOverlayView_separateWidth = 3;
    public static final int PokerOverlayView_pokerWidth = 1;
    public static final int PokerOverlayView_showPokerRatio = 4;
    public static final int PokerOverlayView_configPokerCount = 0;
    public static final int[] CocoGifView = new int[]{2130772154, 2130772155, 2130772156};
    public static final int CocoGifView_progressBarAutoRotateInterval = 1;
    public static final int CocoGifView_retryImage = 2;
    public static final int CocoGifView_progressBarImage = 0;
    /**
     * Eleven entries indexed 0 to 10, with cpv_progress at 0 the first and cpv_startAngle at 10
     * the last; any index added for this view has to stay below the array's length.
     */
    public static final int[] CircularProgressView = new int[]{2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153};
    public static final int CircularProgressView_cpv_animDuration = 2;
    public static final int CircularProgressView_cpv_animSteps = 9;
    public static final int CircularProgressView_cpv_animSwoopDuration = 3;
    public static final int CircularProgressView_cpv_color = 5;
    public static final int CircularProgressView_cpv_thickness = 6;
    public static final int CircularProgressView_cpv_progress = 0;
    public static final int CircularProgressView_cpv_animAutostart = 8;
    public static final int CircularProgressView_cpv_maxProgress = 1;
    public static final int CircularProgressView_cpv_startAngle = 10;
    public static final int CircularProgressView_cpv_animSyncDuration = 4;
    public static final int CircularProgressView_cpv_indeterminate = 7;

    /**
     * The constructor is empty; all members are static and are read through the class name.
     */
    public R$styleable() {
    }
}
