package com.valrivex.hey;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.CarAudioHardware;
import stubs.CarAudioService;
import stubs.RawAudioDecoder;
import stubs.ShadowPcm16AudioTrack;
import stubs.ShadowSystemActivityThread;
import stubs.ShadowTtsEngine;

/**
 * The start command (README), not a test: starts -Dhey.main inside Robolectric. An activity is
 * launched (the launcher intent, or -Dhey.args as its action), the steps of -Dhey.steps run on it
 * (README), and the texts on screen are printed, then the windows that services added, and the
 * screen written to target/screen.png. Between steps it does the host's part that Robolectric
 * leaves out: services that the app starts run, activities that it starts come to the screen, and
 * the car's microphone, loudspeaker, devices and TTS engine are the stand-ins in stubs/. Any other
 * class has its main run with -Dhey.args split on spaces, with the car's audio devices. The car
 * audio stand-in (stubs/) is registered as "car_service" first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSystemActivityThread.class, ShadowPcm16AudioTrack.class, ShadowTtsEngine.class, RawAudioDecoder.class})
public class StartApp {
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ActivityController<? extends Activity> screen;
    private final List<ActivityController<? extends Activity>> behind = new ArrayList<>();
    private int toasts;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("Failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        String main = System.getProperty("hey.main");
        String args = System.getProperty("hey.args", "").trim();
        Class<?> target = Class.forName(main);
        CarAudioService.install();
        if (!Activity.class.isAssignableFrom(target)) {
            CarAudioHardware.installDevices(RuntimeEnvironment.getApplication());
            Method m = target.getMethod("main", String[].class);
            m.invoke(null, (Object) (args.isEmpty() ? new String[0] : args.split(" +")));
            return;
        }
        // The microphone, reading the log (adb pm grant) and drawing over other apps were allowed on an earlier start.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_LOGS");
        ShadowSettings.setCanDrawOverlays(true);
        CarAudioHardware.install(RuntimeEnvironment.getApplication(), new File(System.getProperty("hey.mic")), new File("target/speaker.wav"));
        Intent intent = target == MainActivity.class ? launcher() : new Intent(RuntimeEnvironment.getApplication(), target);
        if (!args.isEmpty()) {
            intent.setAction(args);
        }
        putMusic();
        screen = Robolectric.buildActivity(target.asSubclass(Activity.class), intent).setup();
        host();
        for (String step : System.getProperty("hey.steps", "").split(";")) {
            String[] w = step.trim().split(" ", 3);
            View view = w.length > 1 ? find(w[1]) : null;
            if (!w[0].isEmpty()) {
                System.out.println("> " + step.trim());
            }
            switch (w[0]) {
                case "click": view.performClick(); break;
                case "longclick": view.performLongClick(); break;
                case "type": ((TextView) view).setText(w[2]); break;
                case "tap": tap(step.trim().substring(4)); break;
                case "hold":
                    touch(view, MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
                    run(Long.parseLong(w[2]), true, true);
                    touch(view, MotionEvent.ACTION_UP, 0.5f, 0.5f);
                    break;
                case "touch":
                    String[] at = w[2].split(" ");
                    touch(view, MotionEvent.ACTION_DOWN, Float.parseFloat(at[0]), Float.parseFloat(at[1]));
                    touch(view, MotionEvent.ACTION_UP, Float.parseFloat(at[0]), Float.parseFloat(at[1]));
                    break;
                case "drag":
                    String[] to = w[2].split(" ");
                    float x1 = Float.parseFloat(to[0]), y1 = Float.parseFloat(to[1]), x2 = Float.parseFloat(to[2]), y2 = Float.parseFloat(to[3]);
                    touch(view, MotionEvent.ACTION_DOWN, x1, y1);
                    for (int i = 1; i <= 5; i++) {
                        touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
                    }
                    touch(view, MotionEvent.ACTION_UP, x2, y2);
                    break;
                case "launch": // the car switched on again: the activities go, the launcher starts the app anew
                    for (ActivityController<? extends Activity> old : behind) {
                        old.get().finish();
                        old.destroy();
                    }
                    behind.clear();
                    screen.get().finish();
                    screen.pause().stop().destroy();
                    Intent launch = launcher();
                    if (w.length > 1) {
                        launch.setAction(w[1]);
                    }
                    screen = Robolectric.buildActivity(MainActivity.class, launch).setup();
                    break;
                case "broadcast": screen.get().sendBroadcast(new Intent(w[1]).setPackage(screen.get().getPackageName())); break;
                case "wait": run(Long.parseLong(w[1]), false, true); break;
                case "sleep": run(Long.parseLong(w[1]), true, false); break; // real time, for other threads and processes
                default: continue;
            }
            run(0, false, false);
        }
        View root = screen.get().getWindow().getDecorView();
        System.out.println("Screen of " + screen.get().getClass().getSimpleName() + ":");
        print(root, false);
        for (View window : windows()) {
            Service owner = owner(window);
            if (owner != null) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                System.out.println("Window of " + owner.getClass().getSimpleName() + ": " + window.getWidth() + "x" + window.getHeight()
                        + " at " + lp.x + "," + lp.y + " (gravity " + Integer.toHexString(lp.gravity) + ")");
                print(window, true);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /**
     * Runs MS of real time and/or of the screen's clock in slices, with the main looper's due
     * messages and the host's part after each slice.
     */
    private void run(long ms, boolean realTime, boolean clock) throws Exception {
        long left = ms;
        do {
            long slice = Math.min(100, left);
            if (realTime) {
                Thread.sleep(slice);
            }
            ShadowLooper.idleMainLooper(clock ? slice : 0, TimeUnit.MILLISECONDS);
            host();
            left -= slice;
        } while (left > 0);
    }

    /**
     * What Android does by itself: a started service is created and started, a stopped one
     * destroyed; a toast is shown (printed); a started activity of the screen's class gets the
     * intent through onNewIntent, one of another class is launched and becomes the screen.
     */
    private void host() throws Exception {
        ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create();
                services.put(intent.getComponent().getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        }
        for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        services.values().removeIf(s -> org.robolectric.Shadows.shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            if (intent.getComponent() == null) {
                System.out.println("(a system screen, not shown: " + intent.getAction() + ")");
            } else if (intent.getComponent().getClassName().equals(screen.get().getClass().getName())) {
                screen.newIntent(intent);
            } else {
                screen.pause().stop();
                behind.add(screen);
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The roots of every window, the screen's first, then those of services (overlays) and others. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        roots.add(screen.get().getWindow().getDecorView());
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (!roots.contains(view)) {
                roots.add(view);
            }
        }
        return roots;
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valrivex.hey");
    }

    /** The service that added the window, or null. */
    private static Service owner(View window) {
        Context owner = window.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Service)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Service ? (Service) owner : null;
    }

    /** The view of that id; else the root of the window that the service of that name added; else the view as tap finds it. */
    private View find(String id) {
        int res = screen.get().getResources().getIdentifier(id, "id", screen.get().getPackageName());
        for (View root : windows()) {
            View view = res == 0 ? null : root.findViewById(res);
            if (view != null) {
                return view;
            }
        }
        for (View root : windows()) {
            Service owner = owner(root);
            if (owner != null && owner.getClass().getSimpleName().equals(id)) {
                return root;
            }
        }
        return shown(id);
    }

    /** Clicks the shown view whose text holds TEXT, or its nearest clickable parent. */
    private void tap(String text) {
        View view = shown(text);
        if (view == null) {
            throw new IllegalArgumentException("No view shows " + text);
        }
        if (view.getParent() instanceof AdapterView) { // a list's row, as a dialog's choices
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The shown view whose text holds TEXT, or its nearest clickable parent (or list row). */
    private View shown(String text) {
        for (View root : windows()) {
            View view = withText(root, text);
            while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger at X, Y, fractions of the view's size. */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The music kept on the car (stubs/music) goes into the app's music folder on Robolectric's
     * external storage, with its duration told to the MediaPlayer shadow and its samples to the
     * car's decoders (stubs.RawAudioDecoder); the storage permission was allowed on an earlier
     * start.
     */
    private static void putMusic() throws Exception {
        java.io.File dir = new java.io.File(unnamed.AudioSettings.musicDirectory);
        dir.mkdirs();
        for (java.io.File f : new java.io.File("stubs/music").listFiles()) {
            java.io.File to = new java.io.File(dir, f.getName());
            java.nio.file.Files.copy(f.toPath(), to.toPath());
            try (javax.sound.sampled.AudioInputStream in = javax.sound.sampled.AudioSystem.getAudioInputStream(f)) {
                javax.sound.sampled.AudioFormat format = in.getFormat();
                int ms = (int) (in.getFrameLength() * 1000L / (long) format.getFrameRate());
                org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(to.getAbsolutePath()),
                        new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 0));
                RawAudioDecoder.add(to.getAbsolutePath(), in.readAllBytes(), (int) format.getSampleRate(), format.getChannels());
            }
        }
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.os.Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The texts of the shown views; with every, also the ids and kinds of the others. */
    private static void print(View view, boolean every) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + id + ": " + ((TextView) view).getText());
        } else if (every) {
            System.out.println("  " + id + ": " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), every);
            }
        }
    }
}
