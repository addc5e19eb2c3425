/*
 * Maps each attribute resource name to its integer ID as a compile-time constant. All 344 fields
 * carry package byte 0x7f and type byte 0x01, and their low 16 bits cover every value from 0x0000
 * to 0x0157 exactly once, with no gaps or repeats. Fields are declared in case-sensitive
 * code-point order of their names, not in numeric order, so a neighbouring line's ID says nothing
 * about this one. Related prefixes such as cpv_ or riv_ instead sit in contiguous numeric runs.
 */
package com.valnetec.coco;

/**
 * Every member is static, so no instance is needed; the class is final and cannot be subclassed.
 */
public final class R$attr {
	/**
	 * Uppercase letters sort before lowercase in code-point order, which puts these five names
	 * ahead of actionBarDivider. ColorRun (0x0148) and ColorIdle (0x0149) are numbered in reverse
	 * of their listed order. LightColor and NormalColor are among the lowest IDs (0x0004, 0x0005).
	 */
	public static final int ColorIdle = 0x7f010149;
	public static final int ColorRun = 0x7f010148;
	public static final int ColumnSpaceRatio = 0x7f010147;
	public static final int LightColor = 0x7f010004;
	public static final int NormalColor = 0x7f010005;
	/**
	 * The action bar names here form the run 0x003b to 0x0049, which opens with actionBarTabStyle
	 * and also contains the actionOverflow and actionMenuText fields; actionBarDivider, listed
	 * first, is only 0x0046.
	 */
	public static final int actionBarDivider = 0x7f010046;
	public static final int actionBarItemBackground = 0x7f010047;
	public static final int actionBarPopupTheme = 0x7f010040;
	public static final int actionBarSize = 0x7f010045;
	public static final int actionBarSplitStyle = 0x7f010042;
	public static final int actionBarStyle = 0x7f010041;
	public static final int actionBarTabBarStyle = 0x7f01003c;
	public static final int actionBarTabStyle = 0x7f01003b;
	public static final int actionBarTabTextStyle = 0x7f01003d;
	public static final int actionBarTheme = 0x7f010043;
	public static final int actionBarWidgetTheme = 0x7f010044;
	public static final int actionButtonStyle = 0x7f010061;
	public static final int actionDropDownStyle = 0x7f01005d;
	public static final int actionLayout = 0x7f0100d9;
	public static final int actionMenuTextAppearance = 0x7f010048;
	public static final int actionMenuTextColor = 0x7f010049;
	/**
	 * The thirteen actionMode fields form the unbroken run 0x004a (actionModeStyle) to 0x0056
	 * (actionModePopupWindowStyle), in an order that differs from this alphabetical listing.
	 */
	public static final int actionModeBackground = 0x7f01004c;
	public static final int actionModeCloseButtonStyle = 0x7f01004b;
	public static final int actionModeCloseDrawable = 0x7f01004e;
	public static final int actionModeCopyDrawable = 0x7f010050;
	public static final int actionModeCutDrawable = 0x7f01004f;
	public static final int actionModeFindDrawable = 0x7f010054;
	public static final int actionModePasteDrawable = 0x7f010051;
	public static final int actionModePopupWindowStyle = 0x7f010056;
	public static final int actionModeSelectAllDrawable = 0x7f010052;
	public static final int actionModeShareDrawable = 0x7f010053;
	public static final int actionModeSplitBackground = 0x7f01004d;
	public static final int actionModeStyle = 0x7f01004a;
	public static final int actionModeWebSearchDrawable = 0x7f010055;
	public static final int actionOverflowButtonStyle = 0x7f01003e;
	public static final int actionOverflowMenuStyle = 0x7f01003f;
	public static final int actionProviderClass = 0x7f0100db;
	public static final int actionViewClass = 0x7f0100da;
	public static final int activityChooserViewStyle = 0x7f010069;
	public static final int alertDialogButtonGroupStyle = 0x7f01008d;
	public static final int alertDialogCenterButtons = 0x7f01008e;
	public static final int alertDialogStyle = 0x7f01008c;
	public static final int alertDialogTheme = 0x7f01008f;
	public static final int allowStacking = 0x7f0100ae;
	public static final int alpha = 0x7f0100bd;
	/**
	 * annulus_strokeWidth (0x002a) is one below annulus_strokeColor (0x002b), the reverse of their
	 * listed order.
	 */
	public static final int annulus_strokeColor = 0x7f01002b;
	public static final int annulus_strokeWidth = 0x7f01002a;
	public static final int arrowHeadLength = 0x7f0100c8;
	public static final int arrowShaftLength = 0x7f0100c9;
	public static final int autoCompleteTextViewStyle = 0x7f010094;
	public static final int auto_select_effect = 0x7f01012e;
	/**
	 * backGround (0x00ce) and background (0x0010) are distinct identifiers, because Java names are
	 * case-sensitive; capital G sorts first, and confusing the two selects a different ID.
	 * foreGround is 0x00cd.
	 */
	public static final int backGround = 0x7f0100ce;
	public static final int background = 0x7f010010;
	public static final int backgroundSplit = 0x7f010012;
	public static final int backgroundStacked = 0x7f010011;
	/**
	 * backgroundTint (0x0145) and backgroundTintMode (0x0146) come right after theme (0x0144), far
	 * from background, backgroundStacked and backgroundSplit (0x0010 to 0x0012).
	 */
	public static final int backgroundTint = 0x7f010145;
	public static final int backgroundTintMode = 0x7f010146;
	public static final int barLength = 0x7f0100ca;
	public static final int bgCloseColor = 0x7f01014d;
	public static final int bgOpenColor = 0x7f01014c;
	/**
	 * borderColor (0x00cf) and borderSize (0x00d0) follow backGround numerically. borderFlag
	 * (0x00a3) precedes the vertical and horizontal border colour and width fields (0x00a4 to
	 * 0x00a7).
	 */
	public static final int borderColor = 0x7f0100cf;
	public static final int borderFlag = 0x7f0100a3;
	public static final int borderSize = 0x7f0100d0;
	public static final int borderlessButtonStyle = 0x7f010066;
	/**
	 * The six bubble_ fields occupy 0x00a8 to 0x00ad in the order arrowTop, arrowWidth,
	 * arrowHeight, arrowOffset, angle, arrowLocation, so bubble_angle, listed first, gets 0x00ac.
	 */
	public static final int bubble_angle = 0x7f0100ac;
	public static final int bubble_arrowHeight = 0x7f0100aa;
	public static final int bubble_arrowLocation = 0x7f0100ad;
	public static final int bubble_arrowOffset = 0x7f0100ab;
	public static final int bubble_arrowTop = 0x7f0100a8;
	public static final int bubble_arrowWidth = 0x7f0100a9;
	public static final int buttonBarButtonStyle = 0x7f010063;
	public static final int buttonBarNegativeButtonStyle = 0x7f010092;
	public static final int buttonBarNeutralButtonStyle = 0x7f010093;
	public static final int buttonBarPositiveButtonStyle = 0x7f010091;
	public static final int buttonBarStyle = 0x7f010062;
	public static final int buttonGravity = 0x7f01013a;
	public static final int buttonPanelSideLayout = 0x7f010025;
	public static final int buttonStyle = 0x7f010095;
	public static final int buttonStyleSmall = 0x7f010096;
	public static final int buttonTint = 0x7f0100bf;
	public static final int buttonTintMode = 0x7f0100c0;
	public static final int centreColor = 0x7f010102;
	public static final int checkboxStyle = 0x7f010097;
	public static final int checkedTextViewStyle = 0x7f010098;
	public static final int circleCloseColor = 0x7f01014b;
	public static final int circleOpenColor = 0x7f01014a;
	public static final int closeIcon = 0x7f010117;
	public static final int closeItemLayout = 0x7f010022;
	public static final int collapseContentDescription = 0x7f01013c;
	public static final int collapseIcon = 0x7f01013b;
	/**
	 * color (0x00c4) and cpv_color (0x00b4) are separate IDs, and so are thickness (0x00cb) and
	 * cpv_thickness (0x00b5).
	 */
	public static final int color = 0x7f0100c4;
	/**
	 * The ten fields from colorPrimary (0x0082) to colorBackgroundFloating (0x008b) are
	 * contiguous, with controlBackground at 0x008a inside that run.
	 */
	public static final int colorAccent = 0x7f010084;
	public static final int colorBackgroundFloating = 0x7f01008b;
	public static final int colorButtonNormal = 0x7f010088;
	public static final int colorControlActivated = 0x7f010086;
	public static final int colorControlHighlight = 0x7f010087;
	public static final int colorControlNormal = 0x7f010085;
	public static final int colorPrimary = 0x7f010082;
	public static final int colorPrimaryDark = 0x7f010083;
	public static final int colorSwitchThumbNormal = 0x7f010089;
	public static final int commitIcon = 0x7f01011c;
	/**
	 * configPokerCount, pokerWidth, separateIndex, separateWidth and showPokerRatio are
	 * consecutive, 0x00de to 0x00e2, although the listing scatters them.
	 */
	public static final int configPokerCount = 0x7f0100de;
	/**
	 * The six contentInset fields span 0x001a to 0x001f in the order Start, End, Left, Right,
	 * StartWithNavigation, EndWithActions.
	 */
	public static final int contentInsetEnd = 0x7f01001b;
	public static final int contentInsetEndWithActions = 0x7f01001f;
	public static final int contentInsetLeft = 0x7f01001c;
	public static final int contentInsetRight = 0x7f01001d;
	public static final int contentInsetStart = 0x7f01001a;
	public static final int contentInsetStartWithNavigation = 0x7f01001e;
	public static final int controlBackground = 0x7f01008a;
	/**
	 * The eleven cpv_ fields form the run 0x00af (cpv_progress) to 0x00b9 (cpv_startAngle), and
	 * cpv_animAutostart, listed first, is 0x00b7. They never share IDs with the unprefixed
	 * progress (0x00fa) or startAngle (0x00fb).
	 */
	public static final int cpv_animAutostart = 0x7f0100b7;
	public static final int cpv_animDuration = 0x7f0100b1;
	public static final int cpv_animSteps = 0x7f0100b8;
	public static final int cpv_animSwoopDuration = 0x7f0100b2;
	public static final int cpv_animSyncDuration = 0x7f0100b3;
	public static final int cpv_color = 0x7f0100b4;
	public static final int cpv_indeterminate = 0x7f0100b6;
	public static final int cpv_maxProgress = 0x7f0100b0;
	public static final int cpv_progress = 0x7f0100af;
	public static final int cpv_startAngle = 0x7f0100b9;
	public static final int cpv_thickness = 0x7f0100b5;
	public static final int customNavigationLayout = 0x7f010013;
	public static final int defaultQueryHint = 0x7f010116;
	public static final int dialogPreferredPadding = 0x7f01005b;
	public static final int dialogTheme = 0x7f01005a;
	public static final int displayOptions = 0x7f010009;
	public static final int divider = 0x7f01000f;
	public static final int dividerHorizontal = 0x7f010068;
	public static final int dividerPadding = 0x7f0100d7;
	public static final int dividerVertical = 0x7f010067;
	public static final int drawableSize = 0x7f0100c6;
	/**
	 * drawerArrowStyle holds the lowest ID here, 0x7f010000; otherColor holds the highest,
	 * 0x7f010157.
	 */
	public static final int drawerArrowStyle = 0x7f010000;
	public static final int dropDownListViewStyle = 0x7f01007a;
	public static final int dropdownListPreferredItemHeight = 0x7f01005e;
	public static final int editTextBackground = 0x7f01006f;
	public static final int editTextColor = 0x7f01006e;
	public static final int editTextStyle = 0x7f010099;
	public static final int elevation = 0x7f010020;
	public static final int endColor = 0x7f0100fd;
	public static final int expandActivityOverflowButtonDrawable = 0x7f010024;
	public static final int foreGround = 0x7f0100cd;
	public static final int freezesAnimation = 0x7f0100d3;
	public static final int gapBetweenBars = 0x7f0100c7;
	public static final int gifSource = 0x7f0100d1;
	public static final int goIcon = 0x7f010118;
	public static final int gravity = 0x7f010130;
	public static final int height = 0x7f010001;
	public static final int hideOnContentScroll = 0x7f010019;
	public static final int homeAsUpIndicator = 0x7f010060;
	public static final int homeLayout = 0x7f010014;
	public static final int horizontalBorderColor = 0x7f0100a5;
	public static final int horizontalBorderWidth = 0x7f0100a7;
	public static final int icon = 0x7f01000d;
	public static final int iconifiedByDefault = 0x7f010114;
	/**
	 * The if_have_ fields are 0x014f (hand_speaker), 0x0150 (free_hand_switch) and 0x0151
	 * (hot_flag).
	 */
	public static final int if_have_free_hand_switch = 0x7f010150;
	public static final int if_have_hand_speaker = 0x7f01014f;
	public static final int if_have_hot_flag = 0x7f010151;
	public static final int ignore_recommend_height = 0x7f0100d4;
	public static final int imageButtonStyle = 0x7f010070;
	public static final int indeterminateProgressStyle = 0x7f010016;
	public static final int initialActivityCount = 0x7f010023;
	public static final int isGradient = 0x7f010105;
	public static final int isLightTheme = 0x7f010002;
	public static final int isOpaque = 0x7f0100d2;
	public static final int itemHeight = 0x7f010153;
	public static final int itemPadding = 0x7f010018;
	public static final int layout = 0x7f010113;
	public static final int layoutManager = 0x7f0100f3;
	public static final int listChoiceBackgroundIndicator = 0x7f010081;
	public static final int listDividerAlertDialog = 0x7f01005c;
	public static final int listItemLayout = 0x7f010029;
	public static final int listLayout = 0x7f010026;
	public static final int listMenuViewStyle = 0x7f0100a1;
	public static final int listPopupWindowStyle = 0x7f01007b;
	public static final int listPreferredItemHeight = 0x7f010075;
	public static final int listPreferredItemHeightLarge = 0x7f010077;
	public static final int listPreferredItemHeightSmall = 0x7f010076;
	public static final int listPreferredItemPaddingLeft = 0x7f010078;
	public static final int listPreferredItemPaddingRight = 0x7f010079;
	public static final int logo = 0x7f01000e;
	public static final int logoDescription = 0x7f01013f;
	public static final int max = 0x7f0100f9;
	public static final int maxAngle = 0x7f0100fe;
	public static final int maxButtonHeight = 0x7f010139;
	public static final int max_select = 0x7f01012f;
	public static final int measureWithLargestChild = 0x7f0100d5;
	/**
	 * middleColor, secondColor, thirdColor and otherColor are the last four IDs, 0x0154 to 0x0157,
	 * directly after itemHeight (0x0153).
	 */
	public static final int middleColor = 0x7f010154;
	public static final int middleHeight = 0x7f0100c3;
	public static final int middleTitle = 0x7f0100be;
	public static final int multiChoiceItemLayout = 0x7f010027;
	public static final int navigationContentDescription = 0x7f01013e;
	public static final int navigationIcon = 0x7f01013d;
	public static final int navigationMode = 0x7f010008;
	public static final int otherColor = 0x7f010157;
	public static final int overlapAnchor = 0x7f0100e3;
	public static final int paddingEnd = 0x7f010143;
	public static final int paddingStart = 0x7f010142;
	public static final int panelBackground = 0x7f01007e;
	public static final int panelMenuListTheme = 0x7f010080;
	public static final int panelMenuListWidth = 0x7f01007f;
	public static final int pokerWidth = 0x7f0100df;
	public static final int popupMenuStyle = 0x7f01006c;
	public static final int popupTheme = 0x7f010021;
	public static final int popupWindowStyle = 0x7f01006d;
	public static final int preserveIconSpacing = 0x7f0100dc;
	public static final int progress = 0x7f0100fa;
	/**
	 * progressBarStyle (0x0015) and progressBarPadding (0x0017) are low IDs. progressBarImage
	 * (0x00ba) and progressBarAutoRotateInterval (0x00bb) follow cpv_startAngle, and progressCur
	 * and progressMax (0x00e8, 0x00e9) sit just below ptr_header.
	 */
	public static final int progressBarAutoRotateInterval = 0x7f0100bb;
	public static final int progressBarImage = 0x7f0100ba;
	public static final int progressBarPadding = 0x7f010017;
	public static final int progressBarStyle = 0x7f010015;
	public static final int progressCur = 0x7f0100e8;
	public static final int progressMax = 0x7f0100e9;
	/**
	 * The nine ptr_ fields take 0x00ea to 0x00f2, with ptr_header (0x00ea) just before ptr_content
	 * (0x00eb), the reverse of their listed order.
	 */
	public static final int ptr_content = 0x7f0100eb;
	public static final int ptr_duration_refresh_complete_stay = 0x7f0100f0;
	public static final int ptr_duration_to_close = 0x7f0100ee;
	public static final int ptr_duration_to_close_header = 0x7f0100ef;
	public static final int ptr_header = 0x7f0100ea;
	public static final int ptr_keep_header_when_refresh = 0x7f0100f2;
	public static final int ptr_pull_to_fresh = 0x7f0100f1;
	public static final int ptr_ratio_of_header_height_to_refresh = 0x7f0100ed;
	public static final int ptr_resistance = 0x7f0100ec;
	public static final int queryBackground = 0x7f01011e;
	public static final int queryHint = 0x7f010115;
	public static final int radioButtonStyle = 0x7f01009a;
	public static final int ratingBarStyle = 0x7f01009b;
	public static final int ratingBarStyleIndicator = 0x7f01009c;
	public static final int ratingBarStyleSmall = 0x7f01009d;
	public static final int retryImage = 0x7f0100bc;
	public static final int reverseLayout = 0x7f0100f5;
	public static final int ringColor = 0x7f0100ff;
	public static final int ringProgressColor = 0x7f010100;
	public static final int ringWidth = 0x7f010101;
	/**
	 * The twelve riv_ fields occupy 0x0107 to 0x0112. The corner radius and its four corner
	 * variants come first (0x0107 to 0x010b), then border_width, border_color, mutate_background,
	 * oval and the three tile_mode fields.
	 */
	public static final int riv_border_color = 0x7f01010d;
	public static final int riv_border_width = 0x7f01010c;
	public static final int riv_corner_radius = 0x7f010107;
	public static final int riv_corner_radius_bottom_left = 0x7f01010a;
	public static final int riv_corner_radius_bottom_right = 0x7f01010b;
	public static final int riv_corner_radius_top_left = 0x7f010108;
	public static final int riv_corner_radius_top_right = 0x7f010109;
	public static final int riv_mutate_background = 0x7f01010e;
	public static final int riv_oval = 0x7f01010f;
	public static final int riv_tile_mode = 0x7f010110;
	public static final int riv_tile_mode_x = 0x7f010111;
	public static final int riv_tile_mode_y = 0x7f010112;
	public static final int rowMargin = 0x7f010007;
	public static final int scrollHeight = 0x7f0100c1;
	/**
	 * searchIcon (0x0119) and searchHintIcon (0x011a) belong to the contiguous run from layout
	 * (0x0113) to submitBackground (0x011f), with queryHint, goIcon, voiceIcon, commitIcon and
	 * queryBackground.
	 */
	public static final int searchHintIcon = 0x7f01011a;
	public static final int searchIcon = 0x7f010119;
	public static final int searchViewStyle = 0x7f010074;
	public static final int seatBackground = 0x7f010120;
	public static final int secondColor = 0x7f010155;
	public static final int seekBarStyle = 0x7f01009e;
	/**
	 * select_from (0x0152) sorts before selectableItemBackground because an underscore (0x5F) has
	 * a lower code point than 'a' (0x61).
	 */
	public static final int select_from = 0x7f010152;
	public static final int selectableItemBackground = 0x7f010064;
	public static final int selectableItemBackgroundBorderless = 0x7f010065;
	public static final int separateIndex = 0x7f0100e0;
	public static final int separateWidth = 0x7f0100e1;
	public static final int showAsAction = 0x7f0100d8;
	public static final int showDividers = 0x7f0100d6;
	public static final int showPokerRatio = 0x7f0100e2;
	public static final int showText = 0x7f01012d;
	public static final int singleChoiceItemLayout = 0x7f010028;
	public static final int spanCount = 0x7f0100f4;
	public static final int speed_per_draw = 0x7f0100a2;
	public static final int spinBars = 0x7f0100c5;
	public static final int spinnerDropDownItemStyle = 0x7f01005f;
	public static final int spinnerStyle = 0x7f01009f;
	public static final int splitTrack = 0x7f01012c;
	public static final int srcCompat = 0x7f01002c;
	public static final int stackFromEnd = 0x7f0100f6;
	/**
	 * startAngle (0x00fb) to style (0x0106) is one run of twelve IDs that also holds the ring,
	 * colour, textColor, textIsDisplayable and isGradient fields.
	 */
	public static final int startAngle = 0x7f0100fb;
	public static final int startColor = 0x7f0100fc;
	public static final int state_above_anchor = 0x7f0100e4;
	/**
	 * strokeWidth, strokeColor and strokeBackground are 0x00e5 to 0x00e7. strokeWidthB and
	 * strokeColorB are 0x00f7 and 0x00f8, and stroke_width and stroke_color are 0x0121 and 0x0122,
	 * so these similar names resolve to seven different IDs.
	 */
	public static final int strokeBackground = 0x7f0100e7;
	public static final int strokeColor = 0x7f0100e6;
	public static final int strokeColorB = 0x7f0100f8;
	public static final int strokeWidth = 0x7f0100e5;
	public static final int strokeWidthB = 0x7f0100f7;
	public static final int stroke_color = 0x7f010122;
	public static final int stroke_width = 0x7f010121;
	public static final int style = 0x7f010106;
	public static final int subMenuArrow = 0x7f0100dd;
	public static final int submitBackground = 0x7f01011f;
	public static final int subtitle = 0x7f01000a;
	public static final int subtitleTextAppearance = 0x7f010132;
	public static final int subtitleTextColor = 0x7f010141;
	public static final int subtitleTextStyle = 0x7f01000c;
	public static final int suggestionRowLayout = 0x7f01011d;
	/**
	 * The switch fields lie in the run 0x0123 (thumbTint) to 0x012d (showText), interleaved with
	 * the track and thumb fields.
	 */
	public static final int switchMinWidth = 0x7f01012a;
	public static final int switchPadding = 0x7f01012b;
	public static final int switchStyle = 0x7f0100a0;
	public static final int switchTextAppearance = 0x7f010129;
	public static final int textAllCaps = 0x7f010030;
	public static final int textAppearanceLargePopupMenu = 0x7f010057;
	public static final int textAppearanceListItem = 0x7f01007c;
	public static final int textAppearanceListItemSmall = 0x7f01007d;
	public static final int textAppearancePopupMenuHeader = 0x7f010059;
	public static final int textAppearanceSearchResultSubtitle = 0x7f010072;
	public static final int textAppearanceSearchResultTitle = 0x7f010071;
	public static final int textAppearanceSmallPopupMenu = 0x7f010058;
	public static final int textColor = 0x7f010103;
	public static final int textColorAlertDialogListItem = 0x7f010090;
	public static final int textColorSearchUrl = 0x7f010073;
	public static final int textIsDisplayable = 0x7f010104;
	public static final int textSize = 0x7f010006;
	public static final int theme = 0x7f010144;
	public static final int thickness = 0x7f0100cb;
	public static final int thirdColor = 0x7f010156;
	public static final int thumbTextPadding = 0x7f010128;
	public static final int thumbTint = 0x7f010123;
	public static final int thumbTintMode = 0x7f010124;
	public static final int tickMark = 0x7f01002d;
	public static final int tickMarkTint = 0x7f01002e;
	public static final int tickMarkTintMode = 0x7f01002f;
	public static final int title = 0x7f010003;
	/**
	 * titleMargin through titleMargins take 0x0133 to 0x0138, right after titleTextAppearance and
	 * subtitleTextAppearance (0x0131, 0x0132).
	 */
	public static final int titleMargin = 0x7f010133;
	public static final int titleMarginBottom = 0x7f010137;
	public static final int titleMarginEnd = 0x7f010135;
	public static final int titleMarginStart = 0x7f010134;
	public static final int titleMarginTop = 0x7f010136;
	public static final int titleMargins = 0x7f010138;
	public static final int titleTextAppearance = 0x7f010131;
	public static final int titleTextColor = 0x7f010140;
	public static final int titleTextStyle = 0x7f01000b;
	public static final int toolbarNavigationButtonStyle = 0x7f01006b;
	public static final int toolbarStyle = 0x7f01006a;
	public static final int topHeight = 0x7f0100c2;
	public static final int totalLevel = 0x7f0100cc;
	public static final int track = 0x7f010125;
	public static final int trackTint = 0x7f010126;
	public static final int trackTintMode = 0x7f010127;
	public static final int txtLength = 0x7f01014e;
	public static final int verticalBorderColor = 0x7f0100a4;
	public static final int verticalBorderWidth = 0x7f0100a6;
	public static final int voiceIcon = 0x7f01011b;
	/**
	 * The ten window fields are the run 0x0031 to 0x003a, between textAllCaps (0x0030) and
	 * actionBarTabStyle (0x003b).
	 */
	public static final int windowActionBar = 0x7f010031;
	public static final int windowActionBarOverlay = 0x7f010033;
	public static final int windowActionModeOverlay = 0x7f010034;
	public static final int windowFixedHeightMajor = 0x7f010038;
	public static final int windowFixedHeightMinor = 0x7f010036;
	public static final int windowFixedWidthMajor = 0x7f010035;
	public static final int windowFixedWidthMinor = 0x7f010037;
	public static final int windowMinWidthMajor = 0x7f010039;
	public static final int windowMinWidthMinor = 0x7f01003a;
	public static final int windowNoTitle = 0x7f010032;
}
