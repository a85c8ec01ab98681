/*
 * Tests the notification list and the network screen over a referral chain built through raw
 * backend calls. referralChain signs up a first user, then a second who uses the first's id as
 * code, then a third who uses the second's id. It then logs the first user in again, and both
 * tests expect the screens to show that first user's view.
 */
package com.pelsavio;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.pelsavio.activity.MyNetworkActivity;
import com.pelsavio.activity.NotificationActivity;
import com.pelsavio.activity.PlanActivity;

import org.junit.Test;

public class NetworkTest extends AppTest {

    /** A referral chain two deep below a first user, who is then logged in again. */
    static void referralChain() throws Exception {
        String first = signUp("");
        int firstUser = users;
        // The inner signUp(first) returns the second user's id, which becomes the third user's
        // code, so the chain runs first, second, third.
        signUp(signUp(first));
        // The email is rebuilt from the number saved before the two later signups.
        call(10001, "email", "user" + firstUser + "@test.org", "password", "secret");
    }

    @Test
    public void listsTheNotifications() throws Exception {
        referralChain();
        NotificationActivity notifications = start(NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rec_notification);
        waitFor(() -> list.getChildCount() == 1 && !text(list.getChildAt(0), R.id.tv_text).isEmpty());
        // users - 1 is the second user, the only one who joined with the first user's code, so
        // exactly one notification is expected.
        assertEquals("User " + (users - 1) + " joined with your referral code.", text(list.getChildAt(0), R.id.tv_text));
    }

    @Test
    public void countsTheNetworkLevelsAndOpensThePlan() throws Exception {
        referralChain();
        MyNetworkActivity network = start(MyNetworkActivity.class);
        // Level 2 turning to 1 shows that the data arrived. Level 1 counts the second user and
        // level 2 the third, which gives "11000" across the five levels.
        waitFor(() -> text(network.getWindow().getDecorView(), R.id.tv_lvl2).equals("1"));
        int[] levels = {R.id.tv_lvl1, R.id.tv_lvl2, R.id.tv_lvl3, R.id.tv_lvl4, R.id.tv_lvl5};
        String shown = "";
        for (int level : levels) {
            shown += text(network.getWindow().getDecorView(), level);
        }
        assertEquals("11000", shown);
        click(network, R.id.tv_plan);
        assertEquals(PlanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
