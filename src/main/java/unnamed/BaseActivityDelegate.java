/*
 * Holds the screen logic shared by BaseActivity screens, which hand their lifecycle calls to these
 * methods. setContentView wraps each screen layout in a common base layout. From KitKat on, it
 * also makes the status bar translucent and measures it. onCreate and onResume mark the app as
 * foreground on UserManager and onPause marks it as background; onResume and onPause are paired
 * with Analytics. The listener fields hold a back reference to the delegate, and the remaining
 * getters forward to the wrapped activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;

public abstract  class BaseActivityDelegate {

    protected View rootView;
    protected FrameLayout contentFrame;
    /**
     * Pixel height of the system status bar, read in createRootView; stays 0 below KitKat or when
     * the lookup fails, which getStatusBarHeight turns into a fallback.
     */
    protected int statusBarHeight;
    protected ConfirmDialog confirmDialog;
    /** The network-change dialog (ConfirmDialogListener), apart from confirmDialog. */
    ConfirmDialog teamBarHelper;

    /**
     * Built from the runtime subclass name and the activity tag, e.g. a subclass MainDelegate with
     * tag home gives MainDelegate$home.
     */
    public String logTag = "";
    /**
     * Null until LoadingDialogListener creates and shows a dialog for login status 3 or 4.
     */
    protected KickDialog loadingDialog = null;
    /**
     * Field initializers run before the constructor body, so any listener that read activity while
     * being constructed would see null.
     */
    protected EventListener finishListener = new FinishEventListener(this);
    protected EventListener<LoginStatusEvent> dialogListener = new LoadingDialogListener(this);
    protected EventListener gameInstallConfirmListener = new GameInstallConfirmListener(this);
    protected EventListener teamInviteTipListener = new TeamInviteTipPresenter(this);
    protected EventListener onlineAwardListener = new OnlineAwardPresenter(this);
    protected EventListener globalInfoTipListener = new GlobalInfoTipPresenter(this);
    protected EventListener giftBagTipListener = new GiftBagTipPresenter(this);
    protected EventListener autoExchangeConfirmListener = new AutoExchangeConfirmPresenter(this);
    BaseActivity activity;

    public BaseActivityDelegate(BaseActivity baseActivity){
        activity = baseActivity;
        logTag = getClass().getSimpleName()+ "$" + this.activity.tag;
    }


    public void onCreate(Bundle savedInstanceState) {
        Logger2.info(logTag, "onCreate,TaskId = " + activity.getActivity().getTaskId() +",Activity = "+activity);
        UserManager userManager = ServiceLocator2.getService(UserManager.class);
        userManager.setAppInBackground(false);
    }

    public void setContentView(int layoutResID) {
        final LayoutInflater inflater = getLayoutInflater();
        rootView = createRootView(inflater);
        Logger2.debug(logTag, "setContentView , rootView = " + (rootView == null ? "null" : rootView.getClass().getName()));

        contentFrame = (FrameLayout) rootView.findViewById(R.id.coco_content);
        // A zero or negative id leaves the content frame empty; otherwise the layout is inflated
        // and attached to the frame.
        if (layoutResID > 0) {
            inflater.inflate(layoutResID, contentFrame, true);
        }

    }

    protected View createRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.base_layout, null);
        contentFrame = (FrameLayout) rootView.findViewById(R.id.coco_content);
        // fitsSystemWindows pads the root so content is not drawn under the now translucent status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.setTranslucentStatus(true);
            rootView.setFitsSystemWindows(true);
            statusBarHeight = getInternalDimensionSize(getResources(),"status_bar_height");
        }
        return rootView;
    }
    public void onResume(){
        Logger2.info(logTag, "#BaseActivity# onResume");
        Analytics.onResume(getActivity());
        ServiceLocator2.getService(UserManager.class).setAppInBackground(false);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    public void onOrientationChanged(int orientation) {
    }
    public void onPause(){
        Logger2.info(logTag, "#BaseActivity# onPause");
        Analytics.onPause(getActivity());
        UserManager userManager = ServiceLocator2.getService(UserManager.class);
        userManager.setAppInBackground(true);
    }
    public void onStop(){

    }
    public void onDestroy(){
        Logger2.info(logTag, "onDestroy");
        ServiceLocator2.releaseActivity(getActivity());
    }

    public final View getRootView() {
        return rootView;
    }

    public final int getStatusBarHeight(){
        // Falls back to 25 dp in pixels when the system height was never read or came back 0, as
        // below KitKat.
        return statusBarHeight <= 0 ? DensityUtil.dip2px(25f) : statusBarHeight;
    }

    protected final int getInternalDimensionSize(Resources resources, String key) {
        int statusBarHeight = 0;
        try {
            // getIdentifier returns 0 for an unknown dimen, so the method then returns 0; a thrown
            // exception is logged and also gives 0.
            int resourceId = resources.getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
                return statusBarHeight;
            }
        } catch (Exception e) {
            Logger2.error(logTag, "getInternalDimensionSize Exception", e);
        }
        return statusBarHeight;
    }

    public Activity getActivity() {
        return activity.getActivity();
    }

    public Context getContext() {
        return activity.getContext();
    }

    public Intent getIntent() {
        return activity.getIntent();
    }

    public FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public void finish() {
        activity.finish();
    }

    public LayoutInflater getLayoutInflater() {
        return activity.getLayoutInflater();
    }

    public String getString2(int id) {
        return activity.getString(id);
    }

    public final String getFormattedString(int resId, Object... formatArgs) {
        // Arguments are applied like String.format, so a resource "%1$d items" with 3 gives "3
        // items".
        return this.getResources().getString(resId, formatArgs);
    }
}
