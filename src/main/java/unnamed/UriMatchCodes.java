/*
 * Pairs of an integer match code and a path pattern, written in the form UriMatcher takes: #
 * matches a numeric segment and * any text segment. Fields of an interface are implicitly public,
 * static and final, so each pair is a shared constant. Codes here run from 2 to 32 with no
 * repeats, and 1, 4 and 13 are not used; a new entry needs a code not yet taken so that matches
 * stay distinguishable.
 */
package unnamed;

import android.support.v4.util.Pair;

public interface UriMatchCodes {

    public Pair<Integer, String> userUri = Pair.create(2, "user/#");

    public Pair<Integer, String> groupUri = Pair.create(3, "group/#");

    /**
     * Patterns ending in a slash have no wildcard, so they take no argument segment.
     */
    public Pair<Integer, String> createVoiceTeamUri = Pair.create(5, "create_voice_team/");

    public Pair<Integer, String> matchFreeVoiceTeamUri = Pair.create(6, "match_free_voice_team/");

    public Pair<Integer, String> gameVoiceTeamUri = Pair.create(7, "game_voice_team/#");

    public Pair<Integer, String> shareAppUri = Pair.create(8, "share_app/");

    /**
     * Two numeric segments, e.g. main_tab/1/0.
     */
    public Pair<Integer, String> mainTabUri = Pair.create(9, "main_tab/#/#");

    public Pair<Integer, String> uploadHeadUri = Pair.create(10, "upload_head/");

    public Pair<Integer, String> chargeUri = Pair.create(11, "charge/");

    /**
     * One text segment after quiz, e.g. quiz/abc.
     */
    public Pair<Integer, String> quizUri = Pair.create(12, "quiz/*");

    public Pair<Integer, String> voiceRoomUri = Pair.create(14, "voice_room/*");

    public Pair<Integer, String> shareUri = Pair.create(15, "share/");

    /**
     * Three numeric segments followed by one text segment, e.g. charge_confirm/6/1/2/abc.
     */
    public Pair<Integer, String> chargeConfirmUri = Pair.create(16, "charge_confirm/#/#/#/*");

    public Pair<Integer, String> huodongUri = Pair.create(17, "huodong/*");

    /**
     * Two text segments after huodong_charge.
     */
    public Pair<Integer, String> huodongChargeUri = Pair.create(18, "huodong_charge/*/*");

    public Pair<Integer, String> unlockUri = Pair.create(19, "unlock/*");

    public Pair<Integer, String> zhongQiuHuodongUri = Pair.create(20, "zhong_qiu_huodong/*");

    public Pair<Integer, String> wednesdayHuodongUri = Pair.create(21, "wednesday_huodong/*");

    public Pair<Integer, String> announcementUri = Pair.create(22, "announcement/");

    public Pair<Integer, String> activityWelfareUri = Pair.create(23, "activity_welfare/");

    public Pair<Integer, String> activityRankListUri = Pair.create(24, "activity_rank_list/");

    public Pair<Integer, String> activityMeUri = Pair.create(25, "activity_me/");

    public Pair<Integer, String> activityRoomListUri = Pair.create(26, "activity_room_list/");

    public Pair<Integer, String> nationalHuodongUri = Pair.create(27, "national_huodong/*");

    public Pair<Integer, String> halloweenHuodongUri = Pair.create(28, "halloween_huodong/*");

    public Pair<Integer, String> shortGiftRankUri = Pair.create(29, "short_gift_rank/*");

    public Pair<Integer, String> bindPhoneUri = Pair.create(30, "bind_phone/");

    public Pair<Integer, String> toChatUri = Pair.create(31, "to_chat/#");

    public Pair<Integer, String> cashRedBagHuodongUri = Pair.create(32, "cash_red_bag_huodong/*");

}
