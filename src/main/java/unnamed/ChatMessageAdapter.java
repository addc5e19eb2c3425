/*
 * Turns a list of chat messages into ListView rows. getItemViewType maps each message's direction
 * (isComMsg) and numeric message type to a row type. getView inflates the matching layout once per
 * recycled view, caches its child views in an ItemHolder tag, and calls type-specific bind
 * helpers, most of which parse the message's JSON content. After the switch every row goes through
 * the shared time-label and send-status passes, and binding the last row calls the load-more
 * listener. Voice playback state lives in playingEntity: playAudio sets it and redraws so the
 * matching row animates, and stopVoiceAnimation clears it.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.ui.chat.widget.ChatItemRedEnvelopeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Keeps its own message list, which callers replace through setData or shrink through
 * removeMessage; each change is followed by notifyDataSetChanged so rows are rebound from the new
 * contents.
 */
public class ChatMessageAdapter extends BaseAdapter {
    public static final String TAG = ChatMessageAdapter.class.getSimpleName();
    /**
     * Used at bind time for resources, emoji parsing and creating icon ImageViews, and handed to
     * each new ChatItemRedEnvelopeView.
     */
    Context context;
    /**
     * Owned by the adapter: setData copies the caller's elements in rather than keeping the
     * caller's list, and every position used by getView and the helpers indexes straight into it.
     */
    private List<ChatMessage> entities;

    private LayoutInflater inflater;
    private AccountInfo config;
    /**
     * Upper bound on the flower icons drawn for a type-24 gift message, whatever its num field
     * holds.
     */
    private final int limit = 10;
    /**
     * Called from getView each time the last row is bound; while it is null, nothing is triggered.
     */
    private ChatRefreshListener loadMoreListener;
    /**
     * One listener instance serves every failed-send icon; setEntityTag puts the ChatMessage on
     * the clicked icon as its tag, which is the per-row data that reaches this shared listener.
     */
    private View.OnClickListener clickListener = new FailedIconClickListener(this);

    /**
     * Message whose voice clip is playing, or null. Rows compare it by id rather than by
     * reference, so a different object for the same message still animates.
     */
    ChatMessage playingEntity = null;
    /**
     * Passed to MediaManager.setCallback on each playAudio call so playback events come back to
     * this adapter instance.
     */
    private MediaManagerCallback voicePlayer = new VoicePlayCallback(this);

