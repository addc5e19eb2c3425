package unnamed;

import com.valnetec.coco.family.activity.FamilyMemberSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The family's members arrived for a search: those whose name holds the query (any case) are
 * listed; a failure is told.
 */
public class SearchCallback extends ResultCallback3<PagedResult<GuildMember>> {
    final FamilyMemberSearchActivity activity;
    final String query;

    public SearchCallback(FamilyMemberSearchActivity activity, Object owner, String query) {
        super(owner);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResult(int code, String msg, PagedResult<GuildMember> data) {
        ToastDialogUtil.dismissLoading();
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        List<GuildMember> found = new ArrayList<GuildMember>();
        if (data.getItems() != null) {
            for (GuildMember member : data.getItems()) {
                if (member.getNickName() != null && member.getNickName().toLowerCase().contains(query)) {
                    found.add(member);
                }
            }
        }
        FamilyMemberSearchActivity.getResultAdapter(activity).setMembers(found);
        FamilyMemberSearchActivity.getResultAdapter(activity).setAllChecked(false); // a flag per row, which getView reads
    }
}
