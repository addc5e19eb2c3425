/*
 * Builds styled CharSequences for chat and broadcast text. Most methods append pieces to a
 * SpannableStringBuilder through appendSpan and color the name pieces with ForegroundColorSpan.
 * linkify instead scans text for URLs, emails and phone numbers and attaches ClickableLinkSpan
 * objects, which LinkClickMovement can dispatch on tap. buildGiftMessageParts splits a broadcast
 * into a message, an icon URL and a count according to its message type.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.valnetec.common.R;
import com.valnetec.core.CocoCoreApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SpanTextHelper {
	private static ClickableLinkSpan createLinkSpan(Context context,
                                                    String spanText, int type, View anchorView) {
		return new ClickableLinkSpan(context, spanText, type, anchorView);
	}

	public static CharSequence buildDrawGuessWaitText(String argStarter,
                                                      String argTarget) {

		// If either name is null, the result is an empty string, never null.
		CharSequence spanText = "";
		if (argStarter != null && argTarget != null) {
			Resources res = CocoCoreApplication.getContext().getResources();
			SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
			SpanTextHelper.appendSpan(messageBuilder, argStarter,
					new ForegroundColorSpan(res.getColor(R.color.new_c10)),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

			messageBuilder.append("  对  ");
			SpanTextHelper.appendSpan(messageBuilder, argTarget,
					new ForegroundColorSpan(res.getColor(R.color.new_c10)),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			// argTarget is also passed as a format argument to the draw_guess_dare_wait_message
			// string.
			messageBuilder.append(res.getString(R.string.draw_guess_dare_wait_message, argTarget));
			spanText = messageBuilder;
		}
		return spanText;
	}

	public static CharSequence buildDrawGuessAcceptText(String argStarter,
                                                        String argTarget) {
		CharSequence spanText = "";
		if (argStarter != null && argTarget != null) {
			Resources res = CocoCoreApplication.getContext().getResources();
			SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
			SpanTextHelper.appendSpan(messageBuilder, argStarter,
					new ForegroundColorSpan(res.getColor(R.color.new_c10)),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			messageBuilder.append("  接受了  ");
			SpanTextHelper.appendSpan(messageBuilder, argTarget,
					new ForegroundColorSpan(res.getColor(R.color.new_c10)),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			messageBuilder.append("  发起的你画我猜，5秒钟之后进入游戏。");
			spanText = messageBuilder;
		}
		return spanText;
	}

	public static CharSequence buildDrawGuessStartText(String target) {

		CharSequence spanText = "";
		if (target != null) {
			Resources res = CocoCoreApplication.getContext().getResources();
			CharSequence formatStr = target + "  发起了你画我猜，5秒钟之后进入游戏。";

			SpannableString sp = new SpannableString(formatStr);
			// Only the leading name is colored. For target "Ann", the span covers indices 0 to 3
			// and the appended sentence stays plain.
			sp.setSpan(new ForegroundColorSpan(res.getColor(R.color.new_c10)),
					0, target.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanText = sp;
		}
		return spanText;
	}

	public static CharSequence buildMonsterSummonText(String source,
                                                      String target, String time) {

		CharSequence spanText = "";
		if (source != null && target != null) {
			Resources res = CocoCoreApplication.getContext().getResources();

			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpanTextHelper.appendSpan(builder, source,
					new ForegroundColorSpan(res.getColor(R.color.new_c10)),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append("  召唤了房间怪兽  ");
			SpanTextHelper.appendSpan(builder, target,
					new ForegroundColorSpan(res.getColor(R.color.new_c10)),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append("  ，");
			// time is appended plain, so "3" reads as "，3s后现身。" after the colored target.
			builder.append(time);
			builder.append("s后现身。");

			spanText = builder;
		}
		return spanText;
	}

	/**
	 * Colors everything after the first '%' with new_c1. When fewer than four chars follow the
	 * '%', no char is read and the text is kept whole; with no '%', indexOf gives -1 and the read
	 * is at index 3.
	 */
	public static CharSequence highlightAfterPercent(String desc) {
		if (TextUtils.isEmpty(desc)) {
			return "";
		}
		Resources res = CocoCoreApplication.getContext().getResources();
		// Reads the fourth char after '%'. For "50%xx", index 2 + 4 = 6 is past the end, so the
		// length is checked first.
		char next2Percent = desc.length() > desc.indexOf("%") + 4 ? desc.charAt(desc.indexOf("%") + 4) : 0;
		// When the char matches, the text is cut just after the '%'. The span below then starts at
		// the end of the text and colors nothing.
		if (next2Percent == 0x30) {
			desc = desc.substring(0, desc.indexOf("%") + 1);
		}

		SpannableString spannable = new SpannableString(desc);
		// For "50%abc", the span runs from index 3 to index 6.
		spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.new_c1)),
				desc.indexOf("%") + 1, desc.length(),
				SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	public static void appendSpan(SpannableStringBuilder builder,
                                  CharSequence content, Object span, int what) {
		if (content == null) {
			content = "";
		}
		// start is taken before appending so that the span covers exactly the new text. With "ab"
		// in the builder and "cd" appended, the span covers 2 to 4. Null content becomes empty,
		// which leaves a zero-length span at the end.
		int start = builder.length();
		builder.append(content);
		builder.setSpan(span, start, builder.length(), what);
	}

	public static SpannableString linkify(Context context,
                                          CharSequence content, View anchorView) {
		// Null or empty content returns null, whereas the build methods above return an empty
		// string.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		// The patterns are compiled on every call. The phone pattern takes 7 to 11 digits in a row
		// with no boundary checks. "1234567" matches, and a 12-digit run yields only its first 11
		// digits.
		Pattern phonePattern = Pattern.compile("[0-9]\\d{6,10}");
		Pattern webUrlPattern = Pattern
				.compile("(((h|H)(t|T)(t|T)(p|P)((s|S))?://)|((w|W)(w|W)(w|W)\\.))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{1,})|([0-9]{1,}\\.[0-9]{1,}\\.[0-9]{1,}\\.[0-9]{1,}))(:[0-9]{1,})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
		// The local part allows letters, digits, _, -, . and /. The domain needs at least one dot.
		Pattern emailPattern = Pattern
				.compile("[_a-zA-Z\\d\\-\\./]+@[_a-zA-Z\\d\\-]+(\\.[_a-zA-Z\\d\\-]+)+");

		// The three scans run independently over the same text, so one range can carry spans of
		// more than one type. For example, a digit run inside a URL also gets a phone span.
		SpannableString spanString = new SpannableString(content);
		// 链接web url
		Matcher webUrlMatcher = webUrlPattern.matcher(spanString);
		while (webUrlMatcher.find()) {
			int start = webUrlMatcher.start();
			if (start >= 0) {
				// The span keeps the matched text as written. ClickableLinkSpan normalizes only
				// its scheme when the link is clicked.
				spanString.setSpan(createLinkSpan(context,
						webUrlMatcher.group(), 0, anchorView), webUrlMatcher.start(),
						webUrlMatcher.end(),
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		// 链接 E-mail
		Matcher emailMatcher = emailPattern.matcher(spanString);
		while (emailMatcher.find()) {
			int start = emailMatcher.start();
			if (start >= 0) {
				spanString.setSpan(createLinkSpan(context,
						emailMatcher.group(), 1, anchorView), emailMatcher.start(),
						emailMatcher.end(),
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		}

		// 链接phone
		Matcher phoneMatcher = phonePattern.matcher(spanString);
		while (phoneMatcher.find()) {
			int start = phoneMatcher.start();
			if (start >= 0) {
				spanString.setSpan(createLinkSpan(context,
						phoneMatcher.group(), 2, anchorView), phoneMatcher.start(),
						phoneMatcher.end(),
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spanString;
	}

	/**
	 * 获得礼包消息的拼接字串<br>
	 * 返回:<br>
	 * 0 - from, to, gift_name<br>
	 * 1 - icon url<br>
	 * 2 - gift num
	 */
	public static CharSequence[] buildGiftMessageParts(BroadcastInfo poster) {
		// Slots not filled by a case stay null. Type 4 fills only slot 0, and any unlisted type
		// returns three nulls.
		Context context = CocoCoreApplication.getContext();
		CharSequence[] spanTexts = new CharSequence[3];
		// optString and optInt return an empty string or 0 for a missing key rather than throwing.
		JSONObject data = poster.getContentJson();
		switch (poster.getMsgType()) {
		case 1: {
			// 送礼
			String from = data.optString("sender_name");
			String to = data.optString("receiver_name");
			String giftName = data.optString("gift_name");
			String iconUrl = data.optString("icon_url");
			int giftnum = data.optInt("gift_num");

			SpannableStringBuilder message = new SpannableStringBuilder();
			appendSpan(message, from, new ForegroundColorSpan(0xffffd400),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);// 礼物发送者
			message.append(" 送给 ");
			appendSpan(message, to, new ForegroundColorSpan(0xffffd400),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			message.append(" ").append(giftName).append(" ");

			spanTexts[0] = message;// message
			spanTexts[1] = iconUrl;// ImageUrl
			// The count reads " X" plus the number, so gift_num 3 becomes " X3", in the same color
			// as the names.
			String giftnum_message = " X" + giftnum + "";
			SpannableStringBuilder giftnum_span = new SpannableStringBuilder();
			appendSpan(giftnum_span, giftnum_message, new ForegroundColorSpan(
							0xffffd400), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanTexts[2] = giftnum_span;// gift_num
			break;
		}
		case 2:
			// 斗牛房 赢得游戏币
			String knockCoin_fromNickName = poster.getFromNickName();
			String knockCoin_num = data.optString("gift_num");
			String knockCoin_iconUrl = data.optString("icon_url");

			SpannableStringBuilder knockCoin_from = new SpannableStringBuilder();
			appendSpan(knockCoin_from, knockCoin_fromNickName,
					new ForegroundColorSpan(0xffffd400),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			knockCoin_from.append(" 在斗牛房赢得游戏币 ");
			spanTexts[0] = knockCoin_from;

			spanTexts[1] = knockCoin_iconUrl;// ImageUrl

			String knockCoin_num_message = " + " + knockCoin_num + "";
			SpannableStringBuilder new_span = new SpannableStringBuilder();
			appendSpan(new_span, knockCoin_num_message,
					new ForegroundColorSpan(0xffffd400),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanTexts[2] = new_span;// gift_num
			break;
		case 5:
			// 水果机 赢得游戏币
			String fruit_fromNickName = poster.getFromNickName();
			String fruit_num = data.optString("gift_num");
			String fruit_iconUrl = data.optString("icon_url");

			SpannableStringBuilder fruit_from = new SpannableStringBuilder();
			appendSpan(fruit_from, fruit_fromNickName,
					new ForegroundColorSpan(0xffffd400),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			fruit_from.append(" 在水果机中赢得游戏币 ");
			spanTexts[0] = fruit_from;

			spanTexts[1] = fruit_iconUrl;// ImageUrl

			String fruit_num_message = " + " + fruit_num + "";
			SpannableStringBuilder new_fruit = new SpannableStringBuilder();
			appendSpan(new_fruit, fruit_num_message, new ForegroundColorSpan(
							0xffffd400), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanTexts[2] = new_fruit;// gift_num
			break;
		case 4:
			String nickName = poster.getFromNickName();
			// Produces a colored "nick（uid）：", then the message passed through EmojiParser, then
			// the room name and game mode in parentheses.
			String text = "%s（%s）：";
			SpannableStringBuilder content = new SpannableStringBuilder();
			appendSpan(content, String.format(text, nickName, poster.getFromUid()),
					new ForegroundColorSpan(0xffffd400), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			// An empty message is skipped, leaving only the name and the room part.
			if (!TextUtils.isEmpty(poster.getMessage())) {
				content.append(EmojiParser.getInstance().parse(context, poster.getMessage()));
			}
			content.append(String.format("（来自%s的%s房间）", poster.getRoomName(), getGameModeName(poster)));
			spanTexts[0] = content;

			break;
		default:
			break;
		}
		return spanTexts;
	}

	private static String getGameModeName(BroadcastInfo poster) {
		// Room sub-kinds 1 and 2 map to named modes, and any other value falls back to the third
		// name.
		return poster.getRoomSubKind() == 1 ? "斗牛"
				: poster.getRoomSubKind() == 2 ? "狼人杀" : "娱乐";
	}
}
