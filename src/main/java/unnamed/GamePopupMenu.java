/*
 * Shows a popup that lists up to three games set on the current voice room. The constructor
 * inflates the layout, sizes the window, binds three fixed slots of name, logo and row views, and
 * fills them once from the MainApi room settings. Each filled row gets a GameItemClickListener3,
 * which reads this menu's context and activity fields to launch a game or show a dialog.
 * refreshGameItems is private and runs only from the constructor, so new room settings need a new
 * popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;

public class GamePopupMenu extends PopupWindow {
    View contentView;
    private TextView nameView1;
    private TextView nameView2;
    private TextView nameView3;

    private ImageView logoView1;
    private ImageView logoView2;
    private ImageView logoView3;

    private View itemView1;
    private View itemView2;
    private View itemView3;

    private View noGameView;

    /**
     * Read by GameItemClickListener3 to launch the installed game's package.
     */
    Context context;

    /**
     * Read by GameItemClickListener3 for its fragment manager when it shows the open-game dialog.
     */
    BaseActivity activity;

    public GamePopupMenu(BaseActivity activity) {
        this.activity = activity;
        context = activity.getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.room_game_popumenu_layout, null);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(context.getResources().getDisplayMetrics()
                .widthPixels - DensityUtil.dipToPx(20.0f));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);
        // Binding must come before refreshGameItems, which writes straight into the bound views.
        bindViews(contentView);
        refreshGameItems();
    }

    private void refreshGameItems() {
        MainApi mainApi = ServiceLocator2.getService(MainApi.class);
        VoiceRoomInfo room = mainApi.getSettings();
        // A null room, a null ID list and an empty list all take the same branch, which hides
        // every row and shows the placeholder.
        if (room == null || room.getGameIds() == null || room.getGameIds().size() <= 0) {
            itemView1.setVisibility(View.GONE);
            itemView2.setVisibility(View.GONE);
            itemView3.setVisibility(View.GONE);
            noGameView.setVisibility(View.VISIBLE);
        } else {
            // This branch only ever sets rows to VISIBLE. A slot beyond the list size, or one
            // whose record lookup returns null, keeps the visibility the layout gives it.
            noGameView.setVisibility(View.GONE);
            int size = room.getGameIds().size();
            for (int i = 0; i < size; i++) {
                // Only indices 0 to 2 fill slots. With five game IDs, the last two are ignored.
                if (i < 3) {
                    // Game details come from the local RecordStore by ID. An ID with no record
                    // leaves its slot unfilled and without a click listener.
                    GameInfo gameEntry = ServiceLocator2.getService(RecordStore.class).getRecord(room.getGameIds().get(i));
                    if (gameEntry != null) {
                        if (i == 0) {
                            itemView1.setVisibility(View.VISIBLE);
                            nameView1.setText(gameEntry.getmName());
                            ImageLoadHelper.displayHeadImage(gameEntry.getmLogoURL(), logoView1, R.drawable.img__replace);
                            // Each listener captures this menu and its own entry, so a tap acts on
                            // the game shown in that row.
                            itemView1.setOnClickListener(new GameItemClickListener3(this, gameEntry));
                        }
                        if (i == 1) {
                            itemView2.setVisibility(View.VISIBLE);
                            nameView2.setText(gameEntry.getmName());
                            ImageLoadHelper.displayHeadImage(gameEntry.getmLogoURL(), logoView2, R.drawable.img__replace);
                            itemView2.setOnClickListener(new GameItemClickListener3(this, gameEntry));
                        }
                        if (i == 2) {
                            itemView3.setVisibility(View.VISIBLE);
                            nameView3.setText(gameEntry.getmName());
                            ImageLoadHelper.displayHeadImage(gameEntry.getmLogoURL(), logoView3, R.drawable.img__replace);
                            itemView3.setOnClickListener(new GameItemClickListener3(this, gameEntry));
                        }
                    }
                }
            }
        }

    }

    /**
     * The three slots are fixed by view ID. Index i in refreshGameItems maps to text, image and
     * view number i+1.
     */
    private void bindViews(View view) {
        nameView1 = (TextView) view.findViewById(R.id.text1);
        nameView2 = (TextView) view.findViewById(R.id.text2);
        nameView3 = (TextView) view.findViewById(R.id.text3);

        logoView1 = (ImageView) view.findViewById(R.id.image1);
        logoView2 = (ImageView) view.findViewById(R.id.image2);
        logoView3 = (ImageView) view.findViewById(R.id.image3);

        itemView1 = view.findViewById(R.id.view1);
        itemView2 = view.findViewById(R.id.view2);
        itemView3 = view.findViewById(R.id.view3);

        noGameView = view.findViewById(R.id.no_game_views);

    }


    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);

    }

}
