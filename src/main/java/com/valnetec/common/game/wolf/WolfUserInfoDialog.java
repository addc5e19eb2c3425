/*
 * Bottom-anchored dialog that shows a seat occupant's profile, role win rates, game score and,
 * optionally, a gift grid, with actions to add a friend, open the profile, kick the seat or close.
 * newInstance puts the seat position, uid, nickname and head URL into the arguments, which
 * onCreate reads back. setListener, setKickable and setShowGifts set plain fields instead.
 * onViewCreated binds the views, then loadData fills the head and name and starts three service
 * requests, each handed a callback built with this dialog. The static accessors at the bottom
 * expose private views, fields and helpers to code outside the class.
 */
package com.valnetec.common.game.wolf;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.Arrays;
import java.util.List;

import unnamed.AddFriendCallback4;
import unnamed.BadgeImageHelper;
import unnamed.DensityUtil;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.FamilyInfoCallback3;
import unnamed.GiftConfigItem;
import unnamed.GiftGridAdapter;
import unnamed.ImageLoadHelper;
import unnamed.ConfigApi;
import unnamed.ItemApi;
import unnamed.KillScoreCallback;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.ContactService;
import unnamed.ServiceLocator2;
import unnamed.SeatKickCallback;
import unnamed.ToastDialogUtil;
import unnamed.UserInfoCallback3;
import unnamed.UserInfoItemClickListener;
import unnamed.UserManager;
import unnamed.WolfGameModel;
import unnamed.WolfSeatInfo;
import unnamed.WolfSeatUpdater;

public class WolfUserInfoDialog extends FixedDialogFragment implements View.OnClickListener {

    /**
     * Stays -1 when no arguments bundle was supplied; onClick sends seatPos + 1 to the seat
     * operation.
     */
    private int     seatPos = -1;
    /**
     * Defaults to 0 without arguments, and loadData shows gifts only when this is above 0.
     */
    private int     seatUid;
    private String  nickName;
    private String  seatHead;
    /**
     * Neither flag is in the arguments bundle, so both must be set on the instance before
     * initViews and loadData read them during onViewCreated.
     */
    private boolean kickable;
    private boolean showGifts;

    private TextView memberIdText;
    private ImageView sexImage;
    private TextView levelText;
    private ImageView vestImage;
    private TextView familyNameText;

    private TextView addFriendText;
    private TextView kickSeatText;

    private TextView wolfRateText;
    private TextView villagerRateText;
    private TextView prophetRateText;
    private TextView witchRateText;
    private TextView hunterRateText;
    private TextView gameScoreText;

    private ImageView headImage;
    private TextView  nickNameText;

    /**
     * Stored only to be handed out through getListener; nothing in this class calls it.
     */
    private WolfSeatUpdater      listener;

    private TextView     giftText;
    private GridView     giftGrid;
    private GiftGridAdapter giftAdapter;

