/*
 * Lists hot games in item_hot_game rows, each showing a name and a Glide-loaded image. Binding
 * reads the static EleUtils.isPlay flag to show or hide the try-play area and to size the row to
 * match. Row taps go to a listener registered through setRMOnItemClickListener.
 */
package co.galrilor.android.plugin.elegame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.galrilor.android.plugin.elegame.R;
import co.galrilor.android.plugin.elegame.bean.RemenBean;
import co.galrilor.android.plugin.elegame.utils.EleUtils;
import co.galrilor.tools.DisplayUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<RemenBean> mDatas;
    private ArrayList<Integer> mHeights;
    private LayoutInflater inflater;
    /**
     * Checked at bind time, so rows bound before it is set get no click handler until they are
     * bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setRMOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RemenBean remenBean);
    }


    public MyRecyclerAdapter(Context context, ArrayList<RemenBean> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row height switches with the try-play area: 120 dp when it is shown and 95 dp without
        // it, converted to pixels for the current screen density.
        ViewGroup.LayoutParams layoutParams = holder.remen_linearlayout.getLayoutParams();
        if (EleUtils.isPlay) {
            holder.remen_try_play.setVisibility(View.VISIBLE);
            layoutParams.height = DisplayUtils.dip2px(mContext, 120);
        } else {
            holder.remen_try_play.setVisibility(View.GONE);
            layoutParams.height = DisplayUtils.dip2px(mContext, 95);
        }
        // Assigning the params back makes the row lay out again with the changed height.
        holder.remen_linearlayout.setLayoutParams(layoutParams);
        holder.remen_name.setText(mDatas.get(position).getGame_name());
        Glide.with(mContext).load(mDatas.get(position).getImage_url()).into(holder.remen_img);

        if (mOnItemClickListener != null) {
            holder.remen_linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the bean by the position captured at bind time.
                    mOnItemClickListener.onItemClick(mDatas.get(position));
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_game, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView remen_name;
        ImageView remen_img;
        LinearLayout remen_linearlayout;
        RelativeLayout remen_try_play;

        public MyViewHolder(View view) {
            super(view);
            remen_name = view.findViewById(R.id.remen_name);
            remen_img = view.findViewById(R.id.remen_img);
            remen_linearlayout = view.findViewById(R.id.remen_linearlayout);
            remen_try_play = view.findViewById(R.id.remen_try_play);
        }
    }
}
