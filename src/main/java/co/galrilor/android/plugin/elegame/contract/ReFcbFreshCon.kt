/*
 * Pairs a view receiving a message and a price, or an error, with a presenter that refreshes money
 * by tag.
 */
package co.galrilor.android.plugin.elegame.contract

interface ReFcbFreshCon {

    interface View : ReFcbFreshBaseView<Presenter?> {
        fun showSucceedFcbMoney(msg: String?, rePrice: String?)
        fun showErroFcbMoney(msg: String?)
    }

    interface Presenter {
        fun start()
        fun reFcbFreshMoney(tag: String)
        fun onDestory()
    }
}
