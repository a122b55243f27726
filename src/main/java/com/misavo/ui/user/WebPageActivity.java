/*
 * Reads a title and a URL from the intent extras and loads the URL in a WebView under that title.
 */
package com.misavo.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misavo.R;
import com.misavo.common.Contact;
import com.misavo.ui.base.BaseActivity;

/**
 * Shows a web page under a title.
 */
public class WebPageActivity extends BaseActivity {
    String mTitle;
    String mUrl;

    /**
     * Both values travel as extras and are read back in getIntentExtras.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(Contact.EXTRA_PAGE_TITLE, title);
        intent.putExtra(Contact.EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        mTitle = intent.getStringExtra(Contact.EXTRA_PAGE_TITLE);
        mUrl = intent.getStringExtra(Contact.EXTRA_URL);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(mTitle);
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The URL is loaded as given, with no check that it is present.
        webView.loadUrl(mUrl);
    }
}
