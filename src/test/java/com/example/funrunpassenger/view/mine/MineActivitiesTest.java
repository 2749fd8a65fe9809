/*
 * Drives the register and setting screens under Robolectric against a local HTTP backend opened
 * and closed around each test. JUnit builds a new instance per test, so both activities are fresh
 * and already created before start runs. expectToast clicks a view, then polls the main looper
 * until a toast appears, because request callbacks come from another thread. getCodeAndSignUp
 * depends on its step order: validation, code sending, cooldown, registration, then failure once
 * the backend is stopped.
 */
package com.example.funrunpassenger.view.mine;

import android.app.*;
import android.widget.TextView;

import com.example.funrunpassenger.R;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import backend.PassengerBackend;

import static com.example.funrunpassenger.util.UserPreferences.getUser;
import static com.example.funrunpassenger.util.Validator.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

@RunWith(RobolectricTestRunner.class)
public class MineActivitiesTest {
    private final PassengerBackend backend = new PassengerBackend();
    private final Activity register = Robolectric.setupActivity(RegisterActivity.class);
    private final Activity setting = Robolectric.setupActivity(SettingActivity.class);

    @Before
    public void start() throws Exception {
        backend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Looks ids up in the register screen only.
     */
    private TextView view(int id) {
        return (TextView) register.findViewById(id);
    }

    private void expectToast(int id, String text) throws Exception {
        // Clears earlier toasts so the loop waits for the one this click causes.
        reset();
        view(id).performClick();
        // At most 200 polls of 20 ms, about 4 seconds, for the reply to arrive.
        for (int i = 0; i < 200 && getLatestToast() == null; i++) {
            Thread.sleep(20);
            // Runs the callbacks that the request thread posted to the main looper.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, getTextOfLatestToast());
    }

    @Test
    public void getCodeAndSignUp() throws Exception {
        expectToast(R.id.tv_get_auth_code, "手机号有误");
        view(R.id.et_phone_number).setText("13800000000");
        expectToast(R.id.tv_get_auth_code, "验证码已发送");
        expectToast(R.id.tv_get_auth_code, "请稍后再试");
        // Runs tasks due within the next 120000 ms, letting the resend cooldown finish.
        ShadowLooper.idleMainLooper(120000);
        assertEquals("重新发送", view(R.id.tv_get_auth_code).getText());
        view(R.id.et_password).setText("secret");
        expectToast(R.id.tv_sign_up, "请先同意协议");
        view(R.id.cb_agree).performClick();
        expectToast(R.id.tv_sign_up, "请填写完整");
        view(R.id.et_enter_password).setText("secret");
        expectToast(R.id.tv_sign_up, "验证码错误");
        // Uses the code the backend stored for this phone, so registration can succeed.
        view(R.id.et_auth_code).setText(backend.codes.get("13800000000"));
        expectToast(R.id.tv_sign_up, "注册成功");
        // Success must both finish the screen and hide the loading dialog.
        assertTrue(register.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        expectToast(R.id.tv_get_auth_code, "手机号已注册");
        assertTrue(view(R.id.tv_get_auth_code).isClickable());
        // With the server down the request fails, and the network toast must appear.
        backend.stop();
        expectToast(R.id.tv_get_auth_code, "请检查网络");
        assertTrue(view(R.id.tv_get_auth_code).isClickable());
    }

    @Test
    public void validatorRules() {
        assertFalse(checkPassword(register, "12345", "12345"));
        assertEquals("密码至少6位", getTextOfLatestToast());
    }

    @Test
    public void callUs() {
        register.findViewById(R.id.ll_call_us).performClick();
        // Expects the dialer intent to carry an empty number.
        assertEquals("tel:", shadowOf(register).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingShowsVersionOpensScreensAndGoesBack() throws Exception {
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.tv_version)).getText());
        assertFalse(setting.findViewById(R.id.tv_right).isShown());
        String titles = "";
        for (int id : new int[]{R.id.tv_feedback, R.id.tv_change_password}) {
            setting.findViewById(id).performClick();
            // Builds each started screen from its intent's class name to read its title.
            Class<?> screen = Class.forName(shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
            titles += ((TextView) Robolectric.setupActivity(screen.asSubclass(Activity.class)).findViewById(R.id.tv_title)).getText();
        }
        assertEquals("意见反馈修改密码", titles);
        setting.findViewById(R.id.tv_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logOut() {
        // Written with commit and lenient single-quoted JSON, which Gson still parses.
        setting.getSharedPreferences("user", 0).edit().putString("user", "{mobile:'138'}").commit();
        assertEquals("138", getUser(setting).getMobile());
        setting.findViewById(R.id.tv_log_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A cleared entry reads back as a bean with a null mobile.
        assertNull(getUser(setting).getMobile());
        assertTrue(setting.isFinishing());
    }
}
