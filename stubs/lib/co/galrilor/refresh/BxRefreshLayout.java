// Stand-in for a shared pull-to-refresh library (not served): wraps one list; a pull-up when the
// list can scroll no further shows a spinner and asks its listener for more.
package co.galrilor.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class BxRefreshLayout extends FrameLayout {
    private final ProgressBar loadMoreSpinner;
    private final int touchSlop;
    private boolean enableLoadMore;
    private RefreshListenerAdapter listener;
    private float downY;

    public BxRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadMoreSpinner = new ProgressBar(context);
        loadMoreSpinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(loadMoreSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Pull-down refresh: this hall never turns it on, and the stand-in has none. */
    public void setEnableRefresh(boolean enable) {
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishLoadMore() {
        loadMoreSpinner.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop
                && enableLoadMore && listener != null && loadMoreSpinner.getVisibility() != VISIBLE
                && !getChildAt(0).canScrollVertically(1)) {
            loadMoreSpinner.setVisibility(VISIBLE);
            listener.onLoadMore(this);
        }
        return false;
    }
}
