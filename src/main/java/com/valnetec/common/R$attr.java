/*
 * Gives each custom view attribute name a fixed int id. Each field is a compile-time constant that
 * javac copies into every class reading it, so an edited value reaches those classes only after
 * they are recompiled. Fields are listed in ASCII name order, capitals first, but unlike the
 * colour ids the values do not follow that order.
 */
package com.valnetec.common;

public final class R$attr {
    /**
     * ColorIdle's id is one above ColorRun's (2130772297 against 2130772296), so neighbouring
     * lines cannot be used to predict an id.
     */
    public static final int ColorIdle = 2130772297;
    public static final int ColorRun = 2130772296;
    public static final int ColumnSpaceRatio = 2130772295;
    /**
     * LightColor, NormalColor, textSize and rowMargin share the run 2130771972 to 2130771975, far
     * below every other id here, which start at annulus_strokeWidth's 2130772010.
     */
    public static final int LightColor = 2130771972;
    public static final int NormalColor = 2130771973;
    public static final int annulus_strokeColor = 2130772011;
    public static final int annulus_strokeWidth = 2130772010;
    public static final int bgCloseColor = 2130772301;
    public static final int bgOpenColor = 2130772300;
    /**
     * borderFlag and the four horizontal and vertical border fields sit together at 2130772131 to
     * 2130772135, even though their names are spread through the list.
     */
    public static final int borderFlag = 2130772131;
    public static final int circleCloseColor = 2130772299;
    public static final int circleOpenColor = 2130772298;
    public static final int configPokerCount = 2130772190;
    /**
     * The cpv_ group fills 2130772143 to 2130772153 without a gap, in a different order from the
     * names: cpv_progress has the lowest id and cpv_startAngle the highest.
     */
    public static final int cpv_animAutostart = 2130772151;
    public static final int cpv_animDuration = 2130772145;
    public static final int cpv_animSteps = 2130772152;
    public static final int cpv_animSwoopDuration = 2130772146;
    public static final int cpv_animSyncDuration = 2130772147;
    public static final int cpv_color = 2130772148;
    public static final int cpv_indeterminate = 2130772150;
    public static final int cpv_maxProgress = 2130772144;
    public static final int cpv_progress = 2130772143;
    public static final int cpv_startAngle = 2130772153;
    public static final int cpv_thickness = 2130772149;
    public static final int freezesAnimation = 2130772179;
    public static final int gifSource = 2130772177;
    public static final int horizontalBorderColor = 2130772133;
    public static final int horizontalBorderWidth = 2130772135;
    public static final int ignore_recommend_height = 2130772180;
    public static final int isOpaque = 2130772178;
    public static final int itemHeight = 2130772307;
    /**
     * layoutManager, spanCount, reverseLayout and stackFromEnd take the consecutive ids 2130772211
     * to 2130772214 in that order.
     */
    public static final int layoutManager = 2130772211;
    public static final int middleColor = 2130772308;
    public static final int middleTitle = 2130772158;
    public static final int otherColor = 2130772311;
    public static final int pokerWidth = 2130772191;
    public static final int progressBarAutoRotateInterval = 2130772155;
    public static final int progressBarImage = 2130772154;
    /**
     * The ptr_ group occupies 2130772202 through 2130772210 with no gap, ptr_header lowest and
     * ptr_keep_header_when_refresh highest.
     */
    public static final int ptr_content = 2130772203;
    public static final int ptr_duration_refresh_complete_stay = 2130772208;
    public static final int ptr_duration_to_close = 2130772206;
    public static final int ptr_duration_to_close_header = 2130772207;
    public static final int ptr_header = 2130772202;
    public static final int ptr_keep_header_when_refresh = 2130772210;
    public static final int ptr_pull_to_fresh = 2130772209;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130772205;
    public static final int ptr_resistance = 2130772204;
    public static final int retryImage = 2130772156;
    public static final int reverseLayout = 2130772213;
    /**
     * The riv_ group covers 2130772231 through 2130772242, starting at riv_corner_radius and
     * ending at riv_tile_mode_y.
     */
    public static final int riv_border_color = 2130772237;
    public static final int riv_border_width = 2130772236;
    public static final int riv_corner_radius = 2130772231;
    public static final int riv_corner_radius_bottom_left = 2130772234;
    public static final int riv_corner_radius_bottom_right = 2130772235;
    public static final int riv_corner_radius_top_left = 2130772232;
    public static final int riv_corner_radius_top_right = 2130772233;
    public static final int riv_mutate_background = 2130772238;
    public static final int riv_oval = 2130772239;
    public static final int riv_tile_mode = 2130772240;
    public static final int riv_tile_mode_x = 2130772241;
    public static final int riv_tile_mode_y = 2130772242;
    public static final int rowMargin = 2130771975;
    public static final int seatBackground = 2130772256;
    public static final int secondColor = 2130772309;
    public static final int separateIndex = 2130772192;
    public static final int separateWidth = 2130772193;
    public static final int showPokerRatio = 2130772194;
    public static final int spanCount = 2130772212;
    public static final int speed_per_draw = 2130772130;
    public static final int stackFromEnd = 2130772214;
    public static final int stroke_color = 2130772258;
    public static final int stroke_width = 2130772257;
    public static final int textSize = 2130771974;
    public static final int thirdColor = 2130772310;
    public static final int txtLength = 2130772302;
    public static final int verticalBorderColor = 2130772132;
    public static final int verticalBorderWidth = 2130772134;
}
