/*
 * Renders a public-account message whose content is a JSON array of up to ten entries, each with a
 * title, an icon address and a link. createView inflates the layout once and wires a list adapter
 * and an item click listener. createViewHolder parses the content on every bind. It puts the first
 * usable entry in the header (title, image and click mask) and hands the rest to the adapter.
 * createView must run before createViewHolder, because holder and adapter are only assigned there.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.ImageLoadHelper;
import unnamed.PublicMultiAdapter;
import unnamed.PublicMultiClickListener;
import unnamed.PublicMultiData;
import unnamed.PublicMultiItemClickListener;
import unnamed.PublicMultiViewHolder;

public class ChatPublicMultiItemView extends AbstractChatItemView implements ChatItemFactory {

    private PublicMultiViewHolder holder;

    private PublicMultiAdapter adapter;

    public ChatPublicMultiItemView(Context context) {
        super(context);
    }

    public ChatPublicMultiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPublicMultiItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        //inflate layout here
        inflateLayout(R.layout.chat_item_public_multi_layout);

        // The holder and adapter are created once per view and reused for every later message
        // bound to it.
        holder = new PublicMultiViewHolder(this);
        adapter = new PublicMultiAdapter(getContext());
        holder.listView.setAdapter(adapter);
        holder.listView.setOnItemClickListener(new PublicMultiItemClickListener(this));

        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        if (!TextUtils.isEmpty(chatMessage.getContent())) {
            try {
                JSONArray jsonArray = new JSONArray(chatMessage.getContent());
                ArrayList<PublicMultiData> array = new ArrayList<PublicMultiData>();

                //最多限制有10个事件
                for (int i = 0; i < jsonArray.length() && i < 10; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    if (TextUtils.isEmpty(title)) continue;
                    String url = jsonObject.getString("iconurl");
                    String titleUrl = jsonObject.getString("url");
                    array.add(new PublicMultiData(title, url, titleUrl));
                }

                // The first kept entry becomes the header and is removed from the list, so the
                // example above leaves 8 rows for the adapter. With no kept entries, the header
                // keeps whatever it showed before.
                if (array.size() > 0) {
                    PublicMultiData first = array.remove(0);
                    holder.titleText.setText(first.title);
                    ImageLoadHelper.displayMediumImage(first.imageUrl, holder.image, R.drawable.img__replace);
                    holder.maskView.setOnClickListener(new PublicMultiClickListener(this, first));
                }

                adapter.setItems(array);
                adapter.notifyDataSetChanged();
                return holder;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached on empty content or a parse failure. Only the header image is reset; the title
        // and the adapter rows stay as they were.
        holder.image.setImageResource(R.drawable.img__replace);
        return holder;
    }

}
