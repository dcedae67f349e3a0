/*
 * Activity screen that runs a text search, shows the results in a grid and opens the item the user
 * picks. initView reads the request tag from the launching intent, creates both presenters and
 * wires the views. The cancel button sends the trimmed search text through mSearchPresenter, and
 * the results come back in showSucceedSearch or showErroSearch. Tapping a result shows the loading
 * view and asks mLoginPresenter for a URL; showSucceedLogin or showSucceedErro then dismisses it.
 * Both presenter fields are filled only through setSearchPresenter and setLoginPresenter, and
 * until then their safe calls do nothing.
 */
package co.galrilor.android.plugin.elegame.activity

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import co.galrilor.android.commonlib.loadingdialog.LoadingView
import co.galrilor.android.plugin.elegame.R
import co.galrilor.android.plugin.elegame.adapter.DividerGridItemDecoration
import co.galrilor.android.plugin.elegame.adapter.MyRecyclerAdapter
import co.galrilor.android.plugin.elegame.bean.RemenBean
import co.galrilor.android.plugin.elegame.conf.setTvDefaultColor
import co.galrilor.android.plugin.elegame.contract.EleLoginCon
import co.galrilor.android.plugin.elegame.contract.SearchCon
import co.galrilor.android.plugin.elegame.presenter.EleLoginPresenter
import co.galrilor.android.plugin.elegame.presenter.SearchPresenter
import co.galrilor.android.plugin.elegame.utils.EleUtils
import co.galrilor.ui.tocleanmvp.base.BaseActivity

import com.qihoo360.replugin.RePlugin

class SearchActivity : BaseActivity(),SearchCon.View,TextWatcher,EleLoginCon.View{

    private var mSearchPresenter:SearchCon.Presenter? = null
    private var recycleSearchAdapter : MyRecyclerAdapter? = null
    private var mSearchDatas : ArrayList<RemenBean>? = null
    private var mLoginPresenter:EleLoginCon.Presenter? = null
    private var mHandler:Handler? = null
    private var mSearchTask:SearchTask? = null

    override fun bindLayout(): Int {
        return R.layout.activity_search
    }

    /**
     * initIntent runs before the presenters are created, so mTag is already final when any request
     * goes out.
     */
    override fun initView(rootView: View?) {
        val v = findViewById<TextView>(R.id.ele_search_cancel)
        v.setTvDefaultColor()
        initIntent()
        SearchPresenter(this)
        EleLoginPresenter(this)
        initViewSearch()
        initDataSearch()
    }

    /**
     * The tag is sent with every search and login request. It stays "mg" when the launching intent
     * has no tag extra.
     */
    private var mTag:String = "mg"

    /**
     * The tag is read only when the intent carries extras, and a null "tag" extra keeps the
     * current value.
     */
    private fun initIntent() {
        if(intent!=null){
            if(intent.extras!=null){
                val tag = intent.getStringExtra("tag")
                mTag = tag ?: mTag
            }
        }
    }

