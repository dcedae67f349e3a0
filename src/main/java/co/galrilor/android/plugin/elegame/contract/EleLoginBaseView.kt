/*
 * Declares how a view is handed its login presenter, typed by contravariant T.
 */
package co.galrilor.android.plugin.elegame.contract

interface EleLoginBaseView<in T> {
    fun setLoginPresenter(presenter: T)
}
