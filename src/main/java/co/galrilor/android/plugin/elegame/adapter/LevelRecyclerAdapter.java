/*
 * Shows a flat list of values as item_flv_level rows, one text view per item, with the text taken
 * from each value's string form.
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

import java.util.ArrayList;

public class LevelRecyclerAdapter extends RecyclerView.Adapter<LevelRecyclerAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Items may be of any type; only their string form is displayed.
     */
    private ArrayList<Object> mDatas;

    public LevelRecyclerAdapter(Context context, ArrayList<Object> datas) {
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
        // Concatenating with an empty string converts the element to text, so 12 displays as 12.
        String peiLv = "" + mDatas.get(position);
        holder.level_text.setText(peiLv);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_flv_level, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView level_text;

        MyViewHolder(View view) {
            super(view);
            // Looked up once per inflated row, so rebinding skips the view search.
            level_text = view.findViewById(R.id.level_text);
        }
    }
}
