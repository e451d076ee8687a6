/*
 * Shows scene images as a single-choice list. The selected row gets 5 pixels of padding and the
 * rest none. A tap records that scene and its position, then redraws every row. getSelect returns
 * the tapped scene, or the first scene if none was tapped, or a new Sceneselect with a fixed
 * address when the list is null or empty. setData resets the choice to the first row.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.Sceneselect;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class DialogSecelctAdapter extends RecyclerView.Adapter<DialogSecelctAdapter.DialogSecelctHolder>   {
    private Context               context;
    private List<Sceneselect>      data;
    /**
     * Starts at 0, so the first row is highlighted before any tap; setData sets it back to 0.
     */
    int selectedPosition;
    /**
     * Null until a row is tapped and cleared again by setData; getSelect falls back to the first
     * item while it is null.
     */
    private Sceneselect sceneselect;

    public DialogSecelctAdapter(Context context) {
        this.context = context;
    }


    @Override
    public DialogSecelctHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogSecelctHolder(LayoutInflater.from(context).inflate(R.layout.item_dialogselect, parent, false));
    }

    @Override
    public void onBindViewHolder(DialogSecelctHolder holder, final int position) {
        Picasso.with(context).load(data.get(position).image).fit().into(holder.iv_item_dialogselect);
        if(position==selectedPosition){
            // Padding is in raw pixels, not scaled by density.
            holder.cd_item_dialogselect.setPadding(5, 5, 5, 5);
        }else{
            holder.cd_item_dialogselect.setPadding(0, 0, 0, 0);
        }
        holder.cd_item_dialogselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**通过点击item得到坐标*/
                sceneselect = data.get(position);
                // notifyDataSetChanged rebinds all rows, so the old row loses its padding and the
                // tapped one gains it.
                selectedPosition=position;
                notifyDataSetChanged();
            }
        });
    }
    /**
     * For example, with three scenes and no tap this returns the first; after tapping the third it
     * returns the third.
     */
    public Sceneselect getSelect(){
        Sceneselect sceneselect1;
        if(data!=null&&data.size()>0){
            if(sceneselect==null){
                sceneselect1 = data.get(0);
            }else{
                sceneselect1 = sceneselect;
            }
        }else{
            // A new object is built on each call, so two calls with an empty list give two
            // different objects.
            Sceneselect sceneselect = new Sceneselect();
            sceneselect.address="http://video.example/streetscape/new1/yalaxueshan.mp4";
             sceneselect1 = sceneselect;
        }
        return sceneselect1;
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

  public  void setData(List data){
        this.data=data;
        // Clearing the tapped scene stops getSelect from returning an item of the old list.
        sceneselect = null;
        selectedPosition = 0;
        notifyDataSetChanged();
    }
    class DialogSecelctHolder extends RecyclerView.ViewHolder {
        ImageView     iv_item_dialogselect;
         AutoRelativeLayout cd_item_dialogselect;
        public DialogSecelctHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            cd_item_dialogselect=itemView.findViewById(R.id.cd_item_dialogselect);
            iv_item_dialogselect = (ImageView) itemView.findViewById(R.id.iv_item_dialogselect);
        }

    }

}
