/*
 * Tests the wallet screen inside MainActivity and RedeemActivity, seeding coins and redeems
 * through raw backend calls before opening the screens. The first test covers the balance, the
 * first page of transactions, the next page on scroll, and the redeem tab. The others send redeems
 * by Paytm number with a picked QR picture and by UPI address, and check the field and balance
 * rules.
 */
package com.pelsavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelsavio.activity.MainActivity;
import com.pelsavio.activity.RedeemActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

public class WalletTest extends AppTest {

    /**
     * Returns the message of the dialog showing right after the tap, so only the local checks are
     * caught here.
     */
    static String redeem(RedeemActivity redeem, String detail, String amount) {
        ((EditText) redeem.findViewById(R.id.detail)).setText(detail);
        ((EditText) redeem.findViewById(R.id.amount)).setText(amount);
        click(redeem, R.id.btn_redeem);
        return dialogMessage();
    }

    @Test
    public void listsTransactionsAndRedeemsAndLoadsMore() throws Exception {
        signUp("");
        // 31 credits of 60 make 1860 coins, and the redeem of 10 below leaves 1850, the balance
        // the screen must show.
        for (int i = 0; i < 31; i++) {
            call(10003, "title", "Click Bonus", "amount", "60");
        }
        // Method "0" must come back as Paytm on the redeem tab.
        call(10006, "amount", "10", "number", "9876543210", "method", "0");
        MainActivity main = MainTest.main();
        MainTest.clickRow(main, 2);
        View wallet = main.findViewById(R.id.frameContainer);
        waitFor(() -> text(wallet, R.id.tv_balance).equals("1850"));
        RecyclerView transactions = wallet.findViewById(R.id.rv_transaction);
        // The first page holds 30 of the 32 entries (31 credits plus the debit), and its first row
        // is the newest one, the -10 redeem.
        assertEquals(30, transactions.getAdapter().getItemCount());
        waitFor(() -> text(transactions.getChildAt(0), R.id.tv_amount).equals("-10"));
        // The test expects scrolling to row 29 to load the next page, bringing the count to 32.
        transactions.scrollToPosition(29);
        waitFor(() -> transactions.getAdapter().getItemCount() == 32);

        click(main, R.id.tab_redeem);
        RecyclerView redeems = wallet.findViewById(R.id.rv_redeem);
        waitFor(() -> redeems.getChildCount() == 1 && text(redeems.getChildAt(0), R.id.tv_method).equals("Paytm"));
        click(main, R.id.btn_redeem);
        assertEquals(RedeemActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendsARedeemWithAPickedQrCode() throws Exception {
        signUp("");
        call(10003, "title", "Install Bonus", "amount", "60");
        RedeemActivity redeem = start(RedeemActivity.class);
        // Tapping the QR image starts an activity for a result; the test answers that request with
        // a file URI pointing to an 8x8 PNG.
        click(redeem, R.id.iv_qecode);
        File picture = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(redeem).receiveResult(shadowOf(redeem).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // 60 coins minus the 40 redeemed leaves 20, which call 10004 reads back as the balance.
        redeem(redeem, "9876543210", "40");
        waitFor(() -> String.valueOf(dialogMessage()).startsWith("Redeem Request Received."));
        assertEquals("20", call(10004, "page", "1").getJSONObject("data").getString("balance"));
    }

    @Test
    public void checksTheRedeemFieldsAndTheBalance() throws Exception {
        signUp("");
        call(10003, "title", "Install Bonus", "amount", "60");
        RedeemActivity redeem = start(RedeemActivity.class);
        assertEquals("Please enter paytm number.", redeem(redeem, "", "10"));
        assertEquals("Please enter redeem amount.", redeem(redeem, "9876543210", ""));
        click(redeem, R.id.upi);
        // Choosing UPI hides the QR image view.
        assertEquals(View.GONE, redeem.findViewById(R.id.image).getVisibility());
        assertEquals("Please enter UPI wallet address.", redeem(redeem, " ", "10"));
        // 61 is one coin over the 60-coin balance, so the redeem is refused; exactly 60 is then
        // accepted.
        redeem(redeem, "me@upi", "61");
        waitFor(() -> "Insufficient balance: you have 60 coins.".equals(dialogMessage()));
        redeem(redeem, "me@upi", "60");
        waitFor(() -> String.valueOf(dialogMessage()).startsWith("Redeem Request Received."));
        // The test expects the UPI redeem to be stored as method "1", read back from the redeem
        // list through code 10005.
        assertEquals("1", call(10005, "page", "1").getJSONArray("data").getJSONObject(0).getString("method"));
    }
}
