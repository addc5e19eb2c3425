/*
 * Feeds chat messages into a list view and picks an item view for each message's type and side. A
 * static table maps each message type to a pair of view types, one per side, so the list recycles
 * rows only between matching layouts. For each row, getView builds or reuses an item view that is
 * also its own ChatItemFactory. It then runs the shared ChatMessageBinder steps (names, badges,
 * time divider, send state, avatar) before the item's own bindMessage. The RecognizeResultCache
 * must be added to the CallbackRegistrar through registerEvents and removed through
 * unregisterEvents.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.ui.chat.widget.ChatAudioItemView;
import com.valnetec.common.ui.chat.widget.ChatBattleItemView;
import com.valnetec.common.ui.chat.widget.ChatBitmapItemView;
import com.valnetec.common.ui.chat.widget.ChatBossGameResultItemView;
import com.valnetec.common.ui.chat.widget.ChatBullFightExpressionItemView;
import com.valnetec.common.ui.chat.widget.ChatBullFightPokerItemView;
import com.valnetec.common.ui.chat.widget.ChatBullFightResultItemView;
import com.valnetec.common.ui.chat.widget.ChatBullGameDivideItemView;
import com.valnetec.common.ui.chat.widget.ChatContactCardItemView;
import com.valnetec.common.ui.chat.widget.ChatDiceItemView;
import com.valnetec.common.ui.chat.widget.ChatDrawingResultItemView;
import com.valnetec.common.ui.chat.widget.ChatGiftItemView;
import com.valnetec.common.ui.chat.widget.ChatGroupCardItemView;
import com.valnetec.common.ui.chat.widget.ChatHistoryMsgItemView;
import com.valnetec.common.ui.chat.widget.ChatInviteItemView;
import com.valnetec.common.ui.chat.widget.ChatItemRedEnvelopeView;
import com.valnetec.common.ui.chat.widget.ChatLollyItemView;
import com.valnetec.common.ui.chat.widget.ChatLucyBagItemView;
import com.valnetec.common.ui.chat.widget.ChatProxyRechargeItemView;
import com.valnetec.common.ui.chat.widget.ChatPublicMultiItemView;
import com.valnetec.common.ui.chat.widget.ChatPublicSingleItemView;
import com.valnetec.common.ui.chat.widget.ChatRedEnvelopeGotView;
import com.valnetec.common.ui.chat.widget.ChatSunshineItemView;
import com.valnetec.common.ui.chat.widget.ChatSysMsgItemView;
import com.valnetec.common.ui.chat.widget.ChatTextItemFamilyEntryView;
import com.valnetec.common.ui.chat.widget.ChatTextItemView;
import com.valnetec.common.ui.chat.widget.ChatUnknownItemView;
import com.valnetec.common.ui.chat.widget.ChatVoiceTeamCardView;
import com.valnetec.common.ui.chat.widget.ChatWebCardItemView;
import com.valnetec.common.ui.chat.widget.ChatWolfSystemItemView;
import com.valnetec.common.ui.chat.widget.ChatWolfTextItemView;

import java.util.List;

public class ChatListAdapter extends BaseListAdapter<ChatMessage> {

    /**
     * When true, every row is bound as if isComMsg were true, and getView also passes each
     * message's isComMsg to setSelectionMode.
     */
    private final boolean selfMode;
    /**
     * Shared by every item view this adapter creates, so those views can reach back to the
     * adapter.
     */
    private final ChatAdapterHelper helper;
    /**
     * Package-private so ChatAdapterHelper can expose it to item views.
     */
    final CurrentMessageHolder viewState;
    /**
     * Built with a ChatAdapterCallback, so its refresh requests redraw this adapter;
     * ChatAdapterHelper exposes it.
     */
    final RecognizeResultCache presenter;
    /**
     * Called from getView whenever the last row is bound; a null value means no callback.
     */
    private ChatRefreshListener listener;

    /**
     * Static, so one table serves every adapter and putTypeSpan changes it for all of them. Keys
     * are message types. resolveViewType reads index 0 for isComMsg or selfMode rows and index 1
     * otherwise. Pairs with equal entries use one layout for both sides, and types 8 and 21 share
     * view types 11 and 12.
     */
    private static final SparseArray<int[]> VIEW_TYPE_SPANS = new SparseArray<>();  //消息类型 -> view type

    static {  //{收到的消息, 发出的消息}
        VIEW_TYPE_SPANS.put(0, new int[]{0, 1});//文本
        VIEW_TYPE_SPANS.put(1, new int[]{2, 3});//图片
        VIEW_TYPE_SPANS.put(2, new int[]{4, 5});//语音
        VIEW_TYPE_SPANS.put(3, new int[]{6, 6});//系统消息
        VIEW_TYPE_SPANS.put(4, new int[]{7, 8});//联系人
        VIEW_TYPE_SPANS.put(5, new int[]{9, 10});//群信息卡片
        VIEW_TYPE_SPANS.put(8, new int[]{11, 12});
        VIEW_TYPE_SPANS.put(21, new int[]{11, 12});
        VIEW_TYPE_SPANS.put(100, new int[]{13, 13});//历史记录
        VIEW_TYPE_SPANS.put(17, new int[]{14, 14});//单人公屏消息
        VIEW_TYPE_SPANS.put(18, new int[]{15, 15});//多人公屏消息
        VIEW_TYPE_SPANS.put(22, new int[]{16, 17});//礼物
        VIEW_TYPE_SPANS.put(24, new int[]{18, 19});//棒棒糖
        VIEW_TYPE_SPANS.put(25, new int[]{20, 21});//红包
        VIEW_TYPE_SPANS.put(26, new int[]{22, 22});//红包领取状态
        VIEW_TYPE_SPANS.put(27, new int[]{23, 24});//骰子
        VIEW_TYPE_SPANS.put(28, new int[]{25, 26});//对战
        VIEW_TYPE_SPANS.put(29, new int[]{27, 28});//幸运袋
        VIEW_TYPE_SPANS.put(30, new int[]{29, 30});//阳光普照
        VIEW_TYPE_SPANS.put(31, new int[]{31, 31});//邀请
        VIEW_TYPE_SPANS.put(32, new int[]{32, 32});//你画我猜 结果
        VIEW_TYPE_SPANS.put(33, new int[]{33, 34});//代付
        VIEW_TYPE_SPANS.put(34, new int[]{35, 36});//链接 卡片
        VIEW_TYPE_SPANS.put(35, new int[]{37, 38});//牛牛扑克
        VIEW_TYPE_SPANS.put(36, new int[]{39, 39});//牛牛分成
        VIEW_TYPE_SPANS.put(40, new int[]{40, 40});//boss结果
        VIEW_TYPE_SPANS.put(41, new int[]{41, 41});//牛牛表情互动
        VIEW_TYPE_SPANS.put(42, new int[]{42, 42});//牛牛结果
        VIEW_TYPE_SPANS.put(43, new int[]{43, 43});//家族 颜色文字条目
        VIEW_TYPE_SPANS.put(44, new int[]{44, 44});//狼人杀文本消息
        VIEW_TYPE_SPANS.put(45, new int[]{45, 45});//狼人杀系统消息
    }

    public ChatListAdapter(Context context) {
        this(context, false);
    }

    public ChatListAdapter(Context context, boolean selfMode) {
        super(context);
        this.selfMode = selfMode;
        this.helper = new ChatAdapterHelper(this);
        this.viewState = new CurrentMessageHolder();
        this.presenter = new RecognizeResultCache(new ChatAdapterCallback(this));
    }

    /**
     * Adds or replaces an entry in the static map, so the change reaches every adapter. The first
     * argument is used as a message-type key, and resolveViewType ignores arrays whose length is
     * not two.
     */
    protected void putTypeSpan(int viewType, int[] spans) {
        VIEW_TYPE_SPANS.put(viewType, spans);
    }

    /**
     * Example: type 2 gives 4 when self is true and 5 otherwise, and type 3 gives 6 either way. An
     * unmapped type returns -1, which Android's AdapterView treats as ITEM_VIEW_TYPE_IGNORE, so
     * such rows are not recycled.
     */
    public static int resolveViewType(int msgChatType, boolean self) {
        int[] spans = VIEW_TYPE_SPANS.get(msgChatType);
        return spans == null || spans.length != 2 ? -1 : self ? spans[0] : spans[1];
    }

    /**
     * getView passes the message type here, not the resolved view type, so the cases match the
     * table's message-type keys. getView later casts the created view to ChatItemFactory, so each
     * factory's createView has to return a view that implements it.
     */
    protected View createItemView(Context context, int viewType, boolean selfSide, ChatAdapterHelper helper) {
        ChatItemFactory factory;
        switch (viewType) {
            case 0://文本
                factory = new ChatTextItemView(context);
                break;
            case 1://图片
                factory = new ChatBitmapItemView(context);
                break;
            case 2://语音
                factory = new ChatAudioItemView(context);
                break;
            case 3://系统
                factory = new ChatSysMsgItemView(context);
                break;
            case 4: //联系人
                factory = new ChatContactCardItemView(context);
                break;
            case 5: //群
                factory = new ChatGroupCardItemView(context);
                break;
            case 8:
            case 21:
                factory = new ChatVoiceTeamCardView(context);
                break;
            case 17:  //单人公屏消息
                factory = new ChatPublicSingleItemView(context);
                break;
            case 18://多人公屏消息
                factory = new ChatPublicMultiItemView(context);
                break;
            case 22://礼物
                factory = new ChatGiftItemView(context);
                break;
            case 24://棒棒糖
                factory = new ChatLollyItemView(context);
                break;
            case 25://红包
                factory = new ChatItemRedEnvelopeView(context);
                break;
            case 26://红包领取状态
                factory = new ChatRedEnvelopeGotView(context);
                break;
            case 27: //骰子
                factory = new ChatDiceItemView(context);
                break;
            case 28: //对战
                factory = new ChatBattleItemView(context);
                break;
            case 29://幸运袋
                factory = new ChatLucyBagItemView(context);
                break;
            case 30://阳光普照
                factory = new ChatSunshineItemView(context);
                break;
            case 31: //邀请
                factory = new ChatInviteItemView(context);
                break;
            case 32: //你画我猜结果
                factory = new ChatDrawingResultItemView(context);
                break;
            case 33://代付金币
                factory = new ChatProxyRechargeItemView(context);
                break;
            case 34: //链接
                factory = new ChatWebCardItemView(context);
                break;
            case 35: //牛牛扑克
                factory = new ChatBullFightPokerItemView(context);
                break;
            case 36: //牛牛分成
                factory = new ChatBullGameDivideItemView(context);
                break;
            case 40: //boss结果
                factory = new ChatBossGameResultItemView(context);
                break;
            case 41: //牛牛表情互动
                factory = new ChatBullFightExpressionItemView(context);
                break;
            case 42: //牛牛结算
                factory = new ChatBullFightResultItemView(context);
                break;
            case 43: //家族 颜色文字条目
                factory = new ChatTextItemFamilyEntryView(context);
                break;
            case 44: //狼人杀文本消息
                factory = new ChatWolfTextItemView(context);
                break;
            case 45: //狼人杀系统消息
                factory = new ChatWolfSystemItemView(context);
                break;
            case 100: //历史记录
                factory = new ChatHistoryMsgItemView(context);
                break;
            default:
                // Unknown message types are always built with the fallback item view on the
                // selfSide layout.
                selfSide = true;
                factory = new ChatUnknownItemView(context);
                break;
        }
        return factory.createView(helper, selfSide);
    }

    public void setListener(ChatRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * This method and unregisterEvents each look up the CallbackRegistrar and pass the same
     * presenter, so one unregister undoes one register.
     */
    public void registerEvents() {
        CallbackRegistrar registrar = ServiceLocator2.getService(CallbackRegistrar.class);
        registrar.registerListener(presenter);
    }

    public void unregisterEvents() {
        CallbackRegistrar registrar = ServiceLocator2.getService(CallbackRegistrar.class);
        registrar.unregisterListener(presenter);
    }

    /**
     * Returns a spacing in pixels, not an ordering: 0 when the second date is more than 300000
     * (five minutes in milliseconds) after the first, and 44dp otherwise. Example: 1000000 and
     * 1400000 differ by 400000, which gives 0; a gap of 300000 or less, or an earlier second date,
     * gives 44dp.
     */
    public int compareMessages(ChatMessage first, ChatMessage second) {
        long firstTime = Long.valueOf(first.getDate());
        long secondTime = Long.valueOf(second.getDate());
        return secondTime - firstTime > 5 * 60 * 1000 ? 0 : DensityUtil.dpToPx(44f);
    }

    @Override
    public void setItems(List<ChatMessage> data) {
        // The base class's setItems is followed by a refresh, so the list redraws as soon as data
        // is set.
        super.setItems(data);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every view type to be below this count; the table's largest is 45, and
        // unmapped types return -1 instead.
        return 47;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = getItem(position);
        // Uses the same side rule as getView, and ListView offers only convertViews of the
        // returned type. A reused row therefore already has the layout for this message type and
        // side.
        return resolveViewType(message.getMsgType(), selfMode || message.isComMsg());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = getItem(position);
        boolean selfSide = selfMode || message.isComMsg();
        View view = convertView;
        // A reused view keeps whatever the previous row's binding set, so its contents come only
        // from the steps below and from bindMessage.
        if (view == null)
            view = createItemView(
                    getContext(),
                    message.getMsgType(),
                    selfSide,
                    helper);
        // The cast requires the item view to implement ChatItemFactory. The holder's can-show
        // flags then decide which shared binders run, one flag per step.
        ChatMessageViewHolder holder = ((ChatItemFactory) view).createViewHolder(position, message);

        if (selfMode) {
            ((ChatItemFactory) view).setSelectionMode(message.isComMsg());
        }
        //name
        if (selfSide) {
            // Rows on the selfSide get the sender's name through bindNickname. Other rows get the
            // signed-in account's nickname through bindSubtitle.
            if (holder.canShowSendTime()) {
                ChatMessageBinder.bindNickname(message,
                        holder.nameLayout,
                        holder.extraSpace,
                        holder.nickNameText);
            }
        } else {
            if (holder.canShowHead()) {
                ChatMessageBinder.bindSubtitle(message,
                        holder.nameLayout,
                        holder.extraSpace,
                        holder.nickNameText);
            }
        }
        //vest + level
        if (holder.canShowLevel()) {
            ChatMessageBinder.bindVestBadge(message,
                    holder.roleImage,
                    holder.micPhoneText);
        }
        //time
        if (holder.canShowNameLayout()) {
            // Passes the whole item list so the divider can compare this message with the previous
            // message's date.
            ChatMessageBinder.bindTimeDivider(position, message, getItems(),
                    holder.sendTimeText);
        }
        //send
        if (holder.canShowVest()) {
            // Only image holders carry a mask view; other holders pass null, and bindSendState
            // then leaves the mask alone.
            View maskView = holder instanceof BitmapViewHolder
                    ? ((BitmapViewHolder) holder).maskView : null;
            ChatMessageBinder.bindSendState(message,
                    holder.sendProgress,
                    holder.sendFailureImage,
                    maskView);
        }
        //head
        if (holder.canShowRole()) {
            ChatMessageBinder.bindAvatar(holder.headImage,
                    holder.headLevelText,
                    message);
        }
        //goutou
        if (holder.canShowMic()) {
            ChatMessageBinder.bindGoutou(holder.headMaskImage,
                    message);
        }
        //listener
        if (position == getCount() - 1 && listener != null) {
            // Fires on every bind of the last row, including rebinds after notifyDataSetChanged,
            // so the listener can be called many times.
            listener.onRefresh();
        }
        //last margin
        if (holder.canShowProgress()) {
            ChatMessageBinder.bindLastVisibility(holder.bottomMarginSpace, position, getCount());
        }
        if (holder.canShowFailure()) {
            ChatMessageBinder.bindLevelIcon(message, holder.vestImage);
        }
        ((ChatItemFactory) view).bindMessage(message, selfSide);
        // bindMessage runs after every shared binder, so the item's own binding sets the final
        // state of any view they both touch.
        return view;
    }
}
