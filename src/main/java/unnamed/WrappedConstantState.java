/*
 * Constant state that wraps another drawable's state. Each newDrawable overload builds an inner
 * drawable from the wrapped state, places it in a new WrappedDrawable and points its callback at
 * the wrapper's callback. Theme support and changing configurations are answered by the wrapped
 * state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class WrappedConstantState extends Drawable.ConstantState {
    private final Drawable.ConstantState wrapped;

    public WrappedConstantState(Drawable.ConstantState state) {
        this.wrapped = state;
    }

    @Override
    public Drawable newDrawable() {
        final WrappedDrawable drawable = new WrappedDrawable();
        drawable.drawable = this.wrapped.newDrawable();
        // The inner drawable's invalidate and schedule requests go to the wrapper's callback
        // object, not to whatever view holds the wrapper.
        drawable.drawable.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        final WrappedDrawable drawable = new WrappedDrawable();
        // The Resources and theme arguments are passed to the wrapped state, so density and theme
        // handling stay with it.
        drawable.drawable = this.wrapped.newDrawable(res);
        drawable.drawable.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        final WrappedDrawable drawable = new WrappedDrawable();
        drawable.drawable = this.wrapped.newDrawable(res, theme);
        drawable.drawable.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public boolean canApplyTheme() {
        return wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }
}
