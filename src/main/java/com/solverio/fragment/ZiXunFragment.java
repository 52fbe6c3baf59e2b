/*
 * Shows a web news feed under a row of text tabs, loading the URL that ZiXun gives for the
 * selected index into one WebView. A custom WebViewClient filters navigation: URLs containing "ad"
 * as a whole word are swallowed, URLs containing "detail" open in WebActivity, and all others load
 * in place. The javascript constant defines hideAd(), which removes elements with class ad-item
 * from the first 'news-list container'. On feed pages whose URL contains the path checked in the
 * client, that definition is injected and hideAd is called again at several delays. A call to
 * hideAd only works after the definition has been loaded into the same page.
 */
package com.solverio.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.enums.ZiXun;
import com.solverio.R;
import com.solverio.WebActivity;
import com.util.JumpUtil;
import com.util.TimeUtil;
import com.valbevan.text_tab.ViewTextTab;

public class ZiXunFragment extends Fragment {

    private ViewTextTab textTab;
    private WebView webView;

    /**
     * The first page shown is tab index 0's URL, computed when the fragment is constructed.
     */
    private final String url = ZiXun.GetUrlByIndex(0);
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.f_zixun, null);
        textTab = contentView.findViewById(R.id.tab);
        webView = contentView.findViewById(R.id.web_view);
        // listener is a field initialized at its declaration, so it is already non-null when this
        // runs.
        textTab.setOnSelectedListener(listener);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript must stay enabled, because hideAd is both defined and run through javascript:
        // URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The regex needs word boundaries around "ad": ".../ad/list" and "?t=ad" match,
                // but "/read" and "/header" do not; returning true cancels the navigation.
                if (url.matches(".*\\bad\\b.*")) return true;
                // The detail page opens in a separate WebActivity under the "url" key, and
                // returning true keeps the feed page in this WebView.
                if (url.contains("detail")) {
                    Bundle args = new Bundle();
                    args.putString("url", url);
                    JumpUtil.toActivity(getActivity(), WebActivity.class, args);
                    return true;
                }
                // Returning false below still lets the feed URL load; 500 ms later the definition
                // and a hideAd call are run against whatever document is loaded then.
                if (url.contains("cpu.baidu.com/10")) {
                    TimeUtil.setTimeout(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl(javascript);
                            view.loadUrl("javascript:hideAd();");
                        }
                    }, 500);
                }
                return false;
            }

            // Applies the same ad and detail filtering, but without the delayed injection; the SDK
            // check guards the API 21 WebResourceRequest.getUrl call that the lint suppression
            // covers.
            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.matches(".*\\bad\\b.*")) return true;
                    if (url.contains("detail")) {
                        Bundle args = new Bundle();
                        args.putString("url", url);
                        JumpUtil.toActivity(getActivity(), WebActivity.class, args);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Defines and runs hideAd at once, then calls it again 0.5, 1, 2 and 3 s after the
                // page finishes, so each pass removes the ad items present at that moment.
                if (!url.contains("cpu.baidu.com/10")) return;
                view.loadUrl(javascript);
                view.loadUrl("javascript:hideAd();");
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 500);
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 1000);
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 2000);
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 3000);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Each matching resource load schedules five more calls, up to 5 s later; these
                // calls do not inject the definition and depend on one already loaded in the page.
                if (!url.contains("cpu.baidu.com/10")) return;
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 500);
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 1000);
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 2000);
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 3000);
                TimeUtil.setTimeout(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:hideAd();");
                    }
                }, 5000);
            }
        });
        // Loads the first tab, then injects the definition and calls hideAd after 1 s, whatever
        // the host.
        webView.loadUrl(url);
        TimeUtil.setTimeout(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(javascript);
                webView.loadUrl("javascript:hideAd();");
            }
        }, 1000);
        return contentView;
    }

    /**
     * Switching tabs loads that index's URL and calls hideAd after 500 ms without redefining it,
     * so the call relies on a definition injected by the client callbacks for the new page.
     */
    private ViewTextTab.OnSelectedListener listener = new ViewTextTab.OnSelectedListener() {
        @Override
        public void onSelected(int index) {
            webView.loadUrl(ZiXun.GetUrlByIndex(index));
            TimeUtil.setTimeout(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:hideAd();");
                }
            }, 500);
        }
    };

    // Defines hideAd(), which removes ad items from the news list on the page
    private static final String javascript =
            "javascript:var hideAd = window.hideAd || function() {" +
                    "var container = document.getElementsByClassName('news-list container');" +
                    "if(container!=null && container.length) {" +
                    "var child = container[0].childNodes;" +
                    "for (var i=child.length - 1; i>=0; i--) {" +
                    "if(child[i].classList.contains('ad-item')==true){" +
                    "child[i].remove()" +
                    ";}}}}";
}
