/*
 * List adapter that renders each WolfTreasureInfo as a row with an icon, the name and count, and a
 * remaining-time line. Rows are recycled through a TreasureRewardViewHolder kept in each row's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

// 宝箱奖励适配器
public class TreasureRewardAdapter extends BaseListAdapter<WolfTreasureInfo>
{

    public TreasureRewardAdapter( Context context )
    {
        super( context );
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        TreasureRewardViewHolder holder;
        View view;
        // New rows are inflated without attaching to the parent and get their holder stored as a
        // tag. Recycled rows are therefore expected to carry that holder tag.
        if( convertView == null )
        {
            view = getInflater().inflate( R.layout.wolf_treasure_reward_item, parent, false );
            holder = new TreasureRewardViewHolder( view );
            view.setTag( holder );
        }
        else
        {
            view = convertView;
            holder = ( TreasureRewardViewHolder ) convertView.getTag();
        }
        WolfTreasureInfo item = getItem( position );
        ImageLoadHelper.displayHeadImage( item.getItemIcon(), holder.icon, R.color.transparent );
        holder.name.setText( buildRewardText( item ) );
        // The remaining time is formatted by TimeTextUtil with the validity prefix.
        holder.timeLeft.setText( TimeTextUtil.formatTimeLeft( item.getTimeLeft(), "有效期：" ) );
        return view;
    }

    /**
     * Builds "name xN". A null or empty name leaves only " xN". A count of 0 or less drops the
     * suffix. "Gold" with 5 gives "Gold x5"; an empty name with 0 gives "".
     */
    protected CharSequence buildRewardText( WolfTreasureInfo wolfTreasureInfo )
    {
        CharSequence text = "";
        if( !TextUtils.isEmpty( wolfTreasureInfo.getItemName() ) )
        {
            text = text + wolfTreasureInfo.getItemName();
        }
        if( wolfTreasureInfo.getItemNum() > 0 )
        {
            return text + " x" + wolfTreasureInfo.getItemNum();
        }
        return text;
    }
}
