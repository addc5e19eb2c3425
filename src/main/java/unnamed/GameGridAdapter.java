/*
 * Fills a grid of message-type cells from key/value entries, where the key is an icon resource and
 * the value is the title. One entry, matched by title, uses a second layout that shows the
 * download state of the room's current game. That cell's icon and text views are kept in the
 * adapter fields iconView and statusText. refreshDownloadState, the download callbacks and the
 * click listeners write to those fields and to downloadState directly, so the state follows the
 * most recently bound game cell. onDownloadProgress and onDownloadStatusChanged take outside
 * download events and match them by the game's download URL.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.MultiMessageSelectFragment;
import com.valnetec.common.room.widget.LollyProgressView;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

/**
 * 消息类型选择表格适配器
 *
 */
public class GameGridAdapter extends BaseAdapter {
    /** 视图管理器 */
    private LayoutInflater inflater;
    /** 游戏图标 */
    ImageView iconView;
    /** 状态文本 */
    private TextView statusText;
    /** 表格项集合 */
    private ArrayList<KeyValue<Integer, String>> entries = new ArrayList<KeyValue<Integer, String>>();
    /** 正常表格项 */
    private final int TYPE_ITEM = 0;
    /** 下载游戏项 */
    private final int TYPE_GAME = 1;
    /** 当前游戏 */
    GameInfo currentGame;
    /** 当前上下文 */
    Context context;
    /**
     * Written directly by GameActionClickListener and InstallConfirmClickListener;
     * refreshDownloadState recomputes it whenever it gets past its early returns.
     */
    int downloadState = 1;//下载状态
    /**
     * Set only by refreshInviteState and read when the my-message cell is bound.
     */
    boolean hasInvites = false;

    /**
     * 构造表格适配器
     *
     * @param context 当前上下文
     * @param entries 表格项集合
     */
    public GameGridAdapter(Context context, ArrayList<KeyValue<Integer, String>> entries) {
        this.inflater = LayoutInflater.from(context);
        // Copies the given entries into this adapter's own list; unlike setEntries, a null
        // argument here throws.
        this.entries.addAll(entries);
        this.context = context;
        // Looks up the game by the room settings' game id. The result may be null when RecordStore
        // has no such record, and later callers check for that.
        currentGame = loadCurrentGame();
    }