    /**
     * The four seat values travel in the arguments bundle, which onCreate unpacks into the fields.
     */
    public static WolfUserInfoDialog newInstance(int seatPos, int seatUid, String nickName, String seatHead) {
        WolfUserInfoDialog dialog = new WolfUserInfoDialog();
        Bundle args = new Bundle();
        args.putInt("seatPos", seatPos);
        args.putInt("seatUid", seatUid);
        args.putString("nickName", nickName);
        args.putString("seatHead", seatHead);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(WolfSeatUpdater listener) {
        this.listener = listener;
    }

    public void setKickable(boolean kickable) {
        this.kickable = kickable;
    }

    public void setShowGifts(boolean showGifts) {
        this.showGifts = showGifts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            seatPos = args.getInt("seatPos");
            seatUid = args.getInt("seatUid");
            nickName = args.getString("nickName");
            seatHead = args.getString("seatHead");
        }
        // setStyle has to run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
        // Built in onCreate, ahead of onViewCreated, because initViews attaches it to the grid and
        // loadData fills it.
        giftAdapter = new GiftGridAdapter(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Makes the dialog the screen width minus 24dp converted to pixels. This runs in onStart
        // because getDialog() has a window by then.
        getDialog().getWindow().getAttributes().width = (metrics.widthPixels - DensityUtil.dp2px(24.0F));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Both a back press and a touch outside the dialog dismiss it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_wolf_user_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because loadData writes into headImage, nickNameText and the
        // gift views that initViews looks up.
        initViews();
        loadData();
    }

    private void initViews() {
        headImage = (ImageView) findView(R.id.wolf_head_image);
        nickNameText = (TextView) findView(R.id.nick_name);
        memberIdText = (TextView) findView(R.id.member_id);
        sexImage = (ImageView) findView(R.id.member_sex);
        levelText = (TextView) findView(R.id.member_level);
        vestImage = (ImageView) findView(R.id.member_vest);
        familyNameText = (TextView) findView(R.id.family_name);
        addFriendText = (TextView) findView(R.id.add_friend_text);
        addFriendText.setOnClickListener(this);
        findView(R.id.member_info).setOnClickListener(this);
        kickSeatText = (TextView) findView(R.id.kick_seat);
        kickSeatText.setOnClickListener(this);
        // Only the kickable case changes visibility; otherwise the kick text keeps whatever
        // visibility the layout gives it.
        if (kickable) {
            kickSeatText.setVisibility(View.VISIBLE);
        }

        wolfRateText = (TextView) findView(R.id.rate_text_wolf);
        villagerRateText = (TextView) findView(R.id.rate_text_villager);
        prophetRateText = (TextView) findView(R.id.rate_text_prophet);
        witchRateText = (TextView) findView(R.id.rate_text_witch);
        hunterRateText = (TextView) findView(R.id.rate_text_hunter);
        gameScoreText = (TextView) findView(R.id.wolf_game_score_text);
        findView(R.id.wolf_info_dialog_close).setOnClickListener(this);

        giftText = (TextView) findView(R.id.wolf_info_dialog_gift_text);
        giftGrid = (GridView) findView(R.id.wolf_info_dialog_gift_grid);
        giftGrid.setAdapter(giftAdapter);
        // Item clicks go to UserInfoItemClickListener, which is given this dialog.
        giftGrid.setOnItemClickListener(new UserInfoItemClickListener(this));
    }

    private void loadData() {
        // Head and nickname come straight from the arguments; the remaining fields depend on the
        // three requests below.
        ImageLoadHelper.displayThumbnail(seatHead, headImage, R.drawable.head_unkonw_r);
        nickNameText.setText(nickName);

        //获取用户信息
        ServiceLocator2.get(ContactService.class).requestUserInfo(Arrays.asList(new Integer[]{seatUid}), 1, 1, new UserInfoCallback3(this, this));
        //获取用户所属家族
        ServiceLocator2.get(ItemApi.class).fetchItemOwner(seatUid, new FamilyInfoCallback3(this, this));
        //获取游戏信息
        ServiceLocator2.get(WolfGameModel.class).requestGameInfo(seatUid, new KillScoreCallback(this, this));

        // Gifts appear only when showGifts is set, the uid is positive and the config list is
        // non-empty; otherwise the gift label and grid keep their layout visibility.
        if (showGifts && seatUid > 0) {
            List<GiftConfigItem> items = ServiceLocator2.get(ConfigApi.class).getConfigItemList();
            if (items.size() > 0) {
                giftText.setVisibility(View.VISIBLE);
                giftGrid.setVisibility(View.VISIBLE);
                giftAdapter.setItems(items);
                giftAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_friend_text) {
            // The activity and uid are copied into locals before dismiss, so the loading toast and
            // the friend callback do not depend on the dismissed fragment.
            final FragmentActivity activity = getActivity();
            final int uid = seatUid;
            dismiss();
            ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", activity);
            ServiceLocator2.get(ContactService.class).addFriend(uid, 7, 0, new AddFriendCallback4(this, activity, uid, activity));
        } else if (id == R.id.member_info) {
            //打开个人信息
            if (seatUid == ServiceLocator2.get(UserManager.class).getCurrentUid()) {
                // The current user's own uid opens the self profile, while any other uid opens
                // that user's profile; dismiss follows either branch.
                DifferenceHandler.getHandler(DifferenceActionModule.class).openMyProfile((Context) getActivity());
            }else {
                DifferenceHandler.getHandler(DifferenceActionModule.class).openUserProfile(getActivity(), seatUid);
            }
            dismiss();
        } else if (id == kickSeatText.getId()) {
            // The log records the caller's own seat uid, seat flag 2 and whether the settings uid
            // equals the current uid; only the operateSeat call below acts on the seat.
            WolfSeatInfo mySeatInfo = ServiceLocator2.get(WolfGameModel.class).getMySeatInfo();
            Logger2.info(TAG, "mySeatInfo.getUid = %s,isSponsorMark = %s,isRoomOwner = %s", mySeatInfo.getUid(),
                      mySeatInfo.isSeatFlag(2),
                      (ServiceLocator2.get(MainApi.class).getSettings().getUid() == ServiceLocator2.get(UserManager.class).getCurrentUid()));
            // Passes one more than the stored seatPos, so a dialog built without arguments
            // (seatPos -1) sends 0; the result goes to SeatKickCallback with this dialog.
            ServiceLocator2.get(WolfGameModel.class).operateSeat(6, seatPos + 1, new SeatKickCallback(this, this));
        } else if (id == R.id.wolf_info_dialog_close) {
            dismiss();
        }
    }

    /**
     * Looks up the vest name for seatUid and maps it to one of five badges. A null or empty name,
     * or any name outside those five, hides the image. The target view is a parameter, so callers
     * can pass any ImageView, not only vestImage.
     */
    private void updateVest(ImageView mVestImage) {
        String vestName = ServiceLocator2.get(MainApi.class).getVest(seatUid);
        if (!TextUtils.isEmpty(vestName)) {
            mVestImage.setVisibility(View.VISIBLE);
            if (vestName.equals("vest_host")) {
                //房主
                mVestImage.setImageResource(R.drawable.icon3_fangzhu);
            } else if (vestName.equals("vest_admin")) {
                //管理
                mVestImage.setImageResource(R.drawable.icon3_guanli);
            } else if (vestName.equals("vest_1")) {
                //土豪
                mVestImage.setImageResource(R.drawable.icon3_tuhao);
            } else if (vestName.equals("vest_2")) {
                //贵族
                mVestImage.setImageResource(R.drawable.icon3_guizu);
            } else if (vestName.equals("vest_3")) {
                //嘉宾
                mVestImage.setImageResource(R.drawable.icon3_jiabin);
            } else {
                mVestImage.setVisibility(View.GONE);
            }
        } else {
            mVestImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows seatHead through BadgeImageHelper in whichever view the caller passes, unlike the
     * thumbnail that loadData draws into headImage.
     */
    private void loadHead(ImageView whImage_ring, String seatHead) {
        BadgeImageHelper.displaySecondaryIcon(whImage_ring, seatHead);
    }

    // Accessors for the helper classes.
    public static ImageView getHeadImage(WolfUserInfoDialog owner) {
        return owner.headImage;
    }

    public static TextView getNickNameText(WolfUserInfoDialog owner) {
        return owner.nickNameText;
    }

    public static String getNickName(WolfUserInfoDialog owner) {
        return owner.nickName;
    }

    public static TextView getLevelText(WolfUserInfoDialog owner) {
        return owner.levelText;
    }

    public static TextView getMemberIdText(WolfUserInfoDialog owner) {
        return owner.memberIdText;
    }

    public static ImageView getSexImage(WolfUserInfoDialog owner) {
        return owner.sexImage;
    }

    public static ImageView getVestImage(WolfUserInfoDialog owner) {
        return owner.vestImage;
    }

    public static TextView getAddFriendText(WolfUserInfoDialog owner) {
        return owner.addFriendText;
    }

    /**
     * Static forwarders to the private updateVest and loadHead let code outside the class run them
     * against a given dialog.
     */
    public static void updateVest(WolfUserInfoDialog owner, ImageView vestImage) {
        owner.updateVest(vestImage);
    }

    public static void loadHead(WolfUserInfoDialog owner, ImageView ringImage, String seatHead) {
        owner.loadHead(ringImage, seatHead);
    }

    public static TextView getFamilyNameText(WolfUserInfoDialog owner) {
        return owner.familyNameText;
    }

    public static TextView getGameScoreText(WolfUserInfoDialog owner) {
        return owner.gameScoreText;
    }

    public static GiftGridAdapter getGiftAdapter(WolfUserInfoDialog owner) {
        return owner.giftAdapter;
    }

    public static TextView getHunterRateText(WolfUserInfoDialog owner) {
        return owner.hunterRateText;
    }

    public static WolfSeatUpdater getListener(WolfUserInfoDialog owner) {
        return owner.listener;
    }

    public static TextView getProphetRateText(WolfUserInfoDialog owner) {
        return owner.prophetRateText;
    }

    public static int getSeatUid(WolfUserInfoDialog owner) {
        return owner.seatUid;
    }

    public static TextView getVillagerRateText(WolfUserInfoDialog owner) {
        return owner.villagerRateText;
    }

    public static TextView getWitchRateText(WolfUserInfoDialog owner) {
        return owner.witchRateText;
    }

    public static TextView getWolfRateText(WolfUserInfoDialog owner) {
        return owner.wolfRateText;
    }
}
