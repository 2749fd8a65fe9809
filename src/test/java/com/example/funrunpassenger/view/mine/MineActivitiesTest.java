package com.example.funrunpassenger.view.mine;

import android.app.Activity;
import android.widget.TextView;

import com.example.funrunpassenger.R;
import com.example.funrunpassenger.bean.response.UserBean;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

import backend.PassengerBackend;

import static android.os.Looper.getMainLooper;
import static com.example.funrunpassenger.util.UserPreferences.*;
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

    private TextView view(int id) {
        return (TextView) register.findViewById(id);
    }

    private String toastAfter(int id) throws Exception {
        reset();
        view(id).performClick();
        for (int i = 0; i < 200 && getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return getTextOfLatestToast();
    }

    @Test
    public void getCodeAndSignUp() throws Exception {
        view(R.id.et_phone_number).setText("13800000000");
        assertEquals("验证码已发送", toastAfter(R.id.tv_get_auth_code));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", "" + view(R.id.tv_get_auth_code).getText());
        view(R.id.cb_agree).performClick();
        view(R.id.et_auth_code).setText(backend.codes.get("13800000000"));
        view(R.id.et_password).setText("secret");
        assertEquals("请填写完整", toastAfter(R.id.tv_sign_up));
        view(R.id.et_enter_password).setText("secret");
        assertEquals("注册成功", toastAfter(R.id.tv_sign_up));
        assertTrue(register.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callUsAndBack() {
        register.findViewById(R.id.ll_call_us).performClick();
        assertEquals("tel:", shadowOf(register).getNextStartedActivity().getDataString());
        view(R.id.tv_back).performClick();
        setting.findViewById(R.id.tv_back).performClick();
        assertTrue(register.isFinishing() && setting.isFinishing());
    }

    @Test
    public void settingShowsVersionAndOpensScreens() throws Exception {
        assertEquals("1.0", "" + ((TextView) setting.findViewById(R.id.tv_version)).getText());
        assertFalse(setting.findViewById(R.id.tv_right).isShown());
        String titles = "";
        for (int id : new int[]{R.id.tv_feedback, R.id.tv_change_password}) {
            setting.findViewById(id).performClick();
            String screen = shadowOf(setting).getNextStartedActivity().getComponent().getClassName();
            titles += ((TextView) Robolectric.setupActivity(Class.forName(screen).asSubclass(Activity.class)).findViewById(R.id.tv_title)).getText();
        }
        assertEquals("意见反馈修改密码", titles);
    }

    @Test
    public void logOut() {
        saveUser(setting, new Gson().fromJson("{mobile:'138'}", UserBean.class));
        assertEquals("138", getUser(setting).getMobile());
        setting.findViewById(R.id.tv_log_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(getUser(setting).getMobile());
        assertTrue(setting.isFinishing());
    }
}
