/*
 * Supplies pages for a ViewPager that cycles through groups of recommended games, each group
 * filling up to three slots on one page. instantiateItem maps the pager position onto a group by
 * modulo and inflates a fresh page. It fills each used slot's name, Glide-loaded image and hot
 * tag, then wires slot taps to the registered listener. The static EleUtils.isPlay flag decides
 * whether the try-play buttons show, and it is read each time a page is built. destroyItem removes
 * the same view that instantiateItem added and returned.
 */
package co.galrilor.android.plugin.elegame.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.galrilor.android.plugin.elegame.R;
import co.galrilor.android.plugin.elegame.bean.TuiJianBean;
import co.galrilor.android.plugin.elegame.utils.EleUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GameViewPageAdapter extends PagerAdapter {

    /**
     * Each inner list holds one page's games; only the first three of any inner list are shown.
     */
    private ArrayList<ArrayList<TuiJianBean>> mArrayList;
    private Context mContext;
    /**
     * Read when a page is built, so it must be set before pages are instantiated for their slots
     * to respond to taps.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback for a tapped recommended slot, given the game bean shown in that slot.
     */
    public interface OnItemClickListener {
        void onItemClick(TuiJianBean tuiJianBean);
    }

    public GameViewPageAdapter(Context context, ArrayList<ArrayList<TuiJianBean>> arrayList) {
        mContext = context;
        mArrayList = arrayList;
    }

    // Practically endless paging; positions wrap around the page list
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // With no groups, nothing is inflated or added and null is returned as the page key.
        if (mArrayList.size() > 0) {
            // Inflated without a parent, then attached by hand to the container at the end of this
            // method.
            view = LayoutInflater.from(mContext).inflate(R.layout.gameviewpager_adapter, null);

            view.setFocusable(true);
            TextView tuijian_name1 = view.findViewById(R.id.tuijian_name1);
            TextView tuijian_name2 = view.findViewById(R.id.tuijian_name2);
            TextView tuijian_name3 = view.findViewById(R.id.tuijian_name3);
            ImageView hot_tag1 = view.findViewById(R.id.hot_tag1);
            ImageView hot_tag2 = view.findViewById(R.id.hot_tag2);
            ImageView hot_tag3 = view.findViewById(R.id.hot_tag3);

            ImageView tuijian_img1 = view.findViewById(R.id.tuijian_img1);
            ImageView tuijian_img2 = view.findViewById(R.id.tuijian_img2);
            ImageView tuijian_img3 = view.findViewById(R.id.tuijian_img3);

            RelativeLayout tuijian_relative1 = view.findViewById(R.id.tuijian_relative1);
            RelativeLayout tuijian_relative2 = view.findViewById(R.id.tuijian_relative2);
            RelativeLayout tuijian_relative3 = view.findViewById(R.id.tuijian_relative3);

            RelativeLayout try_play1 = view.findViewById(R.id.try_play1);
            RelativeLayout try_play2 = view.findViewById(R.id.try_play2);
            RelativeLayout try_play3 = view.findViewById(R.id.try_play3);

            LinearLayout ele_tuijian_play = view.findViewById(R.id.ele_tuijian_play);
            TuiJianBean jianBean1 = null;
            TuiJianBean jianBean2 = null;
            TuiJianBean jianBean3 = null;
            // The shared play row and every per-slot try-play button follow the same static flag.
            if (EleUtils.isPlay) {
                ele_tuijian_play.setVisibility(View.VISIBLE);
            } else {
                ele_tuijian_play.setVisibility(View.GONE);
            }

            // Maps the near-unbounded pager position back onto the group list; with 3 groups,
            // position 7 gives 7 % 3 = 1, the second group.
            final int pos = position % mArrayList.size();
            if (mArrayList.get(pos).size() == 1) {
                tuijian_relative1.setVisibility(View.VISIBLE);
                if (EleUtils.isPlay) {
                    try_play1.setVisibility(View.VISIBLE);
                } else {
                    try_play1.setVisibility(View.GONE);
                }
                jianBean1 = mArrayList.get(pos).get(0);
                tuijian_name1.setText(jianBean1.getGame_name());
                // Glide loads each image asynchronously into its slot, and the badge is set from
                // the bean's hot-tag value.
                Glide.with(mContext).load(jianBean1.getImage_url()).into(tuijian_img1);
                setHotTag(hot_tag1, jianBean1.is_hot_tag());

            } else if (mArrayList.get(pos).size() == 2) {
                tuijian_relative1.setVisibility(View.VISIBLE);
                tuijian_relative2.setVisibility(View.VISIBLE);
                if (EleUtils.isPlay) {
                    try_play1.setVisibility(View.VISIBLE);
                    try_play2.setVisibility(View.VISIBLE);
                } else {
                    try_play1.setVisibility(View.GONE);
                    try_play2.setVisibility(View.GONE);
                }
                jianBean1 = mArrayList.get(pos).get(0);
                jianBean2 = mArrayList.get(pos).get(1);
                tuijian_name1.setText(jianBean1.getGame_name());
                tuijian_name2.setText(jianBean2.getGame_name());
                Glide.with(mContext).load(jianBean1.getImage_url()).into(tuijian_img1);
                Glide.with(mContext).load(jianBean2.getImage_url()).into(tuijian_img2);
                setHotTag(hot_tag1, jianBean1.is_hot_tag());
                setHotTag(hot_tag2, jianBean2.is_hot_tag());

            } else {
                // Any group not of size one or two lands here and fills all three slots from its
                // first three items.
                tuijian_relative1.setVisibility(View.VISIBLE);
                tuijian_relative2.setVisibility(View.VISIBLE);
                tuijian_relative3.setVisibility(View.VISIBLE);
                if (EleUtils.isPlay) {
                    try_play1.setVisibility(View.VISIBLE);
                    try_play2.setVisibility(View.VISIBLE);
                    try_play3.setVisibility(View.VISIBLE);
                } else {
                    try_play1.setVisibility(View.GONE);
                    try_play2.setVisibility(View.GONE);
                    try_play3.setVisibility(View.GONE);
                }
                jianBean1 = mArrayList.get(pos).get(0);
                jianBean2 = mArrayList.get(pos).get(1);
                jianBean3 = mArrayList.get(pos).get(2);
                tuijian_name1.setText(jianBean1.getGame_name());
                tuijian_name2.setText(jianBean2.getGame_name());
                tuijian_name3.setText(jianBean3.getGame_name());
                Glide.with(mContext).load(jianBean1.getImage_url()).into(tuijian_img1);
                Glide.with(mContext).load(jianBean2.getImage_url()).into(tuijian_img2);
                Glide.with(mContext).load(jianBean3.getImage_url()).into(tuijian_img3);
                setHotTag(hot_tag1, jianBean1.is_hot_tag());
                setHotTag(hot_tag2, jianBean2.is_hot_tag());
                setHotTag(hot_tag3, jianBean3.is_hot_tag());
            }

            // A slot gets a listener only when it is visible and a listener exists; the bean is
            // copied to a final local so the anonymous listener can capture it.
            if (tuijian_relative1.getVisibility() == View.VISIBLE && mOnItemClickListener != null) {
                final TuiJianBean finalJianBean1 = jianBean1;
                tuijian_relative1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(finalJianBean1);
                    }
                });
            }

            if (tuijian_relative2.getVisibility() == View.VISIBLE && mOnItemClickListener != null) {
                final TuiJianBean finalJianBean2 = jianBean2;
                tuijian_relative2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(finalJianBean2);
                    }
                });
            }

            if (tuijian_relative3.getVisibility() == View.VISIBLE && mOnItemClickListener != null) {
                final TuiJianBean finalJianBean3 = jianBean3;
                tuijian_relative3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(finalJianBean3);
                    }
                });
            }

            // The page joins the container only here, after all slots are filled.
            container.addView(view);
        }

        return view;
    }


    /**
     * 0 hides the badge, 1 shows the home_hot image and 2 shows home_new; any other value leaves
     * the badge's visibility and image as the layout set them.
     */
    public void setHotTag(ImageView imageView, int is_hot_tag) {
        if (is_hot_tag == 0) {
            imageView.setVisibility(View.GONE);
        } else if (is_hot_tag == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.mipmap.home_hot);
        } else if (is_hot_tag == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.mipmap.home_new);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem added; the cast holds because the key is
        // that view.
        container.removeView((View) object);
    }

}
