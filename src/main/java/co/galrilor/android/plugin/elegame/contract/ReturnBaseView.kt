/*
 * Declares how a view is handed its return presenter, typed by contravariant T.
 */
package co.galrilor.android.plugin.elegame.contract

interface ReturnBaseView<in T> {
    fun setReturnPresenter(presenter: T)
}
