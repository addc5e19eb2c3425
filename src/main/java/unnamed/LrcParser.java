/*
 * Turns LRC text into a LyricInfo whose rows are sorted by start time, or returns null. Both
 * parsers split the text on newlines, send bracket-only lines to parseTagLine for metadata, build
 * LyricRowInfo rows from the other lines, and sort them with the shared RowStartComparator. Any
 * exception or bad time tag abandons the whole text. parseLyric reads mm:ss or mm:ss.xx tags
 * through extractTimeTags and parseTimeTag, while parseEnhancedLyric reads millisecond start and
 * duration pairs. formatTimeTag goes the other way, from milliseconds to a bracketed tag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从 LRC（以及增强型 LRC）文本解析并构造 LyricInfo 的静态工具类。
 *
 * 概述：
 * - 提供解析普通 .lrc（以时间戳 + 文本为主）的方法 parseLyric(...)
 * - 提供解析增强型 LRC（每行以 “[startMillis,durationMillis]” 开头，可含 &lt;...&gt; 逐字标记）的方法 parseEnhancedLyric(...)
 * - 提供将毫秒格式化为时间戳字符串以及将时间字符串解析为毫秒的工具方法
 * <p>
 * 行为与细节：
 * - 解析后会构建 LyricInfo（包含元数据和解析后的行列表）并对行按开始时间排序
 * - 一行有多个时间戳时，会为每个时间戳建立一个带相同文本的 LyricRowInfo
 * - 标签行（例如 [ar:xxx]）由 parseTagLine(...) 处理
 * <p>
 * 注意事项：
 * - 解析失败时返回 null，调用方需处理 null 返回值
 * - 时间戳支持 "mm:ss" 与 "mm:ss.xx" 两种格式
 */
public class LrcParser {
    /**
     * Shared by both parsers; the comparator holds no state, so one static instance serves every
     * sort.
     */
    private static Comparator<LyricRowInfo> rowComparator = new RowStartComparator();


