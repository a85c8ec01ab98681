/*
 * Robolectric tests of the welcome-task screen. The first signs up, completes the subscribe task
 * and both video tasks through the screen, then activates and expects the main screen to open. The
 * second marks only two tasks done in storage and expects activation to be refused with a dialog.
 */
package com.pelsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelsavio.activity.MainActivity;
import com.pelsavio.activity.WelcomeTaskActivity;
import com.pelsavio.util.Constant;
import com.pelsavio.util.StoreUserData;

import org.junit.Test;

import java.time.Duration;

public class WelcomeTaskTest extends AppTest {

    @Test
    public void finishesTheThreeTasksAndActivates() throws Exception {
        signUp("");
        WelcomeTaskActivity tasks = start(WelcomeTaskActivity.class);
        StoreUserData store = new StoreUserData(tasks);
        // Clicks wait until a rewarded-video ad id is stored, because the stubbed video ad fails
        // to load with an empty id.
        waitFor(() -> !store.getString(Constant.REWARD_VIDEO_AD_ID).isEmpty());
        click(tasks, R.id.subscribe);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // Moves the main looper clock on by 30 seconds, running any work due by then; only after
        // that is the subscribe task expected to be stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(store.getBoolean(Constant.SUBSCRIBE_TASK));
        click(tasks, R.id.video_01);
        waitFor(() -> store.getBoolean(Constant.VIDEO_01));
        // The first video must not also mark the second one done.
        assertFalse(store.getBoolean(Constant.VIDEO_02));
        click(tasks, R.id.video_02);
        waitFor(() -> store.getBoolean(Constant.VIDEO_02));
        click(tasks, R.id.active_btn);
        assertTrue(tasks.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusesToActivateWhileATaskIsOpen() throws Exception {
        signUp("");
        WelcomeTaskActivity tasks = start(WelcomeTaskActivity.class);
        StoreUserData store = new StoreUserData(tasks);
        // The subscribe task and the first video are set directly, leaving VIDEO_02 unset.
        store.setBoolean(Constant.SUBSCRIBE_TASK, true);
        store.setBoolean(Constant.VIDEO_01, true);
        click(tasks, R.id.active_btn);
        assertEquals("Complete All Task For Active Your Account", dialogMessage());
        // The screen stays open after the refusal.
        assertFalse(tasks.isFinishing());
    }
}
