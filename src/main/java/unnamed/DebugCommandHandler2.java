/*
 * Turns commands typed into one group chat into debug RPC commands, then answers those commands
 * with device, log or crash reports sent to a group. onMessage rewrites a matching text such as
 * "log <device> [date]" into "::9999&fn&device&json". buildRpcParams dispatches a received
 * function to buildStatusReport, buildLogReport or buildCrashReport. Log and crash files are
 * chosen by collectFiles with LogFileFilter, then zipped and uploaded by LogZipUploadTask, whose
 * upload callback sends the final report through sendDebugMessage. register changes the static
 * appId for certain process names; otherwise the default stays.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class DebugCommandHandler2 extends BaseManager implements MessageListener {
    /**
     * Target id of the group whose messages onMessage treats as commands; register may replace it.
     */
    private static int appId = 100039;
    /**
     * Supplies today's yyyy-MM-dd date when a log command gives no date.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public DebugCommandHandler2() {

    }

    @Override
    public RpcFunction[] getFunctions() {
        // All three functions use app id 9999, the same value buildRpcParams checks and
        // buildDebugCommand writes.
        RpcFunction[] functions = new RpcFunction[3];
        functions[0] = new RpcFunction((short) 9999, "FN_GET_USER_STATUS");
        functions[1] = new RpcFunction((short) 9999, "FN_UPLOAD_LOG_FILE");
        functions[2] = new RpcFunction((short) 9999, "FN_UPLOAD_CRASH_FILE");
        return functions;
    }

    @Override
    public void register() {
        super.register();
        // A dev or test process name selects a different group id; any other or empty name keeps
        // the default.
        String processName = CocoCoreApplication.getAppContext().getApplicationInfo().processName;
        if (!TextUtils.isEmpty(processName) && processName.equals("com.valnetec.coco.dev")) {
            appId = 100971;
        } else if (!TextUtils.isEmpty(processName) && processName.equals("com.valnetec.coco.test")) {
            appId = 100026;
        }
    }

    @Override
    protected void onRegistered() {

    }

    @Override
    protected void onUnregistered() {

    }

    @Override
    public void onRpcResponse(RpcResponse response, Object tag, ResultCallback3 listener) {
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map fields) {
        Map map = null;
        Logger.info(this.tag, "handleRpcMessage  appid = " + appId + " fn is " + fn);
        if (appId == 9999 && "FN_GET_USER_STATUS".equals(fn)) {
            map = buildStatusReport(fields);
        } else if (appId == 9999 && "FN_UPLOAD_LOG_FILE".equals(fn)) {
            map = buildLogReport(fields);
        } else if (appId == 9999 && "FN_UPLOAD_CRASH_FILE".equals(fn)) {
            map = buildCrashReport(fields);
        }
        return map;
    }

    @Override
    public void notifyError() {
    }

    /**
     * Sends a header of user and network details: alone with "crash: empty" when no crash file
     * matches, otherwise together with the file list to uploadReport. A null fields map does
     * nothing.
     */
    private Map buildCrashReport(Map fields) {
        if (fields != null) {
            AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            int groupId = MapReader.getInt(fields, "KEY_DEBUG_GROUP_ID");
            List<String> files = new ArrayList();
            StringBuilder builder = new StringBuilder();
            builder.append("昵称: ").append(user.getNickname()).append("\n");
            builder.append("ID: ").append(user.getId()).append("\n");
            builder.append("ip: '").append(NetworkConfig.getClientIp()).append("'\n");
            builder.append("ispType: ").append(NetworkConfig.getIspType()).append("\n");
            builder.append("network: ").append(NetworkConfig.getNetworkState(CocoCoreApplication.getAppContext()).toString()).append("\n");
            File dir = new File(ExternalCacheManager.crashLogPath);
            if (dir.exists()) {
                // The date is new Date().toString(), which is never empty, so collectFiles adds
                // every file the filter accepts rather than only the newest.
                collectFiles(dir, "crash", files, String.valueOf(new Date()));
            }
            if (files.size() == 0) {
                builder.append("crash: empty\n");
                sendDebugMessage(groupId, builder.toString());
            } else {
                uploadReport(builder, files, groupId, "crash");
            }
        }
        return null;
    }

    private Map buildLogReport(Map fields) {
        if (fields != null) {
            AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            int groupId = MapReader.getInt(fields, "KEY_DEBUG_GROUP_ID");
            String logDate = MapReader.getString(fields, "KEY_DEBUG_LOG_DATE");
            // The logger is flushed before the directory is listed, so the collected files hold
            // its latest output.
            Logger.flush();
            List<String> files = new ArrayList();
            StringBuilder builder = new StringBuilder();
            builder.append("昵称: ").append(user.getNickname()).append("\n");
            builder.append("ID: ").append(user.getId()).append("\n");
            builder.append("ip: '").append(NetworkConfig.getClientIp()).append("'\n");
            builder.append("ispType: ").append(NetworkConfig.getIspType()).append("\n");
            builder.append("network: ").append(NetworkConfig.getNetworkState(CocoCoreApplication.getAppContext()).toString()).append("\n");
            File dir = new File(Logger.getLogDir());
            if (dir.exists()) {
                // Gathers both main_ and network_ files; with an empty logDate only the newest of
                // each prefix is kept, otherwise every file whose date segment equals logDate.
                collectFiles(dir, "main_", files, logDate);
                collectFiles(dir, "network_", files, logDate);
            }
            if (files.size() == 0) {
                builder.append("log: empty\n");
                sendDebugMessage(groupId, builder.toString());
            } else {
                uploadReport(builder, files, groupId, "log");
            }
        }
        return null;
    }

    private Map buildStatusReport(Map fields) {
        if (fields != null) {
            AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            // The status report needs no files and is sent at once to the group from
            // KEY_DEBUG_GROUP_ID.
            sendDebugMessage(MapReader.getInt(fields, "KEY_DEBUG_GROUP_ID"), "昵称: " + user.getNickname() + "\n" + "ID: " + user.getId() + "\n" + "manufacturer: " + Build.MANUFACTURER + "\n" + "brand: " + Build.BRAND + "\n" + "product: " + Build.PRODUCT + "\n" + "model: " + Build.MODEL + "\n" + "sdk: " + Build.VERSION.SDK + "\n" + "release: " + Build.VERSION.RELEASE + "\n" + "ip: '" + NetworkConfig.getClientIp() + "'\n" + "ispType: " + NetworkConfig.getIspType() + "\n" + "network: " + NetworkConfig.getNetworkState(CocoCoreApplication.getAppContext()).toString() + "\n");
        }
        return null;
    }

    private void uploadReport(StringBuilder builder, List<String> fileNames, int groupId, String type) {
        // Zipping and upload run on an AsyncTask thread; the report is sent later by the task or
        // by its upload callback.
        new LogZipUploadTask(this, type, fileNames, builder, groupId).execute(new Void[0]);
    }

    void sendDebugMessage(int groupId, String message) {
        // Every report path ends here.
        ServiceLocator.get(MessageService.class).setTaskFlag(groupId, message, true);
    }

    @Override
    public void onMessage(ChatMessage message) {
        try {
            // Only messages of type 0 in conversation type 2 whose target equals appId are parsed;
            // anything else, including null, is left untouched.
            if (!(message == null || message.getConversationType() != 2 || appId != message.getTargetId() || message.getMsgType() != 0)) {
                String content = message.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Commands are space-separated: "user <device>", "crash <device>" or "log
                    // <device> [date]"; a keyword without a device id, or an unknown keyword,
                    // leaves the content as it is.
                    String[] segs = content.split(" ");
                    if (segs.length >= 1) {
                        if ("user".equals(segs[0])) {
                            if (segs.length >= 2) {
                                message.setContent(buildDebugCommand("FN_GET_USER_STATUS", segs[1], message.getTargetId(), new Object[0]));
                            }
                        } else if ("crash".equals(segs[0])) {
                            if (segs.length >= 2) {
                                message.setContent(buildDebugCommand("FN_UPLOAD_CRASH_FILE", segs[1], message.getTargetId(), new Object[0]));
                            }
                        } else if (!"log".equals(segs[0])) {
                        } else {
                            if (segs.length >= 2) {
                                // Exactly three segments use the given date; two, or more than
                                // three, use today's date.
                                if (segs.length == 3) {
                                    message.setContent(buildDebugCommand("FN_UPLOAD_LOG_FILE", segs[1], message.getTargetId(), "KEY_DEBUG_LOG_DATE", segs[2]));
                                } else {
                                    message.setContent(buildDebugCommand("FN_UPLOAD_LOG_FILE", segs[1], message.getTargetId(), "KEY_DEBUG_LOG_DATE", DATE_FORMAT.format(new Date())));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while parsing is logged, not rethrown.
            Logger.error(this.tag, "checkDebugMessage Exception", e);
        }
    }

    /**
     * Example: fn FN_GET_USER_STATUS, device d1, group 7 gives
     * "::9999&FN_GET_USER_STATUS&d1&{"KEY_DEBUG_GROUP_ID":7}".
     */
    private String buildDebugCommand(String fn, String deviceId, int groupId, Object... params) {
        StringBuffer message = new StringBuffer();
        message.append("::").append(9999).append("&").append(fn).append("&").append(deviceId).append("&");
        JSONObject p = new JSONObject();
        JsonUtils.put(p, "KEY_DEBUG_GROUP_ID", Integer.valueOf(groupId));
        // params are read as key/value pairs; an odd count drops them all, leaving only the group
        // id.
        if (params != null && params.length % 2 == 0) {
            for (int i = 0; i < params.length / 2; i++) {
                JsonUtils.put(p, (String) params[i * 2], params[(i * 2) + 1]);
            }
        }
        message.append(p.toString());
        return message.toString();
    }

    /**
     * With an empty date only the newest accepted file, the last one after the LogFileComparator
     * sort, is added; otherwise every accepted file is added in listing order.
     */
    private void collectFiles(File dir, String type, List<String> fileNames, String date) {
        File[] files = dir.listFiles(new LogFileFilter(this, type, date));
        if (files != null && files.length > 0) {
            int i;
            if (TextUtils.isEmpty(date)) {
                Arrays.sort(files, new LogFileComparator(this));
                File file = files[files.length - 1];
                fileNames.add(file.getAbsolutePath());
                // For type "log", also adds the newest file whose name contains the chosen file's
                // base name followed by "(".
                if (type.equals("log")) {
                    String logFileName = file.getName();
                    // The chosen name must contain ".log"; otherwise lastIndexOf returns -1 and
                    // substring throws.
                    File[] siblings = dir.listFiles(new SiblingLogFilter(this, logFileName.substring(0, logFileName.lastIndexOf(".log"))));
                    if (siblings != null && siblings.length > 0) {
                        Arrays.sort(siblings, new LogFileComparator(this));
                        fileNames.add(siblings[siblings.length - 1].getAbsolutePath());
                    }
                }
                return;
            }
            for (i = 0; i < files.length; i++) {
                fileNames.add(files[i].getAbsolutePath());
            }
        }
    }
}
