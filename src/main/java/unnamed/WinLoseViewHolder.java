package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.valnetec.common.R;

public class WinLoseViewHolder extends ChatMessageViewHolder {

    public LinearLayout winUserLayout;
    public LinearLayout loserUserLayout;

    public WinLoseViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Binds only the two user layouts; extraSpace is not set here.
        winUserLayout = (LinearLayout) findView(R.id.win_user_layout);
        loserUserLayout = (LinearLayout) findView(R.id.loser_user_layout);
    }
}
