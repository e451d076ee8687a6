/*
 * Shows one product's image, title, description, original price and current price, decoded from a
 * JSON string in the launching intent, and opens a web page for it when the buy text is tapped.
 * onCreate binds views, decodes the product and fills the views; onClick reuses the decoded
 * product for the next screen.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.net.bean.ProductRow;
import cn.lanbefen.riding.view.TitleBar;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_oldprice)
    TextView tvGoodsOldprice;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_goods_describe)
    TextView tvGoodsDescribe;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    /**
     * Decoded once in onCreate and read again by onClick, so clicks rely on onCreate having set
     * it.
     */
    private ProductRow productRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        ButterKnife.bind(this);
        titlebar.setTitle("商品详情");
        // Only when the "buy" extra is true is the button text replaced; otherwise the layout's
        // own text is shown.
        if(getIntent().getBooleanExtra("buy",false)){
            tvBuyNow.setText("立即购买");
        }
        tvBuyNow.setOnClickListener(this);
        productRow = getFromIntentData();
        Picasso.with(this).load(productRow.url).error(R.drawable.retrieve).into(ivGoods);

        tvGoodsTitle.setText(productRow.title);
        tvGoodsDescribe.setText(productRow.explain);
        // Both prices get a yen sign and a space in front, e.g. a yprice of 99 shows as "¥ 99".
        String s= "¥ "+productRow.yprice;
        tvGoodsOldprice.setText(s);

        // OR-ing in the strike-through flag keeps the paint's existing flags while crossing out
        // the original price.
        tvGoodsOldprice.getPaint().setFlags(tvGoodsOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        s= "¥ "+productRow.price;
        tvGoodsPrice.setText(s);
    }

    private ProductRow getFromIntentData(){
        Gson gson = new Gson();
        // The "productRow" extra must hold JSON that Gson can map onto ProductRow's fields.
        ProductRow  productRow= gson.fromJson(getIntent().getStringExtra("productRow"),ProductRow.class);

        return productRow;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(GoodsDetailActivity.this,RetrieveActivity.class);
        // The product's web URL and title go to RetrieveActivity under the keys "url" and "name".
        intent.putExtra("url",productRow.weburl);
        intent.putExtra("name",productRow.title);
        this.startActivity(intent);
    }

    @Override
    public String getActivitName() {
        return "GoodsDetailActivity";
    }
}
