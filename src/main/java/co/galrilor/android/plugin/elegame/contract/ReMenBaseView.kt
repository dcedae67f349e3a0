/*
 * Declares how a view is handed its ReMen presenter, typed by contravariant T.
 */
package co.galrilor.android.plugin.elegame.contract

interface ReMenBaseView<in T> {
    fun setReMenPresenter(presenter: T)
}
