/*
 * Builds the one-line preview text for a chat message from a conversation type, a message type, a
 * room or sender name and the raw content. The result starts as the localized "not supported" hint
 * and is overwritten only when a branch matches, so any unmatched type and msgType pair returns
 * that hint. Types 3, 6, 9 and 10 have their own handling, and every other type goes through the
 * default branch, where type 1 mostly yields a bare bracketed label and other types put
 * "roomName:" in front of it. The return type is CharSequence because one case returns a colored
 * Spannable rather than a String.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.valnetec.common.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageFormatter {
    public static CharSequence formatChatMessage(Context context, int type, int msgType, String roomName, String content) {
        // Fallback result for every type and msgType pair that no branch below assigns.
        CharSequence txtIns = context.getString(R.string.not_support_message_hint);

        switch (type) {
            // Although it is written first, this default arm applies to every type except 3, 6, 9
            // and 10, because Java picks the matching case before falling back to default.
            default:
                switch (msgType){
                    case 0:
                        // Type 1 shows the content alone; other types get a name prefix when
                        // roomName is non-null, so roomName "Alice" and content "hi" give
                        // "Alice:hi", while a null roomName gives just "hi".
                        if (type == 1){
                            txtIns = content;
                        }else {
                            txtIns = String.format("%s%s",(roomName == null ? "" : String.format("%s:", roomName))
                                    , content);
                        }
                        break;
                    case 1:
                        if (type == 1) {
                            txtIns = "[图片]";
                        } else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[图片]");
                        }
                        break;
                    case 2:
                        if (type == 1) {
                            txtIns = "[语音]";
                        } else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[语音]");
                        }
                        break;
                    // Unlike its neighbours this case does not check type, so the "name:" prefix
                    // is applied for type 1 as well.
                    case 34:
                        txtIns = String.format("%s:%s", roomName, "[链接]");
                        break;
                    // Message types 4 and 5 share the same label and prefix rule.
                    case 4://名片
                    case 5:
                        if (type == 1){
                            txtIns = "[名片]";
                        }else {
                            txtIns = String.format("%s%s",roomName == null ? "" : String.format("%s:", roomName)
                                    , "[名片]");
                        }
                        break;
                    case 20://草稿
                        // The draft label always comes before the content, whatever the type or
                        // roomName.
                        txtIns = String.format("%s%s", "[草稿]", content);
                        break;
                    // Message types 3 and 31 pass the content through unchanged, with no prefix
                    // for any type.
                    case 3:
                        txtIns = content;
                        break;
                    case 8://房间
                        if (type == 1){
                            txtIns = "[房间]";
                        }else {
                            txtIns = String.format("%s%s",roomName == null ? "" : String.format("%s:", roomName)
                                    , "[房间]");
                        }
                        break;
                    case 25://钻石红包
                        if (type == 1) {
                            txtIns = "[钻石红包]";
                        } else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[钻石红包]");
                        }
                        break;
                    case 43:
                        // Reads the "text" field of a JSON object held in content: a non-empty
                        // value becomes the result and an empty one gives "". A parse failure, or
                        // a missing key (getString throws JSONException), leaves the fallback hint
                        // in place.
                        JSONObject content_obj;
                        String title = "";
                        try {
                            content_obj = new JSONObject(content);
                            title = content_obj.getString("text");
                            if (!TextUtils.isEmpty(title)) {
                                txtIns = title;
                            } else {
                                txtIns = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 22:
                        if (type == 1){
                            txtIns = "[礼物]";
                        }else {
                            txtIns = String.format("%s%s",roomName == null ? "" : String.format("%s:", roomName)
                                    , "[礼物]");
                        }
                        break;
                    case 21://约战
                        if (type == 1){
                            txtIns = "[约战]";
                        }else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[约战]");
                        }
                        break;
                    case 33://代理充值
                        // This case ignores type and roomName and returns a fixed label colored
                        // with R.color.new_c1 across its whole length; the SpannableString is the
                        // reason the result is a CharSequence.
                        SpannableString spannableString = new SpannableString("[代理充值]");
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                                R.color.new_c1)), 0, spannableString.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtIns = spannableString;
                        break;
                    case 31:
                        txtIns = content;
                        break;
                    case 17://标题取自JSON对象
                        // Reset to empty first, so any type other than 5, or content that fails to
                        // parse, yields "" rather than the unsupported hint; for example type 5
                        // with content {"title":"News"} gives "News".
                        txtIns = "";
                        if (type == 5) {
                            try {
                                txtIns = new JSONObject(content).getString("title");
                            } catch (JSONException e) {
                                // 解析失败时保持空文本
                            }
                        }
                        break;
                    case 18://标题取自JSON数组的第一项
                        // Takes the "title" of the array's first object; an empty array, any type
                        // other than 5, or a parse error leaves the text empty.
                        txtIns = "";
                        if (type == 5) {
                            try {
                                JSONArray array = new JSONArray(content);
                                if (array.length() > 0) {
                                    txtIns = array.getJSONObject(0).getString("title");
                                }
                            } catch (JSONException e) {
                                // 解析失败时保持空文本
                            }
                        }
                        break;
                    case 24:
                        if (type == 1) {
                            txtIns = "[棒棒糖]";
                        } else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[棒棒糖]");
                        }
                        break;
                    case 27:
                        if (type == 1) {
                            txtIns = "[骰子]";
                        } else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[骰子]");
                        }
                        break;
                    case 28:
                        if (type == 1) {
                            txtIns = "[技能]";
                        } else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[技能]");
                        }
                        break;
                    case 29:
                        if (type == 1) {
                            txtIns = "[回赠礼物]";
                        } else {
                            txtIns = String.format("%s%s", roomName == null ? "" : String.format("%s:", roomName)
                                    , "[回赠礼物]");
                        }
                        break;
                }
                break;
            // For type 3 the text is built by joining string resources, with roomName or content
            // formatted into the ones that take an argument. Message types 1 and 2 differ only in
            // their final resource (result_ok against result_reject), and 3 to 5 embed the content
            // in fixed sentence templates.
            case 3:
                switch (msgType) {
                    case 0:
                        txtIns = context.getResources().getString(
                                R.string.chat_item_voice_team_invite, roomName)
                                + context.getResources()
                                .getString(
                                        R.string.chat_item_voice_team_invite_result_2,
                                        content);
                        break;
                    case 1:
                        txtIns = context.getResources().getString(R.string.chat_item_voice_team_invite_result_1)
                                + context.getResources().getString(R.string.chat_item_voice_team_invite_result_2,content)
                                + context.getResources().getString(R.string.chat_item_voice_team_invite_result_3)
                                + context.getResources().getString(R.string.chat_item_voice_team_invite_result_ok);
                        break;
                    case 2:
                        txtIns = context.getResources().getString(R.string.chat_item_voice_team_invite_result_1)
                                + context.getResources().getString(R.string.chat_item_voice_team_invite_result_2,content)
                                + context.getResources().getString(R.string.chat_item_voice_team_invite_result_3)
                                + context.getResources().getString(R.string.chat_item_voice_team_invite_result_reject);
                        break;
                    case 3://约战开战通知
                        txtIns = String.format("你参与的约战【%s】已开战",content);
                        break;
                    case 4://约战解散通知
                        txtIns = String.format("你参与的约战【%s】已解散",content);
                        break;
                    case 5://成为约战房主
                        txtIns = String.format("你已成为约战【%s】的房主",content);
                        break;
                }
                break;
            // For type 6 every notice places roomName inside the fixed sentence as the group name
            // and ignores content; any msgType outside 1 to 6 keeps the hint.
            case 6:
                switch (msgType) {
                    case 5://成为高级成员通知
                        txtIns = String.format("%s%s%s","你已经成为群组【",roomName,"】的高级成员");
                        break;
                    case 1://成为管理员通知
                        txtIns = String.format("%s%s%s","你已经成为群组【",roomName,"】的管理员");
                        break;
                    case 6://撤销高级成员通知
                        txtIns = String.format("%s%s%s","你已经被撤销群组【",roomName,"】的高级成员身份");
                        break;
                    case 2://撤销管理员通知
                        txtIns = String.format("%s%s%s","你已经被撤销群组【",roomName,"】的管理员资格");
                        break;
                    case 4://群组解散通知
                        txtIns = String.format("%s%s%s","群组【",roomName,"】已解散");
                        break;
                    case 3:
                        txtIns = String.format("%s%s%s","你已经被移出群组【",roomName,"】");
                        break;
                }
                break;
            // Types 9 and 10 each show the content for exactly one msgType (23 and 33); any other
            // msgType under them returns the hint.
            case 9:
                if (msgType == 23) {
                    txtIns = content;
                }
                break;
            case 10:
                if (msgType == 33) {
                    txtIns = content;
                }
                break;
        }
        return txtIns;
    }
}
