/*
 * Pairs a view showing a login address or an error with a presenter requesting login by platform
 * and game id.
 */
package co.galrilor.android.plugin.elegame.contract

interface EleLoginCon {

    interface View : EleLoginBaseView<Presenter?> {
        fun showSucceedLogin(url: String?)
        fun showSucceedErro(msg: String?)
    }

    interface Presenter {
        fun start()
        fun getEleLogin(platform: String, gameid: String)
        fun onDestory()
    }
}
