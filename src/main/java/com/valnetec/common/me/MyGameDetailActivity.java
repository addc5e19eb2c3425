/*
 * Shows a user's game results screen for the uid passed in the launch intent. onCreate reads that
 * uid, then initViews binds the views, fills the header with the logged-in account's nickname,
 * avatar and coin total only when the uid is that account's own (otherwise it hides the header),
 * shows a loading indicator and sends four independent queries for bull fight, drawing, werewolf
 * and boss results. Each query gets a callback built with this activity. The static getters let
 * code outside the class reach the private result text views, which this class binds but never
 * writes to.
 */
package com.valnetec.common.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AccountInfo;
import unnamed.BossInfoCallback;
import unnamed.BullFightService;
import unnamed.ChatChannel;
import unnamed.DrawInfoCallback;
import unnamed.GameEventListener;
import unnamed.GameInfoCallback;
import unnamed.ImageLoadHelper;
import unnamed.MyGameDetailBackClickListener;
import unnamed.PlatformUtils;
import unnamed.ServiceLocator2;
import unnamed.StatsApi;
import unnamed.UserManager;
import unnamed.WolfGameModel;
import unnamed.WolfInfoCallback;

public class MyGameDetailActivity extends BaseActivity {

    private String TAG = "MyGameDetailActivity";

    //布局
    private RelativeLayout llGameDetailMy; //用来隐藏主人头像、昵称、游戏币三个信息

    private ImageView headImage; //主人
    private TextView nameText;
    private TextView coinText;

    /**
     * The bull, boss, draw and wolf text views are assigned in initViews but this class never sets
     * their text; they are reached only through the static getters.
     */
    private TextView bullText1; //牛牛
    private TextView bullText2;
    private TextView bullText3;
    private TextView bullText4;
    private TextView bossText1;
    private TextView bossText2;
    private TextView bossText3;
    private TextView drawText1; //你画我猜
    private TextView drawText2;
    private TextView wolfText1; //狼人杀
    private TextView wolfText2;
    private TextView wolfText3;
    private TextView wolfText4;
    private TextView wolfText5;
    private TextView wolfText6;
    private TextView wolfText7;

    //数据
    private AccountInfo userInfo; //主人信息
    /**
     * Read once in onCreate and passed to all four queries; it is 0 when the intent carries no
     * "uid" extra.
     */
    private int uid;      //当前查看用户id


    // Getters
    public static TextView getWolfText1(MyGameDetailActivity instance) {
        // Each getter takes the instance explicitly and returns its field as is, which is null if
        // it is called before initViews has run.
        return instance.wolfText1;
    }

    public static TextView getWolfText7(MyGameDetailActivity instance) {
        return instance.wolfText7;
    }

    public static TextView getWolfText2(MyGameDetailActivity instance) {
        return instance.wolfText2;
    }

    public static TextView getWolfText3(MyGameDetailActivity instance) {
        return instance.wolfText3;
    }

    public static TextView getWolfText4(MyGameDetailActivity instance) {
        return instance.wolfText4;
    }

    public static TextView getWolfText5(MyGameDetailActivity instance) {
        return instance.wolfText5;
    }

    public static TextView getWolfText6(MyGameDetailActivity instance) {
        return instance.wolfText6;
    }

    public static TextView getBossText1(MyGameDetailActivity instance) {
        return instance.bossText1;
    }

    public static TextView getBossText2(MyGameDetailActivity instance) {
        return instance.bossText2;
    }

    public static TextView getBossText3(MyGameDetailActivity instance) {
        return instance.bossText3;
    }

    public static TextView getBullText1(MyGameDetailActivity instance) {
        return instance.bullText1;
    }

    public static TextView getBullText2(MyGameDetailActivity instance) {
        return instance.bullText2;
    }

    public static TextView getBullText3(MyGameDetailActivity instance) {
        return instance.bullText3;
    }

    public static TextView getBullText4(MyGameDetailActivity instance) {
        return instance.bullText4;
    }

    public static TextView getDrawText1(MyGameDetailActivity instance) {
        return instance.drawText1;
    }

    public static TextView getDrawText2(MyGameDetailActivity instance) {
        return instance.drawText2;
    }

