/*
 * Lets the user set a team's category to game type or talk type, and sends the choice with
 * TeamService.updateTeam. launch packs the team id, name, is_new flag, current type and game id.
 * readIntentExtras reads these back before the views are built, so initViews can show the game's
 * name and logo and preselect an icon. Choosing game type opens GameListActionFragment, while the
 * picked game is stored only through the static setGameInfo. For a new team, both back paths show
 * AbortSetTeamTypeFragment instead of leaving.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.coco.team_topic.fragment.AbortSetTeamTypeFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.SetTypeCallback;
import unnamed.TeamTypeListener;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import com.valnetec.core.manager.impl.GameManager;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.EventNames;
import unnamed.GroupEvent;
import unnamed.GameInfo;

public class TeamCreateSetTypeActivity extends BaseFinishActivity implements View.OnClickListener {
    private int teamId;
    private String teamName;
    private boolean isNew;

    private TextView typeNameView;
    private ImageView logoView;
    private ImageView gameTypeIcon;
    private ImageView talkTypeIcon;
    private View gameTypeItem;
    private View talkTypeItem;
    private Button nextButton;

    private String gameName;
    private String gameLogoUrl;
    /**
     * Used only as teamType's initial value. readIntentExtras overwrites teamType with the extra,
     * or with null when there is none.
     */
    private final String unknownType = "unknown_type";
    private String teamType = unknownType;

    private int gameId;
    private String selectedType;
    /**
     * Assigned only through setGameInfo. readIntentExtras looks the game up into a local variable
     * of the same name, so this field stays null until setGameInfo runs.
     */
    private GameInfo gameInfo;

    private EventListener<GroupEvent> teamTypeListener = new TeamTypeListener(this);

    public static void launch(Context context,
                              int teamId,
                              String teamName,
                              boolean isNew,
                              String teamType,
                              int gameId){
        Intent intent = new Intent(context, TeamCreateSetTypeActivity.class);
        intent.putExtra("team_id", teamId);
        intent.putExtra("team_name", teamName);
        intent.putExtra("is_new", isNew);
        intent.putExtra("team_type", teamType);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_create_set_type);
        readIntentExtras();
        initTitleBar();
        initViews();
        // Registered after the views exist and removed in onDestroy.
        EventManager.getInstance().addListener(EventNames.GROUP_GAME_SELECTED, teamTypeListener);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        teamId = bundle.getInt("team_id");
        teamName = bundle.getString("team_name");
        isNew = bundle.getBoolean("is_new");
        teamType = bundle.getString("team_type", null);
        //加载游戏信息
        if("game_type".equals(teamType)) {
            // -1 when game_id is missing, which skips the game lookup.
            gameId = bundle.getInt("game_id", -1);
            if(gameId != -1) {
                GameInfo gameInfo = ServiceLocator.get(GameManager.class).getGameInfo(gameId);
                if(gameInfo != null) {
                    gameName = gameInfo.getmName();
                    gameLogoUrl = gameInfo.getmLogoURL();
                }
            }
        }
    }

    protected void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("圈子分类");
        titleBar.setLeftImageClickListener(this);
    }

    protected void initViews() {
        typeNameView = (TextView) findViewById(R.id.tv_game_type_name);
        logoView = (ImageView) findViewById(R.id.iv_game_type_logo);
        if(gameName != null) {
            typeNameView.setText(gameName);
        }
        // The logo view is made visible only for a URL matching Patterns.WEB_URL, but the image
        // call below runs either way, with team_default_logo as the fallback drawable.
        if(gameLogoUrl != null && Patterns.WEB_URL.matcher(gameLogoUrl).matches()) {
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }
        ImageLoadHelper.displayImageWithOptions(gameLogoUrl, logoView, R.drawable.team_default_logo, ImageLoadHelper.LOGO_OPTIONS);

        gameTypeIcon = (ImageView) findViewById(R.id.iv_game_type_select_icon);
        talkTypeIcon = (ImageView) findViewById(R.id.iv_talk_type_select_icon);
        // An empty type becomes null with nothing selected. game_type and talk_type are reassigned
        // from the literals, so the identity comparisons in onClick match them. Any other value,
        // null included, leaves teamType and both icons as they were.
        if("".equals(teamType)) {
            gameTypeIcon.setSelected(false);
            talkTypeIcon.setSelected(false);
            teamType = null;
        } else if("game_type".equals(teamType)) {
            gameTypeIcon.setSelected(true);
            talkTypeIcon.setSelected(false);
            teamType = "game_type";
        } else if("talk_type".equals(teamType)){
            gameTypeIcon.setSelected(false);
            talkTypeIcon.setSelected(true);
            teamType = "talk_type";
        }
        gameTypeItem = findViewById(R.id.layout_type_game);
        talkTypeItem = findViewById(R.id.layout_type_talk);
        gameTypeItem.setOnClickListener(this);
        talkTypeItem.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_type_next);
        // Next starts disabled even if a type was preselected. In this class only choosing talk
        // type, or game type with a game already picked, enables it.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // For a new team, back offers to abort through AbortSetTeamTypeFragment (flag true, this
        // team's id) instead of closing, and the title bar's back image does the same.
        if(isNew) {
            AbortSetTeamTypeFragment.newInstance(true, teamId).show(getSupportFragmentManager(), "AbortSetTeamTypeFragment");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_image:
                if(isNew) {
                    AbortSetTeamTypeFragment.newInstance(true, teamId).show(getSupportFragmentManager(), "AbortSetTeamTypeFragment");
                } else {
                    finish();
                }
                break;
            case R.id.layout_type_game:
                gameTypeIcon.setSelected(true);
                talkTypeIcon.setSelected(false);
                // Game type is recorded at once, but Next is enabled here only if a game was
                // already picked while the game list dialog is shown.
                teamType = "game_type";
                nextButton.setEnabled(gameInfo != null);
                GameListActionFragment.newInstance(2)
                        .show(getSupportFragmentManager(), GameListActionFragment.class.getSimpleName());
                break;
            case R.id.layout_type_talk:
                gameTypeIcon.setSelected(false);
                talkTypeIcon.setSelected(true);
                teamType = "talk_type";
                nextButton.setEnabled(true);
                break;
            case R.id.btn_type_next:
                // These != and == compare String identity; they match because initViews and the
                // type clicks assign teamType from the same literals.
                if(teamType != "game_type" && teamType != "talk_type" ) {
                    LoadingDialogHelper.showToast("你还没选择圈子分类，请选择后再提交");
                } else {
                    if(teamType == "talk_type"){
                        selectedType = "talk_type";
                    }else if(gameInfo != null) {
                        selectedType = gameInfo.getmID() + "";
                    }
                    LoadingDialogHelper.showLoading("", this);
                    ServiceLocator.get(TeamService.class).updateTeam(teamId, null, null, selectedType, new SetTypeCallback(this, this));
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Releases this activity from ServiceLocator and removes the game-selected listener before
        // the base class tears down.
        ServiceLocator.release(this);
        EventManager.getInstance().removeListener(EventNames.GROUP_GAME_SELECTED, teamTypeListener);
        super.onDestroy();
    }

    /**
     * Stores the picked game and returns it. It does not touch nextButton or the views, which
     * other classes reach through the getters below.
     */
    public static GameInfo setGameInfo(TeamCreateSetTypeActivity activity, GameInfo gameInfo) {
        return activity.gameInfo = gameInfo;
    }
    public static boolean isNew(TeamCreateSetTypeActivity activity) {
        return activity.isNew;

    }
    public static TextView getTypeNameView(TeamCreateSetTypeActivity activity) {
        return activity.typeNameView;
    }

    public static ImageView getLogoView(TeamCreateSetTypeActivity activity) {
        return activity.logoView;
    }

    public static Button getNextButton(TeamCreateSetTypeActivity activity) {
        return activity.nextButton;
    }

    public static int getTeamId(TeamCreateSetTypeActivity activity) {
        return activity.teamId;
    }
}