    private fun initDataSearch() {
        findViewById<TextView>(R.id.ele_search_cancel)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val isShow = EleUtils.isSoftInputShow(this@SearchActivity)
                if(isShow){
                    EleUtils.closeKeybord(findViewById<EditText>(R.id.et_search),this@SearchActivity)
                }
                // The field text is trimmed before the check, so "  ab " is sent as "ab" and input
                // that is only whitespace shows the prompt toast instead of searching.
                val searchStr = findViewById<EditText>(R.id.et_search)?.text?.trim().toString()
                if(searchStr.isEmpty()){
                    val toast = Toast.makeText(this@SearchActivity, "请输入搜索内容!", Toast.LENGTH_SHORT)
                    toast.show()
                }else{
                    mSearchPresenter?.getSearchList(mContext,searchStr,mTag)
                }
            }

        })
        mHandler = Handler()
        mSearchTask = SearchTask()
    }

    /**
     * Below Jelly Bean the window's FLAG_FULLSCREEN hides the status bar. From Jelly Bean on, the
     * decor view's system UI flags do it and also lay the content out behind the bar.
     */
    private fun hideStatusBar(){
        // 隐藏statusBar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
    }

    private fun initViewSearch() {
        // LoadingView must be set up with this activity before the item click can call
        // LoadingView.show.
        LoadingView.init(this)
        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(this)
        findViewById<RecyclerView>(R.id.search_recyc_view)?.addItemDecoration(DividerGridItemDecoration(this))

    }

    override fun setSearchPresenter(presenter: SearchCon.Presenter?) {
        mSearchPresenter = presenter
    }

    /**
     * A new adapter is built on every result, so each search replaces the grid contents instead of
     * adding to them.
     */
    override fun showSucceedSearch(list: ArrayList<RemenBean>?) {
        // 加载数据data
        mSearchDatas = list
        recycleSearchAdapter = MyRecyclerAdapter(this,mSearchDatas)
        // Three columns in a vertical staggered grid, so eight results fill two full rows and two
        // cells of a third.
        findViewById<RecyclerView>(R.id.search_recyc_view)?.layoutManager = StaggeredGridLayoutManager(3,  StaggeredGridLayoutManager.VERTICAL)
        // 加载数据data
        findViewById<RecyclerView>(R.id.search_recyc_view)?.adapter = recycleSearchAdapter
        recycleSearchAdapter?.setRMOnItemClickListener(object : MyRecyclerAdapter.OnItemClickListener{

            override fun onItemClick(bean: RemenBean) {
                LoadingView.show()
                val isShow = EleUtils.isSoftInputShow(this@SearchActivity)
                if(isShow){
                    EleUtils.closeKeybord(findViewById<EditText>(R.id.et_search),this@SearchActivity)
                }
                // Only the item's id, turned into a string, goes to the login request along with
                // the current tag.
                mLoginPresenter?.getEleLogin(mTag,bean.id.toString())

            }
            
        })
        // A null list and an empty list are handled alike: the empty label is shown and the
        // adapter is removed so no stale items remain.
        if(mSearchDatas==null || mSearchDatas!!.size<=0){
            findViewById<TextView>(R.id.ele_search_null)?.visibility=View.VISIBLE
            findViewById<RecyclerView>(R.id.search_recyc_view)?.adapter = null
            findViewById<RecyclerView>(R.id.search_recyc_view)?.adapter?.notifyDataSetChanged()
        }else{
            findViewById<TextView>(R.id.ele_search_null)?.visibility=View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }



    override fun setLoginPresenter(presenter: EleLoginCon.Presenter?) {
        mLoginPresenter = presenter

    }

    /**
     * The returned URL is passed as the "enter_search" extra with type "1".
     */
    override fun showSucceedLogin(url: String?) {

        LoadingView.dismiss()
        val intent = Intent()
        intent.putExtra("enter_search",url)
        intent.putExtra("type","1")

        //更多跳转
        var  isLoad = RePlugin.startActivity(mContext, intent, "co.galrilor.android.plugin.webview", "co.galrilor.android.plugin.webview.ElePlayActivity")
        if (!isLoad) {
            intent.setClass(mContext, GamePlayActivity::class.java)
            startActivity(intent)
        }
    }

    override fun showSucceedErro(msg: String?) {
        LoadingView.dismiss()
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the loading view set up in initViewSearch, which may still be showing if no
        // login reply arrived.
        LoadingView.cancel()
    }

    /**
     * A null or empty error text is replaced with a fixed default message, so the toast is never
     * blank.
     */
    override fun showErroSearch(erro: String?) {
        var text = erro
        if(TextUtils.isEmpty(erro)){
            text = "请求失败!"
        }
        val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Reads the trimmed search field and searches with the fixed tag "mg", whatever mTag holds.
     */
    inner class SearchTask : Runnable {
        override fun run() {
            val searchStr = findViewById<EditText>(R.id.et_search)?.text?.trim().toString()
            mSearchPresenter?.getSearchList(mContext,searchStr,"mg")
        }
    }

}
