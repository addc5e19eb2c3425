/*
 * Gives each style resource of the com.valnetec.coco package a fixed int ID that code can pass
 * wherever the Android framework takes a style or theme resource ID. The class is nothing but 438
 * public static final int fields, with no methods, no mutable state and no call order, so reading
 * a field is the whole protocol. The fields are listed roughly by name, not by value, so the entry
 * indices jump about as one reads down. Declaration order affects no value, since each constant
 * comes only from its own initializer.
 */
package com.valnetec.coco;

/**
 * Holds one int constant per style resource of the com.valnetec.coco package. Each value follows the
 * Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every
 * value here shares the prefix 0x7f07, so the constants differ only in the entry index. The values
 * must match the compiled resource table they index. A changed number makes the lookup resolve to
 * another style, or to none. These are compile-time constant ints, so Java inlines them into
 * classes that read them. A class compiled against an old value keeps that old value until it is
 * compiled again.
 */
public final class R$style {
    /**
     * Worked value: the entry index here is 0x008a, 138 in decimal, so the whole ID 0x7f07008a is
     * the int 2131165322, which is 0x7f070000 (2131165184) plus 138. The top byte 0x7f leaves the
     * sign bit clear, so this ID, like every other in the class, is a positive int and none equals
     * 0.
     */
    public static final int AlertDialog_AppCompat = 0x7f07008a;
    public static final int AlertDialog_AppCompat_Light = 0x7f07008b;
    public static final int Animation_AppCompat_Dialog = 0x7f07008c;
    public static final int Animation_AppCompat_DropDownUp = 0x7f07008d;
    /**
     * AnimationActivity comes after the Animation_ names although 'A' (0x41) has a lower character
     * code than '_' (0x5F), so the listing is not a strict character sort and a sorted order
     * cannot be assumed when scanning the fields. Its index 0x008e sits just under AppTheme's
     * 0x008f, but entries that are neighbours elsewhere can be far apart in value.
     */
    public static final int AnimationActivity = 0x7f07008e;
    public static final int AppTheme = 0x7f07008f;
    public static final int Base_AlertDialog_AppCompat = 0x7f070090;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f070091;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f070092;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f070093;
    /**
     * The Background name comes before the plain DialogWindowTitle name because, after the shared
     * prefix, 'B' (0x42) sorts below '_' (0x5F). Their values run the other way, 0x0095 here
     * against 0x0094 on the next declaration. Swapping the two declarations would change neither
     * ID.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f070095;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f070094;
    /**
     * The base text-appearance names start at index 0x0038 (56) but do not climb steadily. Button
     * below drops to 0x0022 (34) and several Inverse names drop to 0x000b and up, so an ID cannot
     * be derived from a neighbour's ID by adding or subtracting a step.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f070038;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f070039;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f07003a;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f070022;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f07003b;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f07003c;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f07003d;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f07003e;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f07003f;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f070040;
    /**
     * Inverse, Large_Inverse, Medium_Inverse, Small_Inverse, Subhead_Inverse and Title_Inverse in
     * this group hold 0x000b through 0x0010, that is 11 to 16, while their plain twins sit between
     * 0x0038 and 0x004a. No fixed offset links a twin pair: 0x0038 minus 0x000b is 45, but 0x0041
     * minus 0x000c is 53, so each pairing needs both constants named explicitly.
     */
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f07000b;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f070041;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f07000c;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f070042;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f070043;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f070044;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f07000d;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f070045;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f070096;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f070046;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f070047;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f070048;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f07000e;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f070049;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f07000f;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f07004a;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f070010;
    /**
     * ActionBar_Menu here takes 0x0083 (131), while its ActionBar siblings just below hold 0x004b
     * to 0x004e. Widget_Button_Inverse further on takes 0x0084 (132), so IDs that are close in
     * value need not be close in name.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f070083;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f07004b;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f07004c;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f07004d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f07004e;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f07004f;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f070050;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f070051;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f070084;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f070097;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f070052;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f070053;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f070054;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f070055;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f070056;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f070098;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f070057;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f070058;
    /**
     * The ThemeOverlay names precede the Theme_ names because 'O' (0x4F) sorts below '_' (0x5F).
     * Six of the seven hold 0x00a1 to 0x00a6, but the Dialog overlay holds 0x0013 (19), which
     * shows again that a group of related names does not share one value range.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f0700a1;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0700a2;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0700a3;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0700a4;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f070013;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0700a5;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0700a6;
    public static final int Base_Theme_AppCompat = 0x7f070059;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f070099;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f070011;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f070001;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f07009a;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f07009b;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f07009c;
    public static final int Base_Theme_AppCompat_Light = 0x7f07005a;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f07009d;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f070012;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f070002;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f07009e;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f07009f;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0700a0;
    /**
     * Base_V11, Base_V12, Base_V21, Base_V22 and Base_V23 come before Base_V7 because the names
     * compare character by character: '1' (0x31) and '2' (0x32) are below '7' (0x37), so V7 sorts
     * last. The V7 entries hold 0x00a7 to 0x00ad, while the V11 and V12 entries lie between 0x0014
     * and 0x001f.
     */
    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0x7f070016;
    public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f070014;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f070015;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f07001e;
    public static final int Base_V12_Widget_AppCompat_EditText = 0x7f07001f;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f07005f;
    public static final int Base_V21_Theme_AppCompat = 0x7f07005b;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f07005c;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f07005d;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f07005e;
    public static final int Base_V22_Theme_AppCompat = 0x7f070081;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f070082;
    public static final int Base_V23_Theme_AppCompat = 0x7f070085;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f070086;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f0700ab;
    public static final int Base_V7_Theme_AppCompat = 0x7f0700a7;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0700a8;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f0700a9;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0700aa;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0700ac;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0700ad;
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f0700ae;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0700af;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0700b0;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f070060;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f070061;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f070062;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f070063;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f070064;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f0700b1;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0700b2;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f070020;
    public static final int Base_Widget_AppCompat_Button = 0x7f070065;
    /**
     * ButtonBar sits between Button and Button_Borderless because 'B' (0x42) sorts below '_'
     * (0x5F). Its value 0x0069 (105) is one above Button_Small's 0x0068, which is listed further
     * down. ButtonBar_AlertDialog at 0x00b4 and Button_ButtonBar_AlertDialog at 0x00b3 are
     * separate entries with distinct IDs despite sharing words.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f070069;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0700b4;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f070066;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f070067;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0700b3;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f070087;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f070068;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f07006a;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f07006b;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0700b5;
    /**
     * This is the lowest ID in the class. Entry index 0x0000 still names a real entry, and the
     * whole value is 0x7f070000, 2131165184, because the package and type bytes are set. The ID is
     * therefore nonzero even though its entry index is zero.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f070000;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0700b6;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f07006c;
    public static final int Base_Widget_AppCompat_EditText = 0x7f070021;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f07006d;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0700b7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0700b8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0700b9;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f07006e;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f07006f;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f070070;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f070071;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f070072;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f0700ba;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f070073;
    public static final int Base_Widget_AppCompat_ListView = 0x7f070074;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f070075;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f070076;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f070077;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f070078;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0700bb;
    /**
     * Being compile-time constants, these fields can serve as case labels in a switch on an int
     * ID. Two constants holding one value could not both label cases of the same switch, since
     * Java rejects duplicate case labels at compile time.
     */
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f070017;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f070018;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f070079;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f070088;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f070089;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f0700bc;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0700bd;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f07007a;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f0700be;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f07007b;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f070003;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f07007c;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f0700bf;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f07007d;
    /**
     * From here through LunchActivityTheme the names run in the same order as their indices,
     * 0x00c0 to 0x00ca, one step per declaration; for example, DialogFullStyle is 0x00c3 and
     * DialogFullStyle_Left_Right is 0x00c4. That run is local: the Platform_ names that follow
     * drop back to 0x0019.
     */
    public static final int Bottom_top_dialog_style = 0x7f0700c0;
    public static final int CustomProgressStyle = 0x7f0700c1;
    public static final int DialogFullDimStyle = 0x7f0700c2;
    public static final int DialogFullStyle = 0x7f0700c3;
    public static final int DialogFullStyle_Left_Right = 0x7f0700c4;
    public static final int DialogFullTransparentStyle = 0x7f0700c5;
    public static final int DialogMenuStyle = 0x7f0700c6;
    public static final int DialogNotFrameStyle = 0x7f0700c7;
    public static final int FullscreenActivityTheme = 0x7f0700c8;
    public static final int ImageloadingDialogStyle = 0x7f0700c9;
    public static final int LunchActivityTheme = 0x7f0700ca;
    /**
     * Platform_AppCompat and Platform_AppCompat_Light hold 0x0019 and 0x001a. The
     * Platform_ThemeOverlay names listed next hold 0x007e to 0x0080, and the Platform_V names
     * return to 0x001b, 0x001c, 0x0023 and 0x0024. Platform_Widget_AppCompat_Spinner then takes
     * 0x001d, one past Platform_V11_AppCompat_Light.
     */
    public static final int Platform_AppCompat = 0x7f070019;
    public static final int Platform_AppCompat_Light = 0x7f07001a;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f07007e;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f07007f;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f070080;
    public static final int Platform_V11_AppCompat = 0x7f07001b;
    public static final int Platform_V11_AppCompat_Light = 0x7f07001c;
    public static final int Platform_V14_AppCompat = 0x7f070023;
    public static final int Platform_V14_AppCompat_Light = 0x7f070024;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f07001d;
    public static final int PopupAnimation = 0x7f0700cb;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f07002a;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f07002b;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f07002c;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f07002d;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f07002e;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f07002f;
    /**
     * The RtlOverlay and RtlUnderlay names cover 0x002a to 0x0037. SearchView_MagIcon (0x0035) is
     * listed ahead of the Search_DropDown names (0x0030 to 0x0034) because 'V' (0x56) sorts below
     * '_' (0x5F).
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f070035;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f070030;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f070031;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f070032;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f070033;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f070034;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f070036;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f070037;
    /**
     * SDKSlidableTheme, SDKTheme and SlidableTheme hold 0x00cc, 0x00cd and 0x00ce. The SDK names
     * sort first because uppercase 'D' (0x44) is below lowercase 'l' (0x6C).
     */
    public static final int SDKSlidableTheme = 0x7f0700cc;
    public static final int SDKTheme = 0x7f0700cd;
    public static final int SlidableTheme = 0x7f0700ce;
    /**
     * From TextAppearance_AppCompat at 0x00cf (207) down to Widget_TextView_SpinnerItem at 0x00fb
     * (251), each declaration's index is one above the last: 45 names over 44 steps. For example,
     * Light_SearchResult_Subtitle is the 14th and holds 0x00cf + 13 = 0x00dc.
     */
    public static final int TextAppearance_AppCompat = 0x7f0700cf;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f0700d0;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f0700d1;
    public static final int TextAppearance_AppCompat_Button = 0x7f0700d2;
    public static final int TextAppearance_AppCompat_Caption = 0x7f0700d3;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f0700d4;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f0700d5;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f0700d6;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f0700d7;
    public static final int TextAppearance_AppCompat_Headline = 0x7f0700d8;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f0700d9;
    public static final int TextAppearance_AppCompat_Large = 0x7f0700da;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0700db;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0700dc;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0700dd;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0700de;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0700df;
    public static final int TextAppearance_AppCompat_Medium = 0x7f0700e0;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0700e1;
    public static final int TextAppearance_AppCompat_Menu = 0x7f0700e2;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0700e3;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0700e4;
    public static final int TextAppearance_AppCompat_Small = 0x7f0700e5;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0700e6;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f0700e7;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0700e8;
    public static final int TextAppearance_AppCompat_Title = 0x7f0700e9;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0700ea;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0700eb;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0700ec;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0700ed;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0700ee;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0700ef;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0700f0;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0700f1;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0700f2;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0700f3;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f0700f4;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0700f5;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0700f6;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0700f7;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0700f8;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0700f9;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0700fa;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0700fb;
    /**
     * The StatusBar EventContent names break that run with 0x0025 to 0x0029 (37 to 41). The
     * Widget_AppCompat text names below resume at 0x00fc, directly after 0x00fb, so a jump in the
     * listing says nothing about a skipped index.
     */
    public static final int TextAppearance_StatusBar_EventContent = 0x7f070025;
    public static final int TextAppearance_StatusBar_EventContent_Info = 0x7f070026;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x7f070027;
    public static final int TextAppearance_StatusBar_EventContent_Time = 0x7f070028;
    public static final int TextAppearance_StatusBar_EventContent_Title = 0x7f070029;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0700fc;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0700fd;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0700fe;
    /**
     * The ThemeOverlay_AppCompat names hold 0x010e to 0x0114 (270 to 276), above the
     * Theme_AppCompat names listed after them, which start at 0x00ff. They sort first because 'O'
     * (0x4F) is below '_' (0x5F).
     */
    public static final int ThemeOverlay_AppCompat = 0x7f07010e;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f07010f;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f070110;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f070111;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f070112;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f070113;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f070114;
    /**
     * Theme_AppCompat at 0x00ff (255) and CompactMenu at 0x0100 (256) straddle a byte boundary,
     * but the carry stays inside the 16-bit entry field, so the type byte 0x07 is untouched. It
     * would only change if an index passed 0xffff, while the largest index here is 0x01b5 (437).
     */
    public static final int Theme_AppCompat = 0x7f0700ff;
    public static final int Theme_AppCompat_CompactMenu = 0x7f070100;
    /**
     * The DayNight names take 0x0004 to 0x000a (4 to 10), among the smallest in the class.
     * DialogWhenLarge (0x0009) is listed before Dialog_Alert (0x0007) and Dialog_MinWidth (0x0008)
     * because 'W' (0x57) sorts below '_' (0x5F).
     */
    public static final int Theme_AppCompat_DayNight = 0x7f070004;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f070005;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f070006;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f070009;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f070007;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f070008;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f07000a;
    public static final int Theme_AppCompat_Dialog = 0x7f070101;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f070104;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f070102;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f070103;
    public static final int Theme_AppCompat_Light = 0x7f070105;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f070106;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f070107;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f07010a;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f070108;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f070109;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f07010b;
    public static final int Theme_AppCompat_NoActionBar = 0x7f07010c;
    /**
     * Theme_AudioDialog holds 0x0115 (277), one past ThemeOverlay_AppCompat_Light's 0x0114, though
     * the Theme_AppCompat names separate the two in the listing.
     * Theme_Light_NoTitleBar_NoBackground after it takes 0x010d (269), just under the ThemeOverlay
     * range.
     */
    public static final int Theme_AudioDialog = 0x7f070115;
    public static final int Theme_Light_NoTitleBar_NoBackground = 0x7f07010d;
    public static final int UpAndDownTheme = 0x7f070116;
    /**
     * From Widget_AppCompat_ActionBar at 0x0117 (279) to the last constant at 0x01b5 (437) there
     * are 159 declarations and 158 steps, so if none repeats, this tail uses exactly the indices
     * 279 to 437. Within the Widget names the order is still reshuffled by the ButtonBar and
     * Button_ entries.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f070117;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f070118;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f070119;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f07011a;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f07011b;
    public static final int Widget_AppCompat_ActionButton = 0x7f07011c;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f07011d;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f07011e;
    public static final int Widget_AppCompat_ActionMode = 0x7f07011f;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f070120;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f070121;
    public static final int Widget_AppCompat_Button = 0x7f070122;
    /**
     * ButtonBar holds 0x0128, one past Button_Small at 0x0127, yet it is listed before
     * Button_Borderless at 0x0123. This matches the Base_Widget entries, where ButtonBar is
     * likewise one past Button_Small.
     */
    public static final int Widget_AppCompat_ButtonBar = 0x7f070128;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f070129;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f070123;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f070124;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f070125;
    public static final int Widget_AppCompat_Button_Colored = 0x7f070126;
    public static final int Widget_AppCompat_Button_Small = 0x7f070127;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f07012a;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f07012b;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f07012c;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f07012d;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f07012e;
    public static final int Widget_AppCompat_EditText = 0x7f07012f;
    public static final int Widget_AppCompat_ImageButton = 0x7f070130;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f070131;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f070132;
    /**
     * Unlike the base text-appearance Inverse names, each Light ActionBar Inverse variant here is
     * exactly one past its plain twin: Solid 0x0132 and Solid_Inverse 0x0133, TabBar 0x0134 and
     * 0x0135, TabText 0x0136 and 0x0137, TabView 0x0138 and 0x0139.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f070133;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f070134;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f070135;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f070136;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f070137;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f070138;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f070139;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f07013a;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f07013b;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f07013c;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f07013d;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f07013e;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f07013f;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f070140;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f070141;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f070142;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f070143;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f070144;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f070145;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f070146;
    /**
     * Code that reads a field by name through reflection gets the value in this class as loaded at
     * run time. Code that names the field directly carries the value inlined at its own compile
     * time, so after a partial rebuild the two routes can yield different IDs for one name.
     */
    public static final int Widget_AppCompat_ListMenuView = 0x7f070147;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f070148;
    public static final int Widget_AppCompat_ListView = 0x7f070149;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f07014a;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f07014b;
    public static final int Widget_AppCompat_PopupMenu = 0x7f07014c;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f07014d;
    public static final int Widget_AppCompat_PopupWindow = 0x7f07014e;
    public static final int Widget_AppCompat_ProgressBar = 0x7f07014f;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f070150;
    public static final int Widget_AppCompat_RatingBar = 0x7f070151;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f070152;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f070153;
    public static final int Widget_AppCompat_SearchView = 0x7f070154;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f070155;
    public static final int Widget_AppCompat_SeekBar = 0x7f070156;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f070157;
    public static final int Widget_AppCompat_Spinner = 0x7f070158;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f070159;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f07015a;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f07015b;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f07015c;
    public static final int Widget_AppCompat_Toolbar = 0x7f07015d;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f07015e;
    /**
     * all_pop_dialog holds 0x015f (351). The lowercase names sort after every uppercase one
     * because 'a' (0x61) is above all capital letters. From here to the end, each declaration adds
     * one to the index; for example, pop3, 53 names further down, holds 0x0194 (404 = 351 + 53).
     */
    public static final int all_pop_dialog = 0x7f07015f;
    public static final int anfan_Transparent = 0x7f070160;
    public static final int anfan_float_menu = 0x7f070161;
    public static final int anfan_update = 0x7f070162;
    public static final int anim_popup_dir = 0x7f070163;
    /**
     * btn4_2 and btn4_grey fall between btn4 and btn5 because those names first differ at '4'
     * against '5'. btn4 precedes both because it is their prefix, and '2' (0x32) sorts below 'g'
     * (0x67). The values follow the same order: 0x0167, 0x0168, 0x0169, then 0x016a for btn5.
     */
    public static final int btn1 = 0x7f070164;
    public static final int btn2 = 0x7f070165;
    public static final int btn3 = 0x7f070166;
    public static final int btn4 = 0x7f070167;
    public static final int btn4_2 = 0x7f070168;
    public static final int btn4_grey = 0x7f070169;
    public static final int btn5 = 0x7f07016a;
    public static final int btn_report = 0x7f07016b;
    public static final int chat_bottom_margin_style = 0x7f07016c;
    public static final int chat_item_view_base_style = 0x7f07016d;
    public static final int chat_time_style = 0x7f07016e;
    public static final int chooge_img_folder = 0x7f07016f;
    public static final int dialog = 0x7f070170;
    public static final int dialog_fullscreen = 0x7f070171;
    public static final int dialog_slidable_theme = 0x7f070172;
    public static final int divider_line = 0x7f070173;
    public static final int float_chat_time_style = 0x7f070174;
    public static final int float_chat_time_style1 = 0x7f070175;
    public static final int float_head1 = 0x7f070176;
    public static final int float_head2 = 0x7f070177;
    public static final int float_icon1 = 0x7f070178;
    public static final int float_icon2 = 0x7f070179;
    public static final int float_tag1 = 0x7f07017a;
    public static final int game_choose_anim = 0x7f07017b;
    public static final int game_choose_full = 0x7f07017c;
    public static final int gender_item = 0x7f07017d;
    /**
     * head1 to head4 and icon1 to icon3 hold 0x017e to 0x0184 in name order. icon3_arrow_left
     * follows icon3 at 0x0185 because a name that is a prefix of another sorts first.
     */
    public static final int head1 = 0x7f07017e;
    public static final int head2 = 0x7f07017f;
    public static final int head3 = 0x7f070180;
    public static final int head4 = 0x7f070181;
    public static final int icon1 = 0x7f070182;
    public static final int icon2 = 0x7f070183;
    public static final int icon3 = 0x7f070184;
    public static final int icon3_arrow_left = 0x7f070185;
    public static final int input_style = 0x7f070186;
    public static final int list1 = 0x7f070187;
    public static final int list2 = 0x7f070188;
    public static final int list3 = 0x7f070189;
    public static final int list4 = 0x7f07018a;
    public static final int list5 = 0x7f07018b;
    public static final int list6 = 0x7f07018c;
    public static final int list7 = 0x7f07018d;
    public static final int list_view_style = 0x7f07018e;
    public static final int ll_top_margin_when_no_friend = 0x7f07018f;
    public static final int ll_top_margin_when_no_group = 0x7f070190;
    public static final int loadDialog = 0x7f070191;
    public static final int myCustomMenuTextApearance = 0x7f070192;
    public static final int new_title_back = 0x7f070193;
    public static final int pop3 = 0x7f070194;
    public static final int pop4 = 0x7f070195;
    public static final int popupMenuStyle = 0x7f070196;
    public static final int popup_contact_item = 0x7f070197;
    public static final int popup_contact_mgr = 0x7f070198;
    public static final int popupwindow_left_right_anim = 0x7f070199;
    public static final int popupwindow_scale_anim = 0x7f07019a;
    public static final int popupwindow_slide_anim = 0x7f07019b;
    public static final int ps_muti_msg_item_width = 0x7f07019c;
    public static final int register_skip = 0x7f07019d;
    public static final int role_lable_left_style = 0x7f07019e;
    public static final int role_right_style = 0x7f07019f;
    /**
     * searc2 (0x01a0) sorts before search1 (0x01a1) because at the fifth character '2' (0x32) is
     * below 'h' (0x68). Renaming either field would break every caller that names it, since
     * callers reach these IDs only through the field names.
     */
    public static final int searc2 = 0x7f0701a0;
    public static final int search1 = 0x7f0701a1;
    public static final int search1_middle_rectangle = 0x7f0701a2;
    public static final int tag1 = 0x7f0701a3;
    public static final int tag2 = 0x7f0701a4;
    public static final int tag3 = 0x7f0701a5;
    public static final int tag5 = 0x7f0701a6;
    public static final int tag6 = 0x7f0701a7;
    /**
     * titl1 precedes title1_right_button because '1' (0x31) is below 'e' (0x65). title2_right_ll
     * precedes titleShadow since '2' is below 'S', and titleShadow precedes title_back since 'S'
     * (0x53) is below '_' (0x5F). The run holds 0x01a8 through 0x01ae.
     */
    public static final int titl1 = 0x7f0701a8;
    public static final int title1_right_button = 0x7f0701a9;
    public static final int title2 = 0x7f0701aa;
    public static final int title2_right_button = 0x7f0701ab;
    public static final int title2_right_ll = 0x7f0701ac;
    public static final int titleShadow = 0x7f0701ad;
    public static final int title_back = 0x7f0701ae;
    public static final int title_exit = 0x7f0701af;
    /**
     * The vt_ names hold 0x01b0 to 0x01b5, the last six indices in the class.
     * vt_filter_window_anim sorts first among them since 'f' (0x66) is below 'm', 'p' and 's', and
     * vt_popup precedes vt_pw because 'o' is below 'w'.
     */
    public static final int vt_filter_window_anim = 0x7f0701b0;
    public static final int vt_main_entry_header2 = 0x7f0701b1;
    public static final int vt_main_entry_header3 = 0x7f0701b2;
    public static final int vt_popup_bottom_to_top = 0x7f0701b3;
    public static final int vt_pw_from_bottom_to_top = 0x7f0701b4;
    /**
     * This is the highest ID: 0x7f0701b5, which is 2131165184 + 437 = 2131165621. With 438
     * constants and indices from 0 to 437 there is room for exactly one value per constant, so any
     * two equal values would leave some index in that span unused.
     */
    public static final int vt_search_top_key = 0x7f0701b5;
}
