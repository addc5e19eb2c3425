/*
 * Dialog that lists a group's members with a search box; tapping a member hands off to
 * MemberItemClickListener4 for gifting. On creation it binds views, shows the members GroupApi
 * returns right away and asks GroupApi to fetch fresh ones, after which MemberLoadCallback calls
 * refreshList again. refreshList copies the group's members into allMembers and fills shownMembers
 * either fully or through the keyword filter, then pushes shownMembers to the adapter. Dismissing
 * the dialog releases its pending requests.
 */
package unnamed;

import com.valnetec.coco.R;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnetec.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectMemberDialog extends Dialog {
    private static final String TAG = SelectMemberDialog.class.getSimpleName();

    private ListView listView;
    private EditText searchInput;
    ImageView clearButton;

    BaseActivity activity;

    /**
     * 群ID
     */
    int groupId;

    /**
     * allMembers holds every member from the last refresh, and shownMembers is the subset on
     * screen that item clicks index into, so the two must be rebuilt together.
     */
    ArrayList<GroupMember> allMembers;
    List<GroupMember> shownMembers;
    TeamMemberAdapter adapter;

    private boolean backBlocked = false;

    /**
     * Passed to GiftSendCallback4 as the prefix of the honor message.
     */
    String label;

    public SelectMemberDialog(BaseActivity context, int groupId) {
        super(context, R.style.Theme_Dialog);
        this.groupId = groupId;
        this.activity = context;
        label = context.getString(R.string.show_contact);
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_group_member_selector);
        View closeFrame = findViewById(R.id.group_info_title_bar);

        // bindViews must run before loadMembers, because refreshList reads searchInput and
        // adapter.
        bindViews(closeFrame);
        loadMembers();

        // Passing the dialog as owner lets DialogDismissListener drop its pending requests when it
        // closes.
        setOnDismissListener(new DialogDismissListener(this));
        setCanceledOnTouchOutside(true);
        closeFrame.setOnClickListener(new DismissClickListener7(this));

    }

    /**
     * 加载成员并刷新
     */
    private void loadMembers() {
        shownMembers = new ArrayList<>();
        allMembers = new ArrayList<>();

        // Shows whatever members GroupApi returns now, before the fetch below completes.
        refreshList();

        ToastDialogUtil.showLoading((Context) activity);
        ServiceLocator2.get(GroupApi.class)
                .fetchGroupMembers(ServiceLocator2.get(UserManager.class).getUserId(), groupId,
                        new MemberLoadCallback(this, activity));
    }

    /**
     * 载入成员列表/搜索过滤后重新载入
     */
    final void refreshList() {
        allMembers.clear();
        allMembers.addAll(ServiceLocator2.get(GroupApi.class).getGroupSize(groupId));

        //直接载入
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            shownMembers.clear();
            shownMembers.addAll(allMembers);
        }
        //过滤后载入
        else {
            filterByKeyword(searchInput.getText().toString());
        }

        //告知列表刷新
        adapter.setMembers(shownMembers);
    }

    /**
     * 初始化ListView
     */
    private void bindViews(View closeFrame) {
        listView = (ListView) closeFrame.findViewById(R.id.personalcenter_listView);

        adapter = new TeamMemberAdapter(getContext(), shownMembers, groupId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MemberItemClickListener4(this));

        //搜索功能
        clearButton = (ImageView) closeFrame.findViewById(R.id.image_view_clear_input);
        searchInput = (EditText) closeFrame.findViewById(R.id.edit_text_search);

        searchInput.addTextChangedListener(new MemberSearchWatcher(this));
    }

    /**
     * 按关键字过滤步骤
     */
    private void filterByKeyword(String keyword) {
        // An empty keyword returns early and leaves shownMembers unchanged.
        if (keyword == null || "".equals(keyword))
            return;

        //重新检索
        shownMembers.clear();

        String remark = "";
        String nick = "";
        String name = "";
        String originStr = keyword;

        for (Iterator<GroupMember> it = allMembers.iterator(); it.hasNext(); ) {
            GroupMember item = it.next();

            ContactInfo contactInfo = ServiceLocator2.get(ContactService.class).getContactInfo(item.getMem_uid());

            remark = "";
            nick = "";
            if (contactInfo != null) {
                // Matching ignores case because the nickname, remark, member card and keyword are
                // all upper-cased; for example, "ab" matches the nickname "Abby".
                nick = contactInfo.getNickname().toUpperCase();

                if (contactInfo.getRemark() == null) {
                    remark = "";
                } else {
                    remark = contactInfo.getRemark().toUpperCase();
                }
            }

            if (item.getMem_card() == null) {
                name = "";
            } else {
                name = item.getMem_card().toUpperCase();
            }

            if (!TextUtils.isEmpty(originStr)) {
                originStr = originStr.toUpperCase();
            }

            // A member matches on any of the three fields, so a member with no contact info can
            // still match by card.
            if (remark.contains(originStr) || nick.contains(originStr) || name.contains(originStr)) {
                shownMembers.add(item);
            }
        }

        adapter.setMembers(shownMembers);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While backBlocked is set, the back key press is swallowed; otherwise the default
            // handling applies.
            if (backBlocked) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
