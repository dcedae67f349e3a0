// Stand-in for the host app's MVP base (not served): sets the layout, then hands it to initView.
package co.galrilor.ui.tocleanmvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;

    protected abstract int bindLayout();

    protected abstract void initView(View contentView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View contentView = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(contentView);
        initView(contentView);
    }
}
