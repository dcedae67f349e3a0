/*
 * Pairs a view showing a money message or error with a presenter whose getRetMoneyList request
 * takes a Context.
 */
package co.galrilor.android.plugin.elegame.contract

import android.content.Context

interface GetMoneyCon {

    interface View : GetMoneyBaseView<Presenter?> {
        fun showSucceedMoney(msg: String?)
        fun showErroMoney(msg: String)
    }

    interface Presenter {
        fun start()
        fun getRetMoneyList(context: Context)
        fun onDestory()
    }
}
