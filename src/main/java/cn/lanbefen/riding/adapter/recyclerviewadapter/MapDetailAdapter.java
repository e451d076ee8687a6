/*
 * Shows a list of image URLs, each loaded with Picasso and set as the background of the row's
 * AutoLinearLayout. setData replaces the list. Each bind builds a new Target and stores it on the
 * holder. That keeps a strong reference to it, since Picasso holds targets weakly, and it also
 * lets a late callback see that the holder has been rebound. A failed load or the prepare stage
 * does nothing, so the row keeps whatever background it already had.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class MapDetailAdapter extends RecyclerView.Adapter<MapDetailAdapter.MapDetailHolder> {

    private Context context;

    private List<String> data;
    public MapDetailAdapter(Context context) {
        this.context=context;
    }


    @Override
    public MapDetailHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mapdetail,parent,false);
        return new MapDetailHolder(view);
    }

    @Override
    public void onBindViewHolder( final MapDetailHolder holder, int position) {
        holder.target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Drops loads that finish after a rebind: if the holder was bound to position 0
                // and then to position 5, a late bitmap for 0 finds holder.target pointing at 5's
                // target and is ignored.
                if (holder.target == this) {
                    holder.ll_itemmapdetail.setBackgroundDrawable(new BitmapDrawable(context.getResources(),bitmap));
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Picasso.with(context).load(data.get(position)).into(holder.target);

    }


    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Takes a raw List; each element is later read as a String URL by onBindViewHolder.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MapDetailHolder extends RecyclerView.ViewHolder{
        AutoLinearLayout ll_itemmapdetail;
        /**
         * The only strong reference to the current Target, which is replaced on each bind.
         */
        Target target;
        public MapDetailHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ll_itemmapdetail= (AutoLinearLayout) itemView.findViewById(R.id.ll_itemmapdetail);
        }
    }
}
