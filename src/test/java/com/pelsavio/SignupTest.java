/*
 * Tests SignupActivity's form: a full signup with a referral code, the order of the field checks
 * and their messages, a duplicate email the backend refuses, and the message shown when the
 * backend port refuses connections. submit types all five fields, taps signup and returns the
 * message of whatever dialog is showing at that moment.
 */
package com.pelsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pelsavio.activity.SignupActivity;
import com.pelsavio.activity.WelcomeTaskActivity;
import com.pelsavio.util.StoreUserData;

import org.junit.Test;

public class SignupTest extends AppTest {

    static String submit(SignupActivity signup, String first, String last, String email, String phone, String password) {
        int[] ids = {R.id.edt_first_name, R.id.edt_last_name, R.id.edt_email, R.id.edt_phone, R.id.edt_password};
        String[] values = {first, last, email, phone, password};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) signup.findViewById(ids[i])).setText(values[i]);
        }
        click(signup, R.id.btn_signup);
        // This is read right after the click, so it only catches dialogs shown synchronously;
        // answers from the backend need waitFor.
        return dialogMessage();
    }

    @Test
    public void signsUpWithAReferralAndOpensTheWelcomeTasks() throws Exception {
        String referrer = signUp("");
        SignupActivity signup = start(SignupActivity.class);
        // The test expects the activity to request seven permissions at once when it starts.
        assertEquals(7, shadowOf(signup).getLastRequestedPermission().requestedPermissions.length);
        ((EditText) signup.findViewById(R.id.edt_referral)).setText(referrer);
        submit(signup, "Ann", "Lee", "ann@lee.org", "9876543210", "pw");
        waitFor(signup::isFinishing);
        assertEquals(WelcomeTaskActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Ann Lee", new StoreUserData(signup).getString("name"));
        // Logs the referrer back in by its rebuilt email. Code 10009 then returns per-level counts
        // in which the new signup appears once, at level 1.
        call(10001, "email", "user" + users + "@test.org", "password", "secret");
        assertEquals("[1,0,0,0,0]", call(10009).getJSONArray("data").toString());
    }

    @Test
    public void checksItsFieldsAndThePhoneLength() {
        SignupActivity signup = start(SignupActivity.class);
        // Each case breaks one field while the others are valid, so the messages also show the
        // order of the checks: first name, last name, email, phone, password.
        assertEquals("Please enter your first name.", submit(signup, " ", "Lee", "a@b.c", "9876543210", "pw"));
        assertEquals("Please enter your last name.", submit(signup, "Ann", "", "a@b.c", "9876543210", "pw"));
        assertEquals("Please enter your email address.", submit(signup, "Ann", "Lee", "", "9876543210", "pw"));
        // Nine digits fail, and so does +91 followed by eleven digits. +91 followed by ten digits
        // passes, as the last case shows by reaching the password check.
        assertEquals("Please enter valid phone number.", submit(signup, "Ann", "Lee", "a@b.c", "987654321", "pw"));
        assertEquals("Please enter valid phone number.", submit(signup, "Ann", "Lee", "a@b.c", "+9198765432100", "pw"));
        assertEquals("Please enter your password.", submit(signup, "Ann", "Lee", "a@b.c", "9876543210", ""));
        assertEquals("Please enter your password.", submit(signup, "Ann", "Lee", "a@b.c", "+919876543210", " "));
    }

    @Test
    public void refusesATakenEmail() throws Exception {
        signUp("");
        SignupActivity signup = start(SignupActivity.class);
        submit(signup, "Ann", "Lee", "user" + users + "@test.org", "9123456780", "pw");
        // The taken email gets past the local checks to the backend; the test expects its
        // rejection to appear as the generic "Failed to retrieve data." message.
        waitFor(() -> "Failed to retrieve data.".equals(dialogMessage()));
        assertFalse(signup.isFinishing());
    }

    @Test
    public void showsWhyTheBackendCannotBeReached() throws Exception {
        // Nothing listens on loopback port 1, so the connection is refused and the test expects
        // that error text in the dialog.
        System.setProperty("addshow.url", "http://127.0.0.1:1");
        SignupActivity signup = start(SignupActivity.class);
        submit(signup, "Ann", "Lee", "ann@lee.org", "9876543210", "pw");
        waitFor(() -> String.valueOf(dialogMessage()).contains("refused"));
        assertFalse(signup.isFinishing());
    }
}
