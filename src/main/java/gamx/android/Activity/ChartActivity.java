/*
 * Shows a chart web page in a WebView, and only when the starting intent sets loadWebView to true.
 * The address is the url extra; when a MarketId extra is present, its int value is appended as
 * decimal text. For example, a url of "chart?market=" with MarketId 12 loads "chart?market=12".
 */
package gamx.android.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import gamx.android.R;

/**
 * A market chart web page: the url extra, with the MarketId extra appended when it is given.
 */
public class ChartActivity extends AppCompatActivity {
    public WebView chartWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        chartWebView = findViewById(R.id.chartWebView);
        if (getIntent().getBooleanExtra("loadWebView", false)) {
            String url = getIntent().getStringExtra("url");
            if (getIntent().hasExtra("MarketId")) {
                url = url + getIntent().getIntExtra("MarketId", 0);
            }
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to another app.
            chartWebView.setWebViewClient(new WebViewClient());
            chartWebView.getSettings().setJavaScriptEnabled(true);
            chartWebView.loadUrl(url);
        }
    }
}
