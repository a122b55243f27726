/*
 * Receives what WeChat sends back for a request made through its open SDK. For a payment it passes
 * the error code on to the app's own receivers, then closes. Both onCreate and onNewIntent give
 * the launching intent to the SDK, which calls onReq or onResp on this activity.
 */
package com.misavo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.misavo.common.Contact;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands the outcome of a payment to this activity; it tells the pay screens through the
 * PAY_RESULT_ACTION broadcast with "errCode" (0 paid, -2 cancelled, else failed).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Contact.WEIXIN_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns the newest delivery, not the one that created
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(Contact.PAY_RESULT_ACTION);
            // Limits the broadcast to this app's package, so other apps do not receive the pay
            // result.
            intent.setPackage(getPackageName());
            intent.putExtra("errCode", resp.errCode);
            sendBroadcast(intent);
        }
        // Runs for every response, paid or not and of any type.
        finish();
    }
}
