/*
 * View holder for a vote message. It binds the vote layout after the base views and returns false
 * from canShowNameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.valnetec.common.R;

public class VoteViewHolder extends ChatMessageViewHolder {

    public LinearLayout voteLayout;

    public VoteViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        voteLayout = (LinearLayout) findView(R.id.vote_layout);
    }

    @Override
    public boolean canShowNameLayout() {
        return false;
    }
}