    /**
     * 将歌词标签行（如 [ar:Artist]、[ti:Title] 等）解析并写入 LyricInfo。
     *
     * 实现细节：
     * - 接受如 [key:value] 形式的字符串，去掉首尾方括号后以冒号拆分
     * - 对已知 key（ar/ti/by/hash/al/sign/offset/total）进行字段设置，id 被忽略
     * - 长度不大于 5 或拆分后不是两段的标签行会跳过
     *
     * @param tagLine 歌词标签行字符串（例如 "[ar:Artist Name]"）
     * @param lyricInfo 要写入的 LyricInfo 对象
     */
    private static void parseTagLine(String tagLine, LyricInfo lyricInfo) {
        // Requires more than five characters, so a tag with an empty value such as [ar:], which
        // has exactly five, is skipped.
        if (!TextUtils.isEmpty(tagLine) && tagLine.length() > 5) {
            String meta = tagLine.substring(1, tagLine.length() - 1);
            // split breaks on every colon and drops trailing empty strings. So [ti:a:b] yields
            // three parts and is skipped. A timed line with no text, such as [00:12.00], yields
            // key 00, which matches nothing, so that line is dropped.
            String[] keys = meta.split(":");
            if (keys.length == 2) {
                String key = keys[0];
                String value = keys[1];
                if (!TextUtils.isEmpty(key) && !key.equals("id")) {
                    if (key.equals("ar")) {
                        lyricInfo.setArtist(value);
                    } else if (key.equals("ti")) {
                        lyricInfo.setSongName(value);
                    } else if (key.equals("by")) {
                        lyricInfo.setAuthor(value);
                    } else if (key.equals("hash")) {
                        lyricInfo.setHash(value);
                    } else if (key.equals("al")) {
                        lyricInfo.setAlbumName(value);
                    } else if (key.equals("sign")) {
                        lyricInfo.setSign(value);
                    } else if (key.equals("offset")) {
                        // A non-numeric offset or total leaves the previous value in place instead
                        // of failing the parse.
                        try {
                            lyricInfo.setOffset(Long.parseLong(value));
                        } catch (NumberFormatException e) {
                        }
                    } else if (key.equals("total")) {
                        try {
                            lyricInfo.setTotal(Long.parseLong(value));
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 从 LRC（行时间戳 + 文本）文本构建 LyricInfo（包含行和元数据）。
     *
     * 注意错误：
     * - 如果解析遇到不合法的时间戳，会返回 null
     *
     * @param lrcText 原始 LRC 文本
     * @return 解析成功返回 LyricInfo，否则返回 null
     */
    public static LyricInfo parseLyric(String lrcText) {
        LyricInfo lyricInfo = null;
        if (!TextUtils.isEmpty(lrcText)) {
            try {
                // Lines are split on \n only; the trim below also removes a trailing \r from CRLF
                // text.
                String[] lines = lrcText.split("\n");
                if (lines.length > 0) {
                    lyricInfo = new LyricInfo();
                    ArrayList<LyricRowInfo> rowList = new ArrayList(lines.length);
                    int i = 0;
                    while (i < lines.length) {
                        String line = lines[i] == null ? null : lines[i].trim();
                        if (!TextUtils.isEmpty(line)) {
                            // A line that both starts with [ and ends with ] is treated as
                            // metadata, never as a lyric row.
                            if (line.startsWith("[") && line.endsWith("]")) {
                                parseTagLine(line, lyricInfo);
                            } else {
                                // The row text is everything after the last ], so
                                // [00:01.00][00:05.00]Hi gives the text Hi for both tags.
                                int endTimeIndex = line.lastIndexOf("]");
                                if (endTimeIndex != -1) {
                                    String lrcText2 = line.substring(endTimeIndex + 1);
                                    // Each bracketed piece becomes its own row sharing the same
                                    // text; one bad piece makes the whole parse return null.
                                    ArrayList<String> timeStrList = extractTimeTags(line);
                                    for (int j = 0; j < timeStrList.size(); j++) {
                                        String timeText = timeStrList.get(j);

                                        if (TextUtils.isEmpty(timeText)) {
                                            return null;
                                        }
                                        int timeLen = timeText.length();
                                        // Only [mm:ss] (7 characters) and [mm:ss.xx] (10
                                        // characters) are accepted. For example, [1:02.00] has 9
                                        // characters and rejects the whole lyric.
                                        if (timeLen >= 7 && (timeLen == 10 || timeLen == 7)) {
                                            String timeStr = timeText.substring(1, timeText.length() - 1);

                                            // Pads mm:ss to mm:ss.00 so that parseTimeTag always
                                            // receives the eight-character form.
                                            if (timeStr.length() == 5) {
                                                timeStr = timeStr + ".00";
                                            }
                                            long startMillis = parseTimeTag(timeStr);
                                            if (startMillis == -1) {
                                                return null;
                                            }
                                            LyricRowInfo tempLine = new LyricRowInfo();
                                            tempLine.setLrcText(lrcText2);
                                            tempLine.setStartMillis(startMillis);
                                            rowList.add(tempLine);
                                        } else {
                                            return null;
                                        }
                                    }
                                }
                            }
                        }
                        i++;
                    }
                    // Text made only of tag lines produces no rows and therefore returns null, not
                    // an empty LyricInfo.
                    if (rowList.size() > 0) {
                        Collections.sort(rowList, rowComparator);
                        lyricInfo.setRows(rowList);
                    } else {
                        lyricInfo = null;
                    }
                }
            } catch (Exception e) {
                // Any exception during parsing is swallowed and reported as a null result, the
                // same as an invalid tag.
                lyricInfo = null;
            }
        }
        return lyricInfo;
    }

    /**
     * 提取行文本中所有“[...]”形式的片段（时间戳或其它以方括号包裹的内容）。
     *
     * - 使用正则表达式 \[.*?\] 来匹配
     *
     * 注意：
     * - 返回的时间戳包含外层的方括号，调用者负责进一步解析为毫秒
     *
     * @param lyricLine 待提取时间戳的原始歌词行（可能包含多个时间戳）
     * @return 时间戳字符串列表，顺序与出现顺序一致
     */
    private static ArrayList<String> extractTimeTags(String lyricLine) {

        ArrayList<String> timeTagList = new ArrayList();


        // The reluctant .*? stops at the first ], so [00:01.00][00:05.00] yields two tags rather
        // than one tag spanning both.
        String patternText = "\\[.*?\\]";

        Pattern pattern = Pattern.compile(patternText);

        Matcher matcher = pattern.matcher(lyricLine);

        while (matcher.find()){

           String timeTag = matcher.group();


           if(!TextUtils.isEmpty(timeTag)){

              timeTagList.add(timeTag.trim());

           }
        }

        return timeTagList;
    }

    /**
     * 将 LRC 风格的时间字符串 "mm:ss.xx" 解析为毫秒（long）。
     *
     * 说明：
     * - 要求输入长度为 8（例如 "01:23.45"），最后两位表示 0.01 秒
     * - 如果长度不符或解析失败，返回 -1 表示无效时间
     *
     * @param timeStr LRC 风格的时间字符串（"mm:ss.xx"）
     * @return 解析得到的毫秒数，或 -1 表示解析失败
     */
    private static long parseTimeTag(String timeStr) {


        long returnValue = -1;

        if (!TextUtils.isEmpty(timeStr) && timeStr.length() == 8) {
            try {
                int minute = Integer.parseInt(timeStr.substring(0, 2));
                int second = Integer.parseInt(timeStr.substring(3, 5));
                // Minutes, seconds and hundredths are read from fixed positions without checking
                // the separators. For example, 01:23.45 gives 45*10 + (1*60+23)*1000 = 83450 ms.
                returnValue = (long) Integer.parseInt(timeStr.substring(6, 8)) * 10
                        + (long) (minute * 60 + second) * 1000;
            } catch (Exception e) {

            }

        }

        Log.d("TAG_PARSE","parseTimeStrToMillis(),timeStr = "+timeStr+",parses millis = "+returnValue);

        return returnValue;
    }

    /**
     * 将毫秒时间格式化为时间戳字符串（例如 "[01:23:45]"）。
     *
     * 说明：
     * - 小于 0 的时间会返回 "[00:00:00]"
     * - 输出格式为 [mm:ss:xx]，xx 为两位（0.01 秒）
     *
     * @param millis 毫秒时间
     * @return 格式化后的时间戳字符串
     */
    public static String formatTimeTag(long millis) {
        // Negative input short-circuits to the zero tag instead of producing negative fields.
        if (millis < 0) {
            return "[00:00:00]";
        }
        // Splits the time into whole units. For example, 83456 ms gives minute 1, second 23
        // (23456/1000) and hundredths 45 (456/10); the remaining 6 ms are dropped.
        long minute = millis / 60000;
        long second = ((millis - (60 * minute) * 1000) / 1000);
        long hundredOfSecond = ((millis - ((60 * minute) * 1000)) - (1000 * second)) / 10;
        // Each field below 10 gets a leading zero, so the example above prints [01:23:45]; minute
        // values of 100 or more print all their digits.
        return String.format("[%s:%s:%s]",
                new Object[]{

                        minute < 10 ? "0" + minute : Long.valueOf(minute),
                        second < 10 ? "0" + second : Long.valueOf(second),
                        hundredOfSecond < 10 ? "0" + hundredOfSecond : Long.valueOf(hundredOfSecond)


                }

        );
    }

    /**
     * 解析增强型 LRC（每行以 [start,duration] 开头，可含 &lt;...&gt; 逐字标记）并构建 LyricInfo。
     * <p>
     * 格式示例（每行）：
     * [startMillis,durationMillis]&lt;...&gt;actual text
     * <p>
     * 解析结果包含元数据和每行的 LyricRowInfo（包含开始时间和持续时间）
     *
     * @param enhancedLrcText 增强型 LRC 文本
     * @return 如果解析成功返回 LyricInfo，否则返回 null
     */
    public static LyricInfo parseEnhancedLyric(String enhancedLrcText) {
        LyricInfo lyricInfo = null;
        if (!TextUtils.isEmpty(enhancedLrcText)) {
            try {
                // When the first [ sits at index 1, the single character before it is dropped
                // before splitting, so the first line still starts with [.
                String[] lines = (enhancedLrcText.indexOf("[") == 1 ? enhancedLrcText.substring(1, enhancedLrcText.length()) : enhancedLrcText).split("\n");
                if (lines.length > 0) {
                    lyricInfo = new LyricInfo();
                    ArrayList<LyricRowInfo> rowList = new ArrayList(lines.length);
                    int i = 0;
                    while (i < lines.length) {
                        String line = lines[i] == null ? null : lines[i].trim();
                        if (!TextUtils.isEmpty(line)) {
                            if (line.startsWith("[") && line.endsWith("]")) {
                                parseTagLine(line, lyricInfo);
                            } else {
                                LyricRowInfo tempLine = new LyricRowInfo();
                                int endTimeStrIndex = line.indexOf("]");
                                // Expects a [start,duration] prefix. On a line with no ], indexOf
                                // returns -1, substring throws, and the whole parse returns null.
                                String[] timeStr = line.substring(1, endTimeStrIndex).split(",");
                                if (timeStr.length == 2) {
                                    tempLine.setStartMillis(Long.parseLong(timeStr[0]));
                                    tempLine.setDurationMillis(Long.parseLong(timeStr[1]));
                                    // Removes every <...> per-word marker. Because the markers
                                    // come after the ] prefix, endTimeStrIndex from the unstripped
                                    // line still points just past that prefix. For example,
                                    // [1000,2500]<0,300,0>Hello gives start 1000, duration 2500
                                    // and text Hello.
                                    String lrcText = line.replaceAll("\\<.*?\\>", "");
                                    tempLine.setLrcText(lrcText.substring(endTimeStrIndex + 1, lrcText.length()));
                                }
                                // The row is added even when the prefix does not have exactly one
                                // comma, leaving zero start, zero duration and null text, which
                                // reads back as an empty string.
                                rowList.add(tempLine);
                            }
                        }
                        i++;
                    }
                    if (rowList.size() > 0) {
                        Collections.sort(rowList, rowComparator);
                        lyricInfo.setRows(rowList);
                    } else {
                        lyricInfo = null;
                    }
                }
            } catch (Exception e) {
                lyricInfo = null;
            }
        }
        return lyricInfo;
    }
}
