/*
 * Turns a list of battle-record messages into list rows that use three layouts, chosen by message
 * type: invitations with action or status buttons, responses showing accept or reject, and
 * notifications built as highlighted text. getItemViewType maps each message to a layout. getView
 * then inflates or recycles the matching row through a ViewHolder5 tag and fills it.
 * bindTimeHeader finally shows a time header when more than five minutes have passed since the
 * previous record. setRecords replaces the whole list and redraws; the caller's elements are
 * copied into a list the adapter owns.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;

import java.util.ArrayList;
import java.util.List;

public class BattleRecordAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Backing list, created empty in the constructor and only refilled in place by setRecords, so
	 * the reference itself never changes.
	 */
	private List<ChatMessage2> records;
	public static final String TAG = BattleRecordAdapter.class.getSimpleName();

	/**
	 * One listener instance shared by both invitation buttons of every invitation row, bound once
	 * when each row is first inflated.
	 */
	private View.OnClickListener clickListener = new NoOpClickListener2(this);

	public BattleRecordAdapter(Context context){
		this.context = context;
		this.records = new ArrayList<ChatMessage2>();
		this.inflater = LayoutInflater.from(context); 
	}
	
	@Override
	public int getCount() {
		return records.size();
	}

	public ChatMessage2 getRecord(int position){
		return records.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

    @Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable across a setRecords call.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder5 viewHolder = null;
		ChatMessage2 record = records.get(position);
		
        // The layout chosen here must agree with getItemViewType, because Android only hands back
        // a convertView of the same type, so its tag is a ViewHolder5 filled for this layout.
        switch (getItemViewType(position)) {
			case 0:
				if (convertView == null) {
					viewHolder = new ViewHolder5();
					convertView = inflater.inflate(R.layout.ktv_battle_record_invitation_item, null);
					viewHolder.timeView = (TextView)convertView.findViewById(R.id.tvTime);
					viewHolder.contentView = (TextView)convertView.findViewById(R.id.battle_invite_team_text);
					viewHolder.primaryButton = (Button)convertView.findViewById(R.id.btnTheirBattleInvitationDecline);
					viewHolder.secondaryButton = (Button)convertView.findViewById(R.id.btnTheirBattleInvitationAccept);
					viewHolder.statusButton = (Button)convertView.findViewById(R.id.btnBattleInvitationStatus);
					
					// Listeners are bound only on first inflation; recycled rows keep them, while
					// the button tags below are refreshed on every bind.
					bindClickListeners(viewHolder);
					convertView.setTag(viewHolder);
				}else{
					viewHolder = (ViewHolder5) convertView.getTag();
				}
				
				String pre = context.getResources().getString (R.string.battle_record_pre, record.getUserName());
				String suf = context.getResources().getString(R.string.battle_record_suf, record.getTeamTitle());
				SpannableString battleRecordString = new SpannableString(pre + suf);

				// The colour span starts at pre's length, so only the suffix naming the team is
				// drawn in main_blue; e.g. a 5-character pre and 8-character suf colour indices 5
				// to 13.
				battleRecordString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.main_blue)), pre.length(), battleRecordString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				viewHolder.contentView.setText(battleRecordString);
				// Each button carries its record as a tag so a click handler can tell which
				// invitation was tapped.
				viewHolder.primaryButton.setTag(record);
				viewHolder.secondaryButton.setTag(record);

				// ext holds the invitation state as a string: "1", "0", "2" and "3" replace both
				// buttons with a status label (sent, received, expired, cancelled). Any other
				// value, null included, shows the two buttons. Every branch sets all three
				// visibilities because a recycled row keeps the previous row's state.
				if("1".equals(record.getExt())){
					viewHolder.primaryButton.setVisibility(View.GONE);
					viewHolder.secondaryButton.setVisibility(View.GONE);
					viewHolder.statusButton.setVisibility(View.VISIBLE);
					viewHolder.statusButton.setText (context.getResources().getString(R.string.battle_record_sent));
				}else if("0".equals(record.getExt())){
					viewHolder.primaryButton.setVisibility(View.GONE);
					viewHolder.secondaryButton.setVisibility(View.GONE);
					viewHolder.statusButton.setVisibility(View.VISIBLE);
					viewHolder.statusButton.setText (context.getResources().getString(R.string.battle_record_received));
				} else if ("2".equals(record.getExt())) {
					viewHolder.primaryButton.setVisibility(View.GONE);
					viewHolder.secondaryButton.setVisibility(View.GONE);
					viewHolder.statusButton.setVisibility(View.VISIBLE);
					viewHolder.statusButton.setText(context.getResources().getString(R.string.battle_record_expired));
				} else if ("3".equals(record.getExt())) {
					viewHolder.primaryButton.setVisibility(View.GONE);
					viewHolder.secondaryButton.setVisibility(View.GONE);
					viewHolder.statusButton.setVisibility(View.VISIBLE);
					viewHolder.statusButton.setText(context.getResources().getString(R.string.battle_record_cancelled));
				}else{
					viewHolder.primaryButton.setVisibility(View.VISIBLE);
					viewHolder.secondaryButton.setVisibility(View.VISIBLE);
					viewHolder.statusButton.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (convertView == null) {
					viewHolder = new ViewHolder5();
					convertView = inflater.inflate(R.layout.ktv_battle_record_response_item, null);
					viewHolder.timeView = (TextView)convertView.findViewById(R.id.tvTime);
					viewHolder.contentView = (TextView)convertView.findViewById(R.id.battle_respond_content_text);
					viewHolder.extraView = (TextView)convertView.findViewById(R.id.battle_respond_result_text);
					convertView.setTag(viewHolder);
				}else{
					viewHolder = (ViewHolder5) convertView.getTag();
				}
				
				String suffix = context.getResources().getString(R.string.battle_record_suf, record.getTeamTitle());
				viewHolder.contentView.setText(suffix);
				
				// Rows of this layout come from msgType 1 or 2; 1 shows the accept text and 2 the
				// reject text.
				if(record.getMsgType() == 1){
					viewHolder.extraView.setText(context.getResources().getText(R.string.record_respond_accept));
				}else{
					viewHolder.extraView.setText(context.getResources().getText(R.string.record_respond_reject));
				}
				break;
				
			case 2:
				if (convertView == null) {
					viewHolder = new ViewHolder5();
					convertView = inflater.inflate(R.layout.ktv_team_record_notification_item, null);
					viewHolder.timeView = (TextView)convertView.findViewById(R.id.tvTime);
					viewHolder.notesView = (TextView)convertView.findViewById(R.id.notification_text);
					convertView.setTag(viewHolder);
				}else{
					viewHolder = (ViewHolder5) convertView.getTag();
				}
				
				// Text is built only for msgType 3, 4 and 5. Any other type that falls into this
				// layout gets an empty builder, which still clears the old text of a recycled row.
				SpannableStringBuilder builder = new SpannableStringBuilder();
				if(record.getMsgType() == 3){
					builder.append("你参与的约战");
					// The team title is wrapped in 【】 and styled by buildHighlightedText before
					// being appended between the plain phrases.
					builder.append(buildHighlightedText(String.format("【%s】", record.getTeamTitle())));
					builder.append("已开战");
				}else if (record.getMsgType() == 5){
					builder.append("你已成为约战");
					builder.append(buildHighlightedText(String.format("【%s】", record.getTeamTitle())));
					builder.append("的房主");
				}else if(record.getMsgType() == 4){
					builder.append("你参与的约战");
					builder.append(buildHighlightedText(String.format("【%s】", record.getTeamTitle())));
					builder.append("已解散");
				}

				viewHolder.notesView.setText(builder);

				View dividerView = convertView.findViewById(R.id.user_record_divider);

				// Only the last row shows the divider; the null checks allow a layout without
				// user_record_divider.
				if(position == getCount() -1){
                    if(dividerView != null){
                        dividerView.setVisibility(View.VISIBLE);
                    }
				}else{
                   if(dividerView != null){
                       dividerView.setVisibility(View.GONE);
                   }
				}

				break;
		}
        
        // This runs for every row type, which is why all three layouts bind tvTime into timeView.
        bindTimeHeader(position, record, viewHolder);
        
        return convertView;
	}

    /**
     * Applies a 16dp size span and a main_blue colour span over the whole text. The colour is read
     * through CocoApplication.detectCurrentProcess() rather than the adapter's own context.
     */
    private SpannableString buildHighlightedText(String text){
        SpannableString string = new SpannableString(text);

		int length = string.length();

		Context context = CocoApplication.detectCurrentProcess();

        string.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(16.0F)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_blue)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }
	
	private void bindClickListeners(ViewHolder5 holder){
		holder.primaryButton.setOnClickListener(this.clickListener);
		holder.secondaryButton.setOnClickListener(this.clickListener);
	}
	
	/**
	 * Shows the formatted date when this record is more than 300000 ms (five minutes) after the
	 * previous one. The first row compares against 0, so it shows a header for any date above
	 * 300000. E.g. previous 1000000 and current 1400000 give 400000, which is shown; current
	 * 1200000 gives 200000, which is hidden. Dates are strings parsed with Long.valueOf, so a
	 * non-numeric date throws NumberFormatException.
	 */
	private void bindTimeHeader(int position, ChatMessage2 curMsg, ViewHolder5 viewHolder){
		long preMsgTime = 0;
		if(position - 1 >= 0){
			preMsgTime = Long.valueOf(records.get(position - 1).getDate());
		}
		
		long curMsgTime = Long.valueOf(curMsg.getDate());
		long realInterval = curMsgTime - preMsgTime;
		if(realInterval > 300000L){
			viewHolder.timeView.setText(TimeUtils.formatDateTimeCn(Long.valueOf(curMsg.getDate())));
			viewHolder.timeView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.timeView.setVisibility(View.GONE);
		}
	}
    
    /**
     * Returns 0 when the next record is more than five minutes later, otherwise 44dp in pixels.
     * E.g. a gap of 600000 ms gives 0 and a gap of 60000 ms gives 44dp.
     */
    public int getDividerHeight(ChatMessage2 curMsg, ChatMessage2 nextMsg){
    	long curMsgTime = Long.valueOf(curMsg.getDate());
    	long nextMsgTime = Long.valueOf(nextMsg.getDate());
    	long realInterval = nextMsgTime - curMsgTime;
		if(realInterval > 300000L){
			return 0;
		}else{
			return DensityUtil.dip2px(44.0F);
		}
    }
    
    @Override
    public int getViewTypeCount() {
    	return 3;
    }

	// Message type 0 is an invitation, 1 and 2 are responses, everything else is a notification
    @Override
    public int getItemViewType(int position) {
    	ChatMessage2 record = getRecord(position);
        // The default of 2 also covers msgType 3, 4 and 5, which the notification branch of
        // getView renders.
        int type = 2;
		switch (record.getMsgType()) {
			case 0:
				type = 0;
				break;
			case 1:
			case 2:
				type = 1;
				break;
			default:
				break;
		}
        return type;
    }

    public void setRecords(List<ChatMessage2> newRecords) {
        // The list is cleared before copying, so passing the adapter's own records list would
        // leave it empty; a null list makes addAll throw.
        this.records.clear();
        this.records.addAll(newRecords);
        notifyDataSetChanged();
    }
}
