/*
 * Pairs a view showing a money message or error with a presenter that refreshes money without
 * arguments.
 */
package co.galrilor.android.plugin.elegame.contract

interface ReFreshCon {

    interface View : ReFreshBaseView<Presenter?> {
        fun showSucceedMoney(msg: String?)
        fun showErroMoney(msg: String?)
    }

    interface Presenter {
        fun start()
        fun reFreshMoney()
        fun onDestory()
    }
}
