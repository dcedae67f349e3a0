/*
 * Pairs a view receiving a nullable RemenBean list or an error with a presenter paging them by
 * page, rows, platform and type strings.
 */
package co.galrilor.android.plugin.elegame.contract

import android.content.Context
import co.galrilor.android.plugin.elegame.bean.RemenBean

interface RemenCon {

    interface View : ReMenBaseView<Presenter?> {
        fun showSucceedReMen(list: ArrayList<RemenBean>?)
        fun showErroReMen(msg: String?)
    }

    interface Presenter {
        fun start()
        fun getReMenList(context: Context, page: String, rows: String, platform: String, type: String)
        fun onDestory()
    }
}
