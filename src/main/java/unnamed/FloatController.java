package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.coco.R;

/**
 * A page of the floating window. Its view (createRootView, made once in the constructor) goes
 * hidden into the content container at once, where the pages look their views up, and shows while
 * the page is shown; show registers the page's events and hide unregisters them. A loading mark
 * and confirm tips are drawn over the page in the top layer.
 */
public abstract class FloatController {
    protected final Context context;
    /** Where the page's view goes. */
    protected final ViewGroup container;
    /** The layer above the page. */
    protected final ViewGroup parentView;
    protected final View rootView;

    private boolean registered;
    private boolean destroyed;
    private View loadingView;
    private View confirmView;

    public FloatController(ViewGroup container, ViewGroup parentView) {
        this.container = container;
        this.parentView = parentView;
        this.context = container != null ? container.getContext() : null;
        this.rootView = context != null ? createRootView() : null;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected abstract View createRootView();

    protected void registerEvent() {
    }

    protected void unregisterEvent() {
    }

    /** True once destroy() has run; background work checks it before touching the views. */
    public boolean isDestroyed() {
        return destroyed;
    }

    public View getRootView() {
        return rootView;
    }

    public void show() {
        if (rootView.getParent() == null) {
            container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        rootView.setVisibility(View.VISIBLE);
        if (!registered) {
            registered = true;
            registerEvent();
        }
    }

    public void hide() {
        if (registered) {
            registered = false;
            unregisterEvent();
        }
        hideLoading();
        hideConfirmTip();
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        destroyed = true;
        hide();
        if (rootView != null && rootView.getParent() == container) {
            container.removeView(rootView);
        }
    }

    /**
     * Covers the page with a loading mark until hideLoading.
     */
    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progress = new ProgressBar(context);
            FrameLayout cover = new FrameLayout(context);
            cover.setClickable(true);
            cover.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = cover;
        }
        if (loadingView.getParent() == null) {
            parentView.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoading() {
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    /**
     * Asks the user to confirm: OK closes the tip and tells the listener, cancel only closes it.
     */
    public void showConfirmTip(String message, final View.OnClickListener okListener) {
        hideConfirmTip();
        confirmView = LayoutInflater.from(context).inflate(R.layout.float_confirm_tip, parentView, false);
        ((TextView) confirmView.findViewById(R.id.float_confirm_message)).setText(message);
        confirmView.findViewById(R.id.float_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideConfirmTip();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        confirmView.findViewById(R.id.float_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideConfirmTip();
            }
        });
        parentView.addView(confirmView);
    }

    private void hideConfirmTip() {
        if (confirmView != null && confirmView.getParent() != null) {
            ((ViewGroup) confirmView.getParent()).removeView(confirmView);
        }
        confirmView = null;
    }
}
