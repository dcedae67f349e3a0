/*
 * Declares how a view is handed its money presenter, typed by contravariant T.
 */
package co.galrilor.android.plugin.elegame.contract

interface GetMoneyBaseView<in T> {
    fun setMoneyPresenter(presenter: T)
}
