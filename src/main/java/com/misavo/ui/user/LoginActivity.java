/*
 * Takes a user name and password, asks BasicApi for a token credential, and opens the home page
 * when the credential arrives. The answer comes through the TokenCredentialCallback registered in
 * initEventAndData and removed in onDestroy, not through a return value. The name field is filled
 * in beforehand from the intent extra, or else from the user info saved in shared preferences.
 */
package com.misavo.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.misavo.R;
import com.misavo.common.Contact;
import com.misavo.common.entity.UserInfo;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.homepage.HomePageActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.SharedPreferencesUtil;
import com.sc.api.BasicApi;
import com.sc.api.TokenCredential;

/**
 * Logs in with user name and password.
 */
public class LoginActivity extends BaseActivity implements BasicApi.TokenCredentialCallback {
    EditText mEtUsername;
    EditText mEtPassword;
    /**
     * The name put in the field at start; may stay null when neither source has one.
     */
    String mUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        mUserName = intent.getStringExtra(Contact.EXTRA_USERNAME);
        if (TextUtils.isEmpty(mUserName)) {
            UserInfo userInfo = SharedPreferencesUtil.getObject(this, Contact.SP_USER_INFO, UserInfo.class);
            // With no saved user info the field starts empty.
            mUserName = userInfo == null ? null : userInfo.userName;
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mEtUsername = findViewById(R.id.et_username);
        mEtPassword = findViewById(R.id.et_password);
        mEtUsername.setText(mUserName);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        BasicApi.INSTANCE.addTokenCredentialCallback(this);
    }

    void login() {
        // The name is trimmed, the password is sent exactly as typed.
        String userName = mEtUsername.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // Nothing is sent unless both fields hold text.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_input_empty));
            return;
        }
        // Stays up until one of the two callbacks below arrives.
        showLoading(getString(R.string.logging_in), false);
        // The result arrives later through onSuccess or onFailure below.
        BasicApi.INSTANCE.getTokenCredentialByPsw(userName, password);
    }

    @Override
    public void onSuccess(TokenCredential tokenCredential) {
        dismissLoading();
        readyGoFinish(HomePageActivity.class);
    }

    @Override
    public void onFailure(int resultCode) {
        dismissLoading();
        // The platform's result code is turned into the message shown.
        showToast(ErrorCodeUtil.handlePlatResultCode(resultCode));
    }

    @Override
    protected void onDestroy() {
        // Removed here so BasicApi no longer calls back into this screen once it is destroyed.
        BasicApi.INSTANCE.removeTokenCredentialCallback(this);
        super.onDestroy();
    }
}
