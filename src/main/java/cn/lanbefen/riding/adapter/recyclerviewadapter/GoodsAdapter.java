/*
 * Lists products with image, title, price and a struck-through old price. Tapping a row opens
 * GoodsDetailActivity with "buy" set to true and the whole ProductRow, serialized by Gson, under
 * "productRow". The adapter itself is the one click listener for all rows: each bind stores that
 * row's ProductRow as a tag on its frame, and onClick reads it back.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.GoodsDetailActivity;
import cn.lanbefen.riding.net.bean.ProductRow;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> implements View.OnClickListener {
    /**
     * Null until setData; getItemCount then reports 0.
     */
    private List<ProductRow>  data;
    private Context context;

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        return new GoodsViewHolder(View.inflate(context, R.layout.item_goods, null));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProductRow> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        Picasso.with(context).load(data.get(position).url).into(holder.iv_goods);
        holder.tv_goods_name.setText(data.get(position).title);
        // The yuan sign is put before the value as text, so a price of 99 shows as ¥99.
        holder.tv_goods_price.setText("¥" + data.get(position).price);
        holder.tv_goods_old_price.setText("¥" + data.get(position).yprice);
        // The old price is shown struck through, keeping the paint's other flags.
        holder.tv_goods_old_price.getPaint().setFlags(holder.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Key -1 pairs with getTag(-1) in onClick; rebinding a recycled row replaces the tag with
        // the new item.
        holder.frl_goods.setTag(-1, data.get(position));
        holder.frl_goods.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only frames tagged in onBindViewHolder reach here, so the tag is that row's ProductRow.
        ProductRow productRow = (ProductRow) view.getTag(-1);
        Intent intent = new Intent();
        intent.putExtra("buy",true);
        intent.setClass(context, GoodsDetailActivity.class);
        // Sent as a JSON string, so ProductRow itself need not be Parcelable or Serializable to go
        // in the intent.
        Gson gson = new Gson();
         intent.putExtra("productRow", gson.toJson(productRow));
               context.startActivity(intent);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_name;
        TextView tv_goods_old_price;
        TextView tv_goods_price;
        FrameLayout frl_goods;

        GoodsViewHolder(View itemView) {
            super(itemView);
            frl_goods = (FrameLayout) itemView.findViewById(R.id.frl_goods);
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_old_price = (TextView) itemView.findViewById(R.id.tv_goods_old_price);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
