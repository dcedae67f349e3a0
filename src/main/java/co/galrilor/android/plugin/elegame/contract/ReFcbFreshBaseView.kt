/*
 * Declares how a view is handed its Fcb refresh presenter, typed by contravariant T.
 */
package co.galrilor.android.plugin.elegame.contract

interface ReFcbFreshBaseView<in T> {
    fun setFcbReFreshPresenter(presenter:T)
}
