// Stand-in for the host app's common library (not served): a title bar with a left image, a
// title, a right text and a right image, set from the TitleBar attributes.
package co.galrilor.android.commonlib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.galrilor.android.plugin.elegame.R;

public class TitleBar extends LinearLayout {
    private final ImageView leftImg;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightImg;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftImg = new ImageView(context);
        leftImg.setImageDrawable(a.getDrawable(R.styleable.TitleBar_leftImg));
        leftImg.setVisibility(a.getBoolean(R.styleable.TitleBar_leftImgVisible, true) ? VISIBLE : GONE);
        title = new TextView(context);
        title.setText(a.getString(R.styleable.TitleBar_titleText));
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        rightText = new TextView(context);
        rightText.setText(a.getString(R.styleable.TitleBar_rightText));
        rightText.setTextColor(Color.WHITE);
        rightText.setVisibility(a.getBoolean(R.styleable.TitleBar_rightTextVisible, false) ? VISIBLE : GONE);
        rightImg = new ImageView(context);
        rightImg.setImageDrawable(a.getDrawable(R.styleable.TitleBar_rightImg));
        rightImg.setVisibility(a.getBoolean(R.styleable.TitleBar_rightImgVisible, false) ? VISIBLE : GONE);
        a.recycle();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (View v : new View[]{leftImg, rightText, rightImg}) v.setPadding(pad, pad, pad, pad);
        addView(leftImg);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText);
        addView(rightImg);
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public TextView getRightTextview() {
        return rightText;
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void setOnLeftImageClick(OnClickListener listener) {
        leftImg.setOnClickListener(listener);
    }

    public void setOnRightImageClick(OnClickListener listener) {
        rightImg.setOnClickListener(listener);
    }
}
