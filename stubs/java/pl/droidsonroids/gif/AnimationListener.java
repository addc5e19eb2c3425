/*
 * Stand-in for android-gif-drawable's AnimationListener (pl.droidsonroids.gif), whose library
 * decodes through native code that does not load under Robolectric. Only what the app calls.
 */
package pl.droidsonroids.gif;

/**
 * Told when a GIF animation finishes a loop.
 */
public interface AnimationListener {

    /**
     * @param loopNumber the number of the loop that ended, from 0
     */
    void onAnimationCompleted(int loopNumber);
}
