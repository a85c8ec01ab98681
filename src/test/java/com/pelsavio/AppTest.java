/*
 * Base class for the app's Robolectric tests. Before each test it makes sure one Backend exists,
 * created with port argument 0, and points the addshow.url property at the port it reports. The
 * helpers run the main looper until a condition holds, make raw backend calls through AddShow,
 * sign up numbered users, start activities, and read the next started intent, the showing dialog's
 * message and view texts. The backend and the users counter are static and outlive each test, so
 * every test signs up its own user with a fresh number and email.
 */
package com.pelsavio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import backend.Backend;

import com.pelsavio.util.StoreUserData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the app under Robolectric against the backend stand-in, started once in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static Backend backend;
    static int users;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend(0);
        }
        // Set again before every test because some tests point addshow.url at loopback port 1 or
        // at a silent socket, and without this reset the next test would inherit that address.
        System.setProperty("addshow.url", "http://127.0.0.1:" + backend.port());
    }

    /** Runs the main thread, its clock moving 20 ms a step, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds: 500 × 20 ms gives 10 s of looper time, plus about 5 s of real sleep,
        // before the test fails.
        for (int i = 0; i < 500; i++) {
            // idleFor moves the paused main looper's clock forward and runs every task due by
            // then, so callbacks posted from background network work get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The real sleep gives background threads, such as an HTTP request, time to progress
            // between looper steps.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** One backend call through AddShow, as the screens make it; the answer's JSON. */
    static JSONObject call(int code, String... keyValues) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // keyValues alternates key and value; an odd count throws ArrayIndexOutOfBoundsException
        // when the last key is read.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        final AtomicReference<String> answer = new AtomicReference<>();
        // Success and failure both store their text in answer, so the wait ends either way; a
        // failure message that is not JSON makes the JSONObject constructor throw.
        new AddShow().handleCall(RuntimeEnvironment.getApplication(), code, map, new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                answer.set(response);
            }

            @Override
            public void onFailed(String message) {
                answer.set(message);
            }
        });
        waitFor(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    /** Signs a new user up and stores what SignupActivity stores; the user's id. */
    static String signUp(String code) throws Exception {
        users++;
        // The code argument carries a referrer's user id, or "" for none. The phone is 9000000000
        // plus the counter, so the fifth user gets 9000000005.
        JSONObject data = call(10002, "name", "User " + users, "email", "user" + users + "@test.org",
                "phone", String.valueOf(9000000000L + users), "password", "secret", "code", code).getJSONObject("data");
        StoreUserData store = new StoreUserData(RuntimeEnvironment.getApplication());
        // Only these four keys are copied; is_loged_in is left unset.
        for (String key : new String[]{"user_id", "name", "email", "phone"}) {
            store.setString(key, data.getString(key));
        }
        return data.getString("user_id");
    }

    static <T extends Activity> T start(Class<T> activity) {
        // setup runs create, start, resume and makes the activity visible, so its views are laid
        // out by the time this returns.
        return Robolectric.buildActivity(activity).setup().get();
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started intent not read yet, so repeated calls walk
        // through them in order, and it returns null when none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one is no longer showing; otherwise
        // it returns the text of the dialog's standard message view.
        return dialog == null || !dialog.isShowing() ? null
                : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
