/*
 * Draws a fixed 21-day check-in grid. Each cell is labelled 第N天, days 7, 14 and 21 get special
 * images, and the first data days show the signed image. setData stores the number of signed days
 * and redraws every cell.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

/**
 * 签到
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignHolder> {
    private Context context;
    private int data;
    public SignAdapter(Context context) {
        this.context=context;
    }
    @Override
    public SignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignHolder(LayoutInflater.from(context).inflate(R.layout.item_sign,parent,false));
    }

    @Override
    public void onBindViewHolder(SignHolder holder, int position) {
        // A recycled cell may still have a pending load or an old image. Its request is cancelled
        // and the drawable captured at inflation is restored before the new image is chosen.
        Picasso.with(context).cancelRequest(holder.iv_item_sign);
        holder.iv_item_sign.setImageDrawable(holder.defaultImage);
        // Positions 6, 13 and 20 are days 7, 14 and 21.
        switch (position){
            case 6:
                Picasso.with(context).load(R.drawable.sign5).into(holder.iv_item_sign);
                break;
            case 13:
                Picasso.with(context).load(R.drawable.sign10).into(holder.iv_item_sign);
                break;
            case 20:
                Picasso.with(context).load(R.drawable.sign20).into(holder.iv_item_sign);
                break;
        }
        // This runs after the switch, so a signed day replaces any reward image. E.g. data 7 marks
        // positions 0 to 6, including the day-7 cell.
        if (position + 1 <= data) {
            Picasso.with(context).load(R.drawable.sign).into(holder.iv_item_sign);
        }
        holder.tv_item_sign.setText("第" + (position + 1) + "天" );
    }
    public void setData(int data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // The grid always has 21 cells, whatever the value of data.
        return 21;
    }

    class SignHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_sign;
        TextView tv_item_sign;
        Drawable defaultImage;
        public SignHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_sign=itemView.findViewById(R.id.iv_item_sign);
            tv_item_sign=itemView.findViewById(R.id.tv_item_sign);
            defaultImage=iv_item_sign.getDrawable();
        }
    }
}
