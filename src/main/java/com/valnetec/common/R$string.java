/*
 * Maps each string name used by this package to an int id that resource lookups take in place of
 * the text itself. The class holds only public static final int fields and a public no-argument
 * constructor, so callers read the fields directly and never need an instance. Every field is set
 * from an int literal, which makes it a constant variable in Java: the compiler copies the number
 * into each class that reads it, so code compiled against an older copy keeps the older number
 * until it is rebuilt.
 */
package com.valnetec.common;

/**
 * String resource ids for com.valnetec.common. Each value is assigned by the resource build and has to
 * match the packaged resource table. A hand-edited number resolves to a different string or to
 * none.
 */
public final class R$string {
    /**
     * Fields are not in id order, and a lookup goes by the value alone, so where a line sits in
     * this class has no effect; action_finish further down holds 2131034152, which is lower than
     * this 2131034332.
     */
    public static final int app_name = 2131034332;
    public static final int day_before = 2131034463;
    public static final int default_voice_team_name = 2131034464;
    /**
     * Each field is only an int; reading it gives the id, and the caller has to pass that id to a
     * resource lookup to get the text.
     */
    public static final int find_nearby_g_contact_distance = 2131034515;
    public static final int game_download_wait = 2131034554;
    public static final int game_downloading = 2131034555;
    /**
     * Neighbouring names do not always have consecutive ids: game_install here is 2131034556 and
     * game_install_continue is 2131034560, while the three values between them belong to the
     * game_install_confirm fields declared near the end.
     */
    public static final int game_install = 2131034556;
    public static final int game_install_continue = 2131034560;
    public static final int game_installed = 2131034561;
    public static final int game_installing = 2131034562;
    public static final int game_openning = 2131034563;
    public static final int half_hour = 2131034591;
    public static final int hour_before = 2131034594;
    public static final int kick_hint_content = 2131034618;
    public static final int kilometer = 2131034621;
    public static final int loading_please_wait = 2131034634;
    public static final int me_bind_phone_check_pwd = 2131034669;
    public static final int me_bind_phone_next_step = 2131034670;
    public static final int me_bind_phone_num_failure = 2131034671;
    public static final int me_bind_phone_num_success = 2131034672;
    public static final int me_bound_no_phone_num = 2131034676;
    /**
     * A name that differs only by a trailing number is a separate entry with its own id, as
     * me_bound_no_phone_num at 2131034676 and this one at 2131034677, not a variant of one string
     * chosen at run time.
     */
    public static final int me_bound_no_phone_num_1 = 2131034677;
    public static final int me_bound_phone_num = 2131034678;
    public static final int me_failure_update_pwd = 2131034697;
    public static final int me_games = 2131034715;
    public static final int me_lastest_new_msg_hint = 2131034721;
    public static final int me_lastest_vibrate = 2131034722;
    public static final int me_lastest_voice = 2131034723;
    public static final int me_login_protected_hint = 2131034739;
    public static final int me_mine = 2131034749;
    public static final int me_mute_when = 2131034750;
    public static final int me_new_message_list = 2131034787;
    public static final int me_phone_immediate_bind = 2131034803;
    public static final int me_profile_save = 2131034813;
    public static final int me_receive_reply_me_msg_hint = 2131034814;
    public static final int me_remainder = 2131034815;
    public static final int me_retype_new_phone_not_same = 2131034817;
    public static final int me_save = 2131034818;
    public static final int me_set_phone_num_step1 = 2131034823;
    public static final int me_success_update_pwd = 2131034826;
    public static final int me_system_set_lateset_close = 2131034835;
    public static final int me_system_set_lateset_hind_ctl = 2131034836;
    public static final int me_update_bound_phone_number = 2131034842;
    public static final int me_update_phone_num_1 = 2131034846;
    public static final int me_update_phone_num_2 = 2131034847;
    public static final int me_update_phone_num_3 = 2131034848;
    public static final int me_update_phone_step2_hint1 = 2131034854;
    public static final int meter = 2131034864;
    public static final int meter_1 = 2131034865;
    public static final int minite_before = 2131034870;
    public static final int music_added_message = 2131034872;
    public static final int pop4_cancel = 2131034911;
    public static final int pop4_title = 2131034913;
    public static final int ps_show_detail_hint = 2131034922;
    /**
     * The three from_bottom entries here run 2131034927 to 2131034929, in the same order as their
     * names.
     */
    public static final int pull_to_refresh_from_bottom_not_more = 2131034927;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131034928;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131034929;
    public static final int pull_to_refresh_release_label = 2131034933;
    public static final int share_vt_to_group_confirm_tips = 2131035037;
    public static final int skill_jinyan_hint = 2131035057;
    public static final int submit = 2131035067;
    public static final int tg_ok = 2131035112;
    public static final int tot = 2131035140;
    public static final int user_register_passwd_input_limit = 2131035186;
    public static final int user_regster_input_valid_code = 2131035192;
    public static final int user_regster_nickname = 2131035195;
    public static final int user_regster_nickname_hint = 2131035196;
    public static final int user_regster_not_have_passwd = 2131035197;
    public static final int user_regster_resend_valid_code = 2131035198;
    public static final int voice_team_plan_invite_hint = 2131035267;
    /**
     * x_null and x_null1 likewise hold two distinct ids, 2131035358 and 2131035359, and code that
     * wants one of them has to name that field.
     */
    public static final int x_null = 2131035358;
    public static final int x_null1 = 2131035359;
    /**
     * From here on fields keep appearing out of id order, so a new name can go at any position;
     * only its value matters, and two names given the same number would both resolve to one
     * string.
     */
    public static final int action_finish = 2131034152;
    public static final int tg_joined_group = 2131035105;
    public static final int me_phone_bind = 2131034802;
    public static final int me_bind_phone_rebind_phone = 2131034673;
    public static final int add_honor_tips = 2131034161;
    public static final int voice_team_invite_hint = 2131035251;
    public static final int public_choose_img_all = 2131034923;
    public static final int coco_choose_img_most_cnt_hint = 2131034409;
    public static final int cost_diamond_replace_item_str = 2131034440;
    public static final int tv_ellipsis = 2131035142;
    public static final int chat_item_voice_team_invite = 2131034371;
    public static final int chat_item_voice_team_invite_result_1 = 2131034374;
    public static final int chat_item_voice_team_invite_result_2 = 2131034375;
    public static final int chat_item_voice_team_invite_result_3 = 2131034376;
    public static final int pop1_title = 2131034910;
    public static final int chat_item_voice_team_answer_btn_ok = 2131034369;
    public static final int chat_item_voice_team_answer_btn_reject = 2131034370;
    public static final int chat_item_voice_team_invite_result_ok = 2131034377;
    public static final int chat_item_voice_team_invite_result_reject = 2131034378;
    public static final int chat_item_voice_team_invite_btn_ok = 2131034372;
    public static final int chat_item_voice_team_invite_btn_reject = 2131034373;
    /**
     * The three install-confirm entries use 2131034557 to 2131034559, with content at 557, ok at
     * 558 and title at 559, so their order of declaration differs from their numeric order.
     */
    public static final int game_install_confirm_title = 2131034559;
    public static final int game_install_confirm_content = 2131034557;
    public static final int game_install_confirm_ok = 2131034558;
    public static final int kicked_hint = 2131034620;
    public static final int server_send_sms_failure = 2131035003;
    public static final int music_unkown = 2131034874;
    public static final int me_auth_bind_relogin_hint = 2131034668;
    public static final int auth_input_passwd_ctt = 2131034343;
    public static final int auth_input_passwd_ctt_again = 2131034344;
    public static final int error_passwd = 2131034488;
    public static final int not_voice_recode_permission_tips = 2131034889;
    public static final int pull_to_refresh_pull_label = 2131034931;
    public static final int me_latest_msg_remind = 2131034724;
    public static final int me_mute_when_content = 2131034751;
    public static final int ps_msg_m_d = 2131034921;
    public static final int redbag_over_tip2 = 2131034949;
    public static final int redbag_over_tip1 = 2131034948;
    public static final int user_d_account = 2131035163;
    public static final int user_regster_invalid_account = 2131035193;
    public static final int draw_guess_dare_wait_message = 2131034481;
    public static final int valid_code_resend = 2131035206;
    public static final int user_regster_send_valid_code = 2131035199;
    public static final int valid_code_error = 2131035205;
    public static final int find_comfirm = 2131034508;
    public static final int register_valid_length_too_short = 2131034963;
    public static final int str_recoder_want_cancel = 2131035066;
    public static final int str_recoder_normal = 2131035064;
    public static final int str_recoder_recoding = 2131035065;
    public static final int me_update_phone_step2_hint2 = 2131034855;
    public static final int not_voice_recode_permission_tips_in_vt = 2131034890;
    public static final int me_update_error_hint = 2131034845;
    public static final int tg_group_online_cnt = 2131035097;
    public static final int voice_team_msg_dissolve = 2131035261;
    public static final int voice_team_msg_expire = 2131035262;
    public static final int not_support_message_hint = 2131034888;
    public static final int resend_gift_hint = 2131034975;
    public static final int redbag_over_24 = 2131034947;
    public static final int invalid_uid = 2131034606;
    public static final int connecting_hint = 2131034420;
    public static final int disconnect_hint = 2131034473;
    public static final int card_wolf_introduce = 2131034363;
    public static final int card_villager_introduce = 2131034361;
    public static final int card_prophet_introduce = 2131034360;
    public static final int card_witch_introduce = 2131034362;
    public static final int lvl_up_probability_str = 2131034643;
    public static final int room_announcement = 2131034979;
    public static final int card_hunter_introduce = 2131034359;
    public static final int music_empty_queue_text = 2131034873;
    /**
     * The pull-to-refresh names with and without from_bottom form separate sets of ids, for
     * example 2131034930 here against 2131034933 for pull_to_refresh_release_label, so code for
     * each direction has to pick from its own set.
     */
    public static final int pull_to_refresh_from_bottom_release_label = 2131034930;
    public static final int pull_to_refresh_refreshing_label = 2131034932;
    public static final int bind_sms_code_depreciate = 2131034355;
    public static final int me_old_new_passwd_same = 2131034791;
    public static final int me_invalid_phone = 2131034720;
    public static final int valid_code_resend_a = 2131035207;
    public static final int me_retype_new_passwd_not_same = 2131034816;
    /**
     * vt_is_kicked at 2131035319 is a different id from kicked_hint and kick_hint_content, so each
     * of the three names resolves to its own entry.
     */
    public static final int vt_is_kicked = 2131035319;

    /**
     * The constructor does nothing; since every member is static, an instance gives access to
     * nothing that the class name does not already give.
     */
    public R$string() {
    }
}
