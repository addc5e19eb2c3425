/*
 * Fills a vertical list with one inflated row per activity entry, showing its icon and name (if
 * not empty), and gives each row a HuodongClickListener built with this layout and the entry URL.
 * Entries whose URL has authority navigation and the path huodong_charge plus two segments are
 * skipped when PlatformUtils reports an SDK platform.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;

import unnamed.ActivityItem;
import unnamed.HuodongClickListener;
import unnamed.ImageLoadHelper;
import unnamed.PlatformUtils;

public class HuodongLayout extends LinearLayout implements
		View.OnClickListener {

    private Context context;
    private LinearLayout itemContainer;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int PAGE_HUODONG_CHARGE = 18;
    
    public HuodongLayout(Context context){
        this(context, null);
    }
    public HuodongLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HuodongLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;

        // Inflating with attach set to true returns this layout itself, so rows are added to and
        // cleared from this view.
        itemContainer = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.item_room_huodong, this, true);
        itemContainer.setOrientation(VERTICAL);
    }
    
    static {
        // Matches any two path segments after huodong_charge; UriMatcher compares authority and
        // path, not the scheme.
        uriMatcher.addURI("navigation", "huodong_charge/*/*", PAGE_HUODONG_CHARGE);
    }
    
    public void setHuodongs(List<ActivityItem> mlistHuodong){
        // Clears rows from an earlier call, so each call replaces the list rather than appending
        // to it.
        itemContainer.removeAllViews();
        for (int i = 0; i < mlistHuodong.size(); i++) {
            String url= mlistHuodong.get(i).getUrl();
            if(uriMatcher.match(Uri.parse(url))==PAGE_HUODONG_CHARGE&&PlatformUtils.isSdkPlatform()){
            	continue;
            }
            // Inflated with no parent, so layout params declared on the item's root in XML are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_huodong, null, false);
            itemContainer.addView(view);
            
            ImageView img = (ImageView)view.findViewById(R.id.hd_img);
            ImageLoadHelper.displayImage(mlistHuodong.get(i).getIcon(), img, R.drawable.head_contact);
            TextView hdName = (TextView)view.findViewById(R.id.hd_name);
            if(!TextUtils.isEmpty(mlistHuodong.get(i).getName())){
                hdName.setText(mlistHuodong.get(i).getName());
            }
            
            view.setOnClickListener(new HuodongClickListener(this,url));
        }
    }
    
	@Override
	public void onClick(View v) {
	}
	
}
