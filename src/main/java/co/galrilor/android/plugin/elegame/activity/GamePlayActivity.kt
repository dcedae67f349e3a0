/*
 * Opens a game address in an embedded browser with JavaScript on: the "type" extra picks which
 * extra holds the address. The plain WebViewClient keeps every followed link inside this view
 * instead of handing it to another app.
 */
package co.galrilor.android.plugin.elegame.activity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import co.galrilor.android.plugin.elegame.R
import co.galrilor.ui.tocleanmvp.base.BaseActivity

/**
 * Plays a game in this plug-in when the webview plug-in is absent: the hall passes the address
 * as "enter_ele" with type "0", the search screen as "enter_search" with type "1".
 */
class GamePlayActivity : BaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_game_play
    }

    override fun initView(contentView: View?) {
        val web = findViewById<WebView>(R.id.play_game_web)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        // Any type other than "1", a missing one included, reads "enter_ele"; when the chosen
        // extra is absent nothing loads.
        val url = intent.getStringExtra(if (intent.getStringExtra("type") == "1") "enter_search" else "enter_ele")
        if (url != null) web.loadUrl(url)
    }
}