    /**
     * Starts with an empty list, so no rows appear until setData is called; the account info is
     * read once here and not refreshed later.
     */
    public ChatMessageAdapter(Context context) {
        this.context = context;
        entities = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        config = ServiceLocator2.getService(UserManager.class).getAccountInfo();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1; getItemViewType
     * and getVoiceMessagesAfter both go through it.
     */
    public ChatMessage getEntity(int position) {
        return entities.get(position);
    }

    /**
     * Ids are plain positions, so a given message's id shifts whenever rows are inserted or
     * removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView recycles views per row type, so a non-null convertView was built by the same
        // case below and its tag is that case's ItemHolder. Type -1 equals
        // AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not keep those rows for reuse.
        View view = convertView;
        ItemHolder holder = null;
        ChatMessage entity = entities.get(position);
        int viewType = getItemViewType(position);
        // Each case inflates and caches its views only when convertView is null, and otherwise
        // takes the cached holder from the tag before binding this message's content.
        switch (viewType) {
            case 0:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_text_left, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.contentText = (TextView) view.findViewById(R.id.group_chat_item_text_content);
                    holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                // A long press on the text goes to HolderLongClickListener, built with this
                // message and holder.
                bindTextLongClick(holder, entity);
                // Emoji codes in the text become image spans; empty content skips both the parse
                // and setText.
                if (!TextUtils.isEmpty(entity.getContent())) {
                    SpannableString str = EmojiParser.getInstance().parse(context, entity.getContent());
                    holder.contentText.setText(str);
                }
                bindShowName(entity, holder.nameView);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                break;
            // Incoming image: a tap on the bubble goes to ImageClickListener, and the picture
            // always loads from getPath.
            case 1:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_image_left, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.imageView = (ImageView) view.findViewById(R.id.image_view);
                    holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    holder.bubbleView = view.findViewById(R.id.bubble);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindShowName(entity, holder.nameView);
                bindAudioActions(view, entity, holder);
                ImageLoadHelper.displayMessageImage(entity.getPath(), holder.imageView);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                break;
            // Outgoing text uses the right-side layout, which has no name or user-mark views, so
            // neither is bound.
            case 2:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_text_right, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.contentText = (TextView) view.findViewById(R.id.group_chat_item_text_content);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindTextLongClick(holder, entity);
                if (!TextUtils.isEmpty(entity.getContent())) {
                    SpannableString str = EmojiParser.getInstance().parse(context, entity.getContent());
                    holder.contentText.setText(str);
                }
                break;

            // Outgoing image; the holder keeps bubbleView because bindVoiceStatus swaps its
            // background by send status for message type 1.
            case 3:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_image_right, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.imageView = (ImageView) view.findViewById(R.id.image_view);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    holder.bubbleView = view.findViewById(R.id.bubble);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindAudioActions(view, entity, holder);
                // prefer the playable path when one is set
                if(TextUtils.isEmpty(entity.getPlayablePath())){
                    ImageLoadHelper.displayMessageImage(entity.getPath(), holder.imageView);
                }else{
                    ImageLoadHelper.displayMessageImage(entity.getPlayablePath(), holder.imageView);
                }
                break;

            // Outgoing voice. The playing message gets the animated drawable, which is started
            // after it becomes the background; any other row gets the static icon, which replaces
            // a reused view's animation.
            case 4:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_audio_listened_left, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.descText = (TextView) view.findViewById(R.id.item_chat_audio_desc);
                    holder.backgroundView = view.findViewById(R.id.item_chat_audio_background);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                holder.descText.setText(entity.getDescription());
                // playingEntity.getId() is dereferenced, so a playing message needs a non-null id.
                if (playingEntity != null && playingEntity.getId().equals(entity.getId())) {
                    holder.backgroundView.setBackgroundResource(R.drawable.play_audio);
                    AnimationDrawable anim = (AnimationDrawable) holder.backgroundView.getBackground();
                    anim.start();

                } else {
                    holder.backgroundView.setBackgroundResource(R.drawable.radio);
                }
                // The bubble width grows with the clip length parsed from the description (see
                // getAudioWidth); the params object is edited in place before the returned row is
                // laid out.
                View bubble = view.findViewById(R.id.item_chat_audio_bubble);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
                params.width = getAudioWidth(entity.getDescription());
                bindBubbleClick(position, view, entity);
                break;
            // Incoming voice: the same playing check with the right-hand drawables, plus an unread
            // dot and the sender's name and marks.
            case 5:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_audio_listened_right, null);
                    holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.descText = (TextView) view.findViewById(R.id.item_chat_audio_desc);
                    holder.backgroundView = view.findViewById(R.id.item_chat_audio_background);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    holder.listenedIcon = (ImageView) view.findViewById(R.id.item_chat_audio_listen);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                holder.descText.setText(entity.getDescription());
                // The unread dot hides once isListened is true; playAudio sets that when an
                // incoming clip starts.
                if (entity.isListened()) {
                    holder.listenedIcon.setVisibility(View.GONE);
                } else {
                    holder.listenedIcon.setVisibility(View.VISIBLE);
                }

                if (playingEntity != null && playingEntity.getId().equals(entity.getId())) {
                    holder.backgroundView.setBackgroundResource(R.drawable.play_audio_right);
                    AnimationDrawable anim = (AnimationDrawable) holder.backgroundView.getBackground();
                    anim.start();

                } else {
                    holder.backgroundView.setBackgroundResource(R.drawable.radio_right);
                }
                bindShowName(entity, holder.nameView);
                View bubble1 = view.findViewById(R.id.item_chat_audio_bubble);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) bubble1.getLayoutParams();
                params1.width = getAudioWidth(entity.getDescription());
                bindBubbleClick(position, view, entity);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                break;
            // Type 6 is what message type 3 maps to: plain content text, set without emoji
            // parsing.
            case 6:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_game_chat_simple_text, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.contentText = (TextView) view.findViewById(R.id.item_game_chat_simple_item_text_content);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                holder.contentText.setText(entity.getContent());
                break;
            // Incoming personal card; types 7 to 10 share the two card layouts, and only the
            // incoming ones show the sender name.
            case 7:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_card_view_left, null);
                    bindTextViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindShowName(entity, holder.nameView);
                bindPersonalCard(entity, holder);
                break;
            case 8:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_card_view_right, null);
                    bindTextViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindPersonalCard(entity, holder);
                break;

            // Incoming group card on the same left card layout as type 7.
            case 9:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_card_view_left, null);
                    bindTextViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindShowName(entity, holder.nameView);
                bindGroupCard(entity, holder);
                break;

            case 10:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_card_view_right, null);
                    bindTextViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindGroupCard(entity, holder);
                break;

            // Room or team invite (message types 8 and 21); bindRoomInvite chooses the parser by
            // message type.
            case 15:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_conversation_normal_invite_left, null);
                    bindCommonViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindShowName(entity, holder.nameView);
                bindRoomInvite(entity, holder);
                break;

            case 16:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_conversation_normal_invite_right, null);
                    bindCommonViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindRoomInvite(entity, holder);
                break;

            // Recall notice: the holder stays empty, so the time-label and send-status passes
            // after the switch find null views and skip.
            case 25:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_recall_tips, null);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                break;

            // The news helpers inflate and tag the view themselves and only assign their holder
            // parameter locally, so the holder is read back from the returned view's tag.
            case 26:
                view = bindNewsCard(entity, view, holder, parent);
                holder = (ItemHolder) view.getTag();
                break;
            case 27:
                view = bindMultiNewsCard(entity, view, holder, parent);
                holder = (ItemHolder) view.getTag();
                break;

            // Gift of message type 22: one configured gift icon with a count, see bindGiftMessage.
            case 28:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_gift_view_left, null);
                    bindTextViews(view, holder);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindShowName(entity, holder.nameView);
                bindGiftMessage(entity, holder);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                break;

            case 29:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_gift_view_right, null);
                    bindTextViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindGiftMessage(entity, holder);
                break;

            // Gift of message type 24: the extra container receives up to limit flower icons.
            case 30:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_gift_card_view_left, null);
                    bindTextViews(view, holder);
                    holder.container = (ViewGroup) view.findViewById(R.id.user_card_view_container);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindShowName(entity, holder.nameView);
                bindGiftMessage(entity, holder);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                break;
            case 31:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_gift_card_view_right, null);
                    bindTextViews(view, holder);
                    holder.container = (ViewGroup) view.findViewById(R.id.user_card_view_container);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindGiftMessage(entity, holder);
                break;
            // Red envelope from another user; bindTextViews already fills the user-mark views that
            // bindUserMark needs.
            case 32:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_redenvelop_view_left, null);
                    bindTextViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindShowName(entity, holder.nameView);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                bindRedEnvelope(entity, holder);
                break;
            case 33:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_redenvelop_view_right, null);
                    bindTextViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindRedEnvelope(entity, holder);
                break;
            // Claim notice for a red envelope, shared by both directions (message type 26).
            case 34:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_get_red_envelop_tips, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.contentText = (TextView) view.findViewById(R.id.item_game_chat_simple_item_text_content);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindRedEnvelopeGot(entity, holder);
                break;
            // Dice roll: the number is drawn as one image per decimal digit inside diceContainer.
            case 35:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_dice_view_left, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
                    holder.contentText = (TextView) view.findViewById(R.id.group_chat_item_text_content);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    holder.extraIcon = (ImageView) view.findViewById(R.id.group_chat_target_icon);
                    holder.diceContainer = (LinearLayout) view.findViewById(R.id.dice_view_right);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindDiceView(entity, holder);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                bindShowName(entity, holder.nameView);
                break;
            case 36:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_dice_view_right, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.contentText = (TextView) view.findViewById(R.id.group_chat_item_text_content);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    holder.extraIcon = (ImageView) view.findViewById(R.id.group_chat_target_icon);
                    holder.diceContainer = (LinearLayout) view.findViewById(R.id.dice_view_right);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindDiceView(entity, holder);
                break;

            // Skill battle message; both directions share bindGameViews and bindBattleMessage,
            // which picks wording by direction and outcome.
            case 37:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_battle_left, null);
                    bindGameViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindBattleMessage(entity, holder);
                break;
            case 38:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_battle_right, null);
                    bindGameViews(view, holder);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                bindBattleMessage(entity, holder);
                break;
            // Unsupported message type: the incoming text layout showing a fixed notice in place
            // of content, plus the sender's name and marks.
            case -1:
                if (view == null) {
                    holder = new ItemHolder(this);
                    view = inflater.inflate(R.layout.item_chat_text_left, null);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    holder.contentText = (TextView) view.findViewById(R.id.group_chat_item_text_content);
                    holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
                    holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
                    holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
                    holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                holder.contentText.setText("当前版本不支持该类型消息，请升级到最新版");
                bindShowName(entity, holder.nameView);
                bindUserMark(entity, holder.userMarkOne, holder.userMarkTwo);
                break;

            // getItemViewType as written returns only the values handled above, so this branch
            // only logs.
            default:
                LogUtils.error(TAG, "未知消息类型:" + viewType);
                break;
        }
        // Shared passes for every row; each checks for the views it needs, so layouts without a
        // time label or send-status views skip them.
        bindTimeLabel(position, entity, holder);
        bindVoiceStatus(entity, holder);
        // Binding the last row, including each rebind after notifyDataSetChanged, calls onRefresh,
        // so the listener can be called many times for the same bottom row.
        if (position == getCount() - 1 && loadMoreListener != null) {
            loadMoreListener.onRefresh();
        }
        return view;
    }

    /**
     * Reads from_uid, to_uid, to_name, num and config_id from the JSON content. Missing numeric
     * keys become -1, and unparsable content keeps the zero and empty defaults. Message type 24
     * fills the container with repeated flower icons; other types show the configured gift icon
     * and a count.
     */
    private void bindGiftMessage(ChatMessage entity, ItemHolder holder) {
        String msg = entity.getContent();
        String descName = "";
        int fromId = 0;
        int toId = 0;
        int num = 0;
        int giftId = 0;
        boolean isLeader = false;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            fromId = JsonUtils.getInt(jsonObject, "from_uid", -1);
            toId = JsonUtils.getInt(jsonObject, "to_uid", -1);
            isLeader = JsonUtils.getBoolean(jsonObject, "isLeader", false);
            descName = JsonUtils.getString(jsonObject, "to_name");
            num = JsonUtils.getInt(jsonObject, "num", -1);
            giftId = JsonUtils.getInt(jsonObject, "config_id", -1);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(TAG, "parse card msg failed");
        }
        // The current user's uid decides between the first-person wording and the wording that
        // names the recipient.
        int selfId = ServiceLocator2.getService(UserManager.class).getUid();
        String contentText;
        if (entity.getMsgType() == 24) {
            if (fromId == selfId) {
                contentText = String.format("我送给%s ", descName);
            } else {
                contentText = String.format("%s送给%s ", "", descName);
            }

            // Cleared first because a reused row still holds the icons of its previous message.
            holder.container.removeAllViews();
            // Example: num 15 with limit 10 draws 10 flowers; num 0, or -1 from a missing key,
            // draws none.
            for (int i = 0; i < num && i < limit; i++) {
                ImageView iconView = new ImageView(context);
                iconView.setImageResource(R.drawable.flower);
                holder.container.addView(iconView);
            }

        } else {
            contentText = String.format("送给%s ", descName);

            // The gift icon comes from the config entry for config_id; when no entry exists the
            // image view is left untouched.
            ConfigApi service = ServiceLocator2.getService(ConfigApi.class);
            GiftConfigItem item = service.getConfigItem(giftId);
            if (item != null) {
                ImageLoadHelper.displayHeadImage(item.getItemIcon1(), holder.headImage, R.drawable.flower_100);
            }

            // Example: num 3 shows x 3; a missing num shows x -1.
            holder.secondaryText.setText(String.format("x %d", num));
        }

        holder.titleText.setText(contentText);
    }

