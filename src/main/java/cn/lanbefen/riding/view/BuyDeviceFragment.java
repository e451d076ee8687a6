/*
 * Shows a fixed product page in a WebView inside the main screen, with JavaScript enabled. It sets
 * the action-bar title to the buy-device string, or to a fixed menu title while the navigation
 * drawer is open. The fragment instance is retained across configuration changes of the host
 * activity.
 */
package cn.lanbefen.riding.view;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseFragment;

public class BuyDeviceFragment extends BaseFragment {

    private WebView webView_wv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    protected String initChildName() {
        return "BuyDeviceFragment";
    }

    @Override
    protected void initView(View view) {

        webView_wv = (WebView) view.findViewById(R.id.webView_wv);
        // JavaScript is enabled before the load so the page's scripts run on first display.
        webView_wv.getSettings().setJavaScriptEnabled(true);

        // The load happens in initView, so each call of onCreateView builds a new WebView and
        // loads the page again.
        webView_wv.loadUrl("http://detail.tmall.com/item.htm?spm=a220m.1000862.1000725.51.Sl1qmE&id=41969259387&is_b=1&cat_id=2&q=&rn=43c62c067cabd7c5a97870521c0af679");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_device_fragment, null);

        initView(view);
        initListener();
        initData();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!mainActivity.getDrawer().isDrawerOpen() ) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawerLayout show its own
            // action bar items.
            restoreActionBar();
        } else {
            mainActivity.getSupportActionBar().setTitle("菜单");
        }
    }

    private void restoreActionBar() {
        ActionBar actionBar = mainActivity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        // Custom action-bar views are turned off so the plain title is the one that shows.
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle(R.string.buy_device);
    }

}
