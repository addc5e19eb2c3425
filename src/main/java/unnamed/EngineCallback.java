/*
 * Turns engine callbacks into work for SpeechRecognizer. Engine state transitions become message
 * codes posted to mainHandler, speaking start and end are tracked in the owner's isSpeaking flag,
 * and a trimmed copy of each result buffer is passed to writeEngineData. waitingForStart carries
 * over between callbacks until reset clears it when the recognizer resets.
 */
package unnamed;

class EngineCallback implements EngineListener {
    private boolean waitingForStart;
    final SpeechRecognizer owner;

    EngineCallback(SpeechRecognizer owner) {
        this.owner=owner;
        this.waitingForStart=false;
    }

    @Override
    public void onResult(int lastState, int currentState, byte[] data, int validSize) {
        if (owner.listener != null) {
            // a status of 1 posts no message
            int status = 2;
            // Stays null when validSize is zero or negative, and that null goes to both the posted
            // message and writeEngineData.
            byte[] bufferCopy = null;
            if (validSize > 0) {
                bufferCopy = new byte[validSize];
                System.arraycopy(data, 0, bufferCopy, 0, validSize);
            }

            // For example, lastState 1 with currentState 0 while not speaking marks the start of
            // speech.
            boolean startSpeaking =
                (!owner.isSpeaking && lastState == 1
                    && currentState == 0);
            // Leaving state 2 or 5 ends speech, and so does leaving 3 once a transition out of 1
            // has been seen.
            boolean endSpeaking = (lastState == 2
                || lastState == 5 || (waitingForStart
                && lastState == 3));
            boolean start = lastState == 0
                && currentState == 1;
            if (startSpeaking) {
                owner.isSpeaking = true;
            }
            if (endSpeaking) {
                owner.isSpeaking = false;
            }
            // Messages are posted only on a real transition. Leaving state 1 keeps status 2, so
            // 1→0 posts what=2 and also sets waitingForStart.
            if (lastState != currentState) {
                switch (lastState) {
                    case 0:
                        status = 1;
                        break;
                    case 1:
                        waitingForStart = true;
                        break;
                    case 2:
                        status = owner.endOfSpeech ? 1 : 4;
                        break;
                    case 3:
                        if (waitingForStart) {
                            status = owner.endOfSpeech ? 1 : 4;
                        } else {
                            // Leaving state 3 before any transition out of 1 posts 131074 instead
                            // of the end-of-speech codes.
                            status = 131074;
                        }
                        break;
                    case 4:
                        status = 131075;
                        break;
                    case 5:
                        status = owner.endOfSpeech ? 1 : 4;
                        break;
                    default:
                        status = 1;
                        break;
                }

                if (status != 1) {
                    owner.mainHandler.obtainMessage(status, bufferCopy).sendToTarget();
                }
            }
            // Runs on every result callback, including those with no state change and a null
            // buffer.
            owner.writeEngineData(bufferCopy, startSpeaking, start, endSpeaking);
        }
    }

    @Override
    public void onStatus(int status) {
        // Engine statuses 0 to 3 map to message codes 6, 7, 0 and 196609; any other status is
        // dropped.
        switch (status) {
            case 0:
                owner.mainHandler.obtainMessage(6).sendToTarget();
                break;
            case 1:
                owner.mainHandler.obtainMessage(7).sendToTarget();
                break;
            case 2:
                owner.mainHandler.obtainMessage(0).sendToTarget();
                break;
            case 3:
                owner.mainHandler.obtainMessage(196609).sendToTarget();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAudioChunk(short[] audioData, int dataSize) {
        if ((null != owner.listener) && audioData != null && dataSize > 0) {
            // arg1 carries the sample count; MainHandler routes what=11 to sendAudioData.
            owner.mainHandler.obtainMessage(11, dataSize, 0, audioData)
                .sendToTarget();
        }
    }

    @Override
    public void onTime(long time) {
        // Written on the callback thread and read without a lock by getChunkDurationMs.
        owner.audioPosition = time;
    }

    @Override
    public void onErrorCode(int error) {
        // The engine error code is posted unchanged as the message what, so MainHandler's category
        // decides how it is handled.
        owner.mainHandler.obtainMessage(error).sendToTarget();
    }

    public void reset(){
        waitingForStart = false;
    };


}