    /**
     * Group chats (conversation type 2) prefer the member's group display name from GroupApi over
     * the name on the message. Types 7 and 8 prefer the contact's display name, and every other
     * conversation hides the name view.
     */
    private void bindShowName(ChatMessage entity, TextView nameView) {
        if (entity.getConversationType() == 2) {
            GroupApi service = ServiceLocator2.getService(GroupApi.class);
            GroupMember pair = service.getGroupPair(entity.getTargetId(), entity.getUserId());
            String userShowName = entity.getUserName();
            if (pair != null) {
                userShowName = pair.getShowName();
            }
            // An empty name leaves the view's current text, but the view is still made visible.
            if (!TextUtils.isEmpty(userShowName)) {
                nameView.setText(userShowName);
            }
            nameView.setVisibility(View.VISIBLE);
        } else if (entity.getConversationType() == 8 || entity.getConversationType() == 7) {
            ContactService contactService = ServiceLocator2.getService(ContactService.class);
            ContactInfo contactInfo = contactService.getContact(entity.getUserId());
            String userShowName = entity.getUserName();
            nameView.setText(contactInfo != null ? contactInfo.getShowName() : userShowName);
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the whole input orange with a single span from 0 to its length; an empty input gives
     * a span of length zero.
     */
    private SpannableString buildHighlightText(String input) {
        SpannableString vballSS = new SpannableString(input);
        int ssLen = vballSS.length();
        Context ctx = CocoApplication.getInstance();
        vballSS.setSpan(new ForegroundColorSpan(
                        ctx.getResources().getColor(R.color.fill_orange_color)),
                0, ssLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return vballSS;
    }

    /**
     * Looks up the invite-layout views; IDs missing from a layout leave the matching holder fields
     * null.
     */
    private void bindCommonViews(View view, ItemHolder holder) {
        holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
        holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
        holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
        holder.extraIcon = (ImageView) view.findViewById(R.id.group_chat_target_icon);
        holder.headImage = (ImageView) view.findViewById(R.id.item_game_invite_head);
        holder.primaryText = (TextView) view.findViewById(R.id.item_game_invite_title);
        holder.ownerText = (TextView) view.findViewById(R.id.item_game_invite_owner);
        holder.gameText = (TextView) view.findViewById(R.id.item_game_invite_gamename);
        holder.clickArea = view.findViewById(R.id.item_game_invite_content);
    }

    /**
     * Lookup for battle layouts, where item_game_invite_head is cast to GifImageView and separate
     * action text and button views exist.
     */
    private void bindGameViews(View view, ItemHolder holder) {
        holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
        holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
        holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
        holder.extraIcon = (ImageView) view.findViewById(R.id.group_chat_target_icon);
        holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
        holder.gifView = (GifImageView) view.findViewById(R.id.item_game_invite_head);
        holder.primaryText = (TextView) view.findViewById(R.id.item_game_invite_title);
        holder.secondaryText = (TextView) view.findViewById(R.id.item_game_invite_nickname);
        holder.actionText = (TextView) view.findViewById(R.id.item_game_click_view);
        holder.actionButton = (TextView) view.findViewById(R.id.item_game_action_button);
        holder.clickArea = view.findViewById(R.id.item_game_invite_content);
    }

    /**
     * Lookup shared by card, gift and red-envelope layouts; the same IDs serve several layouts, so
     * a field is only non-null where its layout has the view.
     */
    private void bindTextViews(View view, ItemHolder holder) {
        holder.nameView = (TextView) view.findViewById(R.id.group_item_showname_left);
        holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.pro_bar);
        holder.statusIcon = (ImageView) view.findViewById(R.id.group_chat_failed_icon);
        holder.userMarkOne = (TextView) view.findViewById(R.id.item_user_mark_text_one);
        holder.userMarkTwo = (TextView) view.findViewById(R.id.item_user_mark_text_two);
        holder.headImage = (ImageView) view.findViewById(R.id.item_game_invite_head);
        holder.titleText = (TextView) view.findViewById(R.id.item_game_invite_empty);
        holder.primaryText = (TextView) view.findViewById(R.id.item_game_invite_title);
        holder.secondaryText = (TextView) view.findViewById(R.id.item_game_invite_nickname);
        holder.clickArea = view.findViewById(R.id.item_game_invite_content);
    }

    /**
     * Builds the claim notice from the four JSON fields and picks its wording by whether the
     * current user sent it, received it, both or neither. Example: self 5, send_id 5, receive_id 9
     * takes the second branch and shows the name ContactService gives for uid 9 and receive_name.
     */
    private void bindRedEnvelopeGot(ChatMessage entity, ItemHolder holder) {
        String msg = entity.getContent();
        String sendName = "";
        String receiveName = "";
        int sendId = 0;
        int receiveId = 0;

        try {
            // Any exception, including malformed JSON, is caught; the ids then stay 0 and the
            // names empty.
            JSONObject object = JsonUtils.parse(msg);
            sendId = JsonUtils.getInt(object, "send_id", -1);
            receiveId = JsonUtils.getInt(object, "receive_id", -1);
            sendName = JsonUtils.getString(object, "send_name");
            receiveName = JsonUtils.getString(object, "receive_name");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "setRedEnvelopeGotView msg failed");
        }

        int selfId = ServiceLocator2.getService(UserManager.class).getUid();
        String contentText;
        // Checked first so that a self-claimed envelope is not reported as someone claiming yours.
        if (selfId == sendId && selfId == receiveId) {
            contentText = "你领取了自己发的";
        } else if (selfId == sendId) {
            contentText = String.format("%s领取了你的", ServiceLocator2.getService(ContactService.class).getShowName(receiveId, receiveName));
        } else if (selfId == receiveId) {
            contentText = String.format("你领取了%s的", ServiceLocator2.getService(ContactService.class).getShowName(sendId, sendName));
        } else {
            contentText = String.format("%s领取了%s的", ServiceLocator2.getService(ContactService.class).getShowName(receiveId, receiveName),
                    ServiceLocator2.getService(ContactService.class).getShowName(sendId, sendName));
        }
        holder.contentText.setText(contentText);
    }

    /**
     * Draws num as one icon per decimal digit. Example: num 42 yields '4' then '2', so
     * IconResources supplies the icons for 4 and 2 in that order; a missing key or unparsable
     * content gives 0 and a single icon.
     */
    private void bindDiceView(ChatMessage entity, ItemHolder holder) {
        String msg = entity.getContent();
        int num = 0;

        try {
            JSONObject object = JsonUtils.parse(msg);
            num = JsonUtils.getInt(object, "num", 0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "setDiceView msg failed");
        }

        String digits = String.valueOf(num);
        // Cleared because a reused row still holds the icons of the previous roll.
        holder.diceContainer.removeAllViews();
        for (int i = 0; i < digits.length(); i++) {
            int index = digits.charAt(i) - '0';
            ImageView imageView = new ImageView(context);
            int resource = IconResources.getIconResource(index);
            imageView.setImageResource(resource);
            holder.diceContainer.addView(imageView);
        }
    }

    /**
     * Shows the envelope's msg text and makes the card tappable with the envelope's id; unparsable
     * content leaves both the id and the text empty.
     */
    private void bindRedEnvelope(ChatMessage entity, ItemHolder holder) {
        String redEnvelopeDesc = entity.getContent();
        int redEnvelopeType = -1;
        String redEnvelopeId = "";
        String redEnvelopeMsg = "";

        try {
            JSONObject jsonObject = JsonUtils.parse(redEnvelopeDesc);
            redEnvelopeType = JsonUtils.getInt(jsonObject, "type", -1);
            redEnvelopeId = JsonUtils.getString(jsonObject, "id");
            redEnvelopeMsg = JsonUtils.getString(jsonObject, "msg");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "parseRedEnvelope msg failed");
        }
        holder.secondaryText.setText(redEnvelopeMsg);
        // a tap opens the bag as the chat's red-bag card does (the card view only lends it the screen)
        holder.clickArea.setOnClickListener(new RedEnvelopeClickListener(new ChatItemRedEnvelopeView(context), redEnvelopeId, entity));

        // Incoming envelopes name the sender through ContactService using getTargetId and the
        // message's user name; outgoing ones use a fixed first-person line.
        if (entity.isComMsg()) {
            holder.primaryText.setText(String.format("%s发了一个红包",
                    ServiceLocator2.getService(ContactService.class).getShowName(entity.getTargetId(), entity.getUserName())));
        } else {
            holder.primaryText.setText("我发了一个红包");
        }
    }


