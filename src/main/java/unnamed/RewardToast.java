/*
 * Builds toasts for level-ups, rewards and grab-box prizes from one layout with title, icon and
 * count views, placed bottom-center 150dp up. makeLevelUpToast shows only the title.
 * makeRewardToast picks the icon by currency kind and shows "+count", and makeGrabBoxToast does
 * the same and swaps the background. setText does nothing, so content comes only from these
 * methods.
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
 * 奖励及升级的通知吐司
 *
 */
public class RewardToast extends BaseToast {

    private Context context;

    private TextView titleView;

    private ImageView iconView;

    private TextView countView;

    public RewardToast(Context context) {
        super( context );
        this.context = context;
        initView();
    }

    /**
     * Deliberately empty; any text passed here is dropped.
     */
    @Override
    public void setText(CharSequence s) {
        //NOTE 用$setRewardInfo代替
    }

    private void initView() {

        View view = LayoutInflater.from( context ).inflate( R.layout.toast_level_reward_layout, null , false);
        titleView = (TextView) view.findViewById( R.id.reward_name );
        iconView = (ImageView) view.findViewById( R.id.reward_img);
        countView = (TextView) view.findViewById( R.id.reward_num);
        setView( view );
        setGravity( Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil. dip2px( 150.0F ) );

        //设置吐司显示时长
        setDuration( Toast.LENGTH_SHORT );
    }

    /**
     * Keeps the default LENGTH_SHORT duration set in initView.
     */
    public static RewardToast makeLevelUpToast(Context context, int lastLevel) {
        RewardToast rewardToast = new RewardToast( context );
        rewardToast.setLevelText( lastLevel );
        return rewardToast;
    }

    public static RewardToast makeRewardToast(Context context, String title,  CurrencyAmount rewardAmount, int duration) {
        RewardToast rewardToast = new RewardToast( context );
        rewardToast.setRewardInfo( title, rewardAmount );
        rewardToast.setDuration( duration );
        return rewardToast;
    }

    public static RewardToast makeGrabBoxToast(Context context, String title,  CurrencyAmount rewardAmount, int duration) {
        RewardToast rewardToast = new RewardToast( context );
        rewardToast.setRewardInfo( title, rewardAmount );
        rewardToast.setDuration( duration );
        rewardToast.applyGrabBoxBackground();
        return rewardToast;
    }

    private void setLevelText(int lastLevel) {
        // Example: lastLevel 12 gives a title ending in "LV 12", with the icon and count hidden.
        titleView.setText( "成功升至 LV " + lastLevel );
        iconView.setVisibility( View.GONE );
        countView.setVisibility( View.GONE );
    }

    /**
     * getView returns the layout set in initView, so this works on any constructed instance.
     */
    public void applyGrabBoxBackground() {
        getView().setBackground( context.getResources().getDrawable( R.drawable.grab_box_bg ) );
    }

    /**
     * Checks gold, then diamond, then prestige, and the first match wins. Any other reward loads
     * its image from getExtraInfo.
     */
    private void setRewardInfo(String title, CurrencyAmount rewardAmount) {
        titleView.setText( title );
        if( rewardAmount.isGold() ) {
            iconView.setImageResource( R.drawable.icon3_reward_coin );
        } else if( rewardAmount.isDiamond() ) {
            iconView.setImageResource( R.drawable.icon3_reward_diamond );
        } else if( rewardAmount.isPrestige() ) {
            iconView.setImageResource( R.drawable.icon3_reward_exp );
        } else {
            ImageLoadHelper.displayHeadImage( rewardAmount.getExtraInfo(), iconView, R.color.transparent );
        }
        // Example: a count of 20 shows "+20".
        countView.setText( "+" + rewardAmount.getCount() );
    }

}
