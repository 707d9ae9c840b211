package com.valrivex.hey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.CarAudioService;
import stubs.ShadowPcm16AudioTrack;
import stubs.ShadowSystemActivityThread;

/**
 * The start command (README), not a test: starts -Dhey.main inside Robolectric. An activity is
 * launched (the launcher intent, or -Dhey.args as its action), the steps of -Dhey.steps run on it
 * ("click ID", "longclick ID", "type ID TEXT", "broadcast ACTION", "wait MS", separated by ';'),
 * and the texts on screen are printed and the screen written to target/screen.png. Any other
 * class has its main run with -Dhey.args split on spaces, with the car audio stand-in
 * (stubs/) registered as "car_service" first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSystemActivityThread.class, ShadowPcm16AudioTrack.class})
public class StartApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String main = System.getProperty("hey.main");
        String args = System.getProperty("hey.args", "").trim();
        Class<?> target = Class.forName(main);
        if (!Activity.class.isAssignableFrom(target)) {
            CarAudioService.install();
            Method m = target.getMethod("main", String[].class);
            m.invoke(null, (Object) (args.isEmpty() ? new String[0] : args.split(" +")));
            return;
        }
        // The microphone was allowed on an earlier start.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), target);
        if (target == MainActivity.class) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.valrivex.hey");
        }
        if (!args.isEmpty()) {
            intent.setAction(args);
        }
        putMusic();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(target.asSubclass(Activity.class), intent).setup();
        Activity activity = controller.get();
        for (String step : System.getProperty("hey.steps", "").split(";")) {
            String[] w = step.trim().split(" ", 3);
            View view = w.length > 1 ? activity.findViewById(activity.getResources()
                    .getIdentifier(w[1], "id", activity.getPackageName())) : null;
            switch (w[0]) {
                case "click": view.performClick(); break;
                case "longclick": view.performLongClick(); break;
                case "type": ((TextView) view).setText(w[2]); break;
                case "broadcast": activity.sendBroadcast(new Intent(w[1]).setPackage(activity.getPackageName())); break;
                case "wait": ShadowLooper.idleMainLooper(Long.parseLong(w[1]), java.util.concurrent.TimeUnit.MILLISECONDS); break;
                case "sleep": Thread.sleep(Long.parseLong(w[1])); break; // real time, for other threads and processes
                default: continue;
            }
            System.out.println("> " + step.trim());
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + target.getSimpleName() + ":");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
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
            javax.sound.sampled.AudioFormat format = javax.sound.sampled.AudioSystem.getAudioFileFormat(f).getFormat();
            int ms = (int) (javax.sound.sampled.AudioSystem.getAudioFileFormat(f).getFrameLength() * 1000L / (long) format.getFrameRate());
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(to.getAbsolutePath()),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 0));
            try (javax.sound.sampled.AudioInputStream in = javax.sound.sampled.AudioSystem.getAudioInputStream(f)) {
                stubs.RawAudioDecoder.add(to.getAbsolutePath(), in.readAllBytes(), (int) format.getSampleRate(), format.getChannels());
            }
        }
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.os.Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println("  " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
