/*
 * Builds a toast for a won item, showing an icon, the name after a fixed label, and "+count". It
 * is placed bottom-center, 150dp up, with a short default duration.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetec.common.R;

/**
 * 幸运包中奖的通知弹窗
 *
 */
public class LuckyBagToast extends BaseToast {

    private Context context;

    private TextView nameView;

    private ImageView iconView;

    private TextView countView;

    public LuckyBagToast(Context context) {
        super( context );
        this.context = context;
        initView();
    }

    /**
     * Ignores its argument, so text set this way never appears; use setGiftInfo.
     */
    @Override
    public void setText(CharSequence s) {
        //NOTE 用$setGiftInfo代替
    }

    private void initView() {

        View view = LayoutInflater.from( context ).inflate( R.layout.totat_luckybag_layout, null , false);
        nameView = (TextView) view.findViewById( R.id.gift_name );
        iconView = (ImageView) view.findViewById( R.id.gift_img);
        countView = (TextView) view.findViewById( R.id.gift_num);
        setView( view );
        setGravity( Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil. dip2px( 150.0F ) );

        //设置吐司显示时长
        setDuration( Toast.LENGTH_SHORT );
    }

    /**
     * Example: name "gem", count 5 and Toast.LENGTH_LONG give a long toast showing "+5" and an
     * icon loaded from url.
     */
    public static LuckyBagToast makeGiftToast(Context context, String name, String url, int count, int duration) {
        LuckyBagToast rewardToast = new LuckyBagToast( context );
        rewardToast.setGiftInfo( name, url, count );
        rewardToast.setDuration( duration );
        return rewardToast;
    }

    public void setGiftInfo(String name, String url,  int count) {
        // The name is matched exactly against three fixed names that select built-in coin, diamond
        // and prestige icons. Any other name loads the image from url. A null name throws here.
        if(name.equals("金币")){
            iconView.setImageResource(R.drawable.icon3_reward_coin);
        } else if(name.equals("钻石")){
            iconView.setImageResource(R.drawable.icon3_reward_diamond);
        } else if(name.equals("威望")){
            iconView.setImageResource(R.drawable.icon3_reward_exp);
        } else {
            //礼物
            ImageLoadHelper.displayHeadImage( url, iconView, R.color.transparent );
        }
        nameView.setText( "获得" + name);
        countView.setText( "+" + count);
    }

}
