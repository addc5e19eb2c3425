/*
 * Radio-room header that adds a flower pendant to the layout built by BaseRadioRoomHeadView.
 * initViews inflates the pendant into getPendantLayout and keeps its image and count views. Both
 * presenter factory methods return a new AnchorLollyPresenter from createSeatConfig. updateSeats
 * asks the presenter to refreshLollyView after the superclass has drawn the seats.
 * onAnchorLollyChanged then picks the flower image and shows or hides the count.
 */
package com.valnetec.common.rooms.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;

import unnamed.AnchorLollyPresenter;
import unnamed.RadioRoomPendantClickListener;
import unnamed.RoomBaseView;
import unnamed.RoomPresenter;
import unnamed.LollyRoomView;
import unnamed.AnchorLollyView;
import unnamed.SeatInfo;
import unnamed.VoiceRoomInfo;

public class RadioRoomHeadView extends BaseRadioRoomHeadView implements AnchorLollyView {

    /**
     * Both factory methods call createSeatConfig, so each call builds a separate
     * AnchorLollyPresenter instance.
     */
    @Override
    protected RoomBaseView createHeadPresenter() {
        return createSeatConfig();
    }

    @Override
    protected RoomPresenter createPresenter() {
        return createSeatConfig();
    }

    public RadioRoomHeadView(Context context) {
        super(context);
    }

    public RadioRoomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioRoomHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected LollyRoomView createSeatConfig() {
        return new AnchorLollyPresenter(getActivity(), this);
    }

    /**
     * The cast depends on the stored presenter being the LollyRoomView that createSeatConfig
     * returns.
     */
    @Override
    public LollyRoomView getPresenter() {
        return (LollyRoomView) super.getPresenter();
    }

    private ImageView flowerImage;
    private TextView flowerNumText;

    /**
     * super.initViews must run first because the pendant container comes from the base layout.
     * Inflating with that container as root attaches the pendant to it. The lookups below are
     * scoped to it, and the whole pendant area receives the click listener.
     */
    @Override
    protected void initViews() {
        super.initViews();
        inflate(getContext(), R.layout.layout_radio_head_activity_pendant, getPendantLayout());
        flowerImage = (ImageView) getPendantLayout().findViewById(R.id.head_radio_foster_flower_image);
        flowerNumText = (TextView) getPendantLayout().findViewById(R.id.head_radio_foster_flower_num_text);
        getPendantLayout().setOnClickListener(new RadioRoomPendantClickListener(this));
    }

    /**
     * The lolly refresh is requested only after the superclass has updated the seats.
     */
    @Override
    public void updateSeats(VoiceRoomInfo info, List<SeatInfo> members) {
        super.updateSeats(info, members);
        getPresenter().refreshLollyView();
    }


    /**
     * isStarted only gates the image choice. Types 0 to 3 map to four drawables, and any other
     * type leaves the previous image. Visibility depends only on status: status 1 with totalNum
     * 250 shows both views with the text "250", while status 0 or below hides both whatever
     * isStarted is.
     */
    @Override
    public void onAnchorLollyChanged(boolean isStarted, int type, int status, long totalNum) {
        if(isStarted) {
            if(type == 0){
                flowerImage.setImageResource(R.drawable.pic_present_sun);
            }else if(type == 1){
                flowerImage.setImageResource(R.drawable.icon_flowerbud_72x72);
            }else if(type == 2){
                flowerImage.setImageResource(R.drawable.icon_sunflower_72x72);
            }else if(type == 3){
                flowerImage.setImageResource(R.drawable.icon_flowersea_72x72);
            }
        }
        if (status > 0) {
            flowerImage.setVisibility(View.VISIBLE);
            flowerNumText.setVisibility(View.VISIBLE);
            flowerNumText.setText(String.valueOf(totalNum));
        } else {
            flowerImage.setVisibility(View.GONE);
            flowerNumText.setVisibility(View.GONE);
        }
    }

    /**
     * xy needs at least two slots; on return it holds the image centre in screen coordinates. With
     * the image at (100, 400) and a 72x72 size, the result is (136, 436). Before layout the
     * measured size is 0, so the result is the top-left corner.
     */
    public void getFlowerCenter(final int[] xy) {
        flowerImage.getLocationOnScreen(xy);
        xy[0] += flowerImage.getMeasuredWidth() / 2;
        xy[1] += flowerImage.getMeasuredHeight() / 2;
    }

    /**
     * Static accessor for the flower image. It is null until initViews has run.
     */
    public static ImageView getFlowerImage(RadioRoomHeadView radioroomheadview) {
        return radioroomheadview.flowerImage;
    }
}
