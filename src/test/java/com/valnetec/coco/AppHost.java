package com.valnetec.coco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Android's part of running the app under Robolectric, and nothing more. Robolectric has created
 * the manifest's Application; the host creates the services the app starts (handing the app's
 * bindService calls the binder of the service once it runs) and starts each activity the app
 * starts that the manifest declares (any other start fails in the app, as on a device), hands a
 * finished screen's result to the screen that started it for one, and allows the permissions
 * that the app asks for, as the system and its user would. Its microphone is {@link Microphone}.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, HostBinder> binders = new HashMap<>();
    private final Map<String, Service> services = new HashMap<>();
    /** The open screens, the top one last. */
    private final List<Screen> screens = new ArrayList<>();

    /** A phone's external storage, mounted (robolectric.properties gives it to every run). */
    @Implements(Environment.class)
    public static class MountedStorage extends ShadowEnvironment {
        @Implementation
        protected static String getExternalStorageState() {
            return Environment.MEDIA_MOUNTED;
        }
    }

    /** An open screen, with the start that opened it and the screen that made that start. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final IntentForResult start;
        final Activity caller;
        /** covered by another screen: paused and stopped */
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, IntentForResult start, Activity caller) {
            this.controller = controller;
            this.start = start;
            this.caller = caller;
        }
    }

    /** What bindService hands out: the bound service's binder, the service created on first use. */
    final class HostBinder extends Binder {
        final String service;
        IBinder target;

        HostBinder(String service) {
            this.service = service;
        }

        private IBinder target() {
            if (target == null) {
                Intent intent = new Intent().setClassName(app, service);
                Service running = create(intent);
                // bound again while onCreate still runs: onBind answers at once
                target = target == null ? running.onBind(intent) : target;
            }
            return target;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return target() == null ? null : target.queryLocalInterface(descriptor);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return target() != null && target.transact(code, data, reply, flags);
        }
    }

    public AppHost() throws Exception {
        for (ServiceInfo s : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            HostBinder binder = new HostBinder(s.name);
            binders.put(s.name, binder);
            Intent intent = new Intent().setClassName(app, s.name);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
        shadowOf(app).checkActivities(true);
        // the system's permission screen, which requestPermissions opens
        PackageManager pm = app.getPackageManager();
        Intent ask = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS).setPackage(pm.getPermissionControllerPackageName());
        shadowOf(pm).addResolveInfoForIntent(ask, new ResolveInfo());
        // the phone's microphone, which the app's recordings hear
        Microphone.plugIn();
        run(0);
    }

    /** Starts the launcher activity as the home screen does, and follows the screens it opens. */
    public Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(new IntentForResult(intent, -1));
    }

    /**
     * Runs the main thread for ms of clock time, creating started services, closing finished
     * screens and starting started activities.
     */
    public Activity run(long ms) throws Exception {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            create(i).onStartCommand(i, 0, 1);
            ShadowLooper.idleMainLooper();
        }
        close();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return current();
        }
        // the same start with its request code (a start before the first screen has none)
        IntentForResult start = current() == null ? new IntentForResult(next, -1) : shadowOf(current()).getNextStartedActivityForResult();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app).grantPermissions(names);
            int[] granted = new int[names.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            shadowOf(current()).receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
            return run(0);
        }
        return open(start);
    }

    /**
     * Destroys the finished screens but the last; one started for a result hands it to its caller.
     * The screen that comes on top again is started and resumed.
     */
    private void close() {
        for (int i = screens.size() - 1; i >= 0 && screens.size() > 1; i--) {
            Screen s = screens.get(i);
            Activity done = s.controller.get();
            if (done.isFinishing()) {
                screens.remove(i);
                Screen top = screens.get(screens.size() - 1);
                if (top.stopped && !top.controller.get().isFinishing()) {
                    top.controller.restart();
                }
                if (s.start.requestCode >= 0 && s.caller != null && !s.caller.isFinishing()) {
                    shadowOf(s.caller).receiveResult(s.start.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                if (top.stopped && !top.controller.get().isFinishing()) {
                    top.stopped = false;
                    top.controller.resume();
                }
                if (!s.stopped) {
                    s.controller.pause().stop();
                }
                s.controller.destroy();
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** The running service of the intent; the system creates it on its first start or bind. */
    private Service create(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = services.get(name);
        if (service == null) {
            try {
                ServiceController<? extends Service> controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent);
                services.put(name, service = controller.get());
                controller.create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (binders.containsKey(name) && binders.get(name).target == null) {
                binders.get(name).target = service.onBind(intent);
            }
        }
        return service;
    }

    private Activity open(IntentForResult start) throws Exception {
        Class<? extends Activity> type = Class.forName(start.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity caller = current();
        Screen covered = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (covered != null && !covered.stopped) {
            covered.controller.pause();
        }
        screens.add(new Screen(Robolectric.buildActivity(type, start.intent).setup(), start, caller));
        if (covered != null && !covered.stopped) {
            covered.stopped = true;
            covered.controller.stop();
        }
        return run(0);
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
    }

    /** The screen's class and the texts a person sees on it, one a line. */
    public String describe() {
        StringBuilder sb = new StringBuilder("screen: " + current().getClass().getName() + "\n");
        texts(current().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                sb.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
