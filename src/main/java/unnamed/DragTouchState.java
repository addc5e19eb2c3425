/*
 * Mutable holder for a drag gesture's start point and velocity; the constructor sets only the
 * start coordinates, and both velocities begin at zero.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class DragTouchState {
    final VoiceRoomActivity activity;
    public float startX = 0.0f;
    public float startY = 0.0f;
    public float velocityX = 0.0f;
    public float velocityY = 0.0f;

    public DragTouchState(VoiceRoomActivity activity, float startX, float startY) {
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
    }
}
