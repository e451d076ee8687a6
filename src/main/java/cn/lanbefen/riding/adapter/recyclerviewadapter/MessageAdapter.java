/*
 * Lists messages with a title, content, time text and an unread dot. Tapping a row turns the whole
 * Message into JSON with Gson and sends it as the "message" extra to MessageDetailActivity, which
 * gets the message as one string rather than as separate fields. setData replaces the list and
 * redraws. Each bind sets every view, including the dot's visibility, so recycled rows carry
 * nothing over from earlier messages.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.MessageDetailActivity;
import cn.lanbefen.riding.net.bean.Message;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.google.gson.Gson;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    private Context context;
    private List<Message> data;

    public MessageAdapter(Context context) {
        this.context=context;
    }


    @Override
    public MessageHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_message,parent,false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder( MessageHolder holder, int position) {
        final Message message = data.get(position);
        holder.tv_activity_title.setText(message.getTitle());
        holder.tv_activity_con.setText(message.getContent());
        // getData supplies the text shown in the time field.
        holder.tv_activity_time.setText(message.getData());
        holder.itemView.setOnClickListener( new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //item点击
                                                    Intent intent = new Intent(context, MessageDetailActivity.class);
                                                    Gson gson = new Gson();
                                                    // Serialized at tap time from the Message captured
                                                    // at bind, so the detail screen gets that object's
                                                    // fields as they are at the moment of the tap.
                                                    String msg = gson.toJson(message);
                                                    intent.putExtra("message", msg);
                                                    context.startActivity(intent);
                                                }
                                            }
        );

        // isRead 0 shows the dot and any other value hides it; setting it in both branches keeps
        // recycled rows correct.
        if (message.getIsRead()==0){
            //未读消息
            holder.iv_activity_red.setVisibility(View.VISIBLE);
        }else{
            //已读消息
            holder.iv_activity_red.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Raw List; its elements are cast to Message when bound.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MessageHolder extends RecyclerView.ViewHolder{
        TextView tv_activity_title;
        TextView tv_activity_con;
        TextView tv_activity_time;
        ImageView iv_activity_red;

        public MessageHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_activity_title= (TextView) itemView.findViewById(R.id.tv_activity_title);
            tv_activity_con= (TextView) itemView.findViewById(R.id.tv_activity_con);
            tv_activity_time= (TextView) itemView.findViewById(R.id.tv_activity_time);
            iv_activity_red= (ImageView) itemView.findViewById(R.id.iv_activity_red);
        }
    }
}
