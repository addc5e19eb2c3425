package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatContactCardItemView;

public class ContactCardClickListener implements View.OnClickListener {

    final ChatContactCardItemView itemView;
    final int userId;

    public ContactCardClickListener(ChatContactCardItemView itemView, int userId) {
        this.itemView = itemView;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // The own card opens the own profile; any other card opens that contact.
        if (ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid() == userId) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openSelfProfile(itemView.getActivityContext());
        } else {
            DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(itemView.getActivityContext(), userId);
        }
    }
}
