/*
 * Records voice notes to .opus files through the shared AudioRecorder and reports start and end to
 * a RecordCallback. prepareAudio2 starts a recording, and AudioRecorder then calls onRecordStart,
 * onVolumeChanged and onRecordStop on this object. The start event is posted to the main thread,
 * while the end event is delivered on whatever thread calls onRecordStop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.UUID;

public class VoiceRecorder implements RecordStateListener {
   private static final String tag = VoiceRecorder.class.getSimpleName();
   private static VoiceRecorder secondaryRecorder = null;
   private static VoiceRecorder primaryRecorder = null;
   private AudioRecorder recorder = null;
   RecordCallback listener;
   private Handler handler;
   private boolean recording;
   private int volumeLevel = 1;
   private String currentFilePath;
   private String recordDir;

   private VoiceRecorder(String dir) {
      this.recordDir = dir;
      this.handler = new Handler(Looper.getMainLooper());
   }

   /**
    * The directory is fixed by the first call. For example, getInstance("/a") then
    * getInstance("/b") returns the same recorder, still writing to /a. getSecondaryInstance keeps
    * a second, independent recorder with its own directory.
    */
   public static VoiceRecorder getInstance(String dir) {
      if(primaryRecorder == null) {
         synchronized(VoiceRecorder.class) {
            if(primaryRecorder == null) {
               primaryRecorder = new VoiceRecorder(dir);
            }
         }
      }

      return primaryRecorder;
   }

   public static VoiceRecorder getSecondaryInstance(String dir) {
      if(secondaryRecorder == null) {
         synchronized(VoiceRecorder.class) {
            if(secondaryRecorder == null) {
               secondaryRecorder = new VoiceRecorder(dir);
            }
         }
      }

      return secondaryRecorder;
   }

   public void setListener(RecordCallback listener) {
      this.listener = listener;
   }

   public void prepareAudio2() {
      Logger2.debug(tag, "recording prepareAudio()");
      File dir = new File(this.recordDir);
      if(!dir.exists()) {
         dir.mkdirs();
      }

      // Checked again after mkdirs, because creation can fail. In that case no recording starts
      // and no callback is made.
      if(!dir.exists()) {
         Logger2.warn(tag, "recording dir not exists. [%s]", this.recordDir);
      } else {
         String fileName = this.generateFileName();
         this.currentFilePath = (new File(dir, fileName)).getAbsolutePath();
         // Same getNotes and getYields pair as MediaManager.stopBackgroundMusic. onRecordStop
         // issues the matching getZones and getOwners pair.
         ServiceLocator2.get(MainApi.class).getNotes();
         ServiceLocator2.get(MainApi.class).getYields();
         this.recording = false;
         this.recorder = AudioRecorder.getInstance();
         this.recorder.setListener(this);
         this.recorder.start(this.currentFilePath);
         Logger2.debug(tag, "recording prepareAudio() end");
      }

   }

   public int getVolumeLevel(int level) {
      // The argument is ignored. Returns 1 until AudioRecorder reports a start, then the last
      // level from onVolumeChanged.
      return this.recording?this.volumeLevel:1;
   }

   public void cancel2() {
      Logger2.debug(tag, "recording cancel()");
      // Does nothing if prepareAudio2 never created the recorder.
      if(this.recorder != null) {
         this.recorder.cancel();
      }

   }

   public void stop() {
      Logger2.debug(tag, "recording cancel()");
      if(this.recorder != null) {
         this.recorder.stop();
      }

   }

   private String generateFileName() {
      // A random UUID gives each recording a fresh file name.
      return UUID.randomUUID().toString() + ".opus";
   }

   @Override
   public void onRecordStart() {
      this.recording = true;
      if(this.listener != null) {
         this.handler.post(new RecordStartNotifier(this));
      }

   }

   @Override
   public void onVolumeChanged(int level) {
      this.volumeLevel = level;
   }

   @Override
   public void onRecordStop(int statusCode, String filePath, long durationMillis) {
      ServiceLocator2.get(MainApi.class).getZones();
      ServiceLocator2.get(MainApi.class).getOwners();
      if(this.listener != null) {
         // Converts milliseconds to seconds as a float, so 2500 becomes 2.5.
         this.listener.onRecordEnd(statusCode, filePath, durationMillis / 1000.0F);
      }

   }
}
