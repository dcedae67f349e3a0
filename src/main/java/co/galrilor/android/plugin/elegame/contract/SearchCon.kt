/*
 * Pairs a view receiving a nullable list of RemenBean matches or an error with a presenter that
 * searches a string within one platform.
 */
package co.galrilor.android.plugin.elegame.contract

import android.content.Context
import co.galrilor.android.plugin.elegame.bean.RemenBean

interface SearchCon {

    interface View : SearchBaseView<Presenter?> {
        fun showSucceedSearch(list: ArrayList<RemenBean>?)
        fun showErroSearch(erro: String?)
    }

    interface Presenter {
        fun start()
        fun getSearchList(context: Context, searchStr: String, platform: String)
        fun onDestory()
    }
}
