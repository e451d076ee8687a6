/*
 * Supplies pages for a rolling image banner: when a list of ADMoudle items is given, each page
 * loads that item's imgurl through Picasso; otherwise a single page shows the drawable resource
 * res.
 */
package cn.lanbefen.riding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanbefen.riding.net.bean.ADMoudle;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LoopAdapter extends StaticPagerAdapter {
    private int res;
    private Context context;
    private List<ADMoudle> list;

    public LoopAdapter(Context context, List<ADMoudle> list) {
        this.list = list;
        this.context = context;
    }

    public LoopAdapter(Context context, int res) {
        this.res = res;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null or empty list falls back to res, which the list constructor leaves at 0.
        if (list == null || list.size() == 0) {
            Picasso
                    .with(context)
                    .load(res)
                    .into(view);
        } else {
            Picasso
                    .with(context)
                    .load(list.get(position).imgurl)
                    .into(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        // With the resource constructor list is null, giving exactly one page; an empty list gives
        // no pages.
        return list == null ? 1 : list.size();
    }
}
