/*
 * Shows a bottom-panel grid of message actions for the voice room; the item list depends on the
 * room kind, the platform and the user's role. While the view exists it listens for progress,
 * download-refresh and invite-time events through EventManager. It also suspends the
 * conversation-update listener and registers it again when the view is destroyed. Listener classes
 * hold this fragment and use the static accessors to rebuild the items, reach the hosting
 * VoiceRoomActivity and redraw the grid.
 */
package com.valnetec.common.room.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;

import unnamed.AnchorService;
import unnamed.ConversationEvent;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GameGridAdapter;
import unnamed.KeyValue;
import unnamed.MainApi;
import unnamed.MultiMessageSelectItemClickListener;
import unnamed.MultiMessageSelectPrimaryEventListener;
import unnamed.MultiMessageSelectInviteTimeListener;
import unnamed.MultiMessageSelectRefreshListener;
import unnamed.MultiMessageSelectSecondaryEventListener;
import unnamed.PlatformUtils;
import unnamed.ReportApi;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;

public class MultiMessageSelectFragment extends FixedDialogFragment {

    public static final String TAG = MultiMessageSelectFragment.class.getSimpleName();
    /**
     * Constant icon and label pairs; buildMessageItems picks from these same instances each time.
     */
    public static final KeyValue<Integer, String> imageItem = KeyValue.of(R.drawable.icon_tupian, "图片");
    public static final KeyValue<Integer, String> redPacketItem = KeyValue.of(R.drawable.icon_hongbao, "红包");
    public static final KeyValue<Integer, String> diceItem = KeyValue.of(R.drawable.icon_shaizi, "骰子");
    public static final KeyValue<Integer, String> nameCardItem = KeyValue.of(R.drawable.icon_namecare, "名片");
    public static final KeyValue<Integer, String> broadcastItem = KeyValue.of(R.drawable.icon_kaibotongzhi0, "开播通知");
    public static final KeyValue<Integer, String> downloadGameItem = KeyValue.of(R.drawable.icon_xiazaiyouxi, "下载游戏");
    public static final KeyValue<Integer, String> myMessageItem = KeyValue.of(R.drawable.icon_sixin, "我的私信");
    private GridView gridView;
    public GameGridAdapter adapter;

    /**
     * Set in onAttach, before the view is built, and checked for null wherever it is used here.
     */
    private VoiceRoomActivity roomActivity;

    /**
     * Each listener is created once per instance, so the same object is passed to both register
     * and unregister.
     */
    private EventListener<ConversationEvent> conversationListener = new MultiMessageSelectRefreshListener(this);
    private EventListener downloadListener = new MultiMessageSelectSecondaryEventListener(this);
    private EventListener progressListener = new MultiMessageSelectPrimaryEventListener(this);
    private EventListener inviteTimeListener = new MultiMessageSelectInviteTimeListener(this);

    public static VoiceRoomActivity getRoomActivity(MultiMessageSelectFragment fragment) {
        return fragment.roomActivity;
    }

    /**
     * Builds a fresh list on each call, reflecting the current room kind and role.
     */
    public static ArrayList getMessageItems(MultiMessageSelectFragment fragment) {
        return fragment.buildMessageItems();
    }

    /** Redraws the items, whose state follows the invitation timer. */
    public static void refreshItems(MultiMessageSelectFragment fragment) {
        // adapter is only created in initView, so calls made before the view exists do nothing.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public static MultiMessageSelectFragment newInstance() {
        MultiMessageSelectFragment fragment = new MultiMessageSelectFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_message_selected, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Registered here and removed in onDestroyView, so these events arrive only while the grid
        // exists.
        EventManager.getInstance().register("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_REFRESH", downloadListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_INVITE_TIME_UDPATE", inviteTimeListener);
        // Conversation updates are not listened to while this panel is shown
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", conversationListener);
        // Runs after initView, which is where adapter is set.
        adapter.refreshInviteState();
    }

    @Override
    public void onDestroyView() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_REFRESH", downloadListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_INVITE_TIME_UDPATE", inviteTimeListener);
        // Restores the conversation listener that onViewCreated removed.
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", conversationListener);
        super.onDestroyView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resolved here because onAttach precedes onViewCreated, so buildMessageItems can already
        // check the leader role.
        roomActivity = getBaseActivity(VoiceRoomActivity.class);
    }

    private void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.msg_select_grid);
        // A transparent selector removes the default press highlight on grid cells.
        gridView.setSelector(new ColorDrawable(0));
        adapter = new GameGridAdapter(getContext(), buildMessageItems());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MultiMessageSelectItemClickListener(this));
        if (roomActivity != null && roomActivity.isRoomLeader()) {
            // Only the room leader triggers the report count fetch when the panel opens.
            ServiceLocator2.get(ReportApi.class).fetchReportCount(null);
        }
    }

    private VoiceRoomInfo getRoomInfo() {
        return ServiceLocator2.get(MainApi.class).getSettings();
    }

    /**
     * Image, red packet and dice always come first. For example, kind 0 on a non-SDK platform with
     * the user as leader then adds my message, name card and broadcast, six items in all. Any
     * other kind adds name card unconditionally and download game unless the user is an anchor.
     * The capacity of 5 is only an initial size.
     */
    private ArrayList<KeyValue<Integer, String>> buildMessageItems() {
        ArrayList<KeyValue<Integer, String>> list = new ArrayList<>(5);
        list.add(imageItem);
        list.add(redPacketItem);
        list.add(diceItem);
        if (!PlatformUtils.isSdkPlatform()) {
            list.add(myMessageItem);
        }
        if (getRoomInfo().getKind() == 0) {
            if (!PlatformUtils.isSdkPlatform()) {
                list.add(nameCardItem);
            }
            if (roomActivity != null && roomActivity.isRoomLeader()) {
                list.add(broadcastItem);
            }
        } else {
            list.add(nameCardItem);
            if (!ServiceLocator2.get(AnchorService.class).isAnchor()) {
                list.add(downloadGameItem);
            }
        }
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog there is no window to size, so the method returns early.
        if (getDialog() == null)
            return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width and a fixed 214 dp height, anchored at the bottom.
        getDialog().getWindow().setLayout(dm.widthPixels, DensityUtil.dp2px(214.0F));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroy() {
        // onDestroyView registered the conversation listener again, so it is removed here when the
        // fragment itself goes away.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", conversationListener);
        super.onDestroy();
    }
}
