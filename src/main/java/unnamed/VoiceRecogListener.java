/*
 * Receives recognizer callbacks for one message and turns a final result, a user cancel or an
 * error into at most one notifyResult call for that message. claimMessage clears the stored id on
 * its first success. Later callbacks to the same listener, and callbacks that arrive after the
 * manager has moved to another message, are therefore ignored.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

class VoiceRecogListener implements RecognizerListener {

    final VoiceRecognizeManager manager;
    private String messageId;

    public VoiceRecogListener(VoiceRecognizeManager manager, String messageId) {

        this.manager = manager;
        this.messageId = messageId;
    }

    // true only once, and only while this listener's message is still the current one
    private boolean claimMessage() {

        boolean isLatest = false;

        if (this.messageId != null && this.manager.currentMessage != null && this.messageId.equals(this.manager.currentMessage.getId())) {

            isLatest = true;
            this.messageId = null;
        }

        return isLatest;
    }

    @Override
    public void onData(int i, Object o) {

    }

    @Override
    public void onStatus(int status, Object arg) {

        SpeechRecognizer recognizer = SpeechRecognizer.getInstance(CocoCoreApplication.getContext());

        switch (status) {

            case 0:

                Logger.d(this.manager.tag,"CLIENT_STATUS_START_RECORDING" + arg);

                break;

            case 2:

                Logger.d(this.manager.tag,"语音识别实际开始" + arg);

                break;

            case 4:

                Logger.d(this.manager.tag,"已经检测到语音终点，等待网络返回" + arg);

                // Status 4 only logs and cancels the recognizer; it reports nothing to the
                // manager.
                recognizer.cancel();

                break;

            case 5:

                Logger.d(this.manager.tag,"语音识别完成，显示obj中的结果" + arg);

                String resultText = "";

                // Only the first element of an ArrayList argument is taken as the text. Any other
                // argument, or an empty list, reports an empty string with status 0.
                if (arg != null && (arg instanceof ArrayList)) {

                    ArrayList alResult = (ArrayList) arg;

                    if (alResult.size() > 0) {

                        resultText = (String) alResult.get(0);
                    }
                }

                if (this.claimMessage()) this.manager.notifyResult(0, resultText, this.manager.currentMessage);
                break;

            case 10:
                Logger.d(this.manager.tag,"处理连续上屏" + arg);
                break;

            case 61440:

                Logger.d(this.manager.tag,"用户取消" + arg);

                // A user cancel is reported as status 10603 with empty text.
                if (this.claimMessage()) this.manager.notifyResult(10603, "", this.manager.currentMessage);

                break;

        }

    }

    @Override
    public void onError(int errorType, int errorCode) {


        Logger.d(this.manager.tag, "MyVoiceRecogListener onError errorType = " + errorType + " errorCode = " + errorCode);


        // The recognizer's error code is passed on as the status. An error code of 0 would
        // therefore be cached as a successful empty result.
        if (this.claimMessage()) this.manager.notifyResult(errorCode, "", this.manager.currentMessage);

    }

}
