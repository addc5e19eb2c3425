/*
 * Shows a werewolf vote result as a vertical list of rows. The message content is a JSON array;
 * each element holds a target, a voter array and a type. createViewHolder clears the container and
 * builds one VoteResultView per element. Each row gets the target with a result icon, a vote or
 * abstain icon and the voter list, and all rows share the layout params made in createView.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valnetec.common.R;
import com.valnetec.common.game.wolf.VoteResultView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.JsonUtils;
import unnamed.VoteViewHolder;
import unnamed.WolfPairInfo;

public class ChatWolfVoteResultItemView extends AbstractChatItemView implements ChatItemFactory {
    public static final String TAG = ChatWolfVoteResultItemView.class.getSimpleName();

    private ChatAdapterHelper message;

    private VoteViewHolder holder;
    /**
     * Kept so createViewHolder can construct new VoteResultView rows.
     */
    protected Context context;
    /**
     * Made once in createView with a 16dp bottom margin and shared by every row added to the vote
     * layout.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    public ChatWolfVoteResultItemView(Context context) {
        // The shorter constructors chain to the three-argument one, so context is always stored.
        this(context, null);
    }

    public ChatWolfVoteResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatWolfVoteResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isSender) {
        this.message = message;
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(16.0F));
        inflateLayout(R.layout.chat_wolf_item_vote_result_layout);
        holder = new VoteViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean showSelection) {
        super.setSelectionMode(showSelection);
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isSender) {
    }

    /**
     * Type 1 gives the out icon and type 2 the draw icon; any other value, including 3 and the -1
     * default, gives 0.
     */
    private int getVoteIconRes(int status) {
        if (status == 1) {
            return R.drawable.icon_wolf_out;
        } else if (status == 2) {
            return R.drawable.icon_wolf_draw;
        } else {
            return 0;
        }
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        // Rows from the previous message are removed first because the view is reused.
        holder.voteLayout.removeAllViews();
        JSONArray jsonArray = JsonUtils.parseArray(message.getContent());
        // Content that does not parse to an array leaves the list empty.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Any exception while building one element is caught below, which drops only that
                // row and continues with the next.
                try {
                    JSONObject json = jsonArray.getJSONObject(i);
                    JSONObject targetJson = JsonUtils.getJsonObject(json, "target");
                    JSONArray voterJsonArray = JsonUtils.getJsonArray(json, "voter");
                    int type = JsonUtils.getInteger(json, "type", -1);
                    WolfPairInfo target = null;
                    // Without a target object, null is passed to setTargetView; missing uid and
                    // index default to -1.
                    if (targetJson != null) {
                        target = new WolfPairInfo();
                        target.setFirst(JsonUtils.getInteger(targetJson, "uid", -1));
                        target.setSecond(JsonUtils.getInteger(targetJson, "index", -1));
                        target.setLabel(JsonUtils.getString(targetJson, "url"));
                    }
                    VoteResultView voteResultView = new VoteResultView(context);
                    voteResultView.setTargetView(target, getVoteIconRes(type));

                    // Type 3 marks an abstention and uses the unvote icon; every other type uses
                    // the normal vote icon.
                    if (type == 3) {
                        voteResultView.setVoteIcon(R.drawable.icon_wolf_unvote);
                    } else {
                        voteResultView.setVoteIcon(R.drawable.icon_wolf_vote);
                    }

                    List<WolfPairInfo> pairInfoList = new ArrayList<>();
                    for (int j = 0; j < voterJsonArray.length(); ++j) {
                        JSONObject voterJson = voterJsonArray.getJSONObject(j);
                        WolfPairInfo wolfPairInfo = new WolfPairInfo();
                        // Voter uid and index default to 0, unlike the -1 defaults used for the
                        // target.
                        wolfPairInfo.setFirst(JsonUtils.getInteger(voterJson, "uid", 0));
                        wolfPairInfo.setSecond(JsonUtils.getInteger(voterJson, "index", 0));
                        wolfPairInfo.setLabel(JsonUtils.getString(voterJson, "url"));
                        pairInfoList.add(wolfPairInfo);
                    }
                    voteResultView.setVoteList(pairInfoList);

                    // Rows are appended in array order with the shared params.
                    holder.voteLayout.addView(voteResultView, itemLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return holder;
    }

}
