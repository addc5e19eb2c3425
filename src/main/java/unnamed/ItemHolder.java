package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The views of one chat row, kept in the row's tag so ChatMessageAdapter can reuse them. Each
 * row kind fills the fields it has. News cards keep their links in urls: urls[0] for the card (or
 * a multi card's header), urls[i + 1] for grid item i.
 */
public class ItemHolder {
    final ChatMessageAdapter adapter;

    public View itemView;
    public TextView timeLabel;
    public TextView nameView;
    public TextView contentText;
    public TextView titleText;
    public TextView descText;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView gameText;
    public TextView ownerText;
    public TextView actionText;
    public TextView actionButton;
    public TextView newsTitle;
    public TextView userMarkOne;
    public TextView userMarkTwo;
    public ImageView imageView;
    public ImageView headImage;
    public ImageView statusIcon;
    public ImageView extraIcon;
    public ImageView listenedIcon;
    public GifImageView gifView;
    public ProgressBar progressBar;
    public View bubbleView;
    public View backgroundView;
    public View clickArea;
    public View linkLayout;
    public ViewGroup container;
    public LinearLayout diceContainer;
    public View[] gridItems;
    public String[] urls;
    public View.OnClickListener clickHandler;

    public ItemHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The link behind a clicked view of a news card: a grid item's own, otherwise the card's;
     * null when there is none.
     */
    String urlFor(View clicked) {
        if (urls == null) {
            return null;
        }
        if (gridItems != null) {
            for (int i = 0; i < gridItems.length; i++) {
                if (gridItems[i] == clicked) {
                    return i + 1 < urls.length ? urls[i + 1] : null;
                }
            }
        }
        return urls.length > 0 ? urls[0] : null;
    }
}
