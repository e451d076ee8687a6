/*
 * Feeds product cards to the swipe-card view. setData stores the list, getCount reports its size
 * (0 while unset), and onBindData fills one card layout from a ProductRow. The old price is struck
 * through, the validity line joins the start and end time with "-", and the convert button opens
 * GoodsDetailActivity with the whole row as Gson JSON under the key "productRow".
 */
package cn.lanbefen.riding.adapter.cardadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.GoodsDetailActivity;
import cn.lanbefen.riding.net.bean.ProductRow;
import cn.lanbefen.riding.view.swipecardview.BaseCardAdapter;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ConvertCenterAdapter extends BaseCardAdapter {
    private List<ProductRow> data;
    private Context context;
    /**
     * Overwritten on every bind, so it only ever holds the image view of the card bound last.
     */
    private ImageView iv_goods ;

    public ConvertCenterAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProductRow> data) {
        // Stored by reference and no refresh is triggered here, so the data must be set before the
        // card view reads getCount.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.convert_center_card_item;
    }

    @Override
    public void onBindData(int position, View cardview) {
        // Final so the convert button's listener captures this card's row.
        final ProductRow productRow = data.get(position);
        iv_goods=cardview.findViewById(R.id.iv_goods);
        Picasso.with(context).load(productRow.url).into(iv_goods);

        ((TextView) cardview.findViewById(R.id.tv_goodstitle)).setText(productRow.title);
        ((TextView) cardview.findViewById(R.id.tv_goodsnum)).setText("剩余数量：" + productRow.number+"");
        ((TextView) cardview.findViewById(R.id.tv_goodsprice)).setText(productRow.price+"私房钱");
        // Example: yprice "99" is shown as 99 with a line through it, next to the price followed
        // by "私房钱".
        TextView oldprice=(TextView) cardview.findViewById(R.id.tv_oldprice);
        oldprice.setText(productRow.yprice);
        // Strike-through is added to the paint's existing flags, which are otherwise kept.
        oldprice.getPaint().setFlags(oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        ((TextView) cardview.findViewById(R.id.tv_goodsdata)).setText("有效期：" + productRow.startTime + "-" + productRow.endTime);
        ((TextView) cardview.findViewById(R.id.tv_goodsdescribe)).setText(productRow.explain);

        ((TextView)cardview.findViewById(R.id.tv_convert_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("productRow",new Gson().toJson(productRow));
                // The activity is started from the card view's own context rather than the
                // adapter's stored one.
                cardview.getContext().startActivity(intent);
            }
        });
        CardView cardView = (CardView) cardview.findViewById(R.id.card_view);
        // The background is reset to colorWhite each time a card is bound.
        cardView.setCardBackgroundColor(cardView.getContext().getResources().getColor(R.color.colorWhite));
    }
}
