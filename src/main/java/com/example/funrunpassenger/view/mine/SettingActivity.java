/*
 * Shows the settings list and routes taps: feedback and change-password open their own activities,
 * while log-out asks for confirmation and then clears the stored user. The activity is an EventBus
 * subscriber from onCreate until onDestroy. On log-out it posts an empty UserBean to the default
 * bus so other subscribers can react to the signed-out state.
 */
package com.example.funrunpassenger.view.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.example.funrunpassenger.R;
import com.example.funrunpassenger.bean.response.UserBean;
import com.example.funrunpassenger.device.AppInfo;
import com.example.funrunpassenger.util.UserPreferences;
import com.example.funrunpassenger.view.BaseBackActivity;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

/**
 * 设置页面
 */

public class SettingActivity extends BaseBackActivity {
    private TextView feedbackView, aboutUsView, changePasswordView, versionView, logOutView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.setting);
        // Registration is paired with the unregister in onDestroy so the bus does not keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        aboutUsView = (TextView) findViewById(R.id.tv_about_us);
        changePasswordView = (TextView) findViewById(R.id.tv_change_password);
        versionView = (TextView) findViewById(R.id.tv_version);
        logOutView = (TextView) findViewById(R.id.tv_log_out);
        feedbackView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        changePasswordView.setOnClickListener(this);
        versionView.setOnClickListener(this);
        logOutView.setOnClickListener(this);
        titleBar.hideRightView();
        // Concatenating with an empty string turns the version name into text for display.
        versionView.setText("" + AppInfo.getVersionName(context));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the cases that set intent start an activity below; log-out opens a dialog instead
        // and leaves it null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_feedback:
                intent = new Intent(context, FeedbackActivity.class);
                break;
            case R.id.tv_change_password:
                intent = new Intent(context, ChangePasswordActivity.class);
                break;
            case R.id.tv_log_out:
                new AlertDialog.Builder(context).setMessage(R.string.enter_log_out)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            // Nothing to do on cancel; the dialog dismisses itself when one of its
                            // buttons is pressed.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alias is unbound with the mobile number of the user still stored, so
                        // this must run before saveUser replaces that user.
                        PushManager.getInstance().unBindAlias(getApplicationContext(), UserPreferences.getUser(context).getMobile(), true);
                        UserBean userBean = new UserBean();
                        // An empty UserBean overwrites the saved user, and that is how the
                        // signed-out state is stored.
                        UserPreferences.saveUser(context, userBean);
                        EventBus.getDefault().post(userBean);
                        finish();
                    }
                }).create().show();
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * An empty handler that gives the class an onEvent method, which EventBus 2 requires of any
     * object passed to register; the UserBean this class posts itself also arrives here and is
     * ignored.
     */
    public void onEventMainThread(UserBean bean) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