    /**
     * Message type 8 is parsed by MessageJson.parseCardMessage and any other type, which is 21
     * from getItemViewType, by parseGroupMessage. Both fill in the title, owner, game, head image,
     * and the room id and kind that the click listener needs.
     */
    private void bindRoomInvite(ChatMessage entity, ItemHolder holder) {
        String contentDesc = entity.getContent();
        String title = "";
        String nickName = "";
        String gameName = "";
        String headImgUrl = "";
        int kind = 0;
        String rid = "";
        if (entity.getMsgType() == 8) {
            VoiceRoomInfo roomInfo = MessageJson.parseCardMessage(entity);
            title = roomInfo.getTitle();
            nickName = roomInfo.getNickName();
            gameName = roomInfo.getGameName();
            headImgUrl = roomInfo.getHeadImgUrl();
            rid = roomInfo.getRid();
            int hasPwd = roomInfo.getHasPwd();
            kind = roomInfo.getKind();
        } else {
            LeaderTeam leaderTeam = MessageJson.parseGroupMessage(entity);
            title = leaderTeam.getmTitleName();
            ContactInfo leaderInfo = leaderTeam.getmTeamLeaderInfo();
            // A team without leader info shows an empty owner name.
            nickName = (leaderInfo != null) ? leaderInfo.getNickname() : "";
            gameName = leaderTeam.getmGameName();
            headImgUrl = leaderTeam.getmGameLogoURL();
            rid = leaderTeam.getmVoiceTeamID();
            kind = leaderTeam.getmKindType();
        }
        holder.primaryText.setText(title);
        holder.ownerText.setText(String.format("房主: %s", nickName));

        // The game line is hidden when no game name is present, so a reused row does not keep the
        // previous game.
        if (!TextUtils.isEmpty(gameName)) {
            holder.gameText.setVisibility(View.VISIBLE);
            holder.gameText.setText(String.format("游戏: %s", gameName));
        } else {
            holder.gameText.setVisibility(View.GONE);
        }
        // Only strings that match Patterns.WEB_URL go to the image loader; anything else shows the
        // default avatar.
        if (!TextUtils.isEmpty(headImgUrl) && Patterns.WEB_URL.matcher(headImgUrl).matches()) {
            ImageLoadHelper.displayThumbnail(headImgUrl, holder.headImage, R.drawable.avatar);
        } else {
            holder.headImage.setImageResource(R.drawable.avatar_default);
        }
        // A new listener is created on each bind so it carries this message's kind and room id.
        holder.clickArea.setOnClickListener(new RoomInviteClickListener(this, kind, rid));
    }

    /**
     * Reads uid, name, head_url and summary. A missing uid becomes -1, while unparsable content
     * keeps uid 0 and empty texts, and the click listener receives whichever uid results.
     */
    private void bindPersonalCard(ChatMessage entity, ItemHolder holder) {
        String msg = entity.getContent();
        int uid = 0;
        String name = "";
        String headImageUrl = "";
        String auth = "";

        try {
            JSONObject jsonObject = new JSONObject(msg);
            uid = JsonUtils.getInt(jsonObject, "uid", -1);
            name = JsonUtils.getString(jsonObject, "name");
            headImageUrl = JsonUtils.getString(jsonObject, "head_url");
            auth = JsonUtils.getString(jsonObject, "summary");
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(TAG, "parse card msg failed");
        }

        holder.titleText.setText("个人名片");
        holder.primaryText.setText(name);
        holder.secondaryText.setText(auth);

        ImageLoadHelper.displayThumbnail(headImageUrl, holder.headImage, R.drawable.avatar);
        holder.clickArea.setOnClickListener(new PersonalCardClickListener(this, uid));
    }

    /**
     * Looks up the skill config by skill id, level and sublevel; when there is no config, nothing
     * on the row changes. Incoming rows use the target-side wording with the attacker's name,
     * outgoing rows the attacker-side wording with the target's name. Performance 1 picks the
     * success text and animation, and any other value the failure ones.
     */
    private void bindBattleMessage(ChatMessage entity, ItemHolder holder) {
        String msg = entity.getContent();
        String targetUserName = "";
        String battleUserName = "";
        int skillId = 0;
        int battleState = 0;
        int skillLevel = 0;
        int battleResult = 0;
        int targetId = 0;
        int battleId = 0;
        try {
            JSONObject object = JsonUtils.parse(msg);
            // Missing keys become -1 and a parse failure leaves 0, and the config lookup is then
            // made with those values.
            skillId = JsonUtils.getInt(object, "skillid", -1);
            targetId = JsonUtils.getInt(object, "targetuid", -1);
            battleState = JsonUtils.getInt(object, "performance", -1);
            battleId = JsonUtils.getInt(object, "attacker", -1);
            targetUserName = JsonUtils.getString(object, "target_nickname");
            battleUserName = JsonUtils.getString(object, "attacker_nickname");
            skillLevel = JsonUtils.getInt(object, "skilllevel", -1);
            battleResult = JsonUtils.getInt(object, "sublevel", -1);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "battle msg failed");
        }

