package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.common.R;

public class AudioViewHolder extends ChatMessageViewHolder {

    public ViewGroup cardLayout;

    public ViewGroup lengthLayout;
    public ImageView recordAnimation;
    public TextView recordTimeText;
    public ImageView listenedImage;

    public ViewGroup recognizeLayout;
    public TextView recognizeResultText;
    public ProgressBar recognizeProgress;
    public ImageView recognizeFailureImage;
    public ImageView recognizeShrinkImage;
    public TextView recognizeFailureText;

    /**
     * Picks the failure text view for the left or right side, because the two sides use separate
     * ids.
     */
    private final boolean left;

    public AudioViewHolder(View itemView, boolean left) {
        super(itemView);
        this.left = left;
        // bindViews ran in the base constructor, before the side was known: the left side's
        // failure text is bound now
        if (left) {
            recognizeFailureText = (TextView) findView(R.id.chat_msg_recognize_failure_text_left);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        cardLayout = (ViewGroup) findView(R.id.chat_card_layout);

        lengthLayout = (ViewGroup) findView(R.id.chat_item_audio_length_layout);
        recordAnimation = (ImageView) findView(R.id.chat_item_audio_record_animation);
        recordTimeText = (TextView) findView(R.id.chat_item_audio_record_time);
        listenedImage = (ImageView) findView(R.id.chat_item_audio_has_listened_image);

        recognizeLayout = (ViewGroup) findView(R.id.chat_item_audio_recognize_layout);
        recognizeResultText = (TextView) findView(R.id.chat_item_audio_recognize_result_text);
        recognizeProgress = (ProgressBar) findView(R.id.chat_msg_recognize_progress);
        recognizeFailureImage = (ImageView) findView(R.id.chat_msg_recognize_failure_image);
        recognizeShrinkImage = (ImageView) findView(R.id.chat_item_audio_recognize_shrink);
        // The failure text id depends on the side given to the constructor.
        if (left) {
            recognizeFailureText = (TextView) findView(R.id.chat_msg_recognize_failure_text_left);
        } else {
            recognizeFailureText = (TextView) findView(R.id.chat_msg_recognize_failure_text_right);
        }

        // The card layout is the extra space for audio items.
        extraSpace = cardLayout;
    }
}
