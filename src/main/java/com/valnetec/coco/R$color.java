/*
 * Holds one int constant per color resource, each an Android resource identifier that code hands
 * to the framework's resource lookup to get the real color. The class has no methods and no state
 * beyond these constants. All the work happens in the lookup, which must read a resource table
 * built together with these numbers. Every value shares the top bytes 0x7f0a and differs only in
 * the low 16-bit entry index, which runs from 0x0000 to 0x0157 across the 344 fields. The fields
 * are static final ints set by constant expressions, so javac copies their values into every class
 * that reads them, and the IDs, the table and all callers must be rebuilt as one unit.
 */
package com.valnetec.coco;

/**
 * Final with only static members, so it serves as a namespace of constants. A field is only
 * meaningful while the packaged resource table has an entry at the same index, so the numbers must
 * never be edited by hand apart from that table.
 */
public final class R$color {
  /**
   * Uppercase names sort ahead of lowercase ones here, so TextColorWhite and ToastBgColor take
   * entry indexes 0x0000 and 0x0001 before any abc_ name. TextColorWhite + 1 happens to equal
   * ToastBgColor, but that comes from the sort order alone, so no code should derive one ID from
   * another by arithmetic.
   */
  public static final int TextColorWhite = 0x7f0a0000;
  public static final int ToastBgColor = 0x7f0a0001;
  /**
   * This field and the others numbered 0x0143 to 0x0157 break the alphabetical numbering.
   * abc_background_cache_hint_selector_material_dark gets 0x7f0a0143, while
   * abc_input_method_navigation_guard four lines below gets 0x7f0a0002. A search that assumes the
   * values rise in declaration order would therefore miss entries.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0a0143;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0a0144;
  public static final int abc_btn_colored_borderless_text_material = 0x7f0a0145;
  public static final int abc_color_highlight_material = 0x7f0a0146;
  /**
   * Back in the low run: 0x0002 follows ToastBgColor's 0x0001. abc_search_url_text_normal through
   * abc_search_url_text_selected continue it at 0x0003 to 0x0005, while abc_search_url_text itself
   * sits in the high run at 0x014b.
   */
  public static final int abc_input_method_navigation_guard = 0x7f0a0002;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0a0147;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0a0148;
  public static final int abc_primary_text_material_dark = 0x7f0a0149;
  public static final int abc_primary_text_material_light = 0x7f0a014a;
  public static final int abc_search_url_text = 0x7f0a014b;
  public static final int abc_search_url_text_normal = 0x7f0a0003;
  public static final int abc_search_url_text_pressed = 0x7f0a0004;
  public static final int abc_search_url_text_selected = 0x7f0a0005;
  public static final int abc_secondary_text_material_dark = 0x7f0a014c;
  public static final int abc_secondary_text_material_light = 0x7f0a014d;
  public static final int abc_tint_btn_checkable = 0x7f0a014e;
  public static final int abc_tint_default = 0x7f0a014f;
  public static final int abc_tint_edittext = 0x7f0a0150;
  public static final int abc_tint_seek_thumb = 0x7f0a0151;
  public static final int abc_tint_spinner = 0x7f0a0152;
  public static final int abc_tint_switch_thumb = 0x7f0a0153;
  public static final int abc_tint_switch_track = 0x7f0a0154;
  /**
   * From here the low run climbs by one per line, so a field's entry index equals the count of
   * low-run fields above it. accent_material_dark has six low-run fields before it, from
   * TextColorWhite to abc_search_url_text_selected, which gives 0x0006.
   */
  public static final int accent_material_dark = 0x7f0a0006;
  public static final int accent_material_light = 0x7f0a0007;
  public static final int add_team_group_title_bg = 0x7f0a0008;
  public static final int anfan_blue = 0x7f0a0009;
  /**
   * The characters after anfan_c are part of the name only. The field holds just an index such as
   * 0x000a, and the color returned at run time comes from the resource table, not from anything
   * spelled in the name.
   */
  public static final int anfan_c23c9ae = 0x7f0a000a;
  public static final int anfan_c2C3E50 = 0x7f0a000b;
  public static final int anfan_c8f8b92 = 0x7f0a000c;
  public static final int anfan_c999999 = 0x7f0a000d;
  public static final int anfan_cBBC2CA = 0x7f0a000e;
  public static final int anfan_cD9DDE1 = 0x7f0a000f;
  public static final int anfan_cEDEFF1 = 0x7f0a0010;
  public static final int anfan_ce5e5e5 = 0x7f0a0011;
  public static final int anfan_defealut_bg = 0x7f0a0012;
  public static final int anfan_gray = 0x7f0a0013;
  public static final int anfan_green = 0x7f0a0014;
  public static final int anfan_green_btn_bg_normal = 0x7f0a0015;
  public static final int anfan_green_btn_bg_pressed = 0x7f0a0016;
  public static final int anfan_red = 0x7f0a0017;
  public static final int award_text_color = 0x7f0a0018;
  public static final int background_floating_material_dark = 0x7f0a0019;
  public static final int background_floating_material_light = 0x7f0a001a;
  public static final int background_material_dark = 0x7f0a001b;
  public static final int background_material_light = 0x7f0a001c;
  public static final int bg_follow_tab = 0x7f0a001d;
  public static final int bg_follow_tab_highlight = 0x7f0a001e;
  public static final int bg_login_input = 0x7f0a001f;
  public static final int bg_sliding_menu = 0x7f0a0020;
  public static final int bg_user_agreement_pressed = 0x7f0a0021;
  /**
   * black and white hold IDs, not ARGB values. Passed straight to a method that expects a color
   * int, 0x7f0a0022 would be read as alpha 0x7f (about half opacity), red 0x0a, green 0x01, blue
   * 0x22, which is a dim, half-transparent tone. Callers must resolve the ID through the resources
   * first.
   */
  public static final int black = 0x7f0a0022;
  public static final int black_100_percent = 0x7f0a0023;
  public static final int black_20_percent = 0x7f0a0024;
  public static final int black_30_percent = 0x7f0a0025;
  public static final int black_60_percent = 0x7f0a0026;
  public static final int black_70_percent = 0x7f0a0027;
  public static final int black_80_percent = 0x7f0a0028;
  public static final int black_per_80 = 0x7f0a0029;
  public static final int boss_rank_list = 0x7f0a002a;
  public static final int boss_rank_list_self = 0x7f0a002b;
  public static final int bright_foreground_disabled_material_dark = 0x7f0a002c;
  public static final int bright_foreground_disabled_material_light = 0x7f0a002d;
  public static final int bright_foreground_inverse_material_dark = 0x7f0a002e;
  public static final int bright_foreground_inverse_material_light = 0x7f0a002f;
  public static final int bright_foreground_material_dark = 0x7f0a0030;
  public static final int bright_foreground_material_light = 0x7f0a0031;
  public static final int btn1_normal = 0x7f0a0032;
  public static final int btn1_pressed = 0x7f0a0033;
  public static final int btn2_normal = 0x7f0a0034;
  public static final int btn2_pressed = 0x7f0a0035;
  public static final int bull_detail = 0x7f0a0036;
  public static final int bull_fight_bg_color = 0x7f0a0037;
  public static final int bull_result_game_gift_nor_line = 0x7f0a0038;
  public static final int bull_result_game_gift_press = 0x7f0a0039;
  public static final int bull_result_game_gift_select = 0x7f0a003a;
  public static final int bull_result_game_gift_select_line = 0x7f0a003b;
  public static final int bull_result_game_line = 0x7f0a003c;
  public static final int bull_result_game_play_coin = 0x7f0a003d;
  public static final int bull_result_game_text = 0x7f0a003e;
  public static final int button_material_dark = 0x7f0a003f;
  public static final int button_material_light = 0x7f0a0040;
  /**
   * c1 to c16 are not numbered by their digits. c1 is 0x0041, then c10, c11 and c13 take 0x0042 to
   * 0x0044, c1_1 comes at 0x0048 and c2 only at 0x0049. This matches a character-by-character
   * sort, where '0' and '_' place c10 and c1_1 before c2. There is no c12, so a name built as "c"
   * + n finds nothing for n = 12.
   */
  public static final int c1 = 0x7f0a0041;
  public static final int c10 = 0x7f0a0042;
  public static final int c11 = 0x7f0a0043;
  public static final int c13 = 0x7f0a0044;
  public static final int c14 = 0x7f0a0045;
  public static final int c15 = 0x7f0a0046;
  public static final int c16 = 0x7f0a0047;
  public static final int c1_1 = 0x7f0a0048;
  public static final int c2 = 0x7f0a0049;
  public static final int c3 = 0x7f0a004a;
  public static final int c4 = 0x7f0a004b;
  public static final int c5 = 0x7f0a004c;
  public static final int c5_90_percent = 0x7f0a004d;
  public static final int c5_half = 0x7f0a004e;
  public static final int c6 = 0x7f0a004f;
  public static final int c6_half_transparent = 0x7f0a0050;
  public static final int c7 = 0x7f0a0051;
  public static final int c8 = 0x7f0a0052;
  public static final int c9 = 0x7f0a0053;
  public static final int c9_1 = 0x7f0a0054;
  public static final int c9_2 = 0x7f0a0055;
  public static final int can_not_start_game_bg = 0x7f0a0056;
  public static final int channel_activity_text = 0x7f0a0057;
  /**
   * Fields such as color_d15700, eb6f17 and f7f7f7 follow the same rule as the anfan_ ones. The
   * name is a label, the value (here 0x7f0a0058) is an index, and the int never carries color data
   * itself.
   */
  public static final int color_d15700 = 0x7f0a0058;
  public static final int color_e6e6e6 = 0x7f0a0059;
  public static final int color_eb6100 = 0x7f0a005a;
  public static final int color_fafafa = 0x7f0a005b;
  public static final int common_top_title = 0x7f0a005c;
  public static final int cpv_default_color = 0x7f0a005d;
  public static final int create_group_take_photo_press = 0x7f0a005e;
  public static final int default_circle_indicator_fill_color = 0x7f0a005f;
  public static final int default_circle_indicator_page_color = 0x7f0a0060;
  public static final int default_circle_indicator_stroke_color = 0x7f0a0061;
  public static final int default_line_indicator_selected_color = 0x7f0a0062;
  public static final int default_line_indicator_unselected_color = 0x7f0a0063;
  public static final int diamond_default = 0x7f0a0064;
  public static final int dim_foreground_disabled_material_dark = 0x7f0a0065;
  public static final int dim_foreground_disabled_material_light = 0x7f0a0066;
  public static final int dim_foreground_material_dark = 0x7f0a0067;
  public static final int dim_foreground_material_light = 0x7f0a0068;
  public static final int eb6f17 = 0x7f0a0069;
  public static final int edittext_personal_nickname = 0x7f0a006a;
  public static final int f7f7f7 = 0x7f0a006b;
  public static final int float_c1 = 0x7f0a006c;
  public static final int float_c12 = 0x7f0a006d;
  public static final int float_c16 = 0x7f0a006e;
  public static final int float_c5 = 0x7f0a006f;
  public static final int float_c7 = 0x7f0a0070;
  public static final int float_c9 = 0x7f0a0071;
  public static final int float_choose_img_mask = 0x7f0a0072;
  public static final int float_content_right_background = 0x7f0a0073;
  public static final int float_mask_background = 0x7f0a0074;
  public static final int follow_tab_divider = 0x7f0a0075;
  public static final int follow_tab_text_highlight = 0x7f0a0076;
  public static final int follow_tab_text_normal = 0x7f0a0077;
  public static final int foreground_material_dark = 0x7f0a0078;
  public static final int foreground_material_light = 0x7f0a0079;
  /**
   * These fields sit together only because they share a prefix. fruit_all_bet_bg_color through
   * fruit_rate_bg_color take eleven consecutive indexes, 0x007a to 0x0084, but a new name that
   * sorts between them would split the group, so code must not loop over that range.
   */
  public static final int fruit_all_bet_bg_color = 0x7f0a007a;
  public static final int fruit_bet_odd_color = 0x7f0a007b;
  public static final int fruit_bottom_bg = 0x7f0a007c;
  public static final int fruit_change_coin_color = 0x7f0a007d;
  public static final int fruit_increment_text_color = 0x7f0a007e;
  public static final int fruit_inner_ring_1 = 0x7f0a007f;
  public static final int fruit_inner_ring_2 = 0x7f0a0080;
  public static final int fruit_inner_ring_bg = 0x7f0a0081;
  public static final int fruit_outer_ring_1 = 0x7f0a0082;
  public static final int fruit_outer_ring_2 = 0x7f0a0083;
  public static final int fruit_rate_bg_color = 0x7f0a0084;
  public static final int game_detail_boss_color = 0x7f0a0085;
  public static final int game_detail_boss_color_left = 0x7f0a0086;
  public static final int game_detail_boss_color_right = 0x7f0a0087;
  public static final int game_detail_bull_color = 0x7f0a0088;
  public static final int game_detail_bull_color_left = 0x7f0a0089;
  public static final int game_detail_bull_color_right = 0x7f0a008a;
  public static final int game_detail_draw_color = 0x7f0a008b;
  public static final int game_detail_draw_color_left = 0x7f0a008c;
  public static final int game_detail_draw_color_right = 0x7f0a008d;
  public static final int game_detail_wolf_color_left = 0x7f0a008e;
  public static final int game_detail_wolf_color_right = 0x7f0a008f;
  public static final int game_detail_wolf_text = 0x7f0a0090;
  public static final int game_tab_text_color_default = 0x7f0a0091;
  public static final int game_tab_text_color_highlight = 0x7f0a0092;
  public static final int gift_item_selected_bg = 0x7f0a0093;
  public static final int gift_item_selected_border = 0x7f0a0094;
  public static final int gold_default = 0x7f0a0095;
  public static final int green = 0x7f0a0096;
  public static final int grey = 0x7f0a0097;
  public static final int grey_line = 0x7f0a0098;
  public static final int half_parent_c10 = 0x7f0a0099;
  public static final int highlighted_text_material_dark = 0x7f0a009a;
  public static final int highlighted_text_material_light = 0x7f0a009b;
  public static final int hint_foreground_material_dark = 0x7f0a009c;
  public static final int hint_foreground_material_light = 0x7f0a009d;
  public static final int item_default = 0x7f0a009e;
  public static final int list_view_transparent_bg = 0x7f0a009f;
  public static final int listview_item_chatparse_bgcolor = 0x7f0a00a0;
  public static final int loser_color = 0x7f0a00a1;
  public static final int luckybag = 0x7f0a00a2;
  /**
   * The material_ entries sort by their full text. So material_grey_50 (0x00aa) lands after
   * material_grey_300 (0x00a9) and before material_grey_600 (0x00ab), and the number at the end of
   * a name says nothing about the order of the IDs.
   */
  public static final int material_blue_grey_800 = 0x7f0a00a3;
  public static final int material_blue_grey_900 = 0x7f0a00a4;
  public static final int material_blue_grey_950 = 0x7f0a00a5;
  public static final int material_deep_teal_200 = 0x7f0a00a6;
  public static final int material_deep_teal_500 = 0x7f0a00a7;
  public static final int material_grey_100 = 0x7f0a00a8;
  public static final int material_grey_300 = 0x7f0a00a9;
  public static final int material_grey_50 = 0x7f0a00aa;
  public static final int material_grey_600 = 0x7f0a00ab;
  public static final int material_grey_800 = 0x7f0a00ac;
  public static final int material_grey_850 = 0x7f0a00ad;
  public static final int material_grey_900 = 0x7f0a00ae;
  public static final int medal_expand_bg = 0x7f0a00af;
  public static final int my_level_border = 0x7f0a00b0;
  /**
   * The new_c family follows the same text sort as c1. new_c10 and its thirteen suffixed variants
   * take the fourteen indexes 0x00b2 to 0x00bf before new_c11 at 0x00c0. new_c10_5_percent
   * (0x00b9) sits between the 50 and 60 variants because '5' then '_' sorts after "50".
   */
  public static final int new_c1 = 0x7f0a00b1;
  public static final int new_c10 = 0x7f0a00b2;
  public static final int new_c10_10_percent = 0x7f0a00b3;
  public static final int new_c10_20_percent = 0x7f0a00b4;
  public static final int new_c10_30_percent = 0x7f0a00b5;
  public static final int new_c10_35_percent = 0x7f0a00b6;
  public static final int new_c10_40_percent = 0x7f0a00b7;
  public static final int new_c10_50_percent = 0x7f0a00b8;
  public static final int new_c10_5_percent = 0x7f0a00b9;
  public static final int new_c10_60_percent = 0x7f0a00ba;
  public static final int new_c10_70_percent = 0x7f0a00bb;
  public static final int new_c10_80_percent = 0x7f0a00bc;
  public static final int new_c10_90_percent = 0x7f0a00bd;
  public static final int new_c10_95_percent = 0x7f0a00be;
  public static final int new_c10_99_percent = 0x7f0a00bf;
  public static final int new_c11 = 0x7f0a00c0;
  public static final int new_c12 = 0x7f0a00c1;
  public static final int new_c12_70_percent = 0x7f0a00c2;
  public static final int new_c12_90_percent = 0x7f0a00c3;
  public static final int new_c13 = 0x7f0a00c4;
  public static final int new_c14 = 0x7f0a00c5;
  public static final int new_c15 = 0x7f0a00c6;
  public static final int new_c16 = 0x7f0a00c7;
  public static final int new_c16_60_percent = 0x7f0a00c8;
  public static final int new_c16_95_percent = 0x7f0a00c9;
  public static final int new_c17 = 0x7f0a00ca;
  public static final int new_c18 = 0x7f0a00cb;
  public static final int new_c18_0_05 = 0x7f0a00cc;
  public static final int new_c18_0_15 = 0x7f0a00cd;
  /**
   * new_c1_20_persent lands at 0x00ce, right after new_c18_0_15 at 0x00cd, because '8' sorts
   * before '_'. This is the same ordering that puts c1_1 after c16 above.
   */
  public static final int new_c1_20_persent = 0x7f0a00ce;
  public static final int new_c1_30_persent = 0x7f0a00cf;
  public static final int new_c1_50_persent = 0x7f0a00d0;
  public static final int new_c1_80_persent = 0x7f0a00d1;
  public static final int new_c2 = 0x7f0a00d2;
  public static final int new_c2_10_persent = 0x7f0a00d3;
  public static final int new_c2_20_persent = 0x7f0a00d4;
  public static final int new_c2_25_persent = 0x7f0a00d5;
  public static final int new_c2_30_persent = 0x7f0a00d6;
  public static final int new_c2_40_persent = 0x7f0a00d7;
  public static final int new_c2_50_alpha = 0x7f0a00d8;
  public static final int new_c2_60_alpha = 0x7f0a00d9;
  public static final int new_c2_70_alpha = 0x7f0a00da;
  public static final int new_c2_80_alpha = 0x7f0a00db;
  public static final int new_c2_85_persent = 0x7f0a00dc;
  public static final int new_c2_94_percent = 0x7f0a00dd;
  public static final int new_c2_95_persent = 0x7f0a00de;
  public static final int new_c3 = 0x7f0a00df;
  public static final int new_c3_20_persent = 0x7f0a00e0;
  public static final int new_c4 = 0x7f0a00e1;
  public static final int new_c5 = 0x7f0a00e2;
  public static final int new_c5_60_percent = 0x7f0a00e3;
  public static final int new_c5_95_percent = 0x7f0a00e4;
  public static final int new_c6 = 0x7f0a00e5;
  public static final int new_c6_80_percent = 0x7f0a00e6;
  public static final int new_c7 = 0x7f0a00e7;
  public static final int new_c8 = 0x7f0a00e8;
  public static final int new_c8_20_percent = 0x7f0a00e9;
  public static final int new_c8_80_percent = 0x7f0a00ea;
  public static final int new_c8_94_percent = 0x7f0a00eb;
  public static final int new_c9 = 0x7f0a00ec;
  /**
   * The run continues unbroken from new_c9 at 0x00ec. Subtracting 0x7f0a0000 from any low-run
   * field gives its position, so normal_background at 0x7f0a00ed is position 237, counted from 0.
   */
  public static final int normal_background = 0x7f0a00ed;
  public static final int normal_text_color_black = 0x7f0a00ee;
  public static final int pink = 0x7f0a00ef;
  public static final int pink_normal = 0x7f0a00f0;
  public static final int poker_black = 0x7f0a00f1;
  public static final int poker_compu_num = 0x7f0a00f2;
  public static final int poker_dialog_bg = 0x7f0a00f3;
  public static final int poker_dialog_bg_95_present = 0x7f0a00f4;
  public static final int poker_less_money = 0x7f0a00f5;
  public static final int poker_red = 0x7f0a00f6;
  public static final int primary_dark_material_dark = 0x7f0a00f7;
  public static final int primary_dark_material_light = 0x7f0a00f8;
  public static final int primary_material_dark = 0x7f0a00f9;
  public static final int primary_material_light = 0x7f0a00fa;
  public static final int primary_text_default_material_dark = 0x7f0a00fb;
  public static final int primary_text_default_material_light = 0x7f0a00fc;
  public static final int primary_text_disabled_material_dark = 0x7f0a00fd;
  public static final int primary_text_disabled_material_light = 0x7f0a00fe;
  public static final int progressdialog_background = 0x7f0a00ff;
  /**
   * rank_no_1 to rank_no_5 take 0x0100 to 0x0104 in step with their digit, so rank_no_1 + (n - 1)
   * gives rank n today. That holds only while no other name sorts into the gap. For n = 6 it
   * yields 0x0105, which is rank_tab_text_color_default, not a rank color.
   */
  public static final int rank_no_1 = 0x7f0a0100;
  public static final int rank_no_2 = 0x7f0a0101;
  public static final int rank_no_3 = 0x7f0a0102;
  public static final int rank_no_4 = 0x7f0a0103;
  public static final int rank_no_5 = 0x7f0a0104;
  public static final int rank_tab_text_color_default = 0x7f0a0105;
  public static final int rank_tab_text_color_highlight = 0x7f0a0106;
  public static final int red_msg_color = 0x7f0a0107;
  public static final int redbag = 0x7f0a0108;
  public static final int redbag_title = 0x7f0a0109;
  /**
   * This is one of the entries outside the low run. report_text_color_selector takes 0x0155, while
   * its neighbours redbag_title (0x0109) and ripple_material_dark (0x010a) are consecutive, so the
   * low run skips this name without leaving a numeric gap.
   */
  public static final int report_text_color_selector = 0x7f0a0155;
  public static final int ripple_material_dark = 0x7f0a010a;
  public static final int ripple_material_light = 0x7f0a010b;
  public static final int room_follow_text_color = 0x7f0a010c;
  public static final int room_un_follow_text_color = 0x7f0a010d;
  public static final int secondary_text_default_material_dark = 0x7f0a010e;
  public static final int secondary_text_default_material_light = 0x7f0a010f;
  public static final int secondary_text_disabled_material_dark = 0x7f0a0110;
  public static final int secondary_text_disabled_material_light = 0x7f0a0111;
  public static final int setting_item_pressed = 0x7f0a0112;
  public static final int sliding_menu_item_text_normal_color = 0x7f0a0113;
  public static final int sliding_menu_text_color = 0x7f0a0114;
  public static final int status_bar = 0x7f0a0115;
  public static final int switch_bg_close = 0x7f0a0116;
  public static final int switch_bg_open = 0x7f0a0117;
  public static final int switch_thumb_disabled_material_dark = 0x7f0a0118;
  public static final int switch_thumb_disabled_material_light = 0x7f0a0119;
  /**
   * switch_thumb_material_dark and switch_thumb_material_light take 0x0156 and 0x0157, the two
   * highest indexes in the class. The disabled and normal switch_thumb variants around them stay
   * in the low run at 0x0118, 0x0119, 0x011a and 0x011b, so related names can sit in different
   * runs.
   */
  public static final int switch_thumb_material_dark = 0x7f0a0156;
  public static final int switch_thumb_material_light = 0x7f0a0157;
  public static final int switch_thumb_normal_material_dark = 0x7f0a011a;
  public static final int switch_thumb_normal_material_light = 0x7f0a011b;
  public static final int text_drawercontenttab_pressed_bg = 0x7f0a011c;
  public static final int text_pay_goods_name = 0x7f0a011d;
  public static final int text_pay_goods_privilege = 0x7f0a011e;
  public static final int text_personal_cc = 0x7f0a011f;
  public static final int text_personal_nickname = 0x7f0a0120;
  public static final int text_personal_nickname_shadow = 0x7f0a0121;
  public static final int text_recharge = 0x7f0a0122;
  public static final int text_recharge_pressed = 0x7f0a0123;
  public static final int text_setting = 0x7f0a0124;
  public static final int time_color = 0x7f0a0125;
  public static final int title_bar_divider = 0x7f0a0126;
  public static final int top_navigator_text_color_default = 0x7f0a0127;
  public static final int top_navigator_text_color_highlight = 0x7f0a0128;
  /**
   * Every value in the class is nonzero, including transparent at 0x7f0a0129. Code that keeps 0 to
   * mean that no color resource was chosen can never collide with one of these fields.
   */
  public static final int transparent = 0x7f0a0129;
  public static final int transparent_black = 0x7f0a012a;
  public static final int view_chat_option_tab_bg = 0x7f0a012b;
  public static final int view_chat_option_tab_textcolor = 0x7f0a012c;
  public static final int vt_bottom_bar_bg = 0x7f0a012d;
  public static final int vt_main_tile_color = 0x7f0a012e;
  public static final int wechat_background_black = 0x7f0a012f;
  public static final int wechat_text_black = 0x7f0a0130;
  public static final int wechat_title_bar_black = 0x7f0a0131;
  public static final int welfare_item_normal = 0x7f0a0132;
  public static final int welfare_item_pressed = 0x7f0a0133;
  /**
   * white resolves at run time to whatever the table holds at index 0x0134 (308 decimal), the same
   * as every other field. The class fixes no color for it.
   */
  public static final int white = 0x7f0a0134;
  public static final int widget_managesetting_bg = 0x7f0a0135;
  public static final int win_color = 0x7f0a0136;
  public static final int wolf_announce_text = 0x7f0a0137;
  public static final int wolf_game_deatil_text = 0x7f0a0138;
  public static final int wolf_game_detail_bg = 0x7f0a0139;
  public static final int wolf_game_lose_point_color = 0x7f0a013a;
  public static final int wolf_game_result_bg = 0x7f0a013b;
  public static final int wolf_game_result_text_color = 0x7f0a013c;
  public static final int wolf_game_rob_role_text = 0x7f0a013d;
  public static final int wolf_game_self_role_text = 0x7f0a013e;
  public static final int wolf_game_win_point_color = 0x7f0a013f;
  /**
   * The last three low-run entries, wolf_role_hunter_bg, wolf_role_villager_bg and
   * wolf_role_witch_bg, end at 0x0142, just below the first high-run index 0x0143. The two runs
   * therefore cover 0x0000 to 0x0157 with each index used exactly once: 323 low plus 21 high makes
   * 344 fields.
   */
  public static final int wolf_role_hunter_bg = 0x7f0a0140;
  public static final int wolf_role_villager_bg = 0x7f0a0141;
  public static final int wolf_role_witch_bg = 0x7f0a0142;
}