    /**
     * 设置表格项集合
     *
     * @param entries 表格项集合
     */
    public void setEntries(ArrayList<KeyValue<Integer, String>> entries) {
        this.entries.clear();
        // Null or empty input leaves the grid empty instead of failing.
        if (entries != null && !entries.isEmpty()) {
            this.entries.addAll(entries);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    /**
     * 获取某个表格项
     *
     * @param position 项位置
     * @return 表格项
     */
    public KeyValue<Integer, String> getEntry(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The key is the icon resource id, so two entries with the same icon share an item id.
        return getEntry(position).getKey();
    }

    // 项视图类型数目
    @Override
    public int getViewTypeCount() {
        // Two layouts, the normal cell and the game download cell. Views are recycled only within
        // the same type, so a game cell never receives a normal cell's holder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry is the game cell when its title equals the value of downloadGameItem, whatever
        // its icon.
        if (MultiMessageSelectFragment.downloadGameItem.getValue().equals(entries.get(position).getValue())) {
            return TYPE_GAME;
        }
        return TYPE_ITEM;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 初始化可读常量
        final int iconId = getEntry(position).getKey();
        final String title = getEntry(position).getValue();

        // 根据数据状态显示
        if (getItemViewType(position) == TYPE_ITEM) {
            final GameViewHolder viewHolder;
            if (convertView == null) {
                // 生成ViewHolder并绑定视图
                viewHolder = new GameViewHolder(this);
                convertView = inflater.inflate(R.layout.msg_type_select_grid_item, null);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.msg_select_grid_item_image);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.msg_select_grid_item_text);
                viewHolder.hotText = (TextView) convertView.findViewById(R.id.hot_tv);
                viewHolder.hotIcon = (ImageView) convertView.findViewById(R.id.hot);
                viewHolder.progressView = (LollyProgressView) convertView.findViewById(R.id.progress);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GameViewHolder) convertView.getTag();
            }
            // Normal cells draw their icon as the image, and their hot icon is always hidden.
            viewHolder.icon.setImageResource(iconId);
            viewHolder.hotIcon.setVisibility(View.GONE);
            viewHolder.nameText.setText(title);
            // The broadcast cell shows the stored invited-follower count and starts a countdown of
            // invite_wait_seconds on its progress view when that value is positive; with 0 the
            // progress view is left as it was.
            if (MultiMessageSelectFragment.broadcastItem.getValue().equals(title)) {
                viewHolder.hotText.setText(String.valueOf(PreferenceStore.getInstance(CocoCoreApplication.getContext()).getInt("count_invite_follower", 0)));
                viewHolder.hotText.setVisibility(View.VISIBLE);
                int maxSeconds = PreferenceStore.getInstance(CocoCoreApplication.getContext()).getInt("invite_wait_seconds", 0);
                if (maxSeconds > 0) {
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    viewHolder.progressView.startProgress(0.0F, maxSeconds);
                }
            } else if (MultiMessageSelectFragment.myMessageItem.getValue().equals(title)) {
                if (hasInvites) {
                    viewHolder.hotText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.hotText.setVisibility(View.GONE);
                }
            } else {
                viewHolder.hotText.setVisibility(View.GONE);
            }
            // The listener hides the progress view once its countdown completes.
            viewHolder.progressView.setProgressListener(new GridProgressListener(viewHolder));
        } else {
            final GameViewHolder viewHolder;
            if (convertView == null) {
                // 生成ViewHolder并绑定视图
                viewHolder = new GameViewHolder(this);
                // The game layout has no hot icon, so hotIcon stays null in game holders.
                convertView = inflater.inflate(R.layout.download_game_item, null);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.msg_select_grid_item_image);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.msg_select_grid_item_text);
                viewHolder.hotText = (TextView) convertView.findViewById(R.id.hot_tv);
                viewHolder.progressView = (LollyProgressView) convertView.findViewById(R.id.progress);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GameViewHolder) convertView.getTag();
            }
            // The game icon is drawn as the background because refreshDownloadState swaps
            // backgrounds for each state and uses the image layer only for the pause overlay.
            viewHolder.icon.setBackgroundResource(iconId);
            viewHolder.nameText.setText(title);
            viewHolder.hotText.setVisibility(View.GONE);
            // Stores the most recently bound game cell's views as the target of all later state
            // updates.
            iconView = viewHolder.icon;
            statusText = viewHolder.nameText;
            refreshDownloadState();
        }
        return convertView;
    }

    public void refreshDownloadState() {
        // On the SDK platform the cell never shows a download state.
        if (PlatformUtils.isSdkPlatform()) {
            return;
        }
        currentGame = loadCurrentGame();
        // Stops when no game record is found, when the settings' kind is 0, or before any game
        // cell has been bound.
        if (currentGame ==null || currentGameInfo().getKind() == 0 || statusText == null || iconView == null) {
            return;
        }
        // Clears any pause overlay left from an earlier state before choosing the new one.
        iconView.setImageResource(0);
        // 检查游戏是否已安装
        if (ServiceLocator2.getService(RecordStore.class).hasRecord(currentGame.getmID())) {
            iconView.setBackgroundResource(R.drawable.icon_dakaiyouxi);
            statusText.setText("打开游戏");
            iconView.setOnClickListener(new OpenGameClickListener(this));
            return;
        }
        // Without a direct download URL, a listener that opens the office download page is
        // attached only when that URL exists; otherwise no new listener is set.
        if (TextUtils.isEmpty(currentGame.getmDownLoadUrl())) {
            if (!TextUtils.isEmpty(currentGame.getmOfficeDownLoadUrl())) {
                iconView.setOnClickListener(new OfficeDownloadClickListener(this));
            }
            return;
        }
        String url = currentGame.getmDownLoadUrl();
        // Live progress comes from WebBridge keyed by URL; the saved progress of an interrupted
        // download comes from preferences keyed by the game name.
        String progress = ServiceLocator2.getService(WebBridge.class).readValue(currentGame.getmDownLoadUrl());
        String progressTemp = PreferenceStore.getSharedInstance(CocoCoreApplication.getInstance()).getString(currentGame.getmName(), "");

        // Checked in order: install-ready, then active, then idle. For example, an active URL with
        // empty live progress ends in waiting, state 6, and an idle one with saved progress "40"
        // ends in paused, state 3.
        if (ServiceLocator2.getService(WebBridge.class).isEnabled(currentGame.getmName())) {
            iconView.setBackgroundResource(R.drawable.icon_anzhuang);
            statusText.setText("安装");
            downloadState = 5;
        } else if (ServiceLocator2.getService(WebBridge.class).canHandle(url)) {
            // 正在下载,如果progress为空，则是等待下载状态
            if (!TextUtils.isEmpty(progress)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(progress + "%");
                iconView.setBackgroundResource(R.drawable.xiazaidongxiao01);
                iconView.setImageResource(R.drawable.icon_zanting);
                statusText.setText("下载中");
                downloadState = 2;
            } else {
                iconView.setBackgroundResource(R.drawable.xiazai_dengdaizhong);
                statusText.setText("等待中");
                downloadState = 6;
            }
        } else {// 没有下载
            if (!TextUtils.isEmpty(progressTemp)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(progressTemp + "%");
                iconView.setBackgroundResource(R.drawable.icon_zantingzhong);
                statusText.setText("暂停中");
                downloadState = 3;
            } else {
                iconView.setBackgroundResource(R.drawable.icon_xiazaiyouxi);
                statusText.setText("下载游戏");
                downloadState = 1;
            }
        }
        // 检查下载状态进行激活
        iconView.setOnClickListener(new GameActionClickListener(this, url));
    }

    final void startDownload(String url, String name) {
        Context applicationContext = CocoCoreApplication.getInstance().getApplicationContext();
        // The network type decides the path. No network only shows a toast; Wi-Fi starts at once;
        // any other connection first asks for confirmation, and the dialog's OK button
        // (InstallConfirmClickListener) repeats the Wi-Fi steps.
        NetworkState state = NetworkConfig.getNetworkState(applicationContext);
        if (state == NetworkState.UNAVAILABLE) {
            ToastDialogUtil.showToast("无网络");
        } else {
            if (state == NetworkState.WIFI) {
                iconView.setBackgroundResource(R.drawable.xiazai_dengdaizhong);
                downloadState = 6;
                // The cell is marked as waiting before the start, and refreshDownloadState then
                // replaces that with whatever WebBridge now reports.
                ServiceLocator2.getService(WebBridge.class).evaluateScript(url, name);
                refreshDownloadState();
            } else {
                ToastDialogUtil.showActionDialogWithTexts(context, context.getResources().getString(R.string.game_install_confirm_title),
                        context.getResources().getString(R.string.game_install_confirm_content), new InstallConfirmClickListener(this, url, name),
                        null, context.getResources().getString(R.string.game_install_confirm_ok));
            }
        }
    }

    private GameInfo loadCurrentGame() {
        // Reads the game id from the current room settings and returns the matching RecordStore
        // entry; callers treat null as no game.
        return ServiceLocator2.getService(RecordStore.class).getRecord(currentGameInfo().getGameId());
    }

    private VoiceRoomInfo currentGameInfo() {
        // Fetched fresh on every call, not cached.
        return ServiceLocator2.getService(MainApi.class).getSettings();
    }

    public void onDownloadProgress(String url, String cbName) {
        // cbName is compared with the game's download URL, not its name. Events for other
        // downloads, or events that arrive before a game cell is bound, are ignored.
        if (cbName == null) {
            return;
        }
        // 检查是否空
        if (currentGame==null ||currentGame.getmDownLoadUrl()==null){
            return;
        }
        // 检查name是否匹配
        if (!cbName.equals(currentGame.getmDownLoadUrl())) {
            return;
        }
        // 更新状态
        if (statusText == null || iconView == null) {
            return;
        }
        // 设置游戏进度
        String progress = ServiceLocator2.getService(WebBridge.class).readValue(cbName);
        int percentage = ServiceLocator2.getService(WebBridge.class).countMatches(cbName);
        // Only a nonzero count updates the cell; a count of 0 leaves it as it was.
        if (percentage != 0) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("下载中 " + progress + "%");
            iconView.setBackgroundResource(R.drawable.game_down_loading);
            // game_down_loading has to be an animation drawable for this cast. The animation is
            // started only once even though progress events repeat.
            AnimationDrawable anim = (AnimationDrawable) iconView.getBackground();
            if (!anim.isRunning()) {
                anim.start();
            }
            downloadState = 2;
            // At 100 the full refresh re-reads the state, which can switch the cell to install.
            if (percentage == 100) {
                refreshDownloadState();
            }
            // This runs after the refresh, so the pause overlay is drawn even when the refresh has
            // just cleared it.
            iconView.setImageResource(R.drawable.icon_zanting);
        }
    }

    public void onDownloadStatusChanged(String url, String name) {
        if (name == null) {
            return;
        }
        if (currentGame==null ||currentGame.getmDownLoadUrl() == null) {
            return;
        }
        if (!name.equals(currentGame.getmDownLoadUrl())) {
            return;
        }
        if (statusText == null || iconView == null) {
            return;
        }
        // Applies the same filters as onDownloadProgress, then fully re-reads the state.
        refreshDownloadState();
    }

    public void refreshInviteState() {
        if (PlatformUtils.isSdkPlatform()) {
            return;
        }
        // Any pending conversation count above zero marks invites, and the redraw then shows or
        // hides the badge on the my-message cell.
        if (ServiceLocator2.getService(ConversationService.class).getPendingCount() > 0) {
            hasInvites = true;
        } else {
            hasInvites = false;
        }
        notifyDataSetChanged();
    }
}
