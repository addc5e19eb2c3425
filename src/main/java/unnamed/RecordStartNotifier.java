/*
 * Posted by VoiceRecorder to the main thread. It re-reads the listener when run and skips it if it
 * has been cleared.
 */
package unnamed;

class RecordStartNotifier implements Runnable {
   final VoiceRecorder recorder;

   RecordStartNotifier(VoiceRecorder recorder) {
      this.recorder = recorder;
   }

   @Override
   public void run() {
      if(this.recorder.listener != null) {
         this.recorder.listener.onRecordStart();
      }

   }
}
