package com.ixsaria.hronecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.ixsaria.hronecloud.util.HroneCloudSingleTon;

import hrservice.HrServer;

/**
 * Drives the app as a user does, from SplashActivity, against the web-service stand-in started
 * in-process on a free port.
 */
public class AppDriver {
    public final HrServer server;
    public Activity current;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public AppDriver() throws Exception {
        server = HrServer.start(0);
        // The app's process-wide state outlives a test in Robolectric's class loader: start afresh.
        java.lang.reflect.Field instance = HroneCloudSingleTon.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void stop() {
        server.stop();
    }

    /** Starts the launcher SplashActivity and follows it to the screen it opens. */
    public Activity launch() {
        current = start(SplashActivity.class, new Intent());
        idle(Duration.ofMillis(1600));
        return follow();
    }

    /** Server set-up on SettingsActivity: company code, then this stand-in's address, confirmed. */
    public Activity setUpServer() {
        type(R.id.fragment_settings_edittext_company_code, "ACME");
        click(R.id.server_next_button);
        type(R.id.fragment_settings_ed_ip_address, server.address());
        click(R.id.txtv_connect);
        click(R.id.txtv_btn_yes);
        Activity settings = current;
        waitFor("the sign-in screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        return follow();
    }

    /** From the start to MainActivity, through the server set-up and the password sign-in. */
    public MainActivity signIn(String empCode, String password) {
        launch();
        setUpServer();
        type(R.id.activity_login_ed_username, empCode);
        type(R.id.activity_login_ed_password, password);
        click(R.id.activity_login_btn_login);
        Activity login = current;
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) follow();
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        current = controller.get();
        return controller.get();
    }

    /** Rebuilds the current activity, as the system does when the screen rotates. */
    public void rotate() {
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        controller.recreate();
        current = controller.get();
    }

    /** Opens the activity the current one started last. */
    public Activity follow() {
        Intent next = shadowOf(current).getNextStartedActivity();
        assertNotNull("no activity was started from " + current.getClass().getSimpleName(), next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the image picker that the current activity started as a camera does: the photo is saved
     * at EXTRA_OUTPUT and the camera answers RESULT_OK with no data; the picker's answer goes back.
     */
    public void takePhoto() throws Exception {
        Intent picker = shadowOf(current).getNextStartedActivityForResult().intent;
        Activity pickerScreen = Robolectric.buildActivity(ImagePickerActivity.class, picker).setup().get();
        Intent camera = shadowOf(pickerScreen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = current.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(pickerScreen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(current).receiveResult(picker, shadowOf(pickerScreen).getResultCode(), shadowOf(pickerScreen).getResultIntent());
    }

    public void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds (web calls run on real threads). */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + screen());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the text shows on the screen or its latest dialog. */
    public void waitForText(String text) {
        waitFor("\"" + text + "\"", () -> screen().contains(text));
    }

    public <T extends View> T view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.findViewById(id);
        }
        assertNotNull("no view " + current.getResources().getResourceEntryName(id), view);
        @SuppressWarnings("unchecked")
        T typed = (T) view;
        return typed;
    }

    public void type(int id, String text) {
        EditText edit = view(id);
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void click(int id) {
        View view = view(id);
        assertTrue("cannot click " + current.getResources().getResourceEntryName(id), view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's name, its visible texts and those of a showing dialog. */
    public String screen() {
        StringBuilder out = new StringBuilder(current.getClass().getSimpleName()).append(':');
        texts(current.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append(" | dialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(' ').append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
