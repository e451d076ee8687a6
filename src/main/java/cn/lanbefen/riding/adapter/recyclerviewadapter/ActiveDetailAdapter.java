/*
 * Shows one image per string in the list, loading each string through Picasso. setData replaces
 * the list and redraws, and getItemCount treats a null list as empty.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ActiveDetailAdapter extends RecyclerView.Adapter<ActiveDetailAdapter.ActiveDetailHolder> {
    private Context               context;
    private List<String>      data;

    public ActiveDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ActiveDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout params apply and
        // RecyclerView attaches the view itself.
        return new ActiveDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_activedetail, parent, false));
    }

    @Override
    public void onBindViewHolder(ActiveDetailHolder holder, int position) {
        Picasso.with(context).load(data.get(position)).into(holder.iv_item_actividet);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
  /**
   * The list is raw, so nothing checks its elements here; anything that is not a String fails with
   * ClassCastException when onBindViewHolder reads it.
   */
  public  void setData(List data){
        this.data=data;
        notifyDataSetChanged();
    }
    class ActiveDetailHolder extends RecyclerView.ViewHolder {
        ImageView     iv_item_actividet;
        public ActiveDetailHolder(View itemView) {
            super(itemView);
            // Called once per holder, on the whole item view, before the image view is looked up.
            AutoUtils.autoSize(itemView);
            iv_item_actividet = (ImageView) itemView.findViewById(R.id.iv_item_actividet);
        }

    }

}
