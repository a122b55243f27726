/*
 * Runs the app's one-time setup when MisaVoApplication.shouldInit allows it, then chooses the next
 * screen from the user info saved in shared preferences. With no saved info or an empty refresh
 * token it goes straight to login; otherwise the saved user becomes the application's current user
 * and a token refresh is requested. The token callback decides the rest: home page on success,
 * login on failure.
 */
package com.misavo.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.misavo.MisaVoApplication;
import com.misavo.R;
import com.misavo.common.Contact;
import com.misavo.common.entity.UserInfo;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.homepage.HomePageActivity;
import com.misavo.utils.SharedPreferencesUtil;
import com.sc.api.BasicApi;
import com.sc.api.TokenCredential;

/**
 * The launcher: starts the app's services, then logs the saved user in again with the refresh
 * token, or opens the login screen.
 */
public class SplashActivity extends BaseActivity implements BasicApi.TokenCredentialCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Setup runs before anything reads MisaVoApplication.app below.
        if (MisaVoApplication.shouldInit(this)) {
            MisaVoApplication.init(getApplication());
        }
        UserInfo userInfo = SharedPreferencesUtil.getObject(this, Contact.SP_USER_INFO, UserInfo.class);
        if (userInfo == null || TextUtils.isEmpty(userInfo.refreshToken)) {
            readyGoFinish(LoginActivity.class);
            return;
        }
        // Set before the refresh, since other screens read the user name from here, e.g. the album
        // builds its folder paths from it.
        MisaVoApplication.app.userInfo = userInfo;
        // Registered before the request is made, so its answer reaches this screen.
        BasicApi.INSTANCE.addTokenCredentialCallback(this);
        BasicApi.INSTANCE.getTokenCredentialByRefreshToken(userInfo.userName, userInfo.refreshToken);
    }

    @Override
    public void onSuccess(TokenCredential tokenCredential) {
        readyGoFinish(HomePageActivity.class);
    }

    @Override
    public void onFailure(int resultCode) {
        // Any failure of the refresh, whatever its code, sends the user to log in.
        readyGoFinish(LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Removed here so BasicApi no longer calls back into this screen once it is destroyed.
        BasicApi.INSTANCE.removeTokenCredentialCallback(this);
        super.onDestroy();
    }
}
