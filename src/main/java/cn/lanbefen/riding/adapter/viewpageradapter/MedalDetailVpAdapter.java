/*
 * Gives a ViewPager one page built on demand. instantiateItem creates an ImageView, starts Picasso
 * loading imageUrl into it with a loading placeholder and an error picture, and adds it to the
 * container. destroyItem removes it again.
 */
package cn.lanbefen.riding.adapter.viewpageradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import cn.lanbefen.riding.R;

/**
 * One page: the medal picture at the given address.
 */
public class MedalDetailVpAdapter extends PagerAdapter {
    private final Context context;
    private final String imageUrl;

    public MedalDetailVpAdapter(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getCount() {
        // Always a single page, and position is ignored when it is built.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.loading).error(R.drawable.cccc).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added.
        container.removeView((View) object);
    }
}
