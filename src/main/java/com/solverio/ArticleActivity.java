/*
 * Shows a title and an HTML body taken from the intent extras "title" and "data", each passed
 * through O.Default with "--" before display.
 */
package com.solverio;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.andorid.base.BaseActivity;
import com.telmeren.util.O;

public class ArticleActivity extends BaseActivity {
    private WebView webView;
    private TextView title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_article);
        webView = findViewById(R.id.wv_data);
        title = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(onBack);
        title.setText(O.Default(getIntent().getStringExtra("title"),"--"));
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null base URL leaves relative links and resources in the HTML with no base to resolve
        // against, and the UTF-8 argument tells the WebView how to decode the string.
        webView.loadDataWithBaseURL(null, O.Default(getIntent().getStringExtra("data"),"--"), "text/html", "utf-8", null);

    }
}
