/*
 * Runs voice engine work on the looper it is built with, choosing the action by the message's what
 * code. Code 0 initializes and opens the engine and waits for a connection. On success it starts
 * the status checker and, in debug mode, the power and speaking pollers, then applies room
 * settings. Codes 2, 3 and 4 drive those pollers' repeating ticks, and 5 to 8 toggle capture or
 * pause and resume the engine. Code 9 stops the status checker and closes the engine, 10 sets room
 * status 3, and 11 to 13 call MainApi maintenance methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

class VoiceRoomMessageHandler extends Handler {
    VoiceRoomMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle;
        String url;
        String opt;
        switch (msg.what) {
            // Case 0 can sleep in a loop for up to 15 s, and no other message on this looper runs
            // in the meantime.
            case 0:
                boolean ret = VoiceEngine.init();
                bundle = msg.getData();
                url = null;
                opt = null;
                if (bundle != null) {
                    url = bundle.getString("url");
                    opt = bundle.getString("option");
                }
                // The open goes ahead if init succeeded or a url was supplied. For example, a
                // failed init with a url given still opens.
                if (ret || !TextUtils.isEmpty(url)) {
                    // Cancels a pending message 10 so that its timeout cannot set status 3 while
                    // this open is in progress.
                    VoiceRoomManager.voiceHandler.removeMessages(10);
                    int openResult = VoiceEngine.open2(url, opt);
                    if (openResult != 0) {
                        Logger2.warn("VoiceRoomManager", "open mve failed openResult = " + openResult);
                        // An open2 result of -1 maps to status 5, and any other nonzero result
                        // maps to status 3.
                        if (openResult == -1) {
                            VoiceRoomManager.setStatus(5);
                            return;
                        } else {
                            VoiceRoomManager.setStatus(3);
                            return;
                        }
                    } else {
                        Logger2.info("VoiceRoomManager", "open mve success");
                        // wait up to 15 seconds for the engine to report a connection
                        long endTime = System.currentTimeMillis() + 15000;
                        // The loop ends when the engine reports status 3 (room status 2), when the
                        // 15 s deadline passes, or when sStatus changes away from 1 elsewhere.
                        // Each pass sleeps 100 ms, so a full wait is about 150 passes.
                        do {
                            if (VoiceEngine.getConnectionStatus() == 3) {
                                VoiceRoomManager.setStatus(2);
                                break;
                            } else if (System.currentTimeMillis() >= endTime) {
                                break;
                            } else {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException ex) {
                                    // An interrupt is only printed, and polling continues until
                                    // one of the stop conditions holds.
                                    ex.printStackTrace();
                                }
                            }
                        } while (VoiceRoomManager.sStatus.intValue() == 1);
                        // Any status other than 2 after the wait, including a deadline reached
                        // with status still 1, falls through to status 3 below.
                        if (VoiceRoomManager.sStatus.intValue() == 2) {
                            ServiceLocator2.get(SearchApi.class).onVoiceConnected();
                            VoiceEngineStatusChecker.getInstance().start();
                            // The status checker starts on every successful open, but power and
                            // speaking polling start only when isDebugMode() is true.
                            boolean isStartCheckPowerAndStatus = ServiceLocator2.get(MainApi.class).isDebugMode();
                            Logger2.debug("VoiceRoomManager", "isStartCheckPowerAndStatus = " + isStartCheckPowerAndStatus);
                            if (isStartCheckPowerAndStatus) {
                                PowerCallbackDispatcher.getInstance().start();
                                SpeakingCallbackDispatcher.getInstance().start();
                            }
                            VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
                            // sing_high2 quality is applied only for a singing room whose settings
                            // kind is 0.
                            if (VoiceRoomManager.isSingingRoom() && roomInfo.getKind() == 0) {
                                VoiceEngine.setQuality("sing_high2");
                            }
                            ServiceLocator2.get(MainApi.class).getSubtitles();
                            // The gain_level value goes to getGroupAt only when debug_gain is
                            // nonzero. Both values default to 0 when unset.
                            int openLogCache = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("debug_gain", 0);
                            int gainLevel = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("gain_level", 0);
                            if (openLogCache != 0) {
                                ServiceLocator2.get(MainApi.class).getGroupAt(gainLevel);
                            }
                            MainApi api = ServiceLocator2.get(MainApi.class);
                            api.setSession(api.getSession());
                            // isQueued() chooses between getOwners() and getPlaces(); exactly one
                            // of them runs.
                            if (ServiceLocator2.get(MainApi.class).isQueued()) {
                                ServiceLocator2.get(MainApi.class).getOwners();
                                return;
                            } else {
                                ServiceLocator2.get(MainApi.class).getPlaces();
                                return;
                            }
                        }
                        VoiceRoomManager.setStatus(3);
                        return;
                    }
                }
                // Reached only when init failed and no url was given.
                Logger2.warn("VoiceRoomManager", "init MveManager error");
                VoiceRoomManager.setStatus(3);
                return;
            case 2:
                PowerCallbackDispatcher.getInstance().dispatchPower();
                return;
            case 3:
                SpeakingCallbackDispatcher.getInstance().dispatchSpeaking();
                return;
            case 4:
                VoiceEngineStatusChecker.getInstance().tick();
                return;
            case 5:
                VoiceEngine.enableCapture();
                return;
            case 6:
                VoiceEngine.disableCapture();
                return;
            case 7:
                VoiceEngine.resumeEngine();
                return;
            case 8:
                VoiceEngine.pauseEngine();
                return;
            case 9:
                Logger2.debug("VoiceRoomManager", "执行断开语音库连接Api");
                // Stopping the checker first ends its one-second ticks, which would otherwise keep
                // setting the room status from a closed engine.
                VoiceEngineStatusChecker.getInstance().stop();
                MainApi mainApi = ServiceLocator2.get(MainApi.class);
                if (mainApi != null) {
                    mainApi.getMessages();
                    mainApi.setAutoSave(false);
                }
                VoiceEngine.close();
                return;
            case 10:
                // This is the timeout message that LoginStatusListener2 posts 15 s ahead, and case
                // 0 removes it before opening.
                VoiceRoomManager.setStatus(3);
                return;
            case 11:
                MainApi m = ServiceLocator2.get(MainApi.class);
                if (m != null) {
                    m.resetSync();
                    return;
                }
                return;
            case 12:
                ServiceLocator2.get(MainApi.class).clearCache();
                return;
            case 13:
                ServiceLocator2.get(MainApi.class).flushLogs();
                return;
            default:
                return;
        }
    }
}
