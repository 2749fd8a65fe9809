/*
 * Runs phone-number registration in two network steps: the get-code button validates the number
 * and asks the server for an SMS code, and the sign-up button checks the agreement box, number and
 * passwords before posting the whole form. Both requests run asynchronously through HttpManager.
 * Their anonymous HttpListener callbacks treat a response code of 1 as success and otherwise toast
 * the server message. The field countdownSeconds is shared by the code request and
 * countdownHandler. It is set to 60 after a code is sent and ticks down once a second, and while
 * it is above zero no new code can be requested.
 */
package com.example.funrunpassenger.view.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.funrunpassenger.R;
import com.example.funrunpassenger.bean.request.GetCodeRequest;
import com.example.funrunpassenger.bean.request.RegisterRequest;
import com.example.funrunpassenger.bean.response.BaseResponse;
import com.example.funrunpassenger.device.PhoneHelper;
import com.example.funrunpassenger.util.HttpManager;
import com.example.funrunpassenger.util.ToastUtil;
import com.example.funrunpassenger.util.Validator;
import com.example.funrunpassenger.view.BaseBackActivity;
import com.example.funrunpassenger.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseBackActivity {
    private TextView signUpView, getAuthCodeView;
    private EditText phoneEditText, authCodeEditText, passwordEditText, confirmPasswordEditText;
    private CheckBox agreeCheckBox;
    private LinearLayout callUsLayout;
    private LoadingDialog loadingDialog;
    /**
     * Seconds left before another code may be requested; 0 means no countdown is running, which
     * both requestAuthCode and the clickable check in its callback rely on.
     */
    private int countdownSeconds = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(R.string.register);
        initViews();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(context);
        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        authCodeEditText = (EditText) findViewById(R.id.et_auth_code);
        passwordEditText = (EditText) findViewById(R.id.et_password);
        confirmPasswordEditText = (EditText) findViewById(R.id.et_enter_password);
        signUpView = (TextView) findViewById(R.id.tv_sign_up);
        getAuthCodeView = (TextView) findViewById(R.id.tv_get_auth_code);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        callUsLayout = (LinearLayout) findViewById(R.id.ll_call_us);
        signUpView.setOnClickListener(this);
        getAuthCodeView.setOnClickListener(this);
        callUsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before this switch dispatches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_auth_code:
                requestAuthCode();
                break;
            case R.id.tv_sign_up:
                submitRegistration();
                break;
            case R.id.ll_call_us:
                PhoneHelper.call(context,"");
                break;

        }
    }

    //获取验证码
    private void requestAuthCode() {
        String phoneNumber = phoneEditText.getText().toString().trim();
        // The countdown check comes first, so a repeated tap during the countdown only shows a
        // toast and never re-validates or resends.
        if (countdownSeconds > 0) {
            ToastUtil.show(context, R.string.please_send_later);
        } else if (Validator.checkPhone(context, phoneNumber)) {
            //此处为发送验证码
            getAuthCodeView.setClickable(false);
            // The button was just made unclickable so a second tap cannot send a duplicate request
            // while this one is in flight; the callbacks below decide when it becomes clickable
            // again.
            GetCodeRequest getCodeRequest = new GetCodeRequest(phoneNumber);
            final JsonAbsRequest<BaseResponse> jsonAbsRequest = new JsonAbsRequest<BaseResponse>("http://www.app.example/passenger/getRegisterMsg", getCodeRequest) {

            };
            jsonAbsRequest.setHttpListener(new HttpListener() {
                @Override
                public void onSuccess(Object data, Response response) {
                    // The listener receives an untyped Object, so it is cast to BaseResponse here
                    // and processed in the typed helper.
                    handleResponse((BaseResponse) data, response);
                }

                public void handleResponse(BaseResponse baseResponse, Response<BaseResponse> response) {
                    super.onSuccess(baseResponse, response);
                    if (baseResponse != null && baseResponse.getCode() == 1) {
                        ToastUtil.show(context, R.string.send_code_success);
                        // A sent code starts the countdown: the button shows 60 and the first
                        // tick, message 201, is posted one second later.
                        countdownSeconds = 60;
                        getAuthCodeView.setText(countdownSeconds + "");
                        countdownHandler.sendEmptyMessageDelayed(201, 1000);
                    } else if (baseResponse != null) {
                        ToastUtil.show(context, baseResponse.getMsg());
                    }
                    // Re-enables the button only when no countdown started; for example a server
                    // code other than 1, or a null body, leaves countdownSeconds at 0 and the
                    // button usable, while after a success it stays disabled until the handler
                    // reaches 0.
                    getAuthCodeView.setClickable(countdownSeconds == 0);

                }

                @Override
                public void onFailure(HttpException e, Response response) {
                    super.onFailure(e, response);
                    ToastUtil.show(context, R.string.check_net);
                    // A network failure never starts a countdown, so the button gets its resend
                    // text back and is made clickable at once.
                    getAuthCodeView.setText(R.string.send_code_again);
                    getAuthCodeView.setClickable(true);
                }
            });
            HttpManager.getInstance().executeAsync(jsonAbsRequest);
        }
    }

    //注册用户
    private void submitRegistration() {
        String phoneNumber = phoneEditText.getText().toString();
        String authCode = authCodeEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();
        // The agreement check runs before any validation, so an unticked box only shows the
        // agreement toast.
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showLong(context, R.string.agree_paopao_agreement);
        } else if (Validator.checkPhone(context, phoneNumber) && Validator.checkPassword(context, password, confirmPassword)) {
            // The loading dialog opens only once both validators pass and a request is actually
            // sent.
            loadingDialog.showLoading();
            final JsonAbsRequest<BaseResponse> request = new JsonAbsRequest<BaseResponse>("http://www.app.example/passenger/register") {
            };
            // The form goes out as a JSON POST body carrying the phone number, the code and both
            // passwords.
            request.setMethod(HttpMethods.Post).setHttpBody(new JsonBody(new RegisterRequest.Params(phoneNumber, authCode, password, confirmPassword)))
                    .setHttpListener(new HttpListener() {
                        @Override
                        public void onSuccess(Object data, Response response) {
                            handleResponse((BaseResponse) data, response);
                        }

                        public void handleResponse(BaseResponse baseResponse, Response<BaseResponse> response) {
                            super.onSuccess(baseResponse, response);
                            if (baseResponse != null && baseResponse.getCode() == 1) {
                                ToastUtil.show(context, R.string.register_success);
                                // On success the screen closes and returns to whatever opened it;
                                // on any other code the form stays filled in for another try.
                                finish();

                            } else if (baseResponse != null) {
                                ToastUtil.show(context, baseResponse.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, Response response) {
                            super.onFailure(e, response);
                            ToastUtil.show(context, R.string.check_net);
                        }

                        @Override
                        public void onEnd(Response response) {
                            super.onEnd(response);
                            // Closing the dialog in onEnd rather than in onSuccess or onFailure
                            // keeps one place that hides it, however the request ends.
                            loadingDialog.dismissLoading();
                        }
                    });
            HttpManager.getInstance().executeAsync(request);
        } else {
            // Reached when either validator returns false; because && short-circuits,
            // checkPassword is not called at all when the phone check fails.
            ToastUtil.showLong(context, R.string.add_msg);
        }
    }

    /**
     * Created with the no-argument constructor during field initialization, so it is bound to the
     * main thread's looper and can update getAuthCodeView directly.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 倒计时
                case 201:
                    // Trace from 60: each tick decrements and shows the new value, so the button
                    // reads 59 down to 0, and the tick after 0 restores the resend text, about 61
                    // seconds in all.
                    if (countdownSeconds == 0) {
                        getAuthCodeView.setText(R.string.send_code_again);
                        getAuthCodeView.setClickable(true);
                    } else {
                        countdownSeconds--;
                        getAuthCodeView.setText(countdownSeconds + "");
                        // Each tick posts the next one a second later until the count reaches 0.
                        sendEmptyMessageDelayed(201, 1000);

                    }
                    break;
            }
        }
    };


}
