/*
 * Receives push callbacks from the MiPush SDK's base receiver and passes them on to the app. The
 * three message callbacks (pass-through, notification arrived, notification clicked) each follow
 * the same steps for a non-null message: log it, remember its topic or else its alias, start
 * CocoService, then hand it to the matching PushManager singleton method. The two command
 * callbacks read the command name and its params. On success they record the registration id,
 * alias, account, topic or accept-time window, and they always log a localized result string. The
 * recorded fields are per-instance, and within this class they are read back only to format those
 * log strings.
 */
package com.valnetec.coco.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valnetec.coco.R;
import com.valnetec.net.service.CocoService;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.Logger2;
import unnamed.PushCommandMessage;
import unnamed.PushManager;
import unnamed.PushMessage;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Registration id, taken from the first param of a successful "register" result. Both
     * onCommandResult and onReceiveRegisterResult write it.
     */
    private String regId;
    private long lastMessageId = -1;
    /**
     * Last topic seen, filled either from incoming messages or from a successful subscribe-topic
     * result. A message that carries a topic updates this field and leaves alias untouched.
     */
    private String topic;
    /**
     * Last alias, filled from messages that have no topic or from set-alias and unset-alias
     * results.
     */
    private String alias;
    private String account;
    /**
     * Start and end of the accept-time window: the first and second params of a successful
     * accept-time result.
     */
    private String acceptStartTime;
    private String acceptEndTime;

    /**
     * A null context only skips the service start; the calling handler still forwards the message
     * to PushManager afterwards.
     */
    private static void startCocoService(Context context) {
        if (context != null) {
            context.startService(new Intent(context, CocoService.class));
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, PushMessage miPushMessage) {
        // The base handler runs first, and the message is logged even when it is null.
        super.onReceivePassThroughMessage(context, miPushMessage);
        Logger2.debug("MiPushMessageReceiver", "onReceivePassThroughMessage()," +
                        "miPushMessage = " + (miPushMessage == null ? "null" : miPushMessage.toString())
        );
        // A null message is only logged: no field changes, no service start and no PushManager
        // call.
        if (miPushMessage != null) {
            // The topic takes precedence. A message with both a topic and an alias updates only
            // topic, and a message with neither keeps both earlier values.
            if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
                topic = miPushMessage.getTopic();
            } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
                alias = miPushMessage.getAlias();
            }

            // The service is started on every non-null message, before PushManager receives it.
            startCocoService(context);
            PushManager.getInstance().onMessageArrived(miPushMessage);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, PushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        Logger2.debug("MiPushMessageReceiver", "onNotificationMessageClicked()," +
                        "miPushMessage = " + (miPushMessage == null ? "null" : miPushMessage.toString())
        );
        // Same topic-over-alias rule as the pass-through handler, but it forwards to
        // onNotificationClicked.
        if (miPushMessage != null) {
            if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
                topic = miPushMessage.getTopic();
            } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
                alias = miPushMessage.getAlias();
            }

            startCocoService(context);
            PushManager.getInstance().onNotificationClicked(miPushMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, PushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        Logger2.debug("MiPushMessageReceiver", "onNotificationMessageArrived()," +
                        "miPushMessage = " + (miPushMessage == null ? "null" : miPushMessage.toString())
        );
        // Same recording and service start as the other message handlers; the PushManager target
        // here is onNotificationArrived.
        if (miPushMessage != null) {
            if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
                topic = miPushMessage.getTopic();
            } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
                alias = miPushMessage.getAlias();
            }

            startCocoService(context);
            PushManager.getInstance().onNotificationArrived(miPushMessage);
        }
    }

    @Override
    public void onCommandResult(Context context, PushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        Logger2.debug("MiPushMessageReceiver", "onCommandResult()," +
                        "miPushCommandMessage = " + (miPushCommandMessage == null ? "null" : miPushCommandMessage.toString())
        );
        if (miPushCommandMessage != null) {
            String command = miPushCommandMessage.getCommand();
            List<String> arguments = miPushCommandMessage.getParams();
            // Missing params give null rather than an exception. For example, a one-element list
            // sets xiaomiId and leaves data null. Only accept-time reads the second param.
            String xiaomiId = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;
            String data = (arguments != null && arguments.size() > 1) ? arguments.get(1) : null;
            String log;
            // Every branch treats result code 0 as success. On failure most branches format the
            // SDK reason into their fail string; a register failure logs the string without a
            // reason.
            if ("register".equals(command)) {
                //注册的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    this.regId = xiaomiId;
                    log = context.getString(R.string.xiaomi_register_succeed);
                } else {
                    log = context.getString(R.string.xiaomi_register_fail);
                }
            } else if ("set-alias".equals(command)) {
                //设置别名的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    this.alias = xiaomiId;
                    log = context.getString(R.string.xiaomi_set_alias_succeed, alias);
                } else {
                    log = context.getString(R.string.xiaomi_set_alias_fail, miPushCommandMessage.getReason());
                }
            } else if ("unset-alias".equals(command)) {
                //取消设置别名的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    // A successful unset-alias stores its first param into alias, exactly as
                    // set-alias does.
                    this.alias = xiaomiId;
                    log = context.getString(R.string.xiaomi_unset_alias_succeed, alias);
                } else {
                    log = context.getString(R.string.xiaomi_unset_alias_fail, miPushCommandMessage.getReason());
                }
            } else if ("set-account".equals(command)) {
                //设置用户帐号的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    this.account = xiaomiId;
                    log = context.getString(R.string.xiaomi_set_account_succeed, account);
                } else {
                    log = context.getString(R.string.xiaomi_set_account_fail, miPushCommandMessage.getReason());
                }
            } else if ("unset-account".equals(command)) {
                //取消设置用户帐号的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    // As with unset-alias, a successful unset-account stores its first param into
                    // account.
                    this.account = xiaomiId;
                    log = context.getString(R.string.xiaomi_unset_account_succeed, account);
                } else {
                    log = context.getString(R.string.xiaomi_unset_account_fail, miPushCommandMessage.getReason());
                }
            } else if ("subscribe-topic".equals(command)) {
                //设置主题的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    this.topic = xiaomiId;
                    log = context.getString(R.string.xiaomi_subscribe_topic_succeed, topic);
                } else {
                    log = context.getString(R.string.xiaomi_subscribe_topic_fail, miPushCommandMessage.getReason());
                }
            } else if ("unsubscibe-topic".equals(command)) {
                //取消设置主题的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    // Success does not change topic, so this message shows whatever topic is held
                    // from earlier messages or subscriptions.
                    log = context.getString(R.string.xiaomi_unsubscribe_topic_succeed, topic);
                } else {
                    log = context.getString(R.string.xiaomi_unsubscribe_topic_fail, miPushCommandMessage.getReason());
                }
            } else if ("accept-time".equals(command)) {
                //设置接收消息时间的结果
                if (miPushCommandMessage.getResultCode() == 0L) {
                    // The two params become the window. For example, params of a start value and
                    // an end value fill acceptStartTime and acceptEndTime in that order.
                    this.acceptStartTime = xiaomiId;
                    this.acceptEndTime = data;
                    log = context.getString(R.string.xiaomi_set_accept_time_succeed, acceptStartTime, acceptEndTime);
                } else {
                    log = context.getString(R.string.xiaomi_set_accept_time_fail, miPushCommandMessage.getReason());
                }
            } else {
                // Any other command logs the SDK's reason text as it is; that text may be null.
                log = miPushCommandMessage.getReason();
            }

            // One info line is written per non-null command result, whether it succeeded or
            // failed.
            Logger2.info("MiPushMessageReceiver", log);
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, PushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        Logger2.debug("MiPushMessageReceiver", "onReceiveRegisterResult()," +
                        "miPushCommandMessage = " + (miPushCommandMessage == null ? "null" : miPushCommandMessage.toString())
        );
        if (miPushCommandMessage != null) {
            String command = miPushCommandMessage.getCommand();
            List<String> arguments = miPushCommandMessage.getParams();
            // Only the first param is needed here, because this handler cares only about the
            // registration id.
            String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            String log;
            // This handler acts only on "register"; any other command name just logs its reason.
            if ("register".equals(command)) {
                if (miPushCommandMessage.getResultCode() == 0L) {
                    this.regId = cmdArg1;
                    log = context.getString(R.string.xiaomi_register_succeed);

                    // Only after a successful registration does it ask PushManager to apply the
                    // default alias and then the default user account.
                    PushManager.getInstance().setDefaultAlias2();
                    PushManager.getInstance().setDefaultUserAccount2();
                } else {
                    log = context.getString(R.string.xiaomi_register_fail);
                }
            } else {
                log = miPushCommandMessage.getReason();
            }

            Logger2.info("MiPushMessageReceiver", log);
        }
    }
}
