/*
 * Pairs a view receiving a nullable ReturnResult or an error text with a presenter whose
 * getReturnLevelList request takes a Context.
 */
package co.galrilor.android.plugin.elegame.contract

import android.content.Context
import co.galrilor.android.plugin.elegame.bean.ReturnResult

interface ReturnLevelCon {

    interface View : ReturnBaseView<Presenter?> {
        fun showSucceedReturn(info: ReturnResult?)
        fun showErroReturn(msg: String)
    }

    interface Presenter {
        fun start()
        fun getReturnLevelList(context: Context)
        fun onDestory()
    }
}
