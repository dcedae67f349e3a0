/*
 * Binds a list of rows, each itself a list of at least four values, into item_flv_return rows of a
 * RecyclerView, one row per outer element. The holder looks up the four text views once per
 * inflated row, and onBindViewHolder fills them by index from the row at the given position.
 */
package co.galrilor.android.plugin.elegame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galrilor.android.plugin.elegame.R;

import java.util.List;

public class FLvRecyclerAdapter extends RecyclerView.Adapter<FLvRecyclerAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The outer list is the row set; each inner list is read by position at indexes 0 to 3.
     */
    private List<List<Object>> mDatas;

    public FLvRecyclerAdapter(Context context, List<List<Object>> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Prefixing with an empty string turns any element, numeric or not, into its string form.
        // Index 1 also gets a percent sign, so 2.5 shows as 2.5%.
        holder.return_name.setText("" + mDatas.get(position).get(0));
        holder.return_flv.setText(mDatas.get(position).get(1) + "%");
        holder.return_touzhu.setText("" + mDatas.get(position).get(2));
        holder.return_fanshui.setText("" + mDatas.get(position).get(3));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_flv_return, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView return_name, return_flv, return_touzhu, return_fanshui;

        MyViewHolder(View view) {
            super(view);
            return_name = view.findViewById(R.id.return_name);
            return_flv = view.findViewById(R.id.return_flv);
            return_touzhu = view.findViewById(R.id.return_touzhu);
            return_fanshui = view.findViewById(R.id.return_fanshui);
        }
    }
}
