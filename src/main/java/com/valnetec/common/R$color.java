/*
 * Assigns each colour name a fixed int id through one public static final field per name. Fields
 * appear in ASCII order of their names and every value is greater than the one on the line above,
 * so a name's position in the list matches its position in id order. Each field is a compile-time
 * constant that javac copies into every class reading it, so a changed value reaches those classes
 * only when they are rebuilt. Ids have gaps between neighbours, so none can be derived from
 * another.
 */
package com.valnetec.common;

public final class R$color {
    /**
     * award_text_color carries the lowest id in this class, 2131361816, and the next one, black,
     * jumps to 2131361826.
     */
    public static final int award_text_color = 2131361816;
    public static final int black = 2131361826;
    public static final int black_100_percent = 2131361827;
    public static final int black_20_percent = 2131361828;
    public static final int black_30_percent = 2131361829;
    /**
     * black_70_percent is 2131361831 while black_30_percent above it is 2131361829; the skipped
     * number is one of the gaps found throughout the class.
     */
    public static final int black_70_percent = 2131361831;
    public static final int black_80_percent = 2131361832;
    public static final int boss_rank_list = 2131361834;
    public static final int boss_rank_list_self = 2131361835;
    /**
     * From btn1_normal at 2131361842 through bull_result_game_text at 2131361854 the ids run
     * unbroken, 13 values for 13 fields.
     */
    public static final int btn1_normal = 2131361842;
    public static final int btn1_pressed = 2131361843;
    public static final int btn2_normal = 2131361844;
    public static final int btn2_pressed = 2131361845;
    public static final int bull_detail = 2131361846;
    public static final int bull_fight_bg_color = 2131361847;
    public static final int bull_result_game_gift_nor_line = 2131361848;
    public static final int bull_result_game_gift_press = 2131361849;
    public static final int bull_result_game_gift_select = 2131361850;
    public static final int bull_result_game_gift_select_line = 2131361851;
    public static final int bull_result_game_line = 2131361852;
    public static final int bull_result_game_play_coin = 2131361853;
    public static final int bull_result_game_text = 2131361854;
    /**
     * c10 through c16 sort between c1 and c1_1 because digits come before '_' in ASCII, and their
     * ids 2131361858 to 2131361863 follow that same order, with c1_1 at 2131361864.
     */
    public static final int c1 = 2131361857;
    public static final int c10 = 2131361858;
    public static final int c11 = 2131361859;
    public static final int c13 = 2131361860;
    public static final int c14 = 2131361861;
    public static final int c15 = 2131361862;
    public static final int c16 = 2131361863;
    public static final int c1_1 = 2131361864;
    public static final int c2 = 2131361865;
    public static final int c3 = 2131361866;
    public static final int c4 = 2131361867;
    public static final int c5 = 2131361868;
    public static final int c5_90_percent = 2131361869;
    public static final int c5_half = 2131361870;
    public static final int c6 = 2131361871;
    public static final int c6_half_transparent = 2131361872;
    public static final int c7 = 2131361873;
    public static final int c8 = 2131361874;
    public static final int c9 = 2131361875;
    public static final int c9_1 = 2131361876;
    public static final int c9_2 = 2131361877;
    /**
     * can_not_start_game_bg at 2131361878 ends the run that began with c1 at 2131361857: 22 ids in
     * a row.
     */
    public static final int can_not_start_game_bg = 2131361878;
    public static final int color_fafafa = 2131361883;
    public static final int cpv_default_color = 2131361885;
    public static final int diamond_default = 2131361892;
    public static final int eb6f17 = 2131361897;
    public static final int f7f7f7 = 2131361899;
    /**
     * From fruit_all_bet_bg_color at 2131361914 through game_detail_wolf_text at 2131361936 the
     * ids run without a gap, 23 values for 23 fields.
     */
    public static final int fruit_all_bet_bg_color = 2131361914;
    public static final int fruit_bet_odd_color = 2131361915;
    public static final int fruit_bottom_bg = 2131361916;
    public static final int fruit_change_coin_color = 2131361917;
    public static final int fruit_increment_text_color = 2131361918;
    public static final int fruit_inner_ring_1 = 2131361919;
    public static final int fruit_inner_ring_2 = 2131361920;
    public static final int fruit_inner_ring_bg = 2131361921;
    public static final int fruit_outer_ring_1 = 2131361922;
    public static final int fruit_outer_ring_2 = 2131361923;
    public static final int fruit_rate_bg_color = 2131361924;
    public static final int game_detail_boss_color = 2131361925;
    public static final int game_detail_boss_color_left = 2131361926;
    public static final int game_detail_boss_color_right = 2131361927;
    public static final int game_detail_bull_color = 2131361928;
    public static final int game_detail_bull_color_left = 2131361929;
    public static final int game_detail_bull_color_right = 2131361930;
    public static final int game_detail_draw_color = 2131361931;
    public static final int game_detail_draw_color_left = 2131361932;
    public static final int game_detail_draw_color_right = 2131361933;
    public static final int game_detail_wolf_color_left = 2131361934;
    public static final int game_detail_wolf_color_right = 2131361935;
    public static final int game_detail_wolf_text = 2131361936;
    public static final int gold_default = 2131361941;
    public static final int half_parent_c10 = 2131361945;
    public static final int item_default = 2131361950;
    public static final int list_view_transparent_bg = 2131361951;
    public static final int loser_color = 2131361953;
    public static final int luckybag = 2131361954;
    public static final int medal_expand_bg = 2131361967;
    public static final int new_c1 = 2131361969;
    public static final int new_c10 = 2131361970;
    public static final int new_c10_10_percent = 2131361971;
    public static final int new_c10_30_percent = 2131361973;
    public static final int new_c10_40_percent = 2131361975;
    /**
     * new_c10_50_percent (2131361976) comes before new_c10_5_percent (2131361977) because '0' has
     * a lower ASCII code than '_', so a new suffix must be placed by character codes, not by
     * numeric value.
     */
    public static final int new_c10_50_percent = 2131361976;
    public static final int new_c10_5_percent = 2131361977;
    public static final int new_c10_60_percent = 2131361978;
    public static final int new_c10_70_percent = 2131361979;
    public static final int new_c10_80_percent = 2131361980;
    public static final int new_c10_90_percent = 2131361981;
    public static final int new_c10_95_percent = 2131361982;
    public static final int new_c11 = 2131361984;
    public static final int new_c12 = 2131361985;
    public static final int new_c12_70_percent = 2131361986;
    public static final int new_c12_90_percent = 2131361987;
    public static final int new_c13 = 2131361988;
    public static final int new_c14 = 2131361989;
    public static final int new_c15 = 2131361990;
    public static final int new_c16 = 2131361991;
    public static final int new_c16_95_percent = 2131361993;
    public static final int new_c17 = 2131361994;
    public static final int new_c18 = 2131361995;
    /**
     * new_c18_0_15 at 2131361997 is followed by new_c1_20_persent at 2131361998: comparing new_c18
     * with new_c1_, '8' sorts before '_', so the longer number comes first.
     */
    public static final int new_c18_0_05 = 2131361996;
    public static final int new_c18_0_15 = 2131361997;
    /**
     * This group's names mix the _persent, _alpha and _percent endings; a reference must match the
     * ending exactly as written, since any other spelling names no field and does not compile.
     */
    public static final int new_c1_20_persent = 2131361998;
    public static final int new_c1_30_persent = 2131361999;
    public static final int new_c1_50_persent = 2131362000;
    public static final int new_c1_80_persent = 2131362001;
    public static final int new_c2 = 2131362002;
    public static final int new_c2_10_persent = 2131362003;
    public static final int new_c2_20_persent = 2131362004;
    public static final int new_c2_25_persent = 2131362005;
    public static final int new_c2_30_persent = 2131362006;
    public static final int new_c2_40_persent = 2131362007;
    public static final int new_c2_50_alpha = 2131362008;
    public static final int new_c2_60_alpha = 2131362009;
    public static final int new_c2_70_alpha = 2131362010;
    public static final int new_c2_80_alpha = 2131362011;
    public static final int new_c2_85_persent = 2131362012;
    /**
     * new_c2_94_percent sits between the _85_ and _95_ names by its digits alone; the differing
     * ending after them does not affect its place.
     */
    public static final int new_c2_94_percent = 2131362013;
    public static final int new_c2_95_persent = 2131362014;
    public static final int new_c3 = 2131362015;
    public static final int new_c3_20_persent = 2131362016;
    public static final int new_c4 = 2131362017;
    public static final int new_c5 = 2131362018;
    public static final int new_c5_95_percent = 2131362020;
    public static final int new_c6 = 2131362021;
    public static final int new_c6_80_percent = 2131362022;
    public static final int new_c7 = 2131362023;
    public static final int new_c8 = 2131362024;
    public static final int new_c8_20_percent = 2131362025;
    public static final int new_c8_80_percent = 2131362026;
    public static final int new_c8_94_percent = 2131362027;
    public static final int new_c9 = 2131362028;
    public static final int pink = 2131362031;
    public static final int pink_normal = 2131362032;
    /**
     * poker_black through poker_red take the consecutive ids 2131362033 to 2131362038.
     */
    public static final int poker_black = 2131362033;
    public static final int poker_compu_num = 2131362034;
    public static final int poker_dialog_bg = 2131362035;
    public static final int poker_dialog_bg_95_present = 2131362036;
    public static final int poker_less_money = 2131362037;
    public static final int poker_red = 2131362038;
    /**
     * rank_no_1 to rank_no_5 hold five consecutive ids, 2131362048 to 2131362052, after a gap of
     * ten from poker_red's 2131362038.
     */
    public static final int rank_no_1 = 2131362048;
    public static final int rank_no_2 = 2131362049;
    public static final int rank_no_3 = 2131362050;
    public static final int rank_no_4 = 2131362051;
    public static final int rank_no_5 = 2131362052;
    public static final int red_msg_color = 2131362055;
    public static final int redbag = 2131362056;
    public static final int redbag_title = 2131362057;
    public static final int room_follow_text_color = 2131362060;
    public static final int room_un_follow_text_color = 2131362061;
    public static final int status_bar = 2131362069;
    /**
     * switch_bg_close (2131362070) precedes switch_bg_open (2131362071) since 'c' sorts before
     * 'o'.
     */
    public static final int switch_bg_close = 2131362070;
    public static final int switch_bg_open = 2131362071;
    public static final int title_bar_divider = 2131362086;
    /**
     * transparent is a prefix of transparent_black, so it sorts first and takes the lower id,
     * 2131362089 against 2131362090.
     */
    public static final int transparent = 2131362089;
    public static final int transparent_black = 2131362090;
    public static final int vt_bottom_bar_bg = 2131362093;
    public static final int welfare_item_normal = 2131362098;
    public static final int welfare_item_pressed = 2131362099;
    public static final int white = 2131362100;
    public static final int win_color = 2131362102;
    /**
     * The wolf_ fields hold the unbroken run 2131362103 to 2131362114; wolf_game_deatil_text sorts
     * ahead of wolf_game_detail_bg because 'a' comes before 't'.
     */
    public static final int wolf_announce_text = 2131362103;
    public static final int wolf_game_deatil_text = 2131362104;
    public static final int wolf_game_detail_bg = 2131362105;
    public static final int wolf_game_lose_point_color = 2131362106;
    public static final int wolf_game_result_bg = 2131362107;
    public static final int wolf_game_result_text_color = 2131362108;
    public static final int wolf_game_rob_role_text = 2131362109;
    public static final int wolf_game_self_role_text = 2131362110;
    public static final int wolf_game_win_point_color = 2131362111;
    public static final int wolf_role_hunter_bg = 2131362112;
    public static final int wolf_role_villager_bg = 2131362113;
    /**
     * wolf_role_witch_bg has the highest id in this class, 2131362114, so a name sorting after it
     * would need an id above that value to keep the ascending order.
     */
    public static final int wolf_role_witch_bg = 2131362114;
}
