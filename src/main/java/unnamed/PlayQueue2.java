/*
 * Keeps the play list and the current position, and computes the next and previous positions from
 * the play mode. Mutating methods lock the queue, keep currentIndex in range through
 * setCurrentIndex, and then send the listener a fresh copy of the list. Read helpers lock only the
 * list object, and insertAll replaces that object, so those locks follow whichever list is
 * current.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class PlayQueue2<T> implements PlayQueue {

	private ListLoadCallback<MusicTrack> listener;
	
	private PlayMode mode = PlayMode.ORDER;
	/**
	 * Stays -1 until a non-empty list is set, and returns to -1 whenever the list becomes empty.
	 */
	private volatile int currentIndex = -1;
    private ArrayList<MusicTrack> entries = new ArrayList<MusicTrack>(0);
    private Random random = new Random();
    
    
    @Override
    public synchronized void insertAll(ArrayList<MusicTrack> list,int startIndex) {
        // The caller's list is kept as it is, not copied, so later changes to it show in the
        // queue; null becomes an empty list.
        this.entries = list == null ? new ArrayList<MusicTrack>(0) : list;
        this.setCurrentIndex(startIndex);
        refreshListener();
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#setListCallback(unnamed.ListLoadCallback)
     */
	@Override
    public void setListCallback(ListLoadCallback<MusicTrack> listener) {
        this.listener = listener;
    }

    private void refreshListener() {
        if (listener != null) {
        	// The listener gets a new ArrayList built from an array, so changes it makes do not
        	// reach the queue.
        	listener.onLoaded(new ArrayList<MusicTrack>( Arrays.asList(toArray()) ));
        }
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#getSize()
     */
    
    @Override
    public final int getSize() {
        synchronized (entries) {
            return entries.size();
        }
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#setCurrentIndex(int)
     */
    
	@Override
    public synchronized void setCurrentIndex(int index) {
        // Clamps into 0..size-1. With size 3, 5 becomes 2 and -2 becomes 0; with size 0 the result
        // is -1.
        if (index < 0) {
            index = 0;
        }
        if (index >= getSize()) {
            index = getSize() - 1;
        }
        Log.d("PlayQueue", "setCurrIndex = " + index);
        currentIndex = index;
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#getCurrentIndex()
     */
    
    @Override
    public final synchronized int getCurrentIndex() {
        return currentIndex;
    }
    
    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#getNextIndex()
     */
	@Override
    public synchronized int getNextIndex() {
        int size = getSize();
        int nextIdx;

        if (size == 0) {
            nextIdx = -1;
        } else {
            switch (mode) {
                default:
                    // ORDER wraps around: with size 3, current 2 gives 0, and current -1 also
                    // gives 0.
                    nextIdx = (currentIndex + 1) % size;
                    break;
                case SINGLE:
                    nextIdx = currentIndex;
                    break;
                case RANDOM:
                    // Redraws until the pick differs from the current one; with a single track the
                    // loop exits at once and returns 0.
                    do {
                        nextIdx = random.nextInt(size);
                    } while (size > 1 && nextIdx == currentIndex);
                    break;
            }
        }
        Log.d("PlayQueue", "getNextIndex,mode = " + mode.getLabel() + ",size = " + size + ",current = " + currentIndex + ",return nextIndex = " + nextIdx);
        return nextIdx;
    }
    
    @Override
    public synchronized int getSimpleNextIndex() {
        int size = getSize();
        if (size == 0){
            return -1;
        }else{
        	// Ignores the mode and always steps forward with wraparound.
        	return (currentIndex + 1) % size;
        }
    }

    /* (non-Javadoc)
     * @see unnamed.PlayQueue#getPrevIndex()
     */
    @Override
    public synchronized int getPrevIndex() {
        int size = getSize();
        int idx;

        if (size == 0) {
            idx = -1;
        } else {
            switch (mode) {
                default:
                    // Java's % keeps the sign, so current 0 with size 3 gives -1, which is
                    // corrected to 2.
                    idx = (currentIndex - 1) % size;
                    if (idx < 0)
                        idx += size;
                    break;
                case SINGLE:
                    idx = currentIndex;
                    break;
                case RANDOM:
                    do {
                        idx = random.nextInt(size);
                    } while (size > 1 && idx == currentIndex);
                    break;
            }
        }
        Log.d("PlayQueue", "getPrevIndex,mode = " + mode.getLabel() + ",size = " + size + ",current = " + currentIndex + ",return prevIndex = " + idx);
        return idx;
    }
    
    @Override
    public synchronized int getSimplePrevIndex() {
        int size = getSize();
        int idx;

        if (size == 0) {
            idx = -1;
        } else {
            idx = (currentIndex - 1) % size;
            if (idx < 0)
                idx += size;
        }
        return idx;
    }
    

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#getPlayMode()
     */
	@Override
    public final synchronized PlayMode getPlayMode() {
        return mode;
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#filterMusic(java.util.ArrayList)
     */
    @Override
    public synchronized ArrayList<MusicTrack> filterMusic(ArrayList<MusicTrack> musicList) {
        ArrayList<MusicTrack> added = new ArrayList<MusicTrack>(0);
        if (musicList == null || musicList.isEmpty()) {
            return added;
        }

        synchronized (entries) {
            int indexRef;
            for (int n = 0; n < musicList.size(); n++) {
            	MusicTrack music = musicList.get(n);
                // Uses MusicTrack.equals, so a matching track is replaced in place and not counted
                // as added. A track listed twice in the input is added only once.
                indexRef = entries.indexOf(music);
                if (indexRef > -1) {
                    entries.set(indexRef, music);
                } else {
                    entries.add(music);
                    added.add(music);
                }
            }

            // Re-clamping moves currentIndex from -1 to 0 when tracks are added to an empty queue.
            setCurrentIndex(currentIndex);
            Log.d("PlayQueue", "addEntity notifyQueueChange");
            refreshListener();
            return added;
        }
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#removeAt(int)
     */
    
    @Override
    public synchronized MusicTrack removeAt(int index) {
    	MusicTrack track = null;
        // An out-of-range index returns null without touching the list or notifying the listener.
        if (index >= 0 && index < getSize()) {
        	Log.d("PlayQueue", "removeEntity index = " + index);
            // Removing before the current track shifts it: with current 3 and index 1 removed, the
            // track formerly at 3 is found at 2.
            if (index < currentIndex) {
            	MusicTrack currTrack = getMusic(currentIndex);
                track = entries.remove(index);
                setCurrentIndex(entries.indexOf(currTrack));
            } else if (index == currentIndex) {
                // The index stays the same, so it now points at the following track. Removing the
                // last track moves it to the new last position, or to -1 when the list is empty.
                track = entries.remove(index);
                int size = getSize();
                if (currentIndex >= size) {
                    setCurrentIndex(size - 1);
                }
            } else {
            	track = entries.remove(index);
            }
            refreshListener();
        }
        return track;
    }
    
    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#remove(unnamed.MusicTrack)
     */
    
	@Override
    public synchronized boolean remove(MusicTrack music) {
        Log.d("PlayQueue", "removeEntity entity = " + (music == null ? "null" : music.toString()));
    	// An absent track gives index -1, which removeAt rejects, so the result is false.
    	MusicTrack removed = removeAt(entries.indexOf(music));
        return removed != null;
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#getMusic(int)
     */
    @Override
    public final MusicTrack getMusic(int index) {
        synchronized (entries) {
            return (index >= 0 && index < getSize()) ? entries.get(index) : null;
        }
    }

    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#indexOf(unnamed.MusicTrack)
     */
    @Override
    public int indexOf(MusicTrack music) {
        synchronized (entries) {
            return entries.indexOf(music);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see unnamed.PlayQueue#toArray()
     */
    @Override
    public MusicTrack[] toArray() {
        synchronized (entries) {
            // The array is sized from getSize under the same lock, so it is filled exactly.
            return entries.toArray(new MusicTrack[getSize()]);
        }
    }
    
   

}
