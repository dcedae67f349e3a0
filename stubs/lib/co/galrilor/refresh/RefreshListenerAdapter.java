// Stand-in for a shared pull-to-refresh library (not served): what a pull asks for.
package co.galrilor.refresh;

public abstract class RefreshListenerAdapter {
    /** A pull-up at the end of the list: load the next page, then call finishLoadMore. */
    public void onLoadMore(BxRefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }
}
