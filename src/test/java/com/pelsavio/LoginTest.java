/*
 * Tests LoginActivity against users created through signUp. The cases are a successful login that
 * stores the profile and opens WelcomeTaskActivity, a skip straight to MainActivity when
 * is_loged_in is already set, and the dialogs shown for blank fields or a rejected password. fill
 * types both fields and taps the login button, so each call is one attempt.
 */
package com.pelsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelsavio.activity.LoginActivity;
import com.pelsavio.activity.MainActivity;
import com.pelsavio.activity.SignupActivity;
import com.pelsavio.activity.WelcomeTaskActivity;
import com.pelsavio.util.StoreUserData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    static void fill(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        click(login, R.id.btn_login);
    }

    @Test
    public void logsInAndOpensTheWelcomeTasks() throws Exception {
        String id = signUp("");
        // Clearing the preferences removes what signUp stored, so the later asserts show that the
        // login itself wrote user_id and name.
        new StoreUserData(RuntimeEnvironment.getApplication()).clearData();
        LoginActivity login = start(LoginActivity.class);
        // users still holds the number of the user just signed up, so this rebuilds that user's
        // email.
        fill(login, "user" + users + "@test.org", "secret");
        // The login answer arrives asynchronously, so the test waits for the activity to finish
        // before reading the next started intent.
        waitFor(login::isFinishing);
        assertEquals(WelcomeTaskActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(id, new StoreUserData(login).getString("user_id"));
        assertEquals("User " + users, new StoreUserData(login).getString("name"));
    }

    @Test
    public void skipsToTheMainScreenWhenLoggedIn() {
        // The flag is set before start, so the test expects the activity to be finishing as soon
        // as setup returns, with no wait.
        new StoreUserData(RuntimeEnvironment.getApplication()).setBoolean("is_loged_in", true);
        LoginActivity login = start(LoginActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusesBlankFieldsAndAWrongPassword() throws Exception {
        signUp("");
        LoginActivity login = start(LoginActivity.class);
        // The test expects a lone space to count as an empty email.
        fill(login, " ", "secret");
        assertEquals("Please enter your email address.", dialogMessage());
        fill(login, "user" + users + "@test.org", "");
        assertEquals("Please enter your password.", dialogMessage());
        fill(login, "user" + users + "@test.org", "wrong");
        // Only the wrong password reaches the backend, so only this dialog needs a wait; the two
        // blank checks show their dialogs synchronously.
        waitFor(() -> "Wrong email or password.".equals(dialogMessage()));
        assertFalse(login.isFinishing());
        click(login, R.id.tv_signup);
        assertEquals(SignupActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
