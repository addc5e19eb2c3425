/*
 * Holds one fixed int value for each layout name and has no behaviour beyond these values. Every
 * field is public static final int with a literal initializer, so Java treats each as a
 * compile-time constant and copies the number into any class that reads it; a changed value
 * reaches those classes only when they are recompiled too. Names run in ascending lexicographic
 * order and the values rise with them, and no two fields share a value. The 374 values spread over
 * the 901 integers from 2130903072 to 2130903972, so ids are not contiguous and cannot be worked
 * out from a neighbour.
 */
package com.valnetec.common;

/**
 * Declared final and made only of final static fields, so nothing here can be subclassed or
 * reassigned. Callers read the values through the class name, and no mutable state is shared
 * between them.
 */
public final class R$layout {
    /**
     * This is the smallest value in the table. The next name, activity_coco_fragment, is
     * 2130903074, which is two higher, not one, so adding one to a known id does not give the next
     * entry.
     */
    public static final int activity_auth_bind_phone = 2130903072;
    public static final int activity_coco_fragment = 2130903074;
    public static final int activity_dial_award = 2130903079;
    public static final int activity_entertainment_room_list = 2130903080;
    public static final int activity_exchange_cash = 2130903081;
    /**
     * The step from activity_exchange_cash (2130903081) to this entry is nine. Steps between
     * alphabetical neighbours vary throughout the table, so always refer to an entry by its own
     * constant.
     */
    public static final int activity_frame = 2130903090;
    public static final int activity_game_room_admin_list = 2130903091;
    public static final int activity_global_rank_list = 2130903094;
    public static final int activity_honor_list_layout = 2130903099;
    public static final int activity_image_chooser = 2130903100;
    public static final int activity_level_reward = 2130903106;
    public static final int activity_me_layout = 2130903109;
    public static final int activity_medal_showcase_layout = 2130903110;
    public static final int activity_my_boss_skill = 2130903112;
    public static final int activity_my_game_detail = 2130903115;
    public static final int activity_my_gifts_list = 2130903116;
    public static final int activity_my_skill = 2130903118;
    public static final int activity_normal_web_view_layout = 2130903121;
    public static final int activity_proxy_management = 2130903125;
    /**
     * The value here is 13 above activity_proxy_management's 2130903125. The next three names,
     * ending at activity_sdk_main_header (2130903141), then follow one apart, so a run of
     * consecutive values can start after any gap.
     */
    public static final int activity_sdk_ktv_room = 2130903138;
    public static final int activity_sdk_main = 2130903139;
    public static final int activity_sdk_main_footer = 2130903140;
    public static final int activity_sdk_main_header = 2130903141;
    public static final int activity_send_gained_gift = 2130903143;
    public static final int activity_sign_in = 2130903148;
    public static final int activity_skill_level_up = 2130903149;
    public static final int activity_slidable_image = 2130903150;
    public static final int activity_task_main = 2130903153;
    public static final int activity_voice_team_invite = 2130903154;
    public static final int activity_webview = 2130903157;
    public static final int activity_webview_failure = 2130903158;
    public static final int activity_welfare = 2130903159;
    public static final int activity_wolf = 2130903160;
    /**
     * anchor_flower_tip and anchor_grow_flower sort next to each other and sit one apart, at
     * 2130903164 and 2130903165. The next name, auth_bind_phone_step3, jumps 62 to 2130903227.
     */
    public static final int anchor_flower_tip = 2130903164;
    public static final int anchor_grow_flower = 2130903165;
    /**
     * This value is distinct from activity_auth_bind_phone's 2130903072 even though the names
     * share a stem. Picking the wrong one of the two yields a different id with no error at
     * compile time, because both are plain ints.
     */
    public static final int auth_bind_phone_step3 = 2130903227;
    public static final int award_item = 2130903228;
    public static final int barrage_layout = 2130903229;
    public static final int base_layout = 2130903230;
    public static final int boss_game_result_layout = 2130903233;
    public static final int boss_harm_layout = 2130903234;
    /**
     * The three btn_skill_jinyan names take 2130903235, 2130903236 and 2130903237 in name order,
     * because the shorter name sorts before its longer extensions. Each value still belongs to one
     * name only.
     */
    public static final int btn_skill_jinyan = 2130903235;
    public static final int btn_skill_jinyan_default = 2130903236;
    public static final int btn_skill_jinyan_pressed = 2130903237;
    public static final int bull_fight_bottom_relativelayout = 2130903238;
    public static final int bull_fight_expression = 2130903239;
    public static final int bull_fight_seat_panel_layout = 2130903240;
    public static final int bull_fight_status_view = 2130903241;
    public static final int bull_game_result_item = 2130903242;
    public static final int bull_game_result_item_for_chat = 2130903243;
    public static final int bull_rank_header = 2130903244;
    public static final int chat_boss_result_item_grid_item = 2130903246;
    public static final int chat_bull_game_result_layout = 2130903247;
    /**
     * In each left/right pair present in this table the _right value is the _left value plus one,
     * for example 2130903250 and 2130903251 here. Code choosing a side should still name both
     * constants, because some _left names have no _right partner.
     */
    public static final int chat_item_audio_layout_left = 2130903250;
    public static final int chat_item_audio_layout_right = 2130903251;
    public static final int chat_item_battle_layout_left = 2130903252;
    public static final int chat_item_battle_layout_right = 2130903253;
    public static final int chat_item_bitmap_layout_left = 2130903254;
    public static final int chat_item_bitmap_layout_right = 2130903255;
    /**
     * This name and the poker name after it (2130903256 and 2130903257) have no _right
     * counterpart. A side computed by adding one would land on 2130903257 and 2130903258, which
     * belong to other names.
     */
    public static final int chat_item_bull_fight_expression_layout_left = 2130903256;
    public static final int chat_item_bull_fight_poker_layout_left = 2130903257;
    public static final int chat_item_bull_game_divide_layout = 2130903258;
    public static final int chat_item_dice_layout_left = 2130903259;
    public static final int chat_item_dice_layout_right = 2130903260;
    public static final int chat_item_drawing_result_layout = 2130903261;
    public static final int chat_item_gift_layout_left = 2130903262;
    public static final int chat_item_gift_layout_right = 2130903263;
    public static final int chat_item_history_msg_layout = 2130903264;
    public static final int chat_item_invite_layout_left = 2130903265;
    public static final int chat_item_invite_layout_right = 2130903266;
    public static final int chat_item_lolly_layout_left = 2130903267;
    public static final int chat_item_lolly_layout_right = 2130903268;
    public static final int chat_item_lucy_bag_layout_left = 2130903269;
    public static final int chat_item_lucy_bag_layout_right = 2130903270;
    public static final int chat_item_normal_card_layout_left = 2130903271;
    public static final int chat_item_normal_card_layout_right = 2130903272;
    public static final int chat_item_proxy_recharge_layout_left = 2130903273;
    public static final int chat_item_proxy_recharge_layout_right = 2130903274;
    public static final int chat_item_public_multi_layout = 2130903275;
    public static final int chat_item_public_single_layout = 2130903276;
    public static final int chat_item_red_envelope_got_layout = 2130903277;
    public static final int chat_item_red_envelope_layout_left = 2130903278;
    public static final int chat_item_red_envelope_layout_right = 2130903279;
    public static final int chat_item_system_msg_layout = 2130903280;
    public static final int chat_item_text_layout_left = 2130903281;
    public static final int chat_item_text_layout_right = 2130903282;
    public static final int chat_item_voice_team_card_layout_left = 2130903283;
    public static final int chat_item_voice_team_card_layout_right = 2130903284;
    public static final int chat_long_click_popumenu_layout = 2130903285;
    public static final int chat_message_tip = 2130903286;
    public static final int chat_msg_head_layout = 2130903287;
    public static final int chat_msg_item_progress = 2130903288;
    public static final int chat_msg_name_layout = 2130903289;
    public static final int chat_msg_progress_audio = 2130903290;
    public static final int chat_msg_progress_normal = 2130903291;
    /**
     * The chat_wolf_ names sort after every chat_msg_ name because 'w' follows 'm'. That places
     * their values 2130903292 to 2130903294 above the whole chat_item_ block, not inside it.
     */
    public static final int chat_wolf_item_system_layout_left = 2130903292;
    public static final int chat_wolf_item_text_layout_left = 2130903293;
    public static final int chat_wolf_item_vote_result_layout = 2130903294;
    public static final int choose_img_title = 2130903297;
    public static final int choose_img_title_right = 2130903298;
    public static final int common_chat_head_layout = 2130903301;
    public static final int common_chat_name_layout = 2130903302;
    public static final int common_title_bar = 2130903303;
    public static final int custom_facerelativelayout = 2130903312;
    public static final int custom_popupwindow = 2130903313;
    public static final int delete_image_layout = 2130903314;
    public static final int dialog_auto_exchange_cion = 2130903315;
    public static final int dialog_cash_exchange_confirm = 2130903316;
    public static final int dialog_coin_auto_exchange_layout = 2130903317;
    public static final int dialog_confirm = 2130903318;
    public static final int dialog_diamond_gold_input = 2130903321;
    public static final int dialog_drawing_result = 2130903322;
    public static final int dialog_exit_bull_fight_layout = 2130903323;
    public static final int dialog_explain_layout = 2130903324;
    /**
     * The dialog_fragment_ names do not form one unbroken run. added_music_option and buy_gift are
     * 2130903325 and 2130903326, but rebuy_gift jumps nine to 2130903335.
     */
    public static final int dialog_fragment_added_music_option = 2130903325;
    public static final int dialog_fragment_buy_gift = 2130903326;
    public static final int dialog_fragment_rebuy_gift = 2130903335;
    public static final int dialog_fragment_receive_gift_tips = 2130903336;
    public static final int dialog_fragment_room_member_opreate = 2130903337;
    public static final int dialog_fragment_skill_effect = 2130903340;
    public static final int dialog_fragment_skill_jinyan = 2130903341;
    public static final int dialog_fragment_skill_launch_panel = 2130903342;
    /**
     * The six dialog_fragment_vt_ names take the consecutive values 2130903345 to 2130903350 in
     * name order.
     */
    public static final int dialog_fragment_vt_position_available = 2130903345;
    public static final int dialog_fragment_vt_position_locked = 2130903346;
    public static final int dialog_fragment_vt_position_occupied = 2130903347;
    public static final int dialog_fragment_vt_room_disconnect_exit = 2130903348;
    public static final int dialog_fragment_vt_room_exit = 2130903349;
    public static final int dialog_fragment_vt_room_kickout = 2130903350;
    public static final int dialog_kick = 2130903354;
    public static final int dialog_list_options_layout = 2130903355;
    public static final int dialog_loading = 2130903356;
    public static final int dialog_medal_active_layout = 2130903357;
    public static final int dialog_medal_tips_layout = 2130903358;
    public static final int dialog_mute_time_choose = 2130903359;
    public static final int dialog_paint_result = 2130903360;
    public static final int dialog_pop2_weskit_choose = 2130903363;
    public static final int dialog_pwd_input = 2130903367;
    public static final int dialog_room_announcement = 2130903369;
    public static final int dialog_setup_speak_effect_layout = 2130903371;
    public static final int dialog_submit_message = 2130903372;
    public static final int dialog_task_fill_invite_code = 2130903373;
    public static final int dialog_task_level_privilege = 2130903375;
    public static final int dialog_verify_add_friend = 2130903377;
    public static final int dialog_wolf_seat_operation_layout = 2130903378;
    public static final int dialog_wolf_user_info_layout = 2130903379;
    public static final int dialog_word_tip = 2130903380;
    /**
     * This name sorts after every dialog_ name because '_' (0x5F) is below 'n' in character order.
     * It therefore takes 2130903381, one above dialog_word_tip's 2130903380.
     */
    public static final int dialong_received_drawing = 2130903381;
    public static final int download_game_item = 2130903382;
    public static final int egg_result_item_layout = 2130903383;
    public static final int energy_award_item = 2130903386;
    /**
     * The name ending in 2 takes the higher value, 2130903387, because energy_award_item is a
     * prefix of it and sorts first at 2130903386.
     */
    public static final int energy_award_item2 = 2130903387;
    public static final int energy_bar_layout = 2130903388;
    public static final int energy_user_item = 2130903389;
    public static final int exchange_account_layout = 2130903391;
    public static final int exchange_bean_diamond = 2130903392;
    /**
     * This is the largest step in the table: 2130903506 minus exchange_bean_diamond's 2130903392
     * gives 114. It is also where the fragment_ and foot_ names begin.
     */
    public static final int foot_view = 2130903506;
    public static final int fragment_anchor_flower_vest = 2130903513;
    public static final int fragment_anchor_rank = 2130903514;
    public static final int fragment_banner = 2130903515;
    public static final int fragment_bean_diamond_exchange = 2130903516;
    public static final int fragment_begin_drawing = 2130903517;
    /**
     * These three step names take 2130903518, 2130903519 and 2130903520. The similarly named
     * auth_bind_phone_step3 is 2130903227, so the two step3 ids are not interchangeable.
     */
    public static final int fragment_binding_phone_step1 = 2130903518;
    public static final int fragment_binding_phone_step2 = 2130903519;
    public static final int fragment_binding_phone_step3 = 2130903520;
    public static final int fragment_boss_condition_or_result = 2130903522;
    public static final int fragment_boss_main = 2130903523;
    public static final int fragment_broken_egg = 2130903524;
    public static final int fragment_broken_egg_result = 2130903525;
    public static final int fragment_bull_game_result = 2130903526;
    public static final int fragment_choose_img = 2130903528;
    public static final int fragment_dial_award = 2130903533;
    public static final int fragment_energy_bar_award = 2130903541;
    public static final int fragment_energy_bar_users = 2130903542;
    public static final int fragment_entertainment_room_list = 2130903543;
    public static final int fragment_family_member = 2130903551;
    public static final int fragment_follow_and_fans = 2130903562;
    public static final int fragment_fruit_machine_descripiton = 2130903569;
    public static final int fragment_fruit_machine_record = 2130903570;
    public static final int fragment_game_bullfight_layout = 2130903571;
    public static final int fragment_game_room_admin_list = 2130903574;
    public static final int fragment_game_selected = 2130903576;
    public static final int fragment_gift_rank = 2130903577;
    public static final int fragment_global_info_layout = 2130903578;
    public static final int fragment_global_rank_list = 2130903579;
    public static final int fragment_global_rank_tips = 2130903580;
    public static final int fragment_input = 2130903585;
    public static final int fragment_invite_follower = 2130903586;
    public static final int fragment_lanuch_bull_fight = 2130903588;
    public static final int fragment_latest_msg_remind = 2130903589;
    public static final int fragment_launch_monster_fight = 2130903590;
    public static final int fragment_me = 2130903594;
    public static final int fragment_multi_message_selected = 2130903596;
    public static final int fragment_my_bag = 2130903599;
    public static final int fragment_my_gifts_list = 2130903601;
    public static final int fragment_my_luckybag = 2130903605;
    public static final int fragment_my_mic = 2130903606;
    public static final int fragment_online_award = 2130903608;
    public static final int fragment_online_award_tip = 2130903609;
    public static final int fragment_open_luckybag = 2130903610;
    public static final int fragment_paint_set_costtype = 2130903611;
    public static final int fragment_pool_spill = 2130903615;
    public static final int fragment_preview_img = 2130903616;
    public static final int fragment_radio_member = 2130903624;
    public static final int fragment_radio_room_list = 2130903625;
    public static final int fragment_rank_expain_layout = 2130903626;
    public static final int fragment_rankinglist = 2130903627;
    public static final int fragment_rich_rank = 2130903634;
    public static final int fragment_room_chat = 2130903635;
    public static final int fragment_room_game_head = 2130903637;
    public static final int fragment_room_head_base = 2130903638;
    /**
     * Because every field is a compile-time constant and no two values repeat, any of these names
     * can appear as a case label in a switch. The compiler rejects a duplicate label only if two
     * names ever share a value.
     */
    public static final int fragment_room_identity_setting = 2130903639;
    public static final int fragment_room_radio_head = 2130903642;
    public static final int fragment_self_desc_edit = 2130903645;
    public static final int fragment_send_luckybag = 2130903647;
    public static final int fragment_task_main = 2130903653;
    public static final int fragment_verify_phone = 2130903655;
    public static final int fragment_voice_room = 2130903656;
    public static final int fragment_voice_room_member = 2130903657;
    public static final int fragment_voice_team_room_title_bar_right = 2130903660;
    public static final int fragment_wolf_death_info = 2130903663;
    public static final int fragment_wolf_privilege_detail = 2130903664;
    public static final int fragment_wolf_rank = 2130903665;
    public static final int fragment_wolf_rob_role = 2130903666;
    public static final int fragment_wolf_role_confirm = 2130903667;
    public static final int fruit_machine_record_item = 2130903677;
    public static final int fruit_status_view = 2130903678;
    public static final int game_down_loading = 2130903679;
    public static final int game_room_head = 2130903680;
    public static final int gift_baginfo_tip = 2130903682;
    public static final int gift_effect_layout = 2130903683;
    public static final int gift_layout = 2130903684;
    public static final int gift_message_layout = 2130903685;
    public static final int gift_title_bar_right = 2130903686;
    public static final int global_rank_reward_dialog_layout = 2130903687;
    /**
     * The name begins with gold_, not fragment_, so it sorts under g. Its value, 2130903688, lies
     * between global_rank_reward_dialog_layout at 2130903687 and the grid_item_ block starting at
     * 2130903689. Ordering follows the full name, not its last word.
     */
    public static final int gold_gift_shelf_fragment = 2130903688;
    public static final int grid_item_boss_consume_layout = 2130903689;
    public static final int grid_item_boss_gain_reward_layout = 2130903690;
    public static final int grid_item_honor_item_layout = 2130903691;
    public static final int grid_item_level_reward = 2130903692;
    public static final int grid_item_my_bag_layout = 2130903693;
    public static final int grid_item_rank_reward_layout = 2130903694;
    /**
     * grid_item_showcase_item is 2130903695 and the next grid item is 2130903697, a step of two
     * even inside a group that shares a prefix.
     */
    public static final int grid_item_showcase_item = 2130903695;
    public static final int grid_item_wolf_gift_item_layout = 2130903697;
    public static final int group_message_item = 2130903709;
    public static final int image_view_gift_item = 2130903718;
    public static final int item_abnormal_state = 2130903722;
    public static final int item_face = 2130903726;
    public static final int item_huodong = 2130903736;
    /**
     * The three intimacy names sort by characters, not by the number words they hold.
     * four_and_five is 2130903737, one is 2130903738 and two_and_three is 2130903739.
     */
    public static final int item_intimacy_rank_four_and_five = 2130903737;
    public static final int item_intimacy_rank_one = 2130903738;
    public static final int item_intimacy_rank_two_and_three = 2130903739;
    public static final int item_latest_member = 2130903741;
    public static final int item_luckybag = 2130903742;
    public static final int item_my_boss_skill = 2130903743;
    public static final int item_my_boss_skill_title = 2130903744;
    public static final int item_my_skill = 2130903746;
    public static final int item_open_gift = 2130903748;
    public static final int item_radio_room = 2130903749;
    public static final int item_radio_rooms = 2130903750;
    public static final int item_rank = 2130903751;
    public static final int item_redbag_result = 2130903753;
    /**
     * item_rich_rank (2130903756) comes before item_rich_rank_one (2130903757) because a name that
     * is a prefix of another sorts first. item_room_huodong then follows at 2130903759.
     */
    public static final int item_rich_rank = 2130903756;
    public static final int item_rich_rank_one = 2130903757;
    public static final int item_room_huodong = 2130903759;
    /**
     * These three names hold the consecutive values 2130903760, 2130903761 and 2130903762.
     * item_sdk_room and item_sdk_rooms differ by one letter and one unit, so a typo between them
     * still compiles.
     */
    public static final int item_sdk_room = 2130903760;
    public static final int item_sdk_rooms = 2130903761;
    public static final int item_sdk_zhubo_head = 2130903762;
    public static final int item_sg_gift = 2130903763;
    public static final int item_skill = 2130903764;
    public static final int item_user_medal_layout = 2130903765;
    public static final int layout_account_info = 2130903768;
    public static final int layout_boss_battle_layout = 2130903769;
    public static final int layout_boss_grabbox = 2130903770;
    public static final int layout_follow_number = 2130903771;
    public static final int layout_radio_head_activity_pendant = 2130903772;
    public static final int layout_rank_vow_pool_tab = 2130903773;
    public static final int layout_short_term_gift_list = 2130903774;
    public static final int layout_vow_pool_layout = 2130903775;
    public static final int list_header_boss_condition_or_result_layout = 2130903778;
    public static final int list_item_boss_battle_switch_layout = 2130903780;
    public static final int list_item_boss_condition_or_result_rank_normal = 2130903781;
    public static final int list_item_boss_condition_or_result_rank_self = 2130903782;
    public static final int list_item_boss_fight_result_rank_reard_layout = 2130903783;
    public static final int list_item_bull_fight_seat_layout = 2130903784;
    public static final int list_item_contact_bottom_menu = 2130903785;
    public static final int list_item_dialog_options_layout = 2130903786;
    public static final int list_item_follow_layout = 2130903789;
    public static final int list_item_home_room_indicator = 2130903790;
    public static final int list_item_image = 2130903791;
    public static final int list_item_public_multi_layout = 2130903792;
    public static final int list_item_rank_image_indicator = 2130903793;
    public static final int list_item_rank_indicator = 2130903794;
    public static final int list_item_welfare_grid = 2130903795;
    public static final int list_item_wolf_rank_layout = 2130903796;
    public static final int ll_game_head4_item = 2130903799;
    public static final int lucky_gift_item = 2130903802;
    public static final int lucky_popup_menu = 2130903803;
    /**
     * lv_game_index is 2130903814, and the lv_music_ names follow at 2130903816 to 2130903818. The
     * step of two here is another point where neighbouring values cannot be assumed.
     */
    public static final int lv_game_index = 2130903814;
    public static final int lv_music_list_added_item = 2130903816;
    public static final int lv_music_list_item = 2130903817;
    public static final int lv_music_list_space_item = 2130903818;
    public static final int me_rank_header = 2130903826;
    public static final int menu_item = 2130903827;
    public static final int modify_anchor_echo = 2130903828;
    public static final int modify_pwd_layout = 2130903829;
    public static final int modify_speaker_type = 2130903830;
    public static final int modify_speaker_volume = 2130903831;
    public static final int msg_type_select_grid_item = 2130903832;
    public static final int my_gift_list_item = 2130903834;
    public static final int my_pay_gift_activity = 2130903836;
    public static final int my_pay_gift_item = 2130903837;
    public static final int my_wolf_treasure_item = 2130903843;
    public static final int my_wolf_treasure_layout = 2130903844;
    public static final int online_award_item = 2130903855;
    public static final int open_redbag_fragment = 2130903856;
    public static final int open_redbag_result = 2130903857;
    public static final int pick_num_item = 2130903862;
    public static final int pick_number_layout = 2130903863;
    public static final int pop_gift_bag_tip_message = 2130903866;
    public static final int popup_draw_guess_tip_message = 2130903868;
    public static final int popup_vow_pool_layout = 2130903869;
    public static final int public_choose_img_camera_item = 2130903871;
    public static final int public_choose_img_gv_item = 2130903872;
    public static final int public_image_choose_folder_item = 2130903873;
    public static final int public_image_chooser_folder_list = 2130903874;
    public static final int pull_header_for_aipai = 2130903875;
    public static final int pull_refresh_aipai_header_layout = 2130903876;
    public static final int pull_to_refresh_listview_header = 2130903878;
    public static final int rank_header = 2130903883;
    public static final int recorder_layout = 2130903890;
    public static final int red_bag_send = 2130903891;
    public static final int rich_rank_header = 2130903894;
    /**
     * The eleven room_ names from here to room_year_ceremony_banner_layout hold 2130903895 through
     * 2130903905 with no gaps. This is one of the longest consecutive runs in the table.
     */
    public static final int room_conversation_item = 2130903895;
    public static final int room_game_popumenu_layout = 2130903896;
    public static final int room_head_base = 2130903897;
    public static final int room_head_radio_layout = 2130903898;
    public static final int room_manager_fragment = 2130903899;
    public static final int room_member_list_item = 2130903900;
    public static final int room_member_manage = 2130903901;
    public static final int room_menu_modify_volume = 2130903902;
    public static final int room_modify_desc = 2130903903;
    public static final int room_speaker_anim_view_layout = 2130903904;
    public static final int room_year_ceremony_banner_layout = 2130903905;
    /**
     * This value follows room_year_ceremony_banner_layout's 2130903905 by a step of 13.
     */
    public static final int select_game_item = 2130903918;
    public static final int send_gift_item = 2130903919;
    public static final int set_admin_list_item = 2130903920;
    public static final int single_chat_long_click = 2130903921;
    public static final int single_skill_effect_layout = 2130903923;
    public static final int sketch_pad_view = 2130903924;
    public static final int skill_effect_layout = 2130903926;
    public static final int slidable_image = 2130903928;
    /**
     * title_bar, title_bar_browser and toast_coco_layout run 2130903932, 2130903933 and
     * 2130903934. Here the plain name again sorts before its extension.
     */
    public static final int title_bar = 2130903932;
    public static final int title_bar_browser = 2130903933;
    public static final int toast_coco_layout = 2130903934;
    public static final int toast_level_reward_layout = 2130903935;
    public static final int totat_luckybag_layout = 2130903937;
    public static final int view_level_reward_single = 2130903939;
    public static final int view_pager_item_my_bag_layout = 2130903940;
    public static final int view_reward_result_layout = 2130903942;
    public static final int voice_hand_speaker = 2130903944;
    public static final int voice_room_music_layout = 2130903946;
    public static final int voice_team_room_radio_title_bar_middle = 2130903947;
    public static final int vote_result_item = 2130903948;
    public static final int vote_result_view_layout = 2130903949;
    /**
     * The last two values below 2130903965 are this name and the window_ name after it, at
     * 2130903955 and 2130903956. The wolf_ names then resume nine higher.
     */
    public static final int werewolf_room_game_detail = 2130903955;
    public static final int window_music_panel_adjust_volume = 2130903956;
    public static final int wolf_room_icon_set_item = 2130903965;
    public static final int wolf_score_detail = 2130903966;
    public static final int wolf_title_rightbar = 2130903967;
    public static final int wolf_treasure_box_activity = 2130903968;
    public static final int wolf_treasure_box_activity_topview = 2130903969;
    public static final int wolf_treasure_recycle_item = 2130903970;
    public static final int wolf_treasure_reward_item = 2130903971;
    /**
     * This is the largest value in the table. It leaves 16579675 below Integer.MAX_VALUE
     * (2147483647), and any literal above that limit would fail to compile as an int.
     */
    public static final int wolf_treasure_reward_layout = 2130903972;
}
