/*
 * Turns a timestamp string into a coarse elapsed-time label, measured against a supplied current
 * time in milliseconds. It returns an empty string when either input is missing or the text cannot
 * be parsed.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoFormatter {

    public static String formatTimeAgo(String lastTime,long systemTime){
        String timeAgo = "";
        if(!TextUtils.isEmpty(lastTime) && systemTime > 0){
            // The text is parsed in the device's default time zone, and the result is compared
            // with systemTime as epoch milliseconds.
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = sdf.parse(lastTime);
                long differenceTime = systemTime - d.getTime();
                // Each band divides by its unit and truncates. For example, 90,000 ms gives 1
                // minute and 10 days gives 10 days. A 75-day gap exceeds 30 days and gives 75 / 30
                // = 2 months.
                if(differenceTime >= 1000 && differenceTime < 60000){
                    timeAgo = (differenceTime/1000) +"秒";
                }else if(differenceTime >= 60000 && differenceTime < 3600000){
                    timeAgo = (differenceTime/60000) + "分钟";
                }else if(differenceTime >= 3600000 && differenceTime < 86400000){
                    timeAgo = (differenceTime/3600000) + "小时";
                }else if(differenceTime >= 86400000 && differenceTime/86400000 <= 30){
                    timeAgo = (differenceTime/86400000)  + "天";
                }else {
                    timeAgo = (differenceTime/86400000)/30 + "月";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeAgo;
    }
}
