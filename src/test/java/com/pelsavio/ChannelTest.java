/*
 * Tests the channel grid on the home screen, a channel's programme list, and how a programme opens
 * after its ad. Each test drives the real activities in turn: it captures the intent started by a
 * click on one screen and passes it to the start of the next. It waits on the looper between steps
 * because lists fill and ads load asynchronously.
 */
package com.pelsavio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.pelsavio.activity.ImpressionActivity;
import com.pelsavio.activity.MainActivity;
import com.pelsavio.activity.PlayerListActivity;
import com.pelsavio.activity.WelcomeTaskActivity;
import com.pelsavio.util.Constant;
import com.pelsavio.util.StoreUserData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChannelTest extends AppTest {

    @Test
    public void opensTheProgrammesOfAChannel() throws Exception {
        signUp("");
        MainActivity main = start(MainActivity.class);
        // The wait ends once MainActivity has stored a non-empty full-screen ad value, which the
        // test takes as the sign that its startup call has answered.
        waitFor(() -> !new StoreUserData(main).getString(Constant.FULL_SCREEN_AD).isEmpty());
        RecyclerView channels = main.findViewById(R.id.rv_channels);
        // Child 1 is the second channel, expected to be Colors, and its index travels on as the
        // "position" extra.
        assertEquals("Colors", text(channels.getChildAt(1), R.id.tv_famous));
        channels.getChildAt(1).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null);
        // getIntExtra falls back to 0, the first channel, so reading 1 shows that the extra was
        // really set.
        assertEquals(1, opened[0].getIntExtra("position", 0));

        PlayerListActivity programmes = start(PlayerListActivity.class, opened[0]);
        RecyclerView list = programmes.findViewById(R.id.player_list);
        // The first row must read Big Boss before the title and the count of seven programmes are
        // checked.
        waitFor(() -> text(list.getChildAt(0), R.id.tv_player).equals("Big Boss"));
        assertEquals("Colors", text(programmes.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(7, list.getAdapter().getItemCount());
    }

    /** Taps the second programme of Zee TV; what that opens. */
    static Intent openBandhan() throws Exception {
        // Position 5 opens Zee TV, as the method's comment says; child 1 of its list is Bandhan.
        PlayerListActivity programmes = start(PlayerListActivity.class, new Intent().putExtra("position", 5));
        RecyclerView list = programmes.findViewById(R.id.player_list);
        // Waits for at least two rows so that child 1 exists.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null);
        return opened[0];
    }

    @Test
    public void opensAProgrammeAfterItsAdAndCountsTheImpression() throws Exception {
        StoreUserData store = new StoreUserData(RuntimeEnvironment.getApplication());
        // With a full-screen ad unit stored, the test expects the tap to count one impression
        // under "Impression" and to pass the programme's drawable in the "image" extra.
        store.setString(Constant.FULL_SCREEN_AD, "unit");
        Intent opened = openBandhan();
        assertEquals(R.drawable.zee_bandhan, opened.getIntExtra("image", 0));
        assertEquals(1, store.getInt("Impression"));

        ImpressionActivity impression = start(ImpressionActivity.class, opened);
        assertEquals("Bandhan", text(impression.getWindow().getDecorView(), R.id.tv_name));
        ImageView picture = impression.findViewById(R.id.iv_image);
        ImageView blurred = impression.findViewById(R.id.iv_back_blur);
        // Both the picture and its blurred backdrop load asynchronously, so the test waits until
        // each ImageView has a drawable.
        waitFor(() -> picture.getDrawable() != null && blurred.getDrawable() != null);
    }

    @Test
    public void letsTheUserThroughWhenAnAdFailsToLoad() throws Exception {
        // Robolectric starts each test with empty preferences, so no ad unit is stored here. The
        // test expects the programme to open anyway, a "Try again" toast to appear, and no
        // impression to be counted.
        Intent opened = openBandhan();
        assertEquals("Bandhan", opened.getStringExtra("player_name"));
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new StoreUserData(RuntimeEnvironment.getApplication()).getInt("Impression"));

        // Nothing listens on loopback port 1, so WelcomeTaskActivity's calls fail; the test still
        // expects a tap on video_01 to set the VIDEO_01 flag.
        System.setProperty("addshow.url", "http://127.0.0.1:1");
        WelcomeTaskActivity tasks = start(WelcomeTaskActivity.class);
        click(tasks, R.id.video_01);
        waitFor(() -> new StoreUserData(tasks).getBoolean(Constant.VIDEO_01));
    }
}