    /**
     * Two launch paths that both put the uid under the "uid" key read in onCreate. Inside a
     * DLProxyActivity, the intent targets the proxy and names this plugin's package and class in
     * "extra.package" and "extra.class". Any other context gets a plain explicit intent for this
     * class.
     */
    public static void start(Context context, int uid) {
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", MyGameDetailActivity.class.getName());
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MyGameDetailActivity.class);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_game_detail);

        // With the default 0, the header stays visible only if the logged-in account's uid is also
        // 0.
        uid = getIntent().getIntExtra("uid", 0);

        // Must run after setContentView, because every findViewById in initViews needs the
        // inflated layout.
        initViews();
    }

    protected void initViews() {

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("游戏成绩");
        titleBar.setLeftImageClickListener(new MyGameDetailBackClickListener(this));

        //根据平台屏蔽不需要的项目
        if(PlatformUtils.isHuahuoWolfPlatform() || PlatformUtils.isPlaytogetherPlatform() || PlatformUtils.isPaiPaiPlatform()) {
            // Only the bull section is hidden here. Its text views are still looked up and the
            // bull query is still sent.
            findViewById(R.id.game_bull_layout).setVisibility(View.GONE);
        }
        llGameDetailMy = (RelativeLayout) findViewById(R.id.ll_game_detail_my); //用来隐藏主人头像、昵称、游戏币三个信息

        headImage = (ImageView) findViewById(R.id.iv_game_detail_myhead); //主人头像
        nameText = (TextView) findViewById(R.id.tv_name); //主人昵称
        coinText = (TextView) findViewById(R.id.tv_game_coin); //游戏币
        bullText1 = (TextView) findViewById(R.id.tv_game_bull_1); //牛牛
        bullText2 = (TextView) findViewById(R.id.tv_game_bull_2);
        bullText3 = (TextView) findViewById(R.id.tv_game_bull_3);
        bullText4 = (TextView) findViewById(R.id.tv_game_bull_4);
        bossText1 = (TextView) findViewById(R.id.tv_game_boss_1);
        bossText2 = (TextView) findViewById(R.id.tv_game_boss_2);
        bossText3 = (TextView) findViewById(R.id.tv_game_boss_3);
        drawText1 = (TextView) findViewById(R.id.tv_game_draw_1);  //你画我猜
        drawText2 = (TextView) findViewById(R.id.tv_game_draw_2);
        wolfText1 = (TextView) findViewById(R.id.tv_game_wolf_1);  //狼人杀
        wolfText2 = (TextView) findViewById(R.id.tv_game_wolf_2);
        wolfText3 = (TextView) findViewById(R.id.tv_game_wolf_3);
        wolfText4 = (TextView) findViewById(R.id.tv_game_wolf_4);
        wolfText5 = (TextView) findViewById(R.id.tv_game_wolf_5);
        wolfText6 = (TextView) findViewById(R.id.tv_game_wolf_6);
        wolfText7 = (TextView) findViewById(R.id.tv_game_wolf_7);

        // The viewed uid is compared with the logged-in account's uid from UserManager to decide
        // between filling and hiding the header.
        userInfo = ServiceLocator2.get(UserManager.class).getInfo();
        // Example: viewing uid 1001 while logged in as 1001 fills the nickname, avatar and coins;
        // viewing 2002 hides the header and skips all three calls.
        if (uid == userInfo.getUid()) {
            nameText.setText(userInfo.getNickname());
            ImageLoadHelper.displayThumbnail(userInfo.getHeadImgUrl(), headImage, R.drawable.head_unkonw_r);
            // The %s conversion turns whatever getTotal returns into text through its string form.
            coinText.setText(String.format("游戏币：%s", ServiceLocator2.get(StatsApi.class).getTotal()));
        } else {
           llGameDetailMy.setVisibility(View.GONE);
        }

        // The loading indicator goes up before the four requests. Nothing in this class takes it
        // down, so that is left to whoever handles the responses.
        showLoading("");
        // All four requests are sent back to back without waiting for each other, so their
        // responses can come back in any order.
        loadGameInfo(uid);
        loadDrawInfo(uid);
        loadWolfInfo(uid);
        loadBossInfo(uid);
    }

    private void loadGameInfo(int uid) {
        // bull fight: "bullfight.get_user_bullfight_data"
        ServiceLocator2.get(BullFightService.class).queryInfo(uid, new GameInfoCallback(this, this));
    }

    private void loadWolfInfo(int uid) {
        // werewolf: "werewolf.get_integral_by_uid"
        ServiceLocator2.get(WolfGameModel.class).queryInfo(uid, new WolfInfoCallback(this, this));
    }

    /**
     * The drawing statistics come from ChatChannel.loadHistory rather than a queryInfo call like
     * the other three games, but they follow the same callback pattern.
     */
    private void loadDrawInfo(int uid) {
        // drawing: "paint.user_counting"
        ServiceLocator2.get(ChatChannel.class).loadHistory(uid, new DrawInfoCallback(this, this));
    }

    private void loadBossInfo(int uid) {
        // boss fight: "boss.statistics"
        ServiceLocator2.get(GameEventListener.class).queryInfo(uid, new BossInfoCallback(this, this));
    }

}
