/*
 * Backs a list of family join requests. Each row shows the applicant, the family applied to and
 * any extra message, plus either an approve button or a handled label. Rows reuse inflated views
 * through a JoinRequestViewHolder stored in the view tag. Tapping the button approves through
 * AgreeClickListener2, and tapping the row opens the request's detail screen through
 * RequestClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JoinRequestAdapter extends BaseAdapter {
    Context context;
    /**
     * The adapter's own list: setRequests copies the given elements into it, so the caller's list
     * can change without altering rows.
     */
    private List<InvitedMessageInfo> requests = new ArrayList();

    public JoinRequestAdapter(Context context) {
        this.context = context;
    }

    public void setRequests(List<InvitedMessageInfo> list) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if(list != null) {
            this.requests.clear();
            this.requests.addAll(list);
            this.notifyDataSetChanged();
        }

    }

    public void clearRequests() {
        this.requests.clear();
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.requests.size();
    }

    public Object getItem(int position) {
        return this.requests.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        JoinRequestViewHolder holder;
        // On first use of a row view, it inflates the layout, looks up each child once and stores
        // the holder in the tag; recycled views take the holder back from the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2130903845, (ViewGroup)null);
            holder = new JoinRequestViewHolder();
            holder.avatar = (ImageView)convertView.findViewById(2131430435);
            holder.name = (TextView)convertView.findViewById(2131428062);
            holder.actionButton = (TextView)convertView.findViewById(2131430438);
            holder.statusText = (TextView)convertView.findViewById(2131430439);
            holder.requestText = (TextView)convertView.findViewById(2131430436);
            holder.extraInfo = (TextView)convertView.findViewById(2131430437);
            convertView.setTag(holder);
        } else {
            holder = (JoinRequestViewHolder)convertView.getTag();
        }

        final InvitedMessageInfo request = this.requests.get(position);
        // State 3 means handled. Because views are recycled, both branches set the button and
        // label visibility so a reused row does not keep the other state.
        if(request.getHas_agreed() == 3) {
            this.setStatusText(holder, "已处理");
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
            holder.actionButton.setOnClickListener(new AgreeClickListener2(this, request, holder));
        }

        holder.name.setText(request.getObj_name());
        holder.requestText.setVisibility(View.VISIBLE);
        holder.requestText.setText(String.format("申请加入家族“%s”", new Object[]{request.getG_name()}));
        convertView.setOnClickListener(new RequestClickListener(this, request));
        String extendMsg = request.getExtend_msg();
        if(TextUtils.isEmpty(extendMsg)) {
            extendMsg = "无";
        }

        // The avatar comes from the stored contact record for the applicant uid; when there is no
        // record, no image is loaded.
        ContactService contactService = ServiceLocator.get(ContactService.class);
        ContactInfo contact = contactService.getContactInfo(request.getObj_uid());
        if(contact != null) {
            ImageLoadHelper.displayThumbnail(contact.getHeadImgUrl(), holder.avatar, 2130838347);
        }

        holder.extraInfo.setText(String.format("附加信息：%s", new Object[]{extendMsg}));
        return convertView;
    }

    /**
     * Switches a row to its finished form: it hides the action button and shows the given text in
     * the status label. AgreeResultCallback also calls this after an approval.
     */
    final void setStatusText(JoinRequestViewHolder holder, String text) {
        holder.actionButton.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.VISIBLE);
        holder.statusText.setText(text);
    }
}
