package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose calls do nothing; subclasses override the end (or other) calls they
 * need.
 */
public abstract class AnimatorEndAdapter extends AnimatorListenerAdapter {
}
