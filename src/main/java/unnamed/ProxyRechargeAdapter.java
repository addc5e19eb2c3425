/*
 * Builds the proxy recharge list rows from RechargeNotice items using the conversation row layout.
 * Each row shows an avatar, the nickname, the recharge text, the extra data in the timestamp slot
 * and an unread badge.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 代理充值申请适配器
 */
public class ProxyRechargeAdapter extends BaseListAdapter<RechargeNotice>{
    public ProxyRechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// 使用缓存
        ProxyRechargeViewHolder holder = null;
        // New rows cache their views in a ProxyRechargeViewHolder tag, and recycled rows reuse it.
        if (convertView == null) {
            holder = new ProxyRechargeViewHolder();
            convertView = getInflater().inflate(R.layout.list_item_conversation, parent, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.conversation_avatar);
            holder.title = (TextView) convertView.findViewById(R.id.conversation_title);

            holder.subtitle = (TextView) convertView.findViewById(R.id.conversation_content);
            holder.tag = (TextView) convertView.findViewById(R.id.buddy_tag);

            holder.statusText = (TextView) convertView.findViewById(R.id.conversation_timestamp);
            holder.unreadCount = (TextView) convertView.findViewById(R.id.conversation_unread_msg_alert);

            convertView.setTag(holder);
        } else {
            holder = (ProxyRechargeViewHolder) convertView.getTag();
        }

        long currentTime = System.currentTimeMillis();
        RechargeNotice order = getItem(position);

        // The shared layout's tag view is hidden for every row.
        holder.tag.setVisibility(View.GONE);
        //代理用户Logo
        ImageLoadHelper.displayThumbnail(order.getHeadUrl(), holder.avatar, R.drawable.icon_default_agent);
        holder.title.setText(order.getNickName());
        // 设置订单附加信息
        holder.subtitle.setText(order.getRechargeText());
        // 间隔超过10分钟不显示未读提示
        if (currentTime - order.getLastUpdateTime() > 1000 * 60 * 10) {
            // This changes the item itself: 1000*60*10 is 600000 ms, so a notice last updated 11
            // minutes ago loses its unread count for good, not just in this row.
            order.setUnreadNum(0);
        }

        int unreadCount = order.getUnreadNum();
        if (unreadCount > 0) {
            holder.unreadCount.setVisibility(View.VISIBLE);
            // Counts above 99 are capped; for example, 150 shows as "99+".
            String unreadCountStr = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            holder.unreadCount.setText(unreadCountStr);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            holder.unreadCount.setVisibility(View.INVISIBLE);
        }

        // updateTime
        holder.statusText.setText(order.getExtraData());

        return convertView;
    }
}
