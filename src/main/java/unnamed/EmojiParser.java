/*
 * Turns bracketed text tokens in chat into inline emoji images and builds paged lists for an emoji
 * picker. loadEmojis or init must run first: it reads the emoji asset, decodes one 20dp bitmap per
 * known entry, and fills the text-to-emoji map, the ordered list and two page sets of 20 and 35
 * slots. replaceEmoji then puts image spans over every known token in a message. insertEmoji
 * places one emoji's text at the EditText cursor with its image span. parse, parseEmoji and
 * insertFace only forward to these.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import com.valnetec.common.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {
	private static final String TAG = EmojiParser.class.getSimpleName();
	/**
	 * Created on the first getInstance call and then kept; all the state below lives on this one
	 * object.
	 */
	private static EmojiParser instance;
	/**
	 * Keyed by the text token, which is the second comma field of each asset line. A later line
	 * with the same token replaces the earlier one here, but both stay in allEmojis.
	 */
	private HashMap<String, CharacterInfo> emojiByText;
	private List<CharacterInfo> allEmojis;
	/**
	 * Read by callers; after loading, each page holds emojiPageSize slots plus one delete entry,
	 * 21 entries in all.
	 */
	public List<List<CharacterInfo>> emojiPages;
	private int emojiPageSize;
	/**
	 * Same pages built with 35 slots, so each has 36 entries.
	 */
	public List<List<CharacterInfo>> largeEmojiPages;
	private int largeEmojiPageSize;

	private EmojiParser() {
		this.emojiPages = new ArrayList();
		this.emojiPageSize = 20;
		this.largeEmojiPages = new ArrayList();
		this.largeEmojiPageSize = 35;
		this.emojiByText = new HashMap();
		this.allEmojis = new ArrayList();
	}

	public static EmojiParser getInstance() {
		if (instance == null) {
			instance = new EmojiParser();
		}

		return instance;
	}

	public SpannableString replaceEmoji(Context context, CharSequence chatInput) {
		SpannableString msg = new SpannableString(chatInput);
		// This matches any bracketed token, but only tokens found in emojiByText get spans.
		Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);

		try {
			// Offset 0 lets every match qualify. An exception is only logged, and msg is returned
			// with whatever spans were set before it.
			this.applySpans(context.getApplicationContext(), msg, pattern, 0);
		} catch (Exception e) {
			Logger2.error("dealExpression", e.getMessage());
		}

		return msg;
	}

	public void insertEmoji(Context context, EditText editText, CharacterInfo emoji) {
		this.insertEmojiScaled(context, editText, emoji, 0, 0);
	}

	/**
	 * The bitmap is rescaled only when both width and height are nonzero; otherwise the 20dp
	 * bitmap made at load time is used. Entries with empty text, such as page padding or the
	 * delete key, do nothing.
	 */
	public void insertEmojiScaled(Context context, EditText editText, CharacterInfo emoji, int emojiWidth, int emojiHeight) {
		String character = emoji.getCharacter();
		if (!TextUtils.isEmpty(character)) {
			Bitmap bitmap = emoji.getBitmap();
			PaddedImageSpan span;
			if (emojiWidth != 0 && emojiHeight != 0) {
				Bitmap scaledBitMap = Bitmap.createScaledBitmap(bitmap, emojiWidth, emojiHeight, true);
				span = new PaddedImageSpan(context, scaledBitMap, 0, 5);
			} else {
				span = new PaddedImageSpan(context, bitmap, 0, 5);
			}

			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(editText.getText());
			// The start offset is read before the replace, so the span and the new cursor sit on
			// the inserted token. Example: cursor at 2 in "ab" with a three-character token gives
			// a span over 2..5 and a cursor at 5.
			int position = editText.getSelectionStart();
			builder.replace(editText.getSelectionStart(), editText.getSelectionEnd(), character);
			int length = character.length();
			builder.setSpan(span, position, position + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The edit is committed only when the end of the inserted token is within the
			// max_chat_length resource; otherwise the EditText is left unchanged.
			if (context.getResources().getInteger(R.integer.max_chat_length) >= position + length) {
				editText.setText(builder);
				editText.setSelection(position + length);
			}

		}
	}

	/**
	 * flags works as a minimum start offset: any match that begins before it is skipped.
	 */
	private void applySpans(Context context, SpannableString msg, Pattern pattern, int flags) {
		Matcher matcher = pattern.matcher(msg);

		while (matcher.find()) {
			String faceText = matcher.group();
			if (matcher.start() >= flags) {
				CharacterInfo emoji = this.emojiByText.get(faceText);
				if (emoji != null) {
					Bitmap bitmap = emoji.getBitmap();
					PaddedImageSpan span = new PaddedImageSpan(context, bitmap, 0, 0);
					int end = matcher.start() + faceText.length();
					msg.setSpan(span, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					// Sets the token's own characters to a 1-pixel text size, over the same range
					// as the image span.
					AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(1);
					msg.setSpan(sizeSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}

	}

	/**
	 * Each run appends to the lists and pages. If readEmojiFile returns null after an I/O error,
	 * parseEmojis does nothing and everything stays as it was.
	 */
	public void loadEmojis(Context context) {
		List lines = readEmojiFile(context);
		this.parseEmojis(lines, context);
	}

	// The other names callers use.

	public void init(Context context) {
		loadEmojis(context);
	}

	public SpannableString parse(Context context, CharSequence text) {
		return replaceEmoji(context, text);
	}

	public SpannableString parseEmoji(Context context, CharSequence text) {
		return replaceEmoji(context, text);
	}

	public void insertFace(Context context, EditText editText, CharacterInfo emoji) {
		insertEmoji(context, editText, emoji);
	}

	public static List<String> readEmojiFile(Context context) {
		try {
			ArrayList list = new ArrayList();
			// Reads the asset named emoji as UTF-8, one list entry per line; any IOException
			// returns null.
			InputStream in = context.getResources().getAssets().open("emoji");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

			String value;
			while ((value = reader.readLine()) != null) {
				list.add(value);
			}

			return list;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private void parseEmojis(List<String> lines, Context context) {
		if (lines != null) {
			try {
				for (String line : lines) {
					// The first field is a file name, and its part before the last dot is looked
					// up as a resource; the second field is the text token. For "f.png,[f]", the
					// lookup name is "f" and the key is "[f]".
					String[] info = line.split(",");
					String pngName = info[0].substring(0, info[0].lastIndexOf("."));
					int emojiResourceId = EmojiResources.getEmojiResource(pngName);
					// Names that getEmojiResource maps to 0 are skipped. A line with no dot or no
					// second field throws, and the outer catch then ends all parsing, including
					// the page building.
					if (emojiResourceId != 0) {
						CharacterInfo emoji = new CharacterInfo();
						emoji.setId(emojiResourceId);
						emoji.setCharacter(info[1]);
						emoji.setFaceName(pngName);
						Bitmap temp = BitmapFactory.decodeResource(context.getResources(), emojiResourceId);
						// Each emoji bitmap is scaled once, here, to a 20dp square and is reused
						// by both span paths.
						Bitmap bitmap = Bitmap.createScaledBitmap(temp,
								DensityUtil.dp2px(20.0F),
								DensityUtil.dp2px(20.0F),
								true);
						emoji.setBitmap(bitmap);
						this.allEmojis.add(emoji);
						this.emojiByText.put(info[1], emoji);
					}
				}

				// Integer division, so there is always one page more than the full pages
				int emojiPageCount = (int) Math.ceil(this.allEmojis.size() / this.emojiPageSize + 0.1D);

				// Example: 45 emojis give 45 / 20 = 2 and ceil(2.1) = 3 pages. 40 emojis also give
				// 3 pages, and the last one holds only blanks.
				for (int page = 0; page < emojiPageCount; ++page) {
					this.emojiPages.add(getPageEmojis(page, this.emojiPageSize));
				}

				// With 35 slots, 45 emojis give 45 / 35 = 1, so there are 2 pages.
				int largeEmojiPageCount = (int) Math.ceil(this.allEmojis.size()
						/ this.largeEmojiPageSize + 0.1D);

				for (int i = 0; i < largeEmojiPageCount; ++i) {
					this.largeEmojiPages.add(getPageEmojis(i,
							this.largeEmojiPageSize));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * A page is the run of allEmojis from page * pageSize, cut off at the list end. The page
	 * counts above keep start at or below the list size, so subList does not throw.
	 */
	private List<CharacterInfo> getPageEmojis(int page, int pageSize) {
		int start = page * pageSize;
		int end = start + pageSize;
		if (end > this.allEmojis.size()) {
			end = this.allEmojis.size();
		}

		ArrayList list = new ArrayList();
		list.addAll(this.allEmojis.subList(start, end));
		// Blank CharacterInfo objects pad a short or empty page up to pageSize.
		if (list.size() < pageSize) {
			for (int i = list.size(); i < pageSize; ++i) {
				list.add(new CharacterInfo());
			}
		}

		// Every full page ends with the delete key
		if (list.size() == pageSize) {
			// After padding, every page has exactly pageSize entries, so each one gets this entry,
			// which carries only a drawable id.
			CharacterInfo enclose = new CharacterInfo();
			enclose.setId(R.drawable.icon2_delet_02);
			list.add(enclose);
		}

		return list;
	}
}
