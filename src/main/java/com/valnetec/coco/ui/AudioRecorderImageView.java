/*
 * Implements a press-and-hold record button on top of a shared AudioRecorder. ACTION_DOWN stops
 * media playback and asks the recorder to prepare. onRecordPrepared then moves to state 2 and
 * posts the timer if the finger is still down, or cancels if it is not. Dragging outside the view
 * switches between states 2 and 3, and on release state 2 stops the recorder while state 3 cancels
 * it. onRecordEnd filters and clamps the duration before handing the file path to the finish
 * listener. Recorder callbacks reach this view only between setOnAudioStateListener and
 * removeAudioStateListener, and the static accessors let TimerRunnable read and update the private
 * fields.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valnetec.coco.R;

import unnamed.AppLogger;
import unnamed.VoiceRecordCallback;
import unnamed.AudioRecorder;
import unnamed.AudioRecorderCallback;
import unnamed.MediaManager;
import unnamed.LimitTimeListener;
import unnamed.StateChangedListener;
import unnamed.ExternalCacheManager;
import unnamed.TimerRunnable;
import unnamed.ToastUtil;
import unnamed.VoiceLevelListener;

public class AudioRecorderImageView extends ImageView implements AudioRecorderCallback
{

	/**
	 * State 1 after every reset, 2 once the recorder is prepared with the finger down, 3 while the
	 * finger is outside the view; the state listener also receives 4 for recordings that are too
	 * short.
	 */
	private int curState = 1;
	/**
	 * True from ACTION_DOWN until up, cancel or the time limit; it decides in onRecordPrepared
	 * whether preparing should start the timer or be thrown away.
	 */
	private boolean actionDown = false;

	/**
	 * Seconds accumulated through addRecordTime; it is reset to 0 on each ACTION_DOWN.
	 */
	private float recordTime;
	/**
	 * Seconds; a successful recording shorter than this raises state 4 instead of reaching the
	 * finish listener.
	 */
	public float minRecordTime = .6f;

	private Runnable timerRunnable = new TimerRunnable(this);
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, so the timer
	 * runs on that thread.
	 */
	private Handler handler = new Handler();

	private LimitTimeListener limitTimeListener;
	private VoiceLevelListener voiceLevelListener;

	private AudioRecorder recorder;

	// Accessors used by the recording timer.
	public static int getCurState(AudioRecorderImageView view)
	{
		return view.curState;
	}

	/**
	 * Adds to the running total and returns the new value, e.g. 0.5 plus 0.1 gives 0.6.
	 */
	public static float addRecordTime(AudioRecorderImageView view, float seconds)
	{
		view.recordTime += seconds;
		return view.recordTime;
	}

	public static Handler getHandler(AudioRecorderImageView view)
	{
		return view.handler;
	}

	public static VoiceLevelListener getVoiceLevelListener(AudioRecorderImageView view)
	{
		return view.voiceLevelListener;
	}

	public static LimitTimeListener getLimitTimeListener(AudioRecorderImageView view)
	{
		return view.limitTimeListener;
	}

	/** Ends the recording when the time limit is reached. */
	public static void finishRecording(AudioRecorderImageView view)
	{
		// actionDown is cleared first so that a prepared callback arriving later cancels instead
		// of restarting the timer.
		view.actionDown = false;
		view.stopRecording();
		view.resetState();
	}

	public AudioRecorderImageView(Context context)
	{
		this(context, null);
	}

	public AudioRecorderImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		if (!isInEditMode())
		{
			// Skipped in the layout editor, where recorder stays null.
			recorder = AudioRecorder.getInstance(ExternalCacheManager.voiceRecordPath);
		}
	}

	private StateChangedListener stateChangedListener;

	public void setAudioFinshRecorderListener(VoiceRecordCallback listener)
	{
		this.audioFinishListener = listener;
	}

	private VoiceRecordCallback audioFinishListener;

	public void setLimitTimeListener(LimitTimeListener listener)
	{
		limitTimeListener = listener;
	}

	public void setVoiceLevelUpdateListener(VoiceLevelListener listener)
	{
		voiceLevelListener = listener;
	}

	@Override
	public void onRecordPrepared()
	{
		AppLogger.log("test", "wellPrepared isActionDown =" + actionDown);
		if (actionDown)
		{
			// The timer is posted only after the state is 2, because it reads curState through
			// getCurState.
			setCurState(2);
			handler.post(timerRunnable);
		} else
		{
			// The finger lifted before preparing finished, so the prepared recording is dropped
			// and the state returns to 1.
			recorder.cancel();
			resetState();

		}
	}

	@Override
	public void onRecordEnd(int code, String path, float timeSecond)
	{
		AppLogger.logFormat("AudioRecorderButton", "onEnd(): code = %d path = %s timeSecond=%f", code, path, timeSecond);
		// Only code 0 delivers a file, and only when a finish listener is set; code -6 shows a
		// toast and every other code is ignored.
		if (audioFinishListener != null && code == 0)
		{
			if (timeSecond < minRecordTime)
			{
				// The curState field is not changed here; only the listener hears 4.
				if (stateChangedListener != null)
				{
					stateChangedListener.onStateChanged(4);
				}
			} else
			{
				// Clamps the duration to 1..60, e.g. 0.8 becomes 1, 59.5 becomes 60 and 30.2 is
				// kept.
				timeSecond = timeSecond < 1f ? 1 : timeSecond;
				timeSecond = timeSecond > 59f ? 60 : timeSecond;
				audioFinishListener.onRecordFinished(timeSecond, path);
			}
		} else if (code == -6)
		{
			ToastUtil.show(getContext(), getResources().getString(R.string.audio_already));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				AppLogger.logFormat("AudioRecorderButton", "======================ACTION_DOWN: mTime=%f", recordTime);

				setBackground(getResources().getDrawable(R.drawable.record_normal));
				// Each press starts a fresh time count.
				recordTime = 0.0f;

				// Set before prepare() so that a prepared callback fired during that call already
				// sees the finger as down.
				actionDown = true;
				// which will notify the parent view not to intercept all the event
				getParent().requestDisallowInterceptTouchEvent(true);
				MediaManager.stop();
				recorder.prepare();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Cleared before anything else so that a prepare still in flight is cancelled in
				// onRecordPrepared.
				actionDown = false;
				AppLogger.logFormat("AudioRecorderButton", "mCurState==%d, mTime==%f", curState, recordTime);
				// In state 1 the recorder has not reported prepared yet, so nothing is stopped
				// here; onRecordPrepared cancels it when it arrives.
				if (curState == 2)
				{
					stopRecording();
				} else if (curState == 3)
				{
					recorder.cancel();
				}
				// Unlike setCurState, this notifies the listener even when the state is already 1.
				resetState();

				setBackground(getResources().getDrawable(R.drawable.record_pressed));
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag back inside only restores 2 from 3, so moves before the recorder is
				// prepared leave state 1 alone.
				if (isOutside(x, y))
				{
					setCurState(3);
				} else
				{
					if (curState == 3)
					{
						setCurState(2);
					}
				}
				break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	private void stopRecording()
	{
		recorder.stop();
	}

	private void resetState()
	{
		curState = 1;
		if (stateChangedListener != null)
		{
			stateChangedListener.onStateChanged(curState);
		}
	}

	private boolean isOutside(int x, int y)
	{
		// The edges count as inside; with width 100, x = 100 is inside and x = 101 or -1 is
		// outside.
		if (x < 0 || x > getWidth() || y < 0 || y > getHeight())
		{
			return true;
		}

		return false;
	}

	private void setCurState(int state)
	{
		// Listeners are told only about real changes, so repeated moves outside notify once.
		if (curState != state)
		{
			curState = state;
			if (stateChangedListener != null)
			{
				stateChangedListener.onStateChanged(state);
			}
		}
	}

	/**
	 * Registers this view to receive the recorder's prepared and end callbacks; do nothing in the
	 * layout editor, where there is no recorder.
	 */
	public void setOnAudioStateListener()
	{
		if (recorder != null)
		{
			recorder.setCallback(this);
		}
	}

	public void removeAudioStateListener()
	{
		if (recorder != null)
		{
			recorder.setCallback(null);
		}
	}

	public void setStateChangedListener(StateChangedListener stateChangedListener)
	{
		this.stateChangedListener = stateChangedListener;
	}
}
