/*
 * Drives one scripted run of a plug-in screen under Robolectric. The start.args property gives the
 * screen name first. Then come key=value arguments for the launch Bundle and tap=name steps that
 * run afterwards, in order. After the launch and after each tap, follow lets work run and switches
 * to any newly started BaseActivity. show then prints the visible texts, any dialog and toast, and
 * in native graphics mode a PNG.
 */
package com.selmero.reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmero.reader.model.bean.VideoInfo;
import com.selmero.reader.mvp.BaseActivity;
import com.selmero.reader.router.Router;
import com.selmero.reader.stubs.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start (run by ./start): serves the book server stand-in, opens a plug-in screen in
 * BaseActivity through Router, taps the named views in order and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Activity activity;
    private int step;

    @Test
    public void start() throws Exception {
        // Arguments are split on runs of whitespace, so no value can contain a space.
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        String base = BookServer.start();
        Bundle bundle = new Bundle();
        for (int i = 1; i < args.length; i++) {
            // The limit of 2 keeps any later '=' in the value, so href=/a?x=1 gives href and
            // /a?x=1; every argument except taps needs an '='.
            String[] kv = args[i].split("=", 2);
            if (kv[0].equals("tap")) continue;
            // Only the exact words true and false become booleans, so showBack=true is a boolean
            // and id=3 stays the string "3".
            if (kv[1].equals("true") || kv[1].equals("false")) bundle.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            else bundle.putString(kv[0], kv[1]);
        }
        if (args[0].equals("PlayerVideoFragment")) {
            // The video screen reads a Parcelable "info": made of name= and href= (a path on the book server).
            VideoInfo info = new VideoInfo();
            info.setName(bundle.getString("name"));
            // The server's base address goes in front, so href is a path on the server started
            // above.
            info.setHref(base + bundle.getString("href"));
            bundle.putParcelable("info", info);
        }
        Router.startActivityOrFragment(RuntimeEnvironment.getApplication(),
                Router.makePluginUrl("meta_media") + "/" + args[0], bundle);
        follow();
        show("start " + args[0]);
        for (int i = 1; i < args.length; i++) {
            if (!args[i].startsWith("tap=")) continue;
            String name = args[i].substring(4);
            // Lookup order: the id in a showing dialog, then the id in the activity, then a
            // visible text that contains the name.
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view == null) view = activity.findViewById(id);
            if (view == null) view = byText(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), name);
            if (view == null) {
                // A tap that finds nothing is reported and skipped; the later taps still run.
                System.out.println("== no view " + name);
                continue;
            }
            view.performClick();
            follow();
            show("tap " + name);
        }
        BookServer.stop();
    }

    /** Lets the screen settle; a screen that the last step opened becomes the current one. */
    private void follow() throws InterruptedException {
        settle();
        // getNextStartedActivity takes the intent off the queue, so each started activity is seen
        // once, and intents for other classes are consumed without effect.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(BaseActivity.class.getName())) {
            activity = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
            settle();
        }
    }

    private static void settle() throws InterruptedException {
        // 150 rounds, each moving the paused main looper 20 ms and sleeping 10 ms, so the looper
        // clock gains 3 s while background threads get at least 1.5 s of real time.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private void show(String what) throws Exception {
        System.out.println("== " + what + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // A LinkedHashSet keeps the order seen and prints a repeated text only once.
        System.out.println(String.join(" | ", texts(root, new LinkedHashSet<>())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new LinkedHashSet<>())));
        }
        // This is the latest toast of the whole run, so one toast is printed again after later
        // steps.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // PNGs come only in native graphics mode and once the window has been laid out; step
        // numbers them from 0 in the order taken.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start/step" + (step++) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + file);
        }
    }

    /** The clickable view that holds a shown text containing name (a tab, a list row). */
    private static View byText(View view, String name) {
        // Views that are hidden or fully clipped are skipped, along with everything under them.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(name)) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Set<String> texts(View view, Set<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so each step prints on one line.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