        SkillService service = ServiceLocator2.getService(SkillService.class);
        SkillConfigInfo info = service.getSkillConfig(skillId, skillLevel, battleResult);
        if (info != null) {
            SpannableString vballSS = buildHighlightText("奥巴马");
            String str = String.format("%s把你变成了狗", vballSS);
            String gifPath;
            if (entity.isComMsg()) {
                if (battleState == 1) {
                    holder.actionButton.setOnClickListener(new BattleTargetClickListener(this, entity));
                    holder.actionText.setText("不爽，动他");
                    // The target-side success template is highlighted with the attacker's display
                    // name from ContactService.
                    SpannableString ss = TextSpanUtils.buildHighlightedText(context, info.getMsgSucTarget(), ServiceLocator2.getService(ContactService.class).getShowName(battleId, battleUserName));
                    holder.primaryText.setText(ss);
                    gifPath = info.getSourceVballSuc();
                } else {
                    // A failed attack offers no strike-back button (its listener is set only on
                    // success); the type check below keeps it hidden.
                    holder.actionButton.setVisibility(View.GONE);
                    holder.actionText.setText("照样报仇");
                    SpannableString ss = TextSpanUtils.buildHighlightedText(context, info.getMsgFailedTarget(), ServiceLocator2.getService(ContactService.class).getShowName(battleId, battleUserName));
                    holder.primaryText.setText(ss);
                    gifPath = info.getSourceVballFailed();
                }

                // Config type 1 hides both strike-back controls whatever the outcome; otherwise
                // the button shows only on success and the reply text always shows.
                if (info.getType() == 1) {
                    holder.actionButton.setVisibility(View.GONE);
                    holder.actionText.setVisibility(View.GONE);
                } else {
                    holder.actionButton.setVisibility(battleState == 1 ? View.VISIBLE : View.GONE);
                    holder.actionText.setVisibility(View.VISIBLE);
                }
            } else {
                // Outgoing rows set only the reply text and the attacker-side wording, highlighted
                // with the target's display name.
                if (battleState == 1) {
                    holder.actionText.setText("爽，接着玩Ta");
                    SpannableString ss = TextSpanUtils.buildHighlightedText(context, info.getMsgSucSelf(), ServiceLocator2.getService(ContactService.class).getShowName(targetId, targetUserName));
                    holder.primaryText.setText(ss);
                    gifPath = info.getSourceVballSuc();
                } else {
                    holder.actionText.setText("再发一招");
                    SpannableString ss = TextSpanUtils.buildHighlightedText(context, info.getMsgFailedSelf(), ServiceLocator2.getService(ContactService.class).getShowName(targetId, targetUserName));
                    holder.primaryText.setText(ss);
                    gifPath = info.getSourceVballFailed();
                }
            }
            // The chosen animation path, success or failure, is handed to GifEngine for the row's
            // gifView.
            GifEngine.getInstance().display(holder.gifView, gifPath, R.color.battle_normal);
            // The reply text gets a new listener on every bind, in both directions.
            holder.actionText.setOnClickListener(new BattleReplyClickListener(this));
        }
    }

    /**
     * Same JSON fields and fallbacks as the personal card; it differs only in title, the group
     * placeholder image and the GroupCardClickListener.
     */
    private void bindGroupCard(ChatMessage entity, ItemHolder holder) {
        String msg = entity.getContent();
        int uid = 0;
        String name = "";
        String headImageUrl = "";
        String auth = "";

        try {
            JSONObject jsonObject = new JSONObject(msg);
            uid = JsonUtils.getInt(jsonObject, "uid", -1);
            name = JsonUtils.getString(jsonObject, "name");
            headImageUrl = JsonUtils.getString(jsonObject, "head_url");
            auth = JsonUtils.getString(jsonObject, "summary");

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(TAG, "parse card msg failed");
        }

        holder.titleText.setText("群组名片");
        holder.primaryText.setText(name);
        holder.secondaryText.setText(auth);

        ImageLoadHelper.displayThumbnail(headImageUrl, holder.headImage, R.drawable.group_logo_s);
        holder.clickArea.setOnClickListener(new GroupCardClickListener(this, uid));
    }

    /**
     * Stores the message itself as the view's tag, so the single shared clickListener can reach
     * the message from the view it receives.
     */
    private void setEntityTag(ChatMessage entity, View view) {
        view.setTag(entity);
        view.setOnClickListener(clickListener);
    }

    // shows the time label when more than five minutes passed since the previous message
    private void bindTimeLabel(int position, ChatMessage entity, ItemHolder holder) {
        // Layouts without a time label skip this pass entirely.
        if (holder.timeLabel != null) {
            long lastDateLong = 0;
            // The first row compares against 0, so it shows its time whenever its date is above
            // five minutes in milliseconds.
            if (position - 1 >= 0) {
                ChatMessage last = entities.get(position - 1);
                String lastDate = last.getDate();
                // Dates are stored as strings and treated as milliseconds; a non-numeric value
                // throws NumberFormatException out of getView.
                lastDateLong = Long.valueOf(lastDate);
            }

            long currentLong = Long.valueOf(entity.getDate());
            // Example: previous 1,000,000 and current 1,400,000 differ by 400,000 ms, which is
            // above 300,000, so the label shows; a 200,000 gap hides it.
            if (currentLong - lastDateLong > 5 * 60 * 1000) {
                String date = entity.getDate();
                String formatStr = TimeUtils.formatDateTimeCn(Long.valueOf(date));
                holder.timeLabel.setText(formatStr);
                holder.timeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.timeLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used by the image rows: a tap goes to ImageClickListener with the whole row view, and a long
     * press goes to the holder long-click handler.
     */
    private void bindAudioActions(View view, ChatMessage message, ItemHolder holder) {
        holder.bubbleView.setOnClickListener(new ImageClickListener(this, message, view));
        bindAudioLongClick(holder, message);
    }

    private void bindTextLongClick(ItemHolder holder, final ChatMessage message) {
        holder.contentText.setOnLongClickListener(new HolderLongClickListener(this, message, holder));
    }

    /**
     * Sets only a long-press handler on the voice bubble: an ItemLongClickListener built with the
     * bubble view.
     */
    private void bindAudioClick(View view, final ChatMessage message) {
        View bubble = view.findViewById(R.id.item_chat_audio_bubble);
        bubble.setOnLongClickListener(new ItemLongClickListener(this, message, bubble));
    }

    private void bindAudioLongClick(ItemHolder holder, final ChatMessage message) {
        holder.bubbleView.setOnLongClickListener(new HolderLongClickListener(this, message, holder));
    }


    private void markAsRead(ChatMessage entity) {
        TaskApi service = ServiceLocator2.getService(TaskApi.class);
        service.addTask(entity);
    }

    /**
     * Shows send status for outgoing rows only; incoming rows and layouts that lack either view
     * are skipped. Status 1 shows the spinner, 2 hides both views, and 3 shows the failed icon and
     * tags it for the shared listener; any other value leaves the views as they were.
     */
    private void bindVoiceStatus(ChatMessage entity, ItemHolder holder) {
        if (!entity.isComMsg() && holder.progressBar != null && holder.statusIcon != null) {
            int status = entity.getSendStatus();
            switch (status) {
                case 1://sending
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.statusIcon.setVisibility(View.GONE);
                    // Rows of message type 1 reaching this branch come from case 3, which caches
                    // bubbleView, so its background can be swapped here.
                    if (entity.getMsgType() == 1) {
                        holder.bubbleView.setBackground(context.getResources().getDrawable(R.drawable.talk_bubble_color_chat_ch));
                    }
                    break;
                case 2://success
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.GONE);
                    if (entity.getMsgType() == 1) {
                        holder.bubbleView.setBackground(context.getResources().getDrawable(R.drawable.talk_bubble_color_chat_right));
                    }
                    break;
                case 3://fail
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    if (entity.getMsgType() == 1) {
                        holder.bubbleView.setBackground(context.getResources().getDrawable(R.drawable.talk_bubble_color_chat_right));
                    }
                    setEntityTag(entity, holder.statusIcon);
                    break;

            }
        }
    }

    /**
     * Collects later voice messages: the result is empty unless the message at position is
     * incoming and unheard. Otherwise it holds, in list order, each later incoming type-2 message
     * that is unheard and has a playable path. Example: position 3 unheard, row 4 an unheard clip
     * with a path, row 5 text, row 6 a heard clip gives just row 4.
     */
    List<ChatMessage> getVoiceMessagesAfter(int position) {
        List<ChatMessage> list = new ArrayList<>();
        ChatMessage entity = getEntity(position);
        if (entity.isComMsg() && !entity.isListened()) {
            for (int i = position + 1; i < getCount(); i++) {
                ChatMessage toBeAdded = getEntity(i);
                if (toBeAdded.isComMsg() && toBeAdded.getMsgType() == 2) {
                    if (!toBeAdded.isListened() && !TextUtils.isEmpty(toBeAdded.getPlayablePath())) {
                        list.add(toBeAdded);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Maps the clip length in seconds, read from the description after removing double quotes, to
     * a dp width converted to pixels. From 0 to 10 s it grows 7 dp per second from 60, from 11 to
     * 30 s 1 dp from 132, from 31 to 60 s 1 dp from 168, and any other value gets 204. Example: 5"
     * becomes 5 and 95 dp, 20 gives 142 dp, 45 gives 183 dp.
     */
    private int getAudioWidth(String descText) {
        int audioWidth = DisplayUtils.dpToPx(66);
        // Empty or non-numeric text keeps the 66 dp default; the parse exception is only logged at
        // debug level.
        try {
            if (!TextUtils.isEmpty(descText)) {
                descText = descText.replace("\"", "");
                int secondNum = Integer.valueOf(descText);
                if (secondNum >= 0 && secondNum <= 10) {
                    audioWidth = DisplayUtils.dpToPx(60 + secondNum * 7);
                } else if (secondNum > 10 && secondNum <= 30) {
                    audioWidth = DisplayUtils.dpToPx(132 + (secondNum - 10) * 1);
                } else if (secondNum > 30 && secondNum <= 60) {
                    audioWidth = DisplayUtils.dpToPx(168 + (secondNum - 30) * 1);
                } else {
                    audioWidth = DisplayUtils.dpToPx(204);
                }
            }
        } catch (Exception e) {
            LogUtils.debug(TAG, "getAudioWidth Exception", e);
        }
        return audioWidth;
    }

    /**
     * A tap goes to AudioClickListener with the row's position; bindAudioClick then adds the long
     * press to the same bubble.
     */
    private void bindBubbleClick(int position, View view, final ChatMessage entity) {
        View clickView = view.findViewById(R.id.item_chat_audio_bubble);
        clickView.setOnClickListener(new AudioClickListener(this, entity, position));
        bindAudioClick(view, entity);
    }

    /**
     * Does nothing for a message without a playable path. Otherwise it records the message as
     * playing, and marks an unheard incoming clip as heard while removing it from TaskApi. It then
     * registers this adapter's callback before starting playback and redraws, so the row switches
     * to its animated drawable.
     */
    void playAudio(ChatMessage entity) {
        LogUtils.debug("test", "playAudio entity = " + entity);
        if (TextUtils.isEmpty(entity.getPlayablePath())) {
            return;
        }
        // Set before the redraw at the end, because getView compares every voice row against it by
        // id.
        playingEntity = entity;
        if (playingEntity.isComMsg() && !playingEntity.isListened()) {
            playingEntity.setListened(true);
            ServiceLocator2.getService(TaskApi.class).removeTaskItem(playingEntity);
        }

        // The callback is registered before play so events for this clip reach voicePlayer.
        MediaManager.setCallback(voicePlayer);
        MediaManager.play(entity.getPlayablePath(), false);
        notifyDataSetChanged();
    }

    /**
     * Clears the playing message and redraws, so every voice row falls back to its static
     * drawable; playback itself is not stopped here.
     */
    public void stopVoiceAnimation() {
        LogUtils.debug("test", "notifyStopPlayingVoiceAnimation entity = " + playingEntity);
        playingEntity = null;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every recycled row type between 0 and this count minus 1; the largest
        // type returned is 38, and -1 lies outside the range as the ignored type.
        return 40;
    }

    // incoming and outgoing messages of a type use different layouts
    @Override
    public int getItemViewType(int position) {
        // Starts at 6 so that message type 3, whose cases only break, falls back to the simple
        // text row in both directions.
        int type = 6;
        ChatMessage entity = getEntity(position);
        // Incoming mapping; message types 17 and 18 (news cards) exist only here, and 26 maps to
        // 34 in both directions because the claim notice has a single layout.
        if (entity.isComMsg()) {
            switch (entity.getMsgType()) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 5;
                    break;
                case 3:
                    break;
                case 4:
                    type = 7;
                    break;
                case 5:
                    type = 9;
                    break;
                case 8:
                case 21:
                    type = 15;
                    break;
                case 17:
                    type = 26;
                    break;
                case 18:
                    type = 27;
                    break;
                case 22:
                    type = 28;
                    break;
                case 24:
                    type = 30;
                    break;
                case 25:
                    type = 32;
                    break;
                case 26:
                    type = 34;
                    break;
                case 27:
                    type = 35;
                    break;
                case 28:
                    type = 37;
                    break;
                default:
                    type = -1;
                    break;
            }
        } else {
            // Outgoing mapping; type 100 (recall notice) exists only here, and any unlisted type
            // becomes -1, the unsupported-message row.
            switch (entity.getMsgType()) {
                case 0:
                    type = 2;
                    break;
                case 1:
                    type = 3;
                    break;
                case 2:
                    type = 4;
                    break;
                case 3:
                    break;
                case 4:
                    type = 8;
                    break;
                case 5:
                    type = 10;
                    break;
                case 8:
                case 21:
                    type = 16;
                    break;
                case 22:
                    type = 29;
                    break;
                case 24:
                    type = 31;
                    break;
                case 25:
                    type = 33;
                    break;
                case 26:
                    type = 34;
                    break;
                case 27:
                    type = 36;
                    break;
                case 28:
                    type = 38;
                    break;
                case 100:
                    type = 25;
                    break;
                default:
                    type = -1;
                    break;
            }
        }
        return type;
    }

    /**
     * Replaces the whole list with the caller's elements and redraws; the caller's list object is
     * not retained, so later changes to it need another setData.
     */
    public void setData(List<ChatMessage> entityList) {
        this.entities.clear();
        this.entities.addAll(entityList);
        notifyDataSetChanged();
    }

    /** Deletes a message (long-press menu): off this list and out of the store. */
    void removeMessage(ChatMessage message) {
        // List.remove matches with equals and removes only the first match.
        this.entities.remove(message);
        notifyDataSetChanged();
        ServiceLocator2.getService(TaskApi.class).addTask(message);
    }

    /**
     * The listener fires from getView whenever the last row is bound; passing null turns that off.
     */
    public void setLoadMoreListener(ChatRefreshListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Parses one news object (title, time, iconurl, desc, url) and binds the single-news layout,
     * inflating it only after every field has parsed. If the content is empty, or parsing fails
     * with no view yet, the block at the end builds a blank card with the placeholder image, so a
     * view is always returned unless an exception escapes.
     */
    private View bindNewsCard(ChatMessage entity, View view, ItemHolder holder, ViewGroup parent) {
        if (!TextUtils.isEmpty(entity.getContent())) {
            try {
                JSONObject jObjectData = new JSONObject(entity.getContent());
                // getString throws on a missing key. A recycled view then keeps its old content,
                // and a new row gets the blank card below.
                String title = jObjectData.getString("title");
                String timeString = jObjectData.getString("time");
                // The time string has to match yyyy-MM-dd HH:mm:ss; only its month and day reach
                // the row, through the calendar_date_cn string.
                long time = TimeUtils.parseTime(timeString, "yyyy-MM-dd HH:mm:ss");
                Date date = new Date(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH counts from 0, hence the +1.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String newsDate = context.getResources().getString(R.string.calendar_date_cn, month, day);
                String iconUrl = jObjectData.getString("iconurl");
                String descUrl = jObjectData.getString("desc");
                String url = jObjectData.getString("url");
                if (view == null) {
                    view = inflater.inflate(R.layout.item_chat_news_card_view, parent, false);
                    holder = new ItemHolder(this);
                    holder.nameView = (TextView) view.findViewById(R.id.chat_news_card_title);
                    holder.newsTitle = (TextView) view.findViewById(R.id.item_chat_left_news_card_title);
                    holder.imageView = (ImageView) view.findViewById(R.id.item_chat_left_news_card_iv);
                    holder.contentText = (TextView) view.findViewById(R.id.item_chat_left_news_card_desc);
                    holder.linkLayout = view.findViewById(R.id.item_news_card_layout);
                    holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                    // One-slot array held in the same holder that the view's click listener was
                    // built with.
                    holder.urls = new String[1];
                    holder.clickHandler = new EmptyNewsCardClickListener(this, holder);
                    view.setOnClickListener(holder.clickHandler);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                // Refreshed on every bind because a reused card has to point at its new message's
                // link.
                holder.urls[0] = url;
                holder.nameView.setText(title);
                holder.newsTitle.setText(newsDate);
                // The icon loads only from a string matching Patterns.WEB_URL; otherwise the
                // placeholder is shown.
                if (iconUrl != null && Patterns.WEB_URL.matcher(iconUrl).matches()) {
                    ImageLoadHelper.displayMediumImage(iconUrl, holder.imageView, R.drawable.newscard_normal);
                } else {
                    holder.imageView.setImageResource(R.drawable.newscard_normal);
                }
                holder.contentText.setText(descUrl);
                // The link strip shows only when url is non-empty.
                if (!TextUtils.isEmpty(url)) {
                    holder.linkLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.linkLayout.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                LogUtils.error(TAG, "Json解析出错,原因:" + e.getMessage());
            }
        }
        // Runs for empty content, and for a parse failure when no view exists yet; a reused view
        // with empty content only resets its image.
        if (TextUtils.isEmpty(entity.getContent()) || view == null) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_chat_news_card_view, parent, false);
                holder = new ItemHolder(this);
                holder.nameView = (TextView) view.findViewById(R.id.chat_news_card_title);
                holder.newsTitle = (TextView) view.findViewById(R.id.item_chat_left_news_card_title);
                holder.imageView = (ImageView) view.findViewById(R.id.item_chat_left_news_card_iv);
                holder.contentText = (TextView) view.findViewById(R.id.item_chat_left_news_card_desc);
                holder.linkLayout = view.findViewById(R.id.item_news_card_layout);
                holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                holder.urls = new String[1];
                holder.clickHandler = new EmptyNewsCardClickListener(this, holder);
                view.setOnClickListener(holder.clickHandler);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }
            holder.imageView.setImageResource(R.drawable.newscard_normal);
        }
        return view;
    }
    /**
     * Binds a JSON array of news objects: the first fills the lead image and title, and each later
     * one fills a grid slot, so the layout holds one lead plus nine grid items. Every object needs
     * title, iconurl and url, and a missing key throws before the view is touched. An empty array
     * gets the placeholder layout with its own listener; empty content, or a failure with no view
     * yet, goes to the final block.
     */
    private View bindMultiNewsCard(ChatMessage entity, View view, ItemHolder holder, ViewGroup parent) {
        if (!TextUtils.isEmpty(entity.getContent())) {
            try {
                JSONArray jsonArray = new JSONArray(entity.getContent());
                List<String> content_title = new ArrayList<>();
                List<String> data_pic_url = new ArrayList<>();
                List<String> content_url = new ArrayList<>();
                // Titles, icon URLs and links are collected into parallel lists first, so index i
                // refers to the same article in all three.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    content_title.add(title);
                    String iconUrl = jsonObject.getString("iconurl");
                    data_pic_url.add(iconUrl);
                    String url = jsonObject.getString("url");
                    content_url.add(url);
                }
                if (jsonArray.length() > 0) {
                    if(view == null){
                        view = inflater.inflate(R.layout.item_chat_multi_news_card, parent, false);
                        holder = new ItemHolder(this);
                        holder.imageView = (ImageView)view.findViewById(R.id.multi_item_img);
                        holder.bubbleView = view.findViewById(R.id.bubble);
                        holder.nameView = (TextView) view.findViewById(R.id.multi_item_title);
                        // Ten links: one for the lead item and one for each of the nine grid
                        // items.
                        holder.urls = new String[10];
                        holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                        // One listener, built with this holder, serves the bubble and all nine
                        // grid slots.
                        holder.clickHandler = new EmptyNewsCardClickListener(this, holder);
                        holder.bubbleView.setOnClickListener(holder.clickHandler);
                        holder.gridItems = new View[9];
                        holder.gridItems[0] = view.findViewById(R.id.multi_title_one);
                        holder.gridItems[0].setOnClickListener(holder.clickHandler);
                        holder.gridItems[1] = view.findViewById(R.id.multi_title_two);
                        holder.gridItems[1].setOnClickListener(holder.clickHandler);
                        holder.gridItems[2] = view.findViewById(R.id.multi_title_three);
                        holder.gridItems[2].setOnClickListener(holder.clickHandler);
                        holder.gridItems[3] = view.findViewById(R.id.multi_title_four);
                        holder.gridItems[3].setOnClickListener(holder.clickHandler);
                        holder.gridItems[4] = view.findViewById(R.id.multi_title_five);
                        holder.gridItems[4].setOnClickListener(holder.clickHandler);
                        holder.gridItems[5] = view.findViewById(R.id.multi_title_six);
                        holder.gridItems[5].setOnClickListener(holder.clickHandler);
                        holder.gridItems[6] = view.findViewById(R.id.multi_title_seven);
                        holder.gridItems[6].setOnClickListener(holder.clickHandler);
                        holder.gridItems[7] = view.findViewById(R.id.multi_title_eight);
                        holder.gridItems[7].setOnClickListener(holder.clickHandler);
                        holder.gridItems[8] = view.findViewById(R.id.multi_title_nine);
                        holder.gridItems[8].setOnClickListener(holder.clickHandler);
                        view.setTag(holder);
                    } else {
                        // A reused card first hides all nine slots, so a shorter list does not
                        // leave the previous message's slots visible.
                        holder = (ItemHolder) view.getTag();
                        for ( int i = 0; i < 9; i++){
                            holder.gridItems[i].setVisibility(View.GONE);
                        }
                    }
                    // Copies at most ten links, one per article, into the holder.
                    for (int i = 0; i < 10 && i < content_url.size(); i++) {
                        holder.urls[i]=content_url.get(i);
                    }
                    if( data_pic_url.get(0) != null && Patterns.WEB_URL.matcher(data_pic_url.get(0)).matches()){
                        ImageLoadHelper.displayMediumImage(data_pic_url.get(0), holder.imageView, R.drawable.newscard_normal);
                    } else {
                        holder.imageView.setImageResource(R.drawable.newscard_normal);
                    }
                    holder.nameView.setText(content_title.get(0));
                    // Example: four articles put article 0 in the lead and articles 1 to 3 in grid
                    // slots 0 to 2, with slots 3 to 8 still hidden.
                    if(jsonArray.length() > 1){
                        for (int i = 1 ; i < jsonArray.length(); i++){
                            holder.gridItems[i-1].setVisibility(View.VISIBLE);
                            TextView titleView = (TextView)holder.gridItems[i-1].findViewById(R.id.item_news_card_title);
                            ImageView imageView = (ImageView)holder.gridItems[i-1].findViewById(R.id.item_news_card_img);
                            titleView.setText(content_title.get(i));
                            if( data_pic_url.get(i) != null && Patterns.WEB_URL.matcher(data_pic_url.get(i)).matches()){
                                ImageLoadHelper.displayMediumImage(data_pic_url.get(i), imageView, R.drawable.newscard_normal);
                            } else {
                                imageView.setImageResource(R.drawable.newscard_normal);
                            }

                            // The first grid slot hides its divider line and the later ones show
                            // it; both are set on each bind because slots are reused.
                            if(i == 1) {
                                View lineview = holder.gridItems[i - 1].findViewById(R.id.item_news_line);
                                lineview.setVisibility(View.GONE);
                            }else{
                                View lineview = holder.gridItems[i - 1].findViewById(R.id.item_news_line);
                                lineview.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                }else {
                    // An empty array gets the same layout with EmptyMultiNewsCardClickListener on
                    // the lead image instead of the bubble, and no bubbleView is cached on this
                    // path.
                    if (view == null) {
                        view = inflater.inflate(R.layout.item_chat_multi_news_card, parent, false);
                        holder = new ItemHolder(this);
                        holder.imageView = (ImageView)view.findViewById(R.id.multi_item_img);
                        holder.nameView = (TextView) view.findViewById(R.id.multi_item_title);
                        holder.urls = new String[10];
                        holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                        holder.clickHandler = new EmptyMultiNewsCardClickListener(this, holder);
                        holder.imageView.setOnClickListener(holder.clickHandler);
                        holder.gridItems = new View[9];
                        holder.gridItems[0] = view.findViewById(R.id.multi_title_one);
                        holder.gridItems[0].setOnClickListener(holder.clickHandler);
                        holder.gridItems[1] = view.findViewById(R.id.multi_title_two);
                        holder.gridItems[1].setOnClickListener(holder.clickHandler);
                        holder.gridItems[2] = view.findViewById(R.id.multi_title_three);
                        holder.gridItems[2].setOnClickListener(holder.clickHandler);
                        holder.gridItems[3] = view.findViewById(R.id.multi_title_four);
                        holder.gridItems[3].setOnClickListener(holder.clickHandler);
                        holder.gridItems[4] = view.findViewById(R.id.multi_title_five);
                        holder.gridItems[4].setOnClickListener(holder.clickHandler);
                        holder.gridItems[5] = view.findViewById(R.id.multi_title_six);
                        holder.gridItems[5].setOnClickListener(holder.clickHandler);
                        holder.gridItems[6] = view.findViewById(R.id.multi_title_seven);
                        holder.gridItems[6].setOnClickListener(holder.clickHandler);
                        holder.gridItems[7] = view.findViewById(R.id.multi_title_eight);
                        holder.gridItems[7].setOnClickListener(holder.clickHandler);
                        holder.gridItems[8] = view.findViewById(R.id.multi_title_nine);
                        holder.gridItems[8].setOnClickListener(holder.clickHandler);
                        view.setTag(holder);
                    } else {
                        holder = (ItemHolder) view.getTag();
                        for ( int i = 0; i < 9; i++){
                            holder.gridItems[i].setVisibility(View.GONE);
                        }
                    }
                    holder.imageView.setImageResource(R.drawable.newscard_normal);
                }
            } catch (JSONException e) {
                // Parse errors are logged; when no view exists yet, the block below builds a blank
                // card.
                LogUtils.error(TAG, "Json解析出错,原因:" + e.getMessage());
            } catch (Exception e){
                // Any other exception during binding is logged the same way and also falls through
                // to the block below.
                LogUtils.error(TAG, "适配器装载数据出错,原因:" + e.getMessage());
            }
        }
        // Fallback for empty content or no view yet; this blank card uses
        // BlankMultiNewsCardClickListener on the lead image and grid slots.
        if (TextUtils.isEmpty(entity.getContent()) || view == null) {
            if( view == null ){
                view = inflater.inflate(R.layout.item_chat_multi_news_card, parent, false);
                holder = new ItemHolder(this);
                holder.imageView = (ImageView)view.findViewById(R.id.multi_item_img);
                holder.nameView = (TextView) view.findViewById(R.id.multi_item_title);
                holder.urls = new String[10];
                holder.timeLabel = (TextView) view.findViewById(R.id.group_chat_item_time);
                holder.clickHandler = new BlankMultiNewsCardClickListener(this, holder);
                holder.imageView.setOnClickListener(holder.clickHandler);
                holder.gridItems = new View[9];
                holder.gridItems[0] = view.findViewById(R.id.multi_title_one);
                holder.gridItems[0].setOnClickListener(holder.clickHandler);
                holder.gridItems[1] = view.findViewById(R.id.multi_title_two);
                holder.gridItems[1].setOnClickListener(holder.clickHandler);
                holder.gridItems[2] = view.findViewById(R.id.multi_title_three);
                holder.gridItems[2].setOnClickListener(holder.clickHandler);
                holder.gridItems[3] = view.findViewById(R.id.multi_title_four);
                holder.gridItems[3].setOnClickListener(holder.clickHandler);
                holder.gridItems[4] = view.findViewById(R.id.multi_title_five);
                holder.gridItems[4].setOnClickListener(holder.clickHandler);
                holder.gridItems[5] = view.findViewById(R.id.multi_title_six);
                holder.gridItems[5].setOnClickListener(holder.clickHandler);
                holder.gridItems[6] = view.findViewById(R.id.multi_title_seven);
                holder.gridItems[6].setOnClickListener(holder.clickHandler);
                holder.gridItems[7] = view.findViewById(R.id.multi_title_eight);
                holder.gridItems[7].setOnClickListener(holder.clickHandler);
                holder.gridItems[8] = view.findViewById(R.id.multi_title_nine);
                holder.gridItems[8].setOnClickListener(holder.clickHandler);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
                for ( int i = 0; i < 9; i++){
                    holder.gridItems[i].setVisibility(View.GONE);
                }
            }
            holder.imageView.setImageResource(R.drawable.newscard_normal);
        }
        return view;
    }

    /**
     * Marks apply only in conversation type 8, using the room settings and tag set from MainApi;
     * every other conversation hides both marks.
     */
    private void bindUserMark(ChatMessage entity, TextView userMarkOne, TextView userMarkTwo) {
        if (entity.getConversationType() == 8) {
            MainApi service = ServiceLocator2.getService(MainApi.class);
            VoiceRoomInfo info = service.getSettings();
            Set<Integer> managerSet = service.getTagSet();

            // Without room settings the method returns before touching either mark, so both keep
            // their current visibility.
            if (info == null) {
                return;
            }

            // The owner check comes first, so an owner who is also in the tag set shows the room
            // mark.
            if (info.getUid() == entity.getUserId()) {
                userMarkOne.setText(R.string.voice_room_info_settings_item_room);
                userMarkOne.setBackgroundResource(R.drawable.voice_room_item_room);
                userMarkOne.setVisibility(View.VISIBLE);
            } else if (managerSet.contains(entity.getUserId())) {
                userMarkOne.setText(R.string.voice_room_info_settings_item_manager);
                userMarkOne.setBackgroundResource(R.drawable.voice_room_item_manager);
                userMarkOne.setVisibility(View.VISIBLE);
            } else {
                userMarkOne.setVisibility(View.GONE);
            }

            // The second mark depends only on MainApi.isItemValid for the sender, independently of
            // the first mark.
            if (service.isItemValid(entity.getUserId())) {
                userMarkTwo.setVisibility(View.VISIBLE);
            } else {
                userMarkTwo.setVisibility(View.GONE);
            }

        } else {
            userMarkOne.setVisibility(View.GONE);
            userMarkTwo.setVisibility(View.GONE);
        }
    }
}
