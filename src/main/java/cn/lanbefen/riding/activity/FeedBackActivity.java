/*
 * Sends the user's feedback text to the server. commitFeedBack trims the text, refuses it when
 * empty, and disables the button while the request is in flight. Success closes the screen, and
 * any failure re-enables the button so the user can retry.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.FeedBackRequest;
import cn.lanbefen.riding.net.bean.FeedBackResult;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.TitleBar;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 意见反馈: the text typed in editFeed is sent with the user's id through /add/advice; an empty
 * text is refused.
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.titlebar) TitleBar titlebar;
    @BindView(R.id.edit_feed) com.google.android.material.textfield.TextInputEditText editFeed;
    @BindView(R.id.feed_bg) cn.lanbefen.riding.view.autolayout.AutoFrameLayout feedBg;
    @BindView(R.id.commit) android.widget.Button commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        titlebar.setTitle("意见反馈");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitFeedBack();
            }
        });
    }

    private void commitFeedBack() {
        // A null getText is treated as empty text, and input made only of whitespace trims to
        // empty as well.
        String content = editFeed.getText() == null ? "" : editFeed.getText().toString().trim();
        if (content.equals("")) {
            ToastLong("请输入反馈内容");
            return;
        }
        FeedBackRequest request = new FeedBackRequest();
        request.channel = Constants.Channel;
        request.content = content;
        request.userId = UserUtils.getUser(this).userId;
        // Disabled before sending, so repeated taps cannot post the same feedback again until an
        // answer arrives.
        commit.setEnabled(false);
        APIModel.feedBack(request, new Callback<FeedBackResult>() {
            @Override
            public void onResponse(Response<FeedBackResult> response, Retrofit retrofit) {
                // Success here means only the HTTP status; the body is never read.
                if (response.isSuccess()) {
                    ToastLong("提交成功，感谢您的反馈");
                    finish();
                } else {
                    // Non-success responses reuse the failure path, so they too re-enable the
                    // button and show the network message.
                    onFailure(new Throwable());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                commit.setEnabled(true);
                ToastLong("提交失败，请检查当前网络");
            }
        });
    }

    @Override
    public String getActivitName() {
        return "FeedBackActivity";
    }
}
