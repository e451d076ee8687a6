/*
 * Base for screens that show a single web page under a title bar, with subclasses supplying only
 * the URL and the title. onCreate builds the layout and a WebView, sets up storage and JavaScript
 * and loads getWebUrl. onDestroy empties, detaches and destroys that WebView.
 */
package cn.lanbefen.riding.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

/**
 * webview基类
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    private WebView mWebView;
    private AutoLinearLayout autoLinearLayout;
    public TitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        autoLinearLayout = (AutoLinearLayout) findViewById(R.id.activity_base_webview);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(getTitleName());
        initWebView();
    }
    private void initWebView(){
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built from the application context and added in code so that it fills the
        // layout.
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(flp);
        autoLinearLayout.addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Database and app-cache files go in private app directories named db and cache, and the
        // cache is capped at 5*1024*1024 = 5,242,880 bytes.
        webSettings.setDatabasePath(getApplicationContext().getDir("db",MODE_PRIVATE).getPath());
        webSettings.setAppCachePath(getApplicationContext().getDir("cache",MODE_PRIVATE).getPath());
        webSettings.setAppCacheMaxSize(5*1024*1024);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with http, which also covers https, is loaded in this same
                // WebView; other schemes return false and are left to the WebView.
                if(url.startsWith("http") || url.startsWith("https")){
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        mWebView.loadUrl(getWebUrl());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView!=null){
            // The page is blanked and the history cleared first; the view is then detached from
            // its parent before destroy, which is the last call made on it.
            mWebView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            mWebView.clearHistory();
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView=null;
        }
    }

    public abstract String getWebUrl();
    public abstract String getTitleName();
}
