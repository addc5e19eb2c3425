package com.valnetec.base.dynamicload;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import unnamed.ActivityHooks;
import unnamed.PluginIntent;
import unnamed.PluginPackage;

/**
 * Base of the plug-in screens. Started directly it is an ordinary activity; created by
 * {@link DLProxyActivity} (extra.from = FROM_EXTERNAL) it has no window of its own and works
 * through the proxy ("that"): the proxy is its base context, and window, intent, fragments and
 * starts go to the proxy.
 */
public class DLBasePluginActivity extends FragmentActivity implements ActivityHooks {

    /**
     * The activity on screen: this one when started directly, the proxy when hosted.
     */
    protected FragmentActivity that;

    protected PluginPackage pluginPackage;

    protected int from = DLProxyActivity.FROM_INTERNAL;

    @Override
    public void init(FragmentActivity proxyActivity, PluginPackage plugin) {
        that = proxyActivity;
        pluginPackage = plugin;
        from = DLProxyActivity.FROM_EXTERNAL;
        // Context calls (resources, services, preferences, new Intent(this, ...)) go to the proxy.
        attachBaseContext(proxyActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            from = savedInstanceState.getInt(DLProxyActivity.EXTRA_FROM, DLProxyActivity.FROM_INTERNAL);
        }
        if (from == DLProxyActivity.FROM_INTERNAL) {
            super.onCreate(savedInstanceState);
            that = this;
        }
    }

    /**
     * True while this screen is hosted by a DLProxyActivity; its onCreate then gets a non-null
     * bundle that holds only extra.from, so fragments must be added as on a first start.
     */
    public boolean isPluginMode() {
        return from == DLProxyActivity.FROM_EXTERNAL;
    }

    /**
     * The activity that holds the window: the proxy when hosted, otherwise this.
     */
    public FragmentActivity getHostActivity() {
        return that;
    }

    /**
     * Starts the plug-in screen the intent names: through a new proxy when hosted (the package
     * defaults to this one's), otherwise as an activity of its own.
     */
    public void startPluginActivityForResult(PluginIntent intent, int requestCode) {
        if (isPluginMode()) {
            if (intent.getPluginPackage() == null) {
                intent.setPluginPackage(pluginPackage.packageName);
            }
            intent.setClass(that, DLProxyActivity.class);
        } else {
            intent.setClassName(this, intent.getPluginClass());
        }
        startActivityForResult(intent, requestCode);
    }

    private DLProxyActivity proxy() {
        return (DLProxyActivity) that;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isPluginMode()) {
            that.setContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (isPluginMode()) {
            that.setContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isPluginMode()) {
            that.setContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public View findViewById(int id) {
        return isPluginMode() ? that.findViewById(id) : super.findViewById(id);
    }

    @Override
    public Intent getIntent() {
        return isPluginMode() ? that.getIntent() : super.getIntent();
    }

    @Override
    public void setIntent(Intent newIntent) {
        if (isPluginMode()) {
            that.setIntent(newIntent);
        } else {
            super.setIntent(newIntent);
        }
    }

    @Override
    public Window getWindow() {
        return isPluginMode() ? that.getWindow() : super.getWindow();
    }

    @Override
    public WindowManager getWindowManager() {
        return isPluginMode() ? that.getWindowManager() : super.getWindowManager();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return isPluginMode() ? that.getLayoutInflater() : super.getLayoutInflater();
    }

    @Override
    public Resources.Theme getTheme() {
        return isPluginMode() ? that.getTheme() : super.getTheme();
    }

    @Override
    public Object getSystemService(String name) {
        return isPluginMode() ? that.getSystemService(name) : super.getSystemService(name);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return isPluginMode() ? that.getSupportFragmentManager() : super.getSupportFragmentManager();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // startActivity and startActivityForResult(Intent, int) end here.
        if (isPluginMode()) {
            that.startActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void finish() {
        if (isPluginMode()) {
            that.finish();
        } else {
            super.finish();
        }
    }

    @Override
    public boolean isFinishing() {
        return isPluginMode() ? that.isFinishing() : super.isFinishing();
    }

    // Lifecycle: the proxy runs its own before forwarding, so a hosted screen only runs its code.

    @Override
    public void onStart() {
        if (!isPluginMode()) {
            super.onStart();
        }
    }

    @Override
    public void onRestart() {
        if (!isPluginMode()) {
            super.onRestart();
        }
    }

    @Override
    public void onResume() {
        if (!isPluginMode()) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (!isPluginMode()) {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if (!isPluginMode()) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (!isPluginMode()) {
            super.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!isPluginMode()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (!isPluginMode()) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isPluginMode()) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!isPluginMode()) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (!isPluginMode()) {
            super.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!isPluginMode()) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    // Input: a hosted screen's super call runs the proxy's own handling (back closes the proxy).

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return isPluginMode() ? proxy().hostCreateOptionsMenu(menu) : super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return isPluginMode() ? proxy().hostOptionsItemSelected(item) : super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return isPluginMode() ? proxy().hostKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return isPluginMode() ? proxy().hostKeyUp(keyCode, event) : super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return isPluginMode() ? proxy().hostDispatchKeyEvent(event) : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isPluginMode() ? proxy().hostTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (isPluginMode()) {
            proxy().hostBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
