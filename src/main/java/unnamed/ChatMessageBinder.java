/*
 * Static helpers that fill the shared parts of a chat row: name or subtitle, vest and level
 * badges, time divider, send state, avatar, head overlay and bottom spacer. It also styles text
 * and builds nine-patch backgrounds. The binders query services through ServiceLocator2 at bind
 * time, so each row reflects the current service state. Because ChatListAdapter recycles rows,
 * many binders set visibility on both branches. The early returns leave views as the previous row
 * left them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;

public final class ChatMessageBinder {

    /**
     * Log tag, also used by AvatarImageListener.
     */
    public static final String TAG = ChatMessageBinder.class.getSimpleName();
    /**
     * Negative 4dp top margin given to the extra space when the name row is hidden for a message
     * with no left box. It is computed once when the class loads and is public, so any write
     * changes every later bind.
     */
    public static int topMarginOffset = -DensityUtil.dpToPx(4f);

    /**
     * Hands the message to TaskApi as a task; MessageClickListener calls this for type-27
     * messages.
     */
    public static void dispatchMessage(ChatMessage message) {
        TaskApi taskApi = ServiceLocator2.getService(TaskApi.class);
        taskApi.addTask(message);
    }

    public static void openPage(Context context, String url) {
        NavigatorModule navigator = DifferenceHandler.getHandler(NavigatorModule.class);
        navigator.isAvailable(context, url);
    }

    /**
     * Applies a 14dp size and one colour to the whole text. System messages and messages with self
     * set both get new_c1; only the remaining messages get new_c10.
     */
    public static SpannableString buildStyledText(Context context, String text, int fontWeight, boolean self, boolean system) {
        SpannableString spannableString = new SpannableString(text);
        int length = spannableString.length();
        spannableString.setSpan(
                new AbsoluteSizeSpan(DensityUtil.dpToPx(14f)),
                0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int foregroundColor;
        if (system) {
            foregroundColor = R.color.new_c1;
        } else {
            if (self) {
                foregroundColor = R.color.new_c1;
            } else {
                foregroundColor = R.color.new_c10;
            }
        }
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(foregroundColor)),
                0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps at most maxLength characters and appends an ellipsis only when something was cut.
     * Example: ("abcdefg", 4) gives "abcd...", and ("abc", 4) returns "abc". A negative maxLength
     * makes substring throw.
     */
    public static String truncateText(String text, int maxLength) {
        StringBuilder buffer = new StringBuilder();
        if (text.length() > maxLength) {
            buffer.append(text.substring(0, maxLength));
            buffer.append("...");
        } else {
            buffer.append(text);
        }
        return buffer.toString();
    }

    /**
     * Shows a name in conversation types 2, 7 and 8 and hides it otherwise. Type 2 uses the group
     * member's name from GroupApi, and types 7 and 8 use the contact's name from ContactService.
     * When the lookup returns null, both fall back to the user name stored in the message.
     */
    public static void bindNickname(ChatMessage message, ViewGroup extraLayout, View extraSpace, TextView nameText) {
        if (message == null || nameText == null) return;
        ViewGroup.MarginLayoutParams params = null;
        if (extraSpace != null) {
            // The cast assumes the parent's layout params carry margins. params stays null when
            // extraSpace is null, and every later use checks extraSpace first.
            params = (ViewGroup.MarginLayoutParams) extraSpace.getLayoutParams();
        }
        int conversationType = message.getConversationType();
        if (conversationType == 2) {
            GroupApi groupApi = ServiceLocator2.getService(GroupApi.class);
            int groupId = message.getTargetId();
            int uid = message.getUserId();
            GroupMember member = groupApi.getGroupPair(groupId, uid);
            String nick = message.getUserName();
            nameText.setText(member != null ? member.getShowName() : nick);
            nameText.setVisibility(View.VISIBLE);
            if (extraSpace != null) {
                // Clears only the top margin while the name is shown; the other three margins are
                // kept.
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
        } else if (conversationType == 8 || conversationType == 7) {
            ContactService smService = ServiceLocator2.getService(ContactService.class);
            ContactInfo info = smService.getContactInfo(message.getUserId());
            String nick = message.getUserName();
            nameText.setText(info != null ? info.getShowName() : nick);
            nameText.setVisibility(View.VISIBLE);
            if (extraSpace != null) {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
        } else {
            // Collapses the name row, and when the message has no left box it pulls the extra
            // space up by topMarginOffset.
            if (extraLayout != null) {
                extraLayout.setVisibility(View.GONE);
                if (extraSpace != null) {
                    if (message.getLeftBox() == null) {
                        params.setMargins(params.leftMargin, topMarginOffset, params.rightMargin, params.bottomMargin);
                    }
                }
            }
            nameText.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of bindNickname. In conversation types 2, 7 and 8 it writes the signed-in
     * account's nickname from UserManager into nameText without changing its visibility. In other
     * types it hides the name and collapses the row the same way bindNickname does.
     */
    public static void bindSubtitle(ChatMessage message, ViewGroup extraLayout, View extraSpace, TextView nameText) {
        if (message == null || nameText == null) return;
        ViewGroup.MarginLayoutParams params = null;
        if (extraSpace != null) {
            params = (ViewGroup.MarginLayoutParams) extraSpace.getLayoutParams();
        }
        int conversationType = message.getConversationType();
        if (conversationType == 2 || conversationType == 8 || conversationType == 7) {
            AccountInfo account = ServiceLocator2.getService(UserManager.class).getAccountInfo();
            String subTitle = account.getNickname();
            nameText.setText(subTitle);
            if (extraSpace != null) {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
        } else {
            nameText.setVisibility(View.GONE);
            if (extraLayout != null) {
                extraLayout.setVisibility(View.GONE);
                if (extraSpace != null) {
                    if (message.getLeftBox() == null) {
                        params.setMargins(params.leftMargin, topMarginOffset, params.rightMargin, params.bottomMargin);
                    }
                }
            }
        }
    }

    /**
     * Hides the icon first, so it stays hidden unless bindVestIcon shows it. Only type-8 rows with
     * room settings get a secondary badge from tag ids and a level text that is visible when
     * MainApi.isItemValid holds. The check uses the message's user on isComMsg rows and the
     * signed-in user otherwise.
     */
    public static void bindVestBadge(ChatMessage message, ImageView vestIcon, TextView levelText) {
        if (message == null || vestIcon == null || levelText == null) return;
        vestIcon.setVisibility(View.GONE);
        bindVestIcon(message, vestIcon);
        if (message.getConversationType() == 8) {
            VoiceRoomInfo room = ServiceLocator2.getService(MainApi.class).getSettings();
            ServiceLocator2.getService(MainApi.class).getTagSet();
            // With no room settings it returns here and leaves levelText as the previous row set
            // it.
            if (room == null) return;
            if (message.isComMsg()) {
                BadgeImageHelper.displaySecondaryIcon(vestIcon, message.getTagIds());
                int uid = message.getUserId();
                boolean vest = ServiceLocator2.getService(MainApi.class).isItemValid(uid);
                levelText.setVisibility(vest ? View.VISIBLE : View.GONE);
            } else {
                BadgeImageHelper.displaySecondaryIcon(vestIcon, ServiceLocator2.getService(UserManager.class).getTagsJson());
                int uid = ServiceLocator2.getService(UserManager.class).getSelfUserId();
                boolean vest = ServiceLocator2.getService(MainApi.class).isItemValid(uid);
                levelText.setVisibility(vest ? View.VISIBLE : View.GONE);
            }
        } else {
            levelText.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty URL sets the resource at once. Otherwise ImageLoadHelper loads the image,
     * and AvatarImageListener applies it as a nine-patch or falls back to the same resource.
     */
    public static void loadBackground(String url, View view, int resId) {
        if (view == null) return;
        if (TextUtils.isEmpty(url)) {
            view.setBackgroundResource(resId);
        } else {
            ImageLoadHelper.loadImage(url, new AvatarImageListener(view, resId));
        }
    }

    /**
     * A plain bitmap returns null from getNinePatchChunk, and isNinePatchChunk rejects that, so
     * the result is null. The empty Rect gives zero padding.
     */
    static Drawable toNinePatchDrawable(Bitmap bitmap, Context context) {
        byte[] chunk = bitmap.getNinePatchChunk();
        return NinePatch.isNinePatchChunk(chunk) ? new NinePatchDrawable(
                context.getResources(), bitmap, chunk, new Rect(), null) : null;
    }

    /**
     * Maps the vest format string that MainApi reports for the message's user (or the signed-in
     * user when isComMsg is false) to an icon. Five known strings show a drawable; null, empty or
     * any other string hides the icon. Outside type 8 the icon is hidden. With no room settings it
     * returns and keeps the visibility the caller set.
     */
    private static void bindVestIcon(ChatMessage message, ImageView vestIcon) {
        if (message == null || vestIcon == null) return;
        if (message.getConversationType() == 8) {
            VoiceRoomInfo room = ServiceLocator2.getService(MainApi.class).getSettings();
            if (room == null) return;
            String vestType = null;
            if (message.isComMsg()) {
                vestType = ServiceLocator2.getService(MainApi.class).getFormat(message.getUserId());
            } else {
                vestType = ServiceLocator2.getService(MainApi.class).getFormat(ServiceLocator2.getService(UserManager.class).getSelfUserId());
            }
            if (vestType != null && !"".equals(vestType)) {
                vestIcon.setVisibility(View.VISIBLE);
                if (vestType.equals("vest_host")) {
                    vestIcon.setImageResource(R.drawable.icon3_fangzhu);
                } else if (vestType.equals("vest_admin")) {
                    vestIcon.setImageResource(R.drawable.icon3_guanli);
                } else if (vestType.equals("vest_1")) {
                    vestIcon.setImageResource(R.drawable.icon3_tuhao);
                } else if (vestType.equals("vest_2")) {
                    vestIcon.setImageResource(R.drawable.icon3_guizu);
                } else if (vestType.equals("vest_3")) {
                    vestIcon.setImageResource(R.drawable.icon3_jiabin);
                } else {
                    vestIcon.setVisibility(View.GONE);
                }
            } else {
                vestIcon.setVisibility(View.GONE);
            }
        } else {
            vestIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a formatted date when this message is more than 300000 ms after the previous one. The
     * first row compares against 0, so any date above 300000 shows a divider. Example: previous
     * 1000000 and current 1400000 give 400000, so the divider shows; a gap of 300000 hides it.
     */
    public static void bindTimeDivider(int position, ChatMessage message, List<ChatMessage> data, TextView timeText) {
        if (timeText == null) return;
        long time = 0;
        if (position - 1 >= 0) {
            ChatMessage previous = data.get(position - 1);
            time = Long.valueOf(previous.getDate());
        }
        long interval = Long.valueOf(message.getDate()) - time;
        if (interval > 5 * 60 * 1000) {
            String sendTime =
                    TimeUtils.formatDateTimeCn(Long.valueOf(message.getDate()));
            timeText.setText(sendTime);
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    public static void bindSendState(ChatMessage message, ProgressBar progress, ImageView failureImage, View maskView) {
        // Returns before touching any view for isComMsg messages, so their progress and failure
        // views keep their earlier state.
        if (message.isComMsg()) return;
        if (progress == null || failureImage == null) return;
        // Status 1 shows the progress bar, 2 hides both views, and 3 shows the failure icon with a
        // click listener. For type-1 messages each status also swaps the mask drawable. Any other
        // status leaves the views unchanged.
        switch (message.getSendStatus()) {
            case 1:
                progress.setVisibility(View.VISIBLE);
                failureImage.setVisibility(View.GONE);
                if (message.getMsgType() == 1 && maskView != null) {
                    Resources res = maskView.getContext().getResources();
                    maskView.setBackground(res.getDrawable(R.drawable.bg_bitmap_load_mast));
                }
                break;
            case 2:
                progress.setVisibility(View.GONE);
                failureImage.setVisibility(View.GONE);
                if (message.getMsgType() == 1 && maskView != null) {
                    Resources res = maskView.getContext().getResources();
                    maskView.setBackground(res.getDrawable(R.drawable.bg_bitmap_mast));
                }
                break;
            case 3:
                progress.setVisibility(View.GONE);
                failureImage.setVisibility(View.VISIBLE);
                if (message.getMsgType() == 1 && maskView != null) {
                    Resources res = maskView.getContext().getResources();
                    maskView.setBackground(res.getDrawable(R.drawable.bg_bitmap_mast));
                }
                // Each bind installs a new listener, so a recycled row acts on its current
                // message.
                failureImage.setOnClickListener(new MessageClickListener(message));
                break;
            default:
                break;
        }
    }

    public static void bindAvatar(ImageView headImage, TextView levelText, ChatMessage message) {
        if (headImage == null || message == null) return;
        String url = null;
        // isComMsg rows prefer the contact's stored avatar and fall back to the URL in the
        // message. Other rows use the account's avatar, or null when there is no account, with
        // head_unkonw_r as the loader's default.
        if (message.isComMsg()) {
            ContactService contactService = ServiceLocator2.getService(ContactService.class);
            ContactInfo info = contactService.getContactInfo(message.getUserId());
            url = info != null ? info.getHeadImgUrl() : message.getAvatarUrl();
        } else {
            UserManager userManager = ServiceLocator2.getService(UserManager.class);
            AccountInfo account = userManager.getAccountInfo();
            url = account != null ? account.headImgUrl : null;
        }
        ImageLoadHelper.displayThumbnail(url, headImage, R.drawable.head_unkonw_r);
        bindAvatarClick(message, headImage);
        bindRoleText(message, levelText);
    }

    private static void bindAvatarClick(ChatMessage message, ImageView headImage) {
        if (headImage == null || message == null) return;
        // The view's context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) headImage.getContext();
        headImage.setOnClickListener(new ChatCardClickListener(message, activity));
    }

    private static void bindRoleText(ChatMessage message, TextView levelText) {
        if (message == null || levelText == null) return;
        VoiceRoomInfo room = ServiceLocator2.getService(MainApi.class).getSettings();
        // Only type-8 rows in a room of kind 0 show this text. It shows the message's flags on
        // isComMsg rows and the account's current level otherwise.
        if (message.getConversationType() == 8 && room != null && room.getKind() == 0) {
            levelText.setVisibility(View.VISIBLE);
            if (message.isComMsg()) {
                levelText.setText(String.valueOf(message.getFlags()));
            } else {
                UserManager userManager = ServiceLocator2.getService(UserManager.class);
                levelText.setText(String.valueOf(userManager.getAccountInfo().getCurrentLevel()));
            }
        } else {
            levelText.setVisibility(View.GONE);
        }
    }

    public static void bindGoutou(ImageView maskImage, ChatMessage message) {
        if (maskImage == null || message == null) return;
        VoiceRoomInfo room = ServiceLocator2.getService(MainApi.class).getSettings();
        // Returns without changing visibility outside a kind-0 room, so a recycled row keeps its
        // previous overlay.
        if (room == null || room.getKind() != 0) return;
        UserManager userManager = ServiceLocator2.getService(UserManager.class);
        int selfUid = userManager.getSelfUserId();
        if (message.getUserId() == selfUid) {
            SkillService skillService = ServiceLocator2.getService(SkillService.class);
            // Rows from the signed-in user look the buffer up through findBufferUser; other rows
            // look it up by the sender's id. A hit shows its image with icon3_goutou as the
            // default, and a miss hides the overlay.
            BufferUser bufferUser = skillService.findBufferUser(1, "NULL_RID");
            if (bufferUser != null) {
                maskImage.setVisibility(View.VISIBLE);
                ImageLoadHelper.displayImageWithDefault(bufferUser.getResources(), maskImage, R.drawable.icon3_goutou);
            } else {
                maskImage.setVisibility(View.GONE);
            }
        } else {
            SkillService skillService = ServiceLocator2.getService(SkillService.class);
            BufferUser image = skillService.getBufferUser(message.getUserId());
            if (image != null) {
                maskImage.setVisibility(View.VISIBLE);
                ImageLoadHelper.displayImageWithDefault(image.getResources(), maskImage, R.drawable.icon3_goutou);
            } else {
                maskImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the last row (position count - 1) shows the target; with a count of 0, no position
     * matches.
     */
    public static void bindLastVisibility(View target, int position, int count) {
        if (target != null) {
            if (position == count - 1) {
                target.setVisibility(View.VISIBLE);
            } else {
                target.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the badge first. Types 2, 7 and 8 then set it from the message's vest key on isComMsg
     * rows, or from the signed-in user's badge key otherwise.
     */
    public static void bindLevelIcon(ChatMessage message, ImageView imageLevel) {
        if (imageLevel != null && message != null) {
            imageLevel.setVisibility(View.GONE);
            if (message.getConversationType() == 2 || message.getConversationType() == 8 || message.getConversationType() == 7) {
                if (message.isComMsg()) {
                    BadgeIconMap.setBadgeImage(imageLevel, message.getVestKey());
                } else {
                    UserManager userManager = ServiceLocator2.getService(UserManager.class);
                    BadgeIconMap.setBadgeImage(imageLevel, userManager.getSelfBadgeKey());
                }
            }
        }
    }
}
