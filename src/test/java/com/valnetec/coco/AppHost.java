package com.valnetec.coco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Android's part of running the app under Robolectric, and nothing more. Robolectric has created
 * the manifest's Application; the host creates the services the app starts (handing the app's
 * bindService calls the binder of the service once it runs) and starts each activity the app
 * starts, as the system would.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, HostBinder> binders = new HashMap<>();
    private final Map<String, Service> services = new HashMap<>();
    private ActivityController<? extends Activity> screen;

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
        run(0);
    }

    /** Starts the launcher activity as the home screen does, and follows the screens it opens. */
    public Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Runs the main thread for ms of clock time, creating started services and started activities. */
    public Activity run(long ms) throws Exception {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            create(i).onStartCommand(i, 0, 1);
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? current() : open(next);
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

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(type, intent).setup();
        return run(0);
    }

    public Activity current() {
        return screen == null ? null : screen.get();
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
