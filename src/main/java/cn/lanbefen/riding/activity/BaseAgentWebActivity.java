/*
 * Hosts a web page inside any screen built on it. Because setContentView is overridden, the
 * WebView is built right after the subclass's layout is inflated, so getAgentWebParent can find
 * its container there. AgentWeb adds a progress bar and then the WebView to that container, and
 * getUrl is loaded. Subclasses supply the parent and may change the URL, the indicator colour and
 * height, and title handling.
 */
package cn.lanbefen.riding.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;

import cn.lanbefen.riding.base.BaseActivity;

/**
 * Base of the web screens: once the layout is set it puts a thin progress bar and a WebView into
 * getAgentWebParent() and loads getUrl(); the page title goes to setTitle(WebView, String).
 */
public abstract class BaseAgentWebActivity extends BaseActivity {

    protected AgentWeb mAgentWeb;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Must come after super.setContentView, because the parent ViewGroup is looked up in the
        // new layout.
        mAgentWeb = new AgentWeb(this, getAgentWebParent());
        mAgentWeb.webView.loadUrl(getUrl());
    }

    @Override
    public String getActivitName() {
        // Each subclass reports its own simple class name.
        return getClass().getSimpleName();
    }

    protected abstract ViewGroup getAgentWebParent();

    protected int getIndicatorColor() {
        // Passed to setTint as an ARGB colour int; -1 is opaque white.
        return -1;
    }

    protected int getIndicatorHeight() {
        // Height in dp, multiplied by the screen density to get pixels; for example, 2 at density
        // 3.0 gives a 6 px bar.
        return 2;
    }

    protected String getUrl() {
        return null;
    }

    protected void setTitle(WebView view, String title) {
    }

    @Override
    protected void onDestroy() {
        // Relies on setContentView having run, because that is what creates mAgentWeb.
        mAgentWeb.webView.destroy();
        super.onDestroy();
    }

    /**
     * The page view and its load indicator; the back key goes back through the page history.
     */
    public class AgentWeb {
        final WebView webView;
        final ProgressBar indicator;

        AgentWeb(BaseAgentWebActivity activity, ViewGroup parent) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.getProgressDrawable().setTint(getIndicatorColor());
            // The bar is added first, so it sits above the page in the LinearLayout parent.
            parent.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (getIndicatorHeight() * activity.getResources().getDisplayMetrics().density)));
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            // The bar is visible from page start to page finish and hidden otherwise, while
            // onProgressChanged fills it from 0 to 100.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    indicator.setVisibility(ProgressBar.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    indicator.setVisibility(ProgressBar.GONE);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Forwards each received page title to the overridable setTitle hook, which
                    // does nothing by default.
                    setTitle(view, title);
                }
            });
            parent.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public boolean handleKeyEvent(int keyCode, KeyEvent event) {
            // Back steps through the page history while there is any; returning false leaves the
            // key to the caller's normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }
    }
}
