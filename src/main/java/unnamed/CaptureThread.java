/*
 * Reads audio from the recorder's AudioRecord on a thread set to urgent-audio priority and passes
 * each full buffer to recorder.onAudioData. run() loops while the volatile running flag is set. It
 * does each read under readLock and each callback under callbackLock, and it stops the AudioRecord
 * itself once the loop ends. joinThread() clears the flag, takes both locks to wait out a read or
 * callback in progress, then joins.
 */
package unnamed;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

class CaptureThread extends Thread {

	private byte[] buffer = new byte[3840];
	private volatile boolean running = true;
	private volatile Object readLock = new Object(); // lock while collecting
														// data
	private volatile Object callbackLock = new Object(); // lock while in data
															// callback
	private EventRateMonitor timer;
	AudioRecorder recorder;

	public CaptureThread(AudioRecorder recorder, String threadName) {
		super(threadName);
		this.recorder = recorder;
		timer = new EventRateMonitor(recorder);
	}

	@Override
	public void run() {

		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		AudioRecorder.log("CaptureThread: " + AudioRecorder.getThreadName());
		if (recorder.audioRecord == null) {
			AudioRecorder.logError("AudioTrack is null");
			return;
		} else {
			AudioRecorder.setRecordingActive(recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
		}
		timer.reset();
		int bytesRead = 0;
		int bufferSize = recorder.bufferSize;
		// One direct buffer of recorder.bufferSize bytes is reused for every read. onAudioData
		// must be done with its contents before it returns, because the next read overwrites them.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
		byteBuffer.position(0);
		byteBuffer.limit(bufferSize);
		byteBuffer.rewind();
		while (running) {
			synchronized (readLock) {
				if (running) {
					bytesRead = recorder.audioRecord.read(byteBuffer,
							bufferSize);
				} else {
					bytesRead = 0;
				}
			}
			// Only a read that fills the whole buffer is delivered. A short read or a negative
			// error code is logged and the loop tries again; only ERROR_INVALID_OPERATION ends the
			// loop.
			if (bytesRead == bufferSize) {
				byteBuffer.position(0);
				byteBuffer.limit(bufferSize);
				synchronized (callbackLock) {
					// The flag is checked again under the lock, so no callback starts after
					// joinThread has cleared the flag and taken callbackLock.
					if (running)
						recorder.onAudioData(byteBuffer);
				}
			} else {
				AudioRecorder.logError("AudioRecord.read failed: " + bytesRead);
				if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
					running = false;
				}
			}
			timer.increment();
		}

		try {
			recorder.audioRecord.stop();
		} catch (IllegalStateException e) {
			AudioRecorder.logError("AudioRecord.stop failed: " + e.getMessage());
		}
	}

	public void joinThread() {
		running = false;
		boolean retry = true;
		long start = System.currentTimeMillis();
		// Wait until any read or data callback in progress has finished.
		synchronized (readLock) {
			// Both locks are taken here in the order readLock then callbackLock. run() holds at
			// most one of them at a time, so this cannot deadlock with the capture thread.
			synchronized (callbackLock) {
				running = false;
			}
		}

		// Interrupts are swallowed and join is retried, so this returns only after run() has
		// finished.
		while (isAlive() && retry) {
			try {
				join();
				retry = false;
			} catch (InterruptedException e) {
				// Ignore exception and keep waiting.
			}
		}
		// Make sure no read or callback is still in progress.
		synchronized (readLock) {
			synchronized (callbackLock) {
				running = false;
			}
		}
		long stop = System.currentTimeMillis();
		AudioRecorder.log("CaptureThread.joinThread - " + (stop - start) + " ms");
	}

	/**
	 * Passes the question on to the rate monitor that run() increments once per loop pass.
	 */
	public boolean isIdle() {
		return timer.hasChanged();
	}

}
