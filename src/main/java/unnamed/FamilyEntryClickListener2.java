/*
 * Click handler for a family entry in a chat message. Outside the SDK platform it opens either a
 * family main page or the family list, chosen by a type string.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatTextItemFamilyEntryView;

public class FamilyEntryClickListener2 implements View.OnClickListener {

    final ChatTextItemFamilyEntryView view;
    final String type;
    final int count;

    public FamilyEntryClickListener2(ChatTextItemFamilyEntryView view, String type, int count) {
        this.view = view;
        this.type = type;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        if(!PlatformUtils.isSdkPlatform()) {
            // Type "1" passes count straight to openFamilyMain. Type "2" opens the list only when
            // count is positive, so zero or a negative count does nothing. Any other type is
            // ignored.
            if(type.equals("1")){
                // 家族主页
                final DifferenceActionModule diffAction = DifferenceHandler.getHandler(DifferenceActionModule.class);
                diffAction.openFamilyMain(view.getActivityContext(), count);
            }else if(type.equals("2")){
                if(count > 0){
                    final DifferenceActionModule diffAction = DifferenceHandler.getHandler(DifferenceActionModule.class);
                    diffAction.openFamilyList(view.getActivityContext());
                }
            }
        }
    }
}
