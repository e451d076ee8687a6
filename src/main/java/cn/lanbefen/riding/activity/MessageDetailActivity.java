/*
 * Shows one message passed in as JSON, then marks it read in the local database. The "message"
 * extra is parsed with Gson and its title, content and data fields fill the labels. Setting isRead
 * to 1 and calling update writes that flag back, which the message list picks up on its next
 * resume.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.net.bean.Message;

import com.google.gson.Gson;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_messagedetail_red)
    ImageView ivMessagedetailRed;
    @BindView(R.id.tv_messagedetail_title)
    TextView tvMessagedetailTitle;
    @BindView(R.id.tv_messagedetail_con)
    TextView tvMessagedetailCon;
    @BindView(R.id.tv_messagedetail_time)
    TextView tvMessagedetailTime;
    @BindView(R.id.iv_activity_messagedetail_back)
    ImageView ivActivityMessagedetailBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);
        ButterKnife.bind(this);

        // The "message" extra is required. Gson returns null for a null string, and the next line
        // would then throw.
        Message message = new Gson().fromJson(getIntent().getStringExtra("message"), Message.class);
        tvMessagedetailTitle.setText(message.getTitle());
        tvMessagedetailCon.setText(message.getContent());
        // The time label shows the message's data field.
        tvMessagedetailTime.setText(message.getData());
        message.setIsRead(1);
        // update finds the row by the entity's key, so the JSON must carry the id of the stored
        // message for the read flag to reach the right row.
        BaseApplication.getDaoInstant().getMessageDao().update(message);
        ivActivityMessagedetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getActivitName() {
        return "MessageDetailActivity";
    }
}
