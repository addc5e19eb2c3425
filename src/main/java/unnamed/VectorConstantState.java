/*
 * Wraps a drawable's constant state so that each newDrawable call returns a fresh
 * VectorDrawableWrapper around a fresh VectorDrawable from the wrapped state, while theme and
 * configuration flags come straight from that state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

class VectorConstantState extends Drawable.ConstantState {

    public VectorConstantState(Drawable.ConstantState state) {
        baseState = state;
    }

    @Override
    public Drawable newDrawable() {
        VectorDrawableWrapper drawable = new VectorDrawableWrapper();
        // The cast needs the wrapped state to produce a VectorDrawable; any other drawable type
        // throws ClassCastException here.
        drawable.delegate = (VectorDrawable) baseState.newDrawable();
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        VectorDrawableWrapper drawable = new VectorDrawableWrapper();
        drawable.delegate = (VectorDrawable) baseState.newDrawable(res);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res, android.content.res.Resources.Theme theme) {
        VectorDrawableWrapper drawable = new VectorDrawableWrapper();
        drawable.delegate = (VectorDrawable) baseState.newDrawable(res, theme);
        return drawable;
    }

    @Override
    public boolean canApplyTheme() {
        // Passing these through keeps theme and configuration-change handling the same as the
        // wrapped state's.
        return baseState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return baseState.getChangingConfigurations();
    }

    private final Drawable.ConstantState baseState;
}
