package com.pelsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pelsavio.activity.LoginActivity;
import com.pelsavio.activity.MainActivity;
import com.pelsavio.activity.WelcomeTaskActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void logsInAndOpensTheWelcomeTasks() throws Exception {
        String id = signUp("");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_email)).setText("user" + users + "@test.org");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        Intent next = nextStarted();
        assertEquals(WelcomeTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, new com.pelsavio.util.StoreUserData(login).getString("user_id"));
    }

    @Test
    public void skipsToTheMainScreenWhenLoggedIn() {
        new com.pelsavio.util.StoreUserData(org.robolectric.RuntimeEnvironment.getApplication()).setBoolean("is_loged_in", true);
        LoginActivity login = start(LoginActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
