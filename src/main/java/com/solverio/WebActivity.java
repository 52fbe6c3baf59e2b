/*
 * Shows a web page in an embedded WebView: the address comes from the "url" extra, an optional
 * "js" extra is run as script, ad requests get empty responses, and page-specific script strips
 * parts of two sites once loading ends. The nested client keeps link taps inside the view. After
 * each finished page it hides the loading label two seconds later through getTv().
 */
package com.solverio;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.andorid.base.BaseActivity;
import com.util.ADFilterTool;
import com.util.TimeUtil;
import com.telmeren.util.L;
import com.telmeren.util.O;

public class WebActivity extends BaseActivity {
    private WebView webview;

    private TextView tv;

    public WebView getWebview() {
        return webview;
    }

    public TextView getTv() {
        return tv;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_web);

        // A missing extra falls back to a fixed default address.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "http://www.baidu.com/";
        }


        webview = findViewById(R.id.webview);
        HelloWebViewClient webViewClient = new HelloWebViewClient();
        tv = findViewById(R.id.loading);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.loadUrl(url);//先加载一遍
        // The same extra is read again in onPageFinished, so the script runs here and once more
        // after every finished page.
        String js = getIntent().getStringExtra("js");
        if (O.iNE(js)) {
            webview.loadUrl("javascript:" + js);
        }
        webview.setWebViewClient(webViewClient);
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//点击网页内超链接
            // Every link is claimed by returning true: ordinary links load in this same view,
            // while tel: links are neither loaded here nor handed to another app.
            if (!url.startsWith("tel:")) {
                view.loadUrl(url);//禁止打开浏览器
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {//此方法运行于子线程
            // Lower-casing lets the filter match regardless of case, and the lowered address is
            // also what the default handling receives.
            url = url.toLowerCase();
            if (ADFilterTool.hasAd(url)) {
                // A response with no MIME type, encoding or body replaces the matched resource, so
                // it is not fetched.
                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            
            // Sites are matched by substring anywhere in the URL, and each branch defines
            // hideOther() on the page before a second load calls it. For example, a URL containing
            // "supfree" removes elements of class navigation one at a time until none remain.
            if (url.contains("supfree")) {
                view.loadUrl("javascript:function hideOther() {var es = document.getElementsByClassName('navigation');while(es.length>0){es[0].remove();}}");
                view.loadUrl("javascript:hideOther();");
            } else if (url.contains("diyifanwen")) {
                // Here the first list found keeps only its first three child nodes, and four more
                // sections are removed when present.
                view.loadUrl("javascript:function hideOther() {var e = document.getElementById('alllist_s1');if(e==null) e = document.getElementById('list_s1');if(e!=null) {var child = e.childNodes;while(child.length>3){child[child.length-1].remove();}}e = document.getElementById('alllist_s2');if(e!=null) {e.remove();}e = document.getElementById('list_s2');if(e!=null) {e.remove();}e = document.getElementById('list_s4');if(e!=null) {e.remove();}e = document.getElementById('s4');if(e!=null) {e.remove();}}");
                view.loadUrl("javascript:hideOther();");
            }

            String js = getIntent().getStringExtra("js");
            if (O.iNE(js)) {
            	L.v(js);
                view.loadUrl("javascript:" + js);
            }

            // The label is never made visible again in this class, so only the first finished page
            // changes what the user sees.
            TimeUtil.setTimeout(() -> getTv().setVisibility(View.INVISIBLE), 2000);
        }
    }

}
