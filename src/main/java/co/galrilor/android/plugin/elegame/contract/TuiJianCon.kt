/*
 * Unlike the other contracts, the view declares its own presenter, activity and loading hooks
 * itself, and its list arrives as a nested list of TuiJianBean groups.
 */
package co.galrilor.android.plugin.elegame.contract

import android.content.Context
import co.galrilor.android.plugin.elegame.bean.TuiJianBean

interface TuiJianCon {

    interface View {
        fun setPresenter(presenter: Presenter?)
        fun isActive(): Boolean
        fun showErro(msg: String?)
        fun showLoading()
        fun dismissLoading()
        fun showSucceed(list: ArrayList<ArrayList<TuiJianBean>>?)
    }

    interface Presenter {
        fun start()
        fun getTuiJianList(context: Context?)
        fun onDestory()
    }
}
