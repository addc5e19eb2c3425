/*
 * Recording events for VoiceRecorder's client. onRecordEnd's duration is in seconds.
 */
package unnamed;

public interface RecordCallback {
   void onRecordStart();

   void onRecordEnd(int statusCode, String filePath, float duration);
}
