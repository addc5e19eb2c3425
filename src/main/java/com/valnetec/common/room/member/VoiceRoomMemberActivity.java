/*
 * Hosts VoiceRoomMemberFragment and offers static launchers for its four modes: a seat to fill,
 * picking admins, picking for a vest type, and a wolf room. Each launcher builds its Intent one of
 * two ways. When the caller is a DLProxyActivity, the intent targets the proxy and carries the
 * plugin package and this class's name under "extra.package" and "extra.class". Otherwise it
 * starts this class directly. Each launcher sets only one mode extra, and onCreate reads all four
 * with defaults, so the unset ones arrive as -1, false, null and false.
 */
package com.valnetec.common.room.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

public class VoiceRoomMemberActivity extends BaseFinishActivity {

    /**
     * Key shared by startWithSeat and onCreate; the two boolean keys below work the same way,
     * while "vestType" is written as a literal in both places.
     */
    public static String EXTRA_SEAT = "seat";

    public static String EXTRA_IS_ADD_MANAGER = "isAddManager";

    public static String EXTRA_IS_WOLF_ROOM = "isWolfRoom";

    /**
     * Example: startWithSeat(ctx, 3) reaches the fragment as seat 3, no admin flag, no vest type
     * and no wolf room.
     */
    public static void startWithSeat(Context context,int seat){

        // Inside a plugin, the intent goes to the proxy class, and the plugin package and this
        // class name are passed so the proxy knows what to load.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package",((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", VoiceRoomMemberActivity.class.getName());
            intent.putExtra(EXTRA_SEAT,seat);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context,VoiceRoomMemberActivity.class);
            intent.putExtra(EXTRA_SEAT,seat);
            context.startActivity(intent);
        }
    }

    /**
     * Only the admin flag is set, so onCreate falls back to seat -1.
     */
    public static void startWithAddManager(Context context,boolean isAddMnager){
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package",((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", VoiceRoomMemberActivity.class.getName());
            intent.putExtra(EXTRA_IS_ADD_MANAGER,isAddMnager);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context,VoiceRoomMemberActivity.class);
            intent.putExtra(EXTRA_IS_ADD_MANAGER,isAddMnager);
            context.startActivity(intent);
        }
    }

    /**
     * A non-null vestType turns on vest mode in the fragment, which then clears the admin flag
     * even if it was set.
     */
    public static void startWithVestType(Context context,String vestType){
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package",((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", VoiceRoomMemberActivity.class.getName());
            intent.putExtra("vestType", vestType);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, VoiceRoomMemberActivity.class);
            intent.putExtra("vestType", vestType);
            context.startActivity(intent);
        }
    }

    /** Same as startWithSeat. */
    public static void start(Context context, int seat) {
        startWithSeat(context, seat);
    }

    /** Same as startWithSeat. */
    public static void launch(Context context, int seat) {
        startWithSeat(context, seat);
    }

    /** Same as startWithAddManager. */
    public static void launchForAdmin(Context context, boolean addManager) {
        startWithAddManager(context, addManager);
    }

    /** Same as startWithVestType. */
    public static void launchForType(Context context, String vestType) {
        startWithVestType(context, vestType);
    }

    /**
     * Always passes true and offers no seat, so the fragment sees seat -1 in wolf-room mode.
     */
    public static  void startWolfRoom(Context context){
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package",((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", VoiceRoomMemberActivity.class.getName());
            intent.putExtra(EXTRA_IS_WOLF_ROOM, true);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, VoiceRoomMemberActivity.class);
            intent.putExtra(EXTRA_IS_WOLF_ROOM, true);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isSliderEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_team_invite);
        // -1 marks "no seat" for every launcher except the seat ones.
        int seat = getIntent().getIntExtra(EXTRA_SEAT, -1);
        boolean isAddManager = getIntent().getBooleanExtra(EXTRA_IS_ADD_MANAGER, false);
        String vestType = getIntent().getStringExtra("vestType");
        boolean isWolfRoom = getIntent().getBooleanExtra(EXTRA_IS_WOLF_ROOM, false);
        // After a restore, the FragmentManager already holds the fragment. A new one is made only
        // on first creation or when isPluginMode() asks for it. commitAllowingStateLoss
        // does not throw if state has already been saved.
        if (savedInstanceState == null || isPluginMode()) {
            // All four values are passed on, including the defaults for extras that the launcher
            // did not set.
            VoiceRoomMemberFragment voiceRoomMemberFragment = VoiceRoomMemberFragment.newInstance(seat, isAddManager, vestType, isWolfRoom);
            // replace removes whatever fragment is already in the container. In plugin mode after
            // a restore, the new fragment therefore takes the place of the restored one instead of
            // stacking on it.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, voiceRoomMemberFragment).commitAllowingStateLoss();
        }
    }

}
