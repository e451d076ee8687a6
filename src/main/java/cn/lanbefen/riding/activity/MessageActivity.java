/*
 * Lists the locally stored messages of the logged-in character. The list and adapter are set up
 * once in onCreate, and the database is queried again on every onResume. This way, returning from
 * a message's detail screen shows its updated state. An empty result swaps the list for a "no
 * message" label.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MessageAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.net.bean.Message;
import cn.lanbefen.riding.net.bean.MessageDao;
import cn.lanbefen.riding.utils.UserUtils;

import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_activity_message_back)
    ImageView ivActivityMessageBack;
    @BindView(R.id.recy_activity_message)
    RecyclerView recyActivityMessage;
    @BindView(R.id.tv_activity_message_nomessage)
    TextView tvActivityMessageNomessage;
    /**
     * Created once in onCreate and reused, so onResume only has to hand it new data.
     */
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        recyActivityMessage.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(this);
        recyActivityMessage.setAdapter(messageAdapter);
        ivActivityMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filters the message table by the current user's character id, so each account sees only
        // its own rows.
        List<Message> messages = BaseApplication.getDaoInstant().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.CharacterId.eq(UserUtils.getUser(this).character.characterId)).list();
        // Data is pushed only when at least one row exists.
        if (messages != null && messages.size() != 0) {
            recyActivityMessage.setVisibility(View.VISIBLE);
            tvActivityMessageNomessage.setVisibility(View.GONE);
            messageAdapter.setData(messages);
        } else {
            // On an empty result the adapter keeps whatever it last held, but the list is hidden,
            // so nothing stale is visible.
            recyActivityMessage.setVisibility(View.GONE);
            tvActivityMessageNomessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getActivitName() {
        return "MessageActivity";
    }
}
