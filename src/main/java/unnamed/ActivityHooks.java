/*
 * Declares the callbacks a host activity forwards to a plugin. init hands over the hosting
 * FragmentActivity and the plugin's PluginPackage, and the other methods take the same parameters
 * as the Activity lifecycle, state, menu, intent, key, touch and window methods of the same names.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Activity事件接口
 */
public interface ActivityHooks {
    /**
     * 初始化Activity
     */
    void init(FragmentActivity activity, PluginPackage plugin);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Each boolean method has the signature of the Activity method it is named after, where the
     * result reports whether the event was handled.
     */
    boolean onCreateOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    void onNewIntent(Intent intent);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onBackPressed();

    boolean onTouchEvent(MotionEvent event);

    void onWindowAttributesChanged(WindowManager.LayoutParams params);

    void onWindowFocusChanged(boolean hasFocus);

    boolean dispatchKeyEvent(KeyEvent event);
}
