/*
 * Tests MainActivity: its drawer of eight rows (a header at 0 and Logout at 7), the fragment or
 * link each row opens, logout, keeping the open fragment across recreation, and dismissing the
 * progress dialog when the activity is destroyed before its calls answer. main() and clickRow are
 * also used by WalletTest to reach the wallet screen.
 */
package com.pelsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelsavio.activity.LoginActivity;
import com.pelsavio.activity.MainActivity;
import com.pelsavio.activity.NotificationActivity;
import com.pelsavio.fragment.HomeFragment;
import com.pelsavio.fragment.InviteFragment;
import com.pelsavio.fragment.WalletFragment;
import com.pelsavio.util.Constant;
import com.pelsavio.util.StoreUserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

public class MainTest extends AppTest {

    static MainActivity main() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView drawer = main.findViewById(R.id.recyclerview);
        // Eight children means the drawer has bound its header and every row, so positions 0 to 7
        // can be clicked.
        waitFor(() -> drawer.getChildCount() == 8);
        return main;
    }

    static void clickRow(MainActivity main, int position) throws Exception {
        RecyclerView drawer = main.findViewById(R.id.recyclerview);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A condition that is already true makes waitFor run exactly one 20 ms looper step, enough
        // to run what the click posted, such as a fragment transaction.
        waitFor(() -> true);
    }

    @Test
    public void showsHomeAndTheDrawerAndLogsOut() throws Exception {
        signUp("");
        MainActivity main = main();
        // Fragments are looked up with their class name as the tag, the tag the test expects
        // MainActivity to use.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
        RecyclerView drawer = main.findViewById(R.id.recyclerview);
        assertEquals("User " + users, text(drawer.getChildAt(0), R.id.txt_drawer_user_name));
        assertEquals("user" + users + "@test.org", text(drawer.getChildAt(0), R.id.txt_drawer_user_email));
        assertEquals("Logout", text(drawer.getChildAt(7), R.id.txt_drawer_name));
        // Waits until MainActivity has filled the static API_AD_ID, so its startup fetch has
        // answered before the clicks below.
        waitFor(() -> Constant.API_AD_ID != null);
        click(main, R.id.notification);
        assertEquals(NotificationActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Row 7 is Logout. The test expects it to finish the activity, open LoginActivity and wipe
        // the stored user, so user_id reads back as the "" default.
        clickRow(main, 7);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        StoreUserData store = new StoreUserData(main);
        assertEquals("", store.getString("user_id"));
        assertFalse(store.getBoolean("is_loged_in"));
    }

    @Test
    public void invitesWithTheReferralCode() throws Exception {
        String id = signUp("");
        MainActivity main = main();
        // Row 4 shows InviteFragment, whose code field must hold the user's id, the same value
        // that signUp passes as a referral "code".
        clickRow(main, 4);
        InviteFragment invite = (InviteFragment) main.getSupportFragmentManager().findFragmentByTag(InviteFragment.class.getName());
        assertEquals(id, text(invite.getView(), R.id.tv_code));
        invite.getView().findViewById(R.id.btn_invite).performClick();
        // The invite button starts a chooser, and the share intent inside it, read from
        // EXTRA_INTENT, must carry the id in its text.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(id));
    }

    @Test
    public void opensHowItWorksAndRateUs() throws Exception {
        signUp("");
        MainActivity main = main();
        // Rows 5 and 6 start view intents; the test checks only the YouTube host of the first and
        // the id=com.pelsavio query of the second.
        clickRow(main, 5);
        assertEquals("www.youtube.com", nextStarted().getData().getHost());
        clickRow(main, 6);
        assertEquals("id=com.pelsavio", nextStarted().getData().getQuery());
    }

    @Test
    public void keepsTheOpenScreenWhenRecreated() throws Exception {
        signUp("");
        // The controller is kept so that the same activity can be recreated; start() returns only
        // the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView drawer = controller.get().findViewById(R.id.recyclerview);
        waitFor(() -> drawer.getChildCount() == 8);
        clickRow(controller.get(), 2);
        // recreate saves instance state, destroys the activity and builds a new one from that
        // state. The test expects the restored WalletFragment and no HomeFragment added on top of
        // it.
        controller.recreate();
        waitFor(() -> true);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(WalletFragment.class.getName()));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
    }

    @Test
    public void dismissesTheAdsDialogWhenClosedBeforeTheAnswer() throws Exception {
        signUp("");
        // The OS accepts connections into this socket's backlog but nothing ever reads them, so
        // every request hangs and the progress dialog stays up.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("addshow.url", "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = null;
            // Keeps the last ProgressDialog among all dialogs shown, which is the loader, and
            // skips any other kind of dialog.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                dialog = shown instanceof ProgressDialog ? shown : dialog;
            }
            assertTrue(dialog.isShowing());
            // The test expects destroying the activity to dismiss the loader by itself.
            controller.pause().stop().destroy();
            assertFalse(dialog.isShowing());
        }
        // The late answers, failed once the socket closed, arrive after the destroy.
        waitFor(() -> dialogMessage() != null);
    }
}
