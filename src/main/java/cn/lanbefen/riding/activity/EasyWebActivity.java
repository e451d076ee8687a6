/*
 * Shows a web page inside the container of activity_web, taking the address from the launching
 * intent's "url" extra. A toolbar's back arrow closes the screen, and its centred text shows the
 * page title. The base web activity calls the overridden hooks for the parent view, the URL, the
 * title and the progress indicator. On create, today's date is also saved in shared preferences
 * under a key built from the user's character id.
 */
package cn.lanbefen.riding.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.utils.UserUtils;

import com.download.library.DownloadListenerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EasyWebActivity extends BaseAgentWebActivity {
    protected DownloadListenerAdapter mDownloadListenerAdapter = new DownloadListenerAdapter();
    private TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        LinearLayout mLinearLayout = (LinearLayout) this.findViewById(R.id.container);
        Toolbar mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitle("");
        mTitleTextView = (TextView) this.findViewById(R.id.toolbar_title);
        // Stores today's date in yyyy-MM-dd form under the character id followed by PingAnDate.
        SharePrefrenceUtils.putString(this, UserUtils.getUser(this).character.characterId + "PingAnDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected ViewGroup getAgentWebParent() {

        return  (ViewGroup) this.findViewById(R.id.container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web component sees the key first, and only keys it does not consume reach the
        // default activity handling.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getIndicatorColor() {
        return Color.parseColor("#ff0000");
    }

    @Override
    protected void setTitle(WebView view, String title) {
        super.setTitle(view, title);
        // Titles over 10 characters are cut to their first 10 plus "...", so a 14-character title
        // shows as 13 characters. Empty or null titles pass through unchanged.
        if( !TextUtils.isEmpty(title)){
            if(title.length()>10){
                String s=title.substring(0,10);
                title=s.concat("...");
            }
        }
        mTitleTextView.setText(title);
    }

    @Override
    protected String getUrl(){
        // Returns null when the intent carries no "url" extra.
        return getIntent().getStringExtra("url");

    }

    @Override
    protected int getIndicatorHeight() {
        return 3;
    }
}
