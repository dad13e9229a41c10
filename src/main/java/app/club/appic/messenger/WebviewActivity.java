/*
 * Shows in a WebView the page whose URL arrives in the "site" intent extra.
 */
package app.club.appic.messenger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        webView = findViewById(R.id.web_act_webview);
        webView.loadUrl(getIntent().getStringExtra("site"));
        // With a WebViewClient set, links followed in the page load inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }
}
