/*
 * Hosts a game lobby screen. It reads the platform name, tag, type and enable flag from the
 * launching intent. When enable is "1" or "1.0" it shows a maintenance overlay; otherwise it
 * requests a recommended-games carousel and a paged hot-games grid. Five presenters report back
 * through the contract View overrides, and their results drive the ViewPager with its dot
 * indicators and auto-advance timer, the three-column staggered grid with load-more paging, and
 * the balance in the title bar. Tapping a game asks for a URL and opens it. Leaving starts a
 * balance refresh, and the screen finishes when that call returns, success or error.
 */
package co.galrilor.android.plugin.elegame.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import co.galrilor.android.commonlib.dialog.BxDialog
import co.galrilor.android.commonlib.loadingdialog.LoadingView
import co.galrilor.android.commonlib.ui.TitleBar
import co.galrilor.android.commonlib.utils.Preference
import co.galrilor.android.plugin.elegame.R
import co.galrilor.android.plugin.elegame.adapter.DividerGridItemDecoration
import co.galrilor.android.plugin.elegame.adapter.GameViewPageAdapter
import co.galrilor.android.plugin.elegame.adapter.MyRecyclerAdapter
import co.galrilor.android.plugin.elegame.bean.RemenBean
import co.galrilor.android.plugin.elegame.bean.TuiJianBean
import co.galrilor.android.plugin.elegame.conf.getDefColInt
import co.galrilor.android.plugin.elegame.conf.setOvalBg
import co.galrilor.android.plugin.elegame.conf.setTvDefaultColor
import co.galrilor.android.plugin.elegame.conf.setViewDefaultColor
import co.galrilor.android.plugin.elegame.contract.EleLoginCon
import co.galrilor.android.plugin.elegame.contract.ReFcbFreshCon
import co.galrilor.android.plugin.elegame.contract.ReFreshCon
import co.galrilor.android.plugin.elegame.contract.RemenCon
import co.galrilor.android.plugin.elegame.contract.TuiJianCon
import co.galrilor.android.plugin.elegame.presenter.EleLoginPresenter
import co.galrilor.android.plugin.elegame.presenter.ReFcbFreshPresenter
import co.galrilor.android.plugin.elegame.presenter.ReFreshPresenter
import co.galrilor.android.plugin.elegame.presenter.RemenPresenter
import co.galrilor.android.plugin.elegame.presenter.TuiJianPresenter
import co.galrilor.android.plugin.elegame.utils.CommonUtils
import co.galrilor.android.plugin.elegame.utils.EleUtils
import co.galrilor.android.test.login.LoginUtil
import co.galrilor.refresh.BxRefreshLayout
import co.galrilor.refresh.RefreshListenerAdapter
import co.galrilor.tools.DisplayUtils
import co.galrilor.ui.tocleanmvp.base.BaseActivity

import com.qihoo360.replugin.RePlugin

import java.util.ArrayList

/**
 * Each presenter reports to this activity through the matching set*Presenter and show* overrides
 * below.
 */
class EleGameActivity : BaseActivity(), TuiJianCon.View, RemenCon.View, EleLoginCon.View, ReFreshCon.View, ReFcbFreshCon.View {

    private var mViewPager: ViewPager? = null
    private var mPresenter: TuiJianCon.Presenter? = null
    private var mReMenPresenter: RemenCon.Presenter? = null
    private var mLoginPresenter: EleLoginCon.Presenter? =null
    private var mReFreshPresenter: ReFreshCon.Presenter? = null
    private var mAdapter: GameViewPageAdapter? = null
    private var mLinearLayout: LinearLayout? = null
    private var mView: View? = null
    private var distance = 0
    /**
     * Index of the highlighted indicator dot, kept as a page position reduced modulo the number of
     * carousel groups.
     */
    private var signPosition = 0           // 标记
    /**
     * Carousel data: each inner list is one ViewPager group. Results are appended and never
     * cleared here, so its size is the dot count.
     */
    private var mLists: ArrayList<ArrayList<TuiJianBean>>? = ArrayList()
    /**
     * Hot-games items accumulated across every loaded page. The grid adapter is built over this
     * same list, so later pages appear after notifyDataSetChanged.
     */
    private var mDatas: ArrayList<RemenBean>? = ArrayList()
    private var mEle_recycview: RecyclerView? = null
    private var recycleAdapter: MyRecyclerAdapter? = null
    private var viewPagerItemSize = 0 // ViewPager有多少个界面
    /**
     * Cleared while a finger is down on the carousel and set back on release or cancel; the timer
     * skips its advance while this is false.
     */
    private var isLoop = true
    private var relative_tuijian: RelativeLayout? = null
    /**
     * Message code the carousel handler acts on; any other what value is ignored.
     */
    private val SET_VIEWPAGER_ITEM = 9527
    /**
     * In milliseconds; used as the repost delay of the timer runnable.
     */
    private val INTERVAL = 6000  // ViewPager多长时间自动切换一张图片
    private var mHandler: Handler? = null
    private var mEt_search: EditText? = null
    private var mTuijian_game_line: LinearLayout? = null
    /**
     * Starts false so the timer's first run, which happens at once, sends nothing; every later run
     * may advance the pager.
     */
    private var isFirst: Boolean = false
    private var mElegameRefresh: BxRefreshLayout? = null
    private var mTag: String = ""
    private var mType: String = ""
    private var mPt_name: String = ""
    private var mEnable: String = ""
    private var mRightImg: ImageView? = null
    private var mAnimation: RotateAnimation? = null
    /**
     * Zero-based page requested for the hot list. A value of 0 also tells showSucceedReMen to
     * build the grid instead of refreshing it.
     */
    var pageId = 0

    override fun bindLayout(): Int {
        return R.layout.activity_main
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView(contentView: View?) {
        val tv1 = findViewById<TextView>(R.id.tv1)
        tv1.setTvDefaultColor()
        val tv2 = findViewById<TextView>(R.id.tv2)
        tv2.setTvDefaultColor()
        val line1 = findViewById<View>(R.id.line1)
        line1.setViewDefaultColor()
        val line2 = findViewById<View>(R.id.line2)
        line2.setViewDefaultColor()
        // The instances are not kept here. The m*Presenter fields are set only in the
        // set*Presenter overrides, and init() calls them through safe calls that do nothing while
        // they are still null.
        TuiJianPresenter(this)
        RemenPresenter(this)
        EleLoginPresenter(this)
        ReFreshPresenter(this)
        ReFcbFreshPresenter(this)
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun init() {
        // Missing extras fall back to empty strings, except enable, which falls back to "0" so the
        // overlay stays hidden and data loads.
        mPt_name = if (intent.getStringExtra("pt_name") == null) "" else intent.getStringExtra("pt_name")
        mTag = if (intent.getStringExtra("tag") == null) "" else intent.getStringExtra("tag")
        mType = if (intent.getStringExtra("type") == null) "" else intent.getStringExtra("type")
        mEnable = if (intent.getStringExtra("enable") == null) "0" else intent.getStringExtra("enable")
        LoadingView.init(this)
        mEle_recycview = findViewById(R.id.ele_recycview)
        mViewPager = findViewById(R.id.viewpager)
        mLinearLayout = findViewById(R.id.ll_points) // 存放小圆点的linearLayout
        mView = findViewById(R.id.v_redpoint) // 小红点
        mEt_search = findViewById(R.id.et_search)
        mTuijian_game_line = findViewById(R.id.tuijian_game_line)
        mRightImg = findViewById<TitleBar>(R.id.title_ele_game).getRightImg()
        //左侧Title点击事件
        findViewById<TitleBar>(R.id.title_ele_game).setOnLeftImageClick(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startCloseAppDialog()
            }
        })
        // Only the FG电子 platform with type 2 gets a different title; every other case shows the
        // platform name as given, which may be empty.
        if (mPt_name == "FG电子" && mType == "2") {
            findViewById<TitleBar>(R.id.title_ele_game).setTitleText("FG棋牌")
        } else {
            findViewById<TitleBar>(R.id.title_ele_game).setTitleText(mPt_name)
        }
        val rightTextview = findViewById<TitleBar>(R.id.title_ele_game).getRightTextview()
        // Puts the refresh icon after the right-hand text, 10 px from it. Tapping that text spins
        // the right image and reloads the balance for this screen's tag.
        val drawable = resources.getDrawable(R.mipmap.refresh, null)
        rightTextview.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        rightTextview.compoundDrawablePadding = 10
        rightTextview.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //旋转刷新图标并刷新金额
                startAnimaRight()
                mReFcbFreshPresenter?.reFcbFreshMoney(mTag)
            }
        })
        val price = LoginUtil.getCacheValue("User-price")
        // Shows a yuan sign, the formatted cached amount in yellow and the 元 suffix;
        // showSucceedFcbMoney rebuilds the same markup with the refreshed amount.
        findViewById<TitleBar>(R.id.title_ele_game).setRightText(setTextForHtml("\u00A5:<font color=\"#FFF45C\">" + CommonUtils.getStringOutE(price) + "</font>元")!!)
        // Only the exact strings "1" and "1.0" show the overlay. In that case no data is requested
        // and mElegameRefresh stays null, so the later safe calls on it do nothing.
        when (mEnable) {
            "1.0" -> {
                findViewById<RelativeLayout>(R.id.root_weihu).visibility = View.VISIBLE
            }
            "1" -> {
                findViewById<RelativeLayout>(R.id.root_weihu).visibility = View.VISIBLE
            }
            else -> {
                findViewById<RelativeLayout>(R.id.root_weihu).visibility = View.GONE
                mElegameRefresh = findViewById(R.id.melegameRefresh)
                initDataEle()
            }
        }
    }

    private fun startAnimaRight(){
        // Turns the image one full circle about its own center in 200 ms. Each tap creates a new
        // animation, and startAnimation replaces any running one.
        mAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        mAnimation?.duration = 200
        mRightImg?.startAnimation(mAnimation)
    }

    /**
     * Read from the login cache on every access rather than stored.
     */
    private val userTest: String?
        get() = LoginUtil.getCacheValue("User-test")

    private fun initDataEle() {
        // isPlay is reassigned only for a logged-in user, becoming true when the cached test value
        // is "2"; otherwise it keeps whatever value EleUtils already held.
        if (LoginUtil.isLogin) {
            EleUtils.isPlay = userTest == "2"
        }
        relative_tuijian = findViewById(R.id.relative_tuijian)
        val tuijian_game_line = findViewById<LinearLayout>(R.id.tuijian_game_line)
        val linearParams = relative_tuijian?.layoutParams
        val tuijian_Params = tuijian_game_line.layoutParams
        // When isPlay is set, the carousel container and its outer line each get 20 dp more
        // height: 140 dp and 183 dp instead of 120 dp and 163 dp. The values are converted to
        // pixels before they are assigned.
        if (EleUtils.isPlay) {
            if (linearParams != null)
                linearParams.height = DisplayUtils.dip2px(this,120 + 20)
            tuijian_Params.height = DisplayUtils.dip2px(this,163 + 20)
        } else {
            if (linearParams != null)
                linearParams.height = DisplayUtils.dip2px(this,120)
            tuijian_Params.height = DisplayUtils.dip2px(this,163)
        }
        // The edited params are assigned back so that both views lay out again with the new
        // heights.
        relative_tuijian?.layoutParams = linearParams
        tuijian_game_line.layoutParams = tuijian_Params
        // Both lists are requested together. The carousel reply arrives in showSucceed, and the
        // first hot page (page 0, 30 items) arrives in showSucceedReMen.
        mPresenter?.getTuiJianList(mContext)
        mReMenPresenter?.getReMenList(mContext, pageId.toString(), "30", mTag, mType)
        // The search box acts as a button: gaining focus opens SearchActivity with this screen's
        // tag. Focus is then cleared at once so the next tap fires the listener again.
        mEt_search!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val intent_search = Intent(mContext, SearchActivity::class.java)
                intent_search.putExtra("tag", mTag)
                startActivity(intent_search)
                mEt_search!!.clearFocus()
            }
        }
        //上拉加载更多
       mElegameRefresh?.setEnableRefresh(false)
       mElegameRefresh?.setEnableLoadMore(true)
       mElegameRefresh?.setOnRefreshListener(object : RefreshListenerAdapter(){
           override fun onLoadMore(refreshLayout: BxRefreshLayout?) {
               pageId++
               mReMenPresenter?.getReMenList(mContext, pageId.toString(), "30", mTag, mType)
           }
       })
    }

    /**
     * Called from showSucceed after the adapter is bound. The timer and touch handling are set up
     * only when there is at least one group.
     */
    private fun initEventEle() {
        if (viewPagerItemSize > 0) {
            initViewPager()
            setAutoChangeViewPager()
        }
        mView!!.viewTreeObserver.addOnGlobalLayoutListener { }
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Runs before onPageSelected during a swipe. A forward swipe from page p leaves
                // signPosition at (p + 1) % group count; onPageSelected sets it to the selected page,
                // so a backward swipe highlights its own dot too.
                val currentPagerId = position + 1
                // 当前第几个
                signPosition = currentPagerId % mLists!!.size
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Highlights the dot for position modulo the group count and greys every other dot;
            // for example, with 3 groups page 500 lights dot 2.
            override fun onPageSelected(position: Int) {
                if (mLists != null && mLists!!.size > 0) {
                    signPosition = position % mLists!!.size
                    for (i in mLists!!.indices) {
                        if (mLinearLayout != null) {
                            val childAt = mLinearLayout?.getChildAt(i)
                            if (childAt != null) {
                                childAt.setOvalBg(if (i == signPosition) getDefColInt() else Color.parseColor("#cccccc"))
                            }
                        }
                    }
                }
            }
        })
        // mAdapter is set at this point because showSucceed assigns it before calling this method.
        mAdapter?.setOnItemClickListener(object : GameViewPageAdapter.OnItemClickListener {
            override fun onItemClick(bean: TuiJianBean) {
                LoadingView.init(this@EleGameActivity)
                LoadingView.show()
                // The clicked item's own tag is stored as the last-clicked tag and also used for
                // the login. The loading view shown here is dismissed in showSucceedLogin or
                // showSucceedErro.
                Preference.spSetString("hot_dz_refresh_tag", bean.tag!!)  // 记录上次点击
                mLoginPresenter?.getEleLogin(bean.tag!!, bean.gameid)
            }
        })
    }
    /**
     * 初始化ViewPager轮播
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        // Touches on the surrounding container are forwarded to the ViewPager and always consumed,
        // so swipes that start beside the pager still move it.
        relative_tuijian?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                mViewPager?.dispatchTouchEvent(event)
                return true
            }
        })
        mViewPager?.setOnTouchListener(object : View.OnTouchListener {
            internal var downX: Int = 0
            internal var downTime: Long = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Stops the pager's parents, such as the refresh layout, from taking over the
                // gesture while the pager is being touched.
                mViewPager?.requestDisallowInterceptTouchEvent(true)
                // Pauses auto-advance from the first touch until release or cancel. Returning
                // false leaves the ViewPager to handle the swipe itself.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isLoop = false
                        downX = event.x.toInt()
                        downTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_CANCEL -> isLoop = true
                    MotionEvent.ACTION_UP -> isLoop = true
                }
                return false
            }
        })
    }

    @SuppressLint("HandlerLeak")
    fun setAutoChangeViewPager() {
        // The handler is bound to the looper of the thread that calls this method. Before the last
        // item it moves forward with animation. At the last index it jumps to 0 without animation;
        // for example, with 3 items, index 2 goes to 0.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == SET_VIEWPAGER_ITEM) {
                    if (mViewPager != null && mAdapter != null) {
                        val currentItemIndex = mViewPager?.currentItem
                        val itemsCount = mAdapter?.count
                        if (currentItemIndex!! + 1 < itemsCount!!) {
                            mViewPager?.setCurrentItem(currentItemIndex + 1, true)
                        } else {
                            mViewPager?.setCurrentItem(0, false)
                        }
                    }
                }
            }
        }
        // The runnable first runs on a new thread, where isFirst is still false, so nothing is
        // sent. It then reposts itself to mHandler every INTERVAL ms, so each later run happens on
        // the handler's thread and sends one advance message whenever isLoop is true.
        Thread(object : Runnable {
            override fun run() {
                val message = mHandler?.obtainMessage()
                message?.what = SET_VIEWPAGER_ITEM
                if (isLoop) {
                    if (isFirst) {
                        mHandler?.sendMessage(message)
                    }
                }
                // Removing pending copies before reposting keeps only one queued instance of this
                // runnable.
                mHandler?.removeCallbacks(this)
                mHandler?.postDelayed(this, INTERVAL.toLong())
                isFirst = true
            }
        }).start()
    }

    override fun isActive(): Boolean {
        return isFinishing
    }

    override fun showErro(msg: String?) {
        // Falls back to a fixed failure text when the message is null or empty.
        toast(if (TextUtils.isEmpty(msg)) "请求失败!" else msg)
    }

    override fun showLoading() {}
    override fun dismissLoading() {}
    /**
     * Appends the groups and adds one 7.5 dp round dot per group. The first dot is highlighted,
     * and each later dot is spaced from the previous one by its own width. The adapter is then
     * bound.
     */
    override fun showSucceed(list: ArrayList<ArrayList<TuiJianBean>>?) {
        if (list != null && list.size > 0) {
            mLists?.addAll(list)
        }
        if (mLists != null && mLists!!.size > 0) {
            viewPagerItemSize = mLists!!.size
            for (i in 0 until mLists!!.size) {
                val v = View(mContext)
                v.setOvalBg(if (i == 0) getDefColInt() else Color.parseColor("#cccccc"))// 初始化第一个红点按下状态
                val width = CommonUtils.dip2px(this, 7.5f)
                val params = LinearLayout.LayoutParams(width, width) // 小圆点的大小
                if (i != 0) {
                    params.leftMargin = width // 设置每个小圆点之间的间距
                }
                v.layoutParams = params
                mLinearLayout!!.addView(v)
            }
            mAdapter = GameViewPageAdapter(this, mLists)
            mViewPager!!.adapter = mAdapter
            // Starts at the largest multiple of the group count that is not above 499, so the page
            // lines up with dot 0; for example, with 3 groups, 499 - 499 % 3 = 498.
            var position = 499
            position -= position % mLists!!.size
            if (null != mViewPager) mViewPager!!.setCurrentItem(position)
            initEventEle()
        }
    }

    override fun setPresenter(presenter: TuiJianCon.Presenter?) {
        mPresenter = presenter
    }

    private fun toast(str: String?) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    override fun setReMenPresenter(presenter: RemenCon.Presenter?) {
        mReMenPresenter = presenter
    }

    /**
     * Ends the load-more spinner first. It then builds the three-column staggered grid on page 0,
     * or refreshes it on later pages. A reply that leaves mDatas empty changes nothing.
     */
    override fun showSucceedReMen(list: ArrayList<RemenBean>?) {
        mElegameRefresh?.finishLoadMore()
        if (null != list && list.size > 0) mDatas?.addAll(list)
        if (null != mDatas && mDatas!!.size > 0) {
            if (pageId == 0) {
                recycleAdapter = MyRecyclerAdapter(this@EleGameActivity, mDatas)
                mEle_recycview?.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                mEle_recycview?.addItemDecoration(DividerGridItemDecoration(this@EleGameActivity))
                mEle_recycview?.adapter = recycleAdapter
            } else {
                recycleAdapter?.notifyDataSetChanged()
            }
            // The item click listener is attached again after every page that has data.
            adapterSet()
        }
    }

    fun adapterSet() {
        recycleAdapter?.setRMOnItemClickListener(object : MyRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(bean: RemenBean) {
                LoadingView.init(this@EleGameActivity)
                LoadingView.show()
                // Hot-list games all log in under the screen's own tag (mTag) with the item id as
                // the game id.
                Preference.spSetString("hot_dz_refresh_tag", mTag) // 记录上次点击
                // The loading view shown above is dismissed by whichever login callback answers.
                mLoginPresenter?.getEleLogin(mTag, bean.id.toString())
            }
        })
    }

    override fun setLoginPresenter(presenter: EleLoginCon.Presenter?) {
        mLoginPresenter = presenter
    }

    /**
     * Passes the game URL and type "0" to the web plugin's ElePlayActivity through RePlugin. When
     * that activity cannot be started, the same extras open the local GamePlayActivity.
     */
    override fun showSucceedLogin(url: String?) {
        LoadingView.dismiss()
        val intent = Intent()
        intent.putExtra("enter_ele", url)
        intent.putExtra("type", "0")
        val isLoad = RePlugin.startActivity(mContext, intent, "co.galrilor.android.plugin.webview","co.galrilor.android.plugin.webview.ElePlayActivity")
        if (!isLoad) {
            intent.setClass(mContext, GamePlayActivity::class.java)
            startActivity(intent)
        }
    }

    override fun showSucceedErro(msg: String?) {
        LoadingView.dismiss()
        // Reports the error text, or a fixed retry prompt when the text is empty.
        toast(if (TextUtils.isEmpty(msg)) "进入游戏失败,请重试!" else msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingView.cancel()
        // stops the carousel timer, which reposts itself
        mHandler?.removeCallbacksAndMessages(null)
    }

    //点击back键弹出关闭对话框
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Back is handled on key up and always consumed, so this key leaves the screen only
        // through the dialog's confirm path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startCloseAppDialog()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Cancel just closes the dialog. Confirm shows the loading view and requests a balance
     * refresh, whose success or error callback then finishes the activity.
     */
    private fun startCloseAppDialog(){
        val closeDialog: BxDialog = BxDialog(this, R.style.LoadingDialog).loadLayout(R.layout.dialog_close_elegame)
        closeDialog.setGCCanceledOnTouchOutside(true)
        val mTvCloseCancel: TextView = closeDialog.findViewById(R.id.mCloseCancel)
        val mTvCloseConfirm: TextView = closeDialog.findViewById(R.id.mCloseConfirm)
        mTvCloseCancel.setOnClickListener { closeDialog.dismiss() }
        mTvCloseConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeDialog.dismiss()
                //执行刷新金额
                LoadingView.init(this@EleGameActivity)
                LoadingView.show()
                mReFreshPresenter?.reFreshMoney()
            }
        })
        closeDialog.show()
    }

    override fun showErroReMen(msg: String?) {
        mElegameRefresh?.finishLoadMore()
        toast(if (TextUtils.isEmpty(msg)) "请求失败!" else msg)
    }

    override fun setReFreshPresenter(presenter: ReFreshCon.Presenter?) {
        mReFreshPresenter = presenter
    }

    /**
     * Ends the exit path: the reply text is ignored and the screen closes.
     */
    override fun showSucceedMoney(msg: String?) {
        LoadingView.dismiss()
        finish()
    }

    /**
     * The screen closes even when the refresh fails, after asking the user to refresh the balance
     * manually.
     */
    override fun showErroMoney(msg: String?) {
        LoadingView.dismiss()
        toast("刷新金额失败,请手动点击刷新金额")
        finish()
    }

    private var mReFcbFreshPresenter: ReFcbFreshCon.Presenter? = null

    override fun setFcbReFreshPresenter(presenter: ReFcbFreshCon.Presenter?) {
        mReFcbFreshPresenter = presenter
    }

    /**
     * Replaces the title balance with rePrice, then shows the reply message.
     */
    override fun showSucceedFcbMoney(msg: String?, rePrice: String?) {
        //刷新金额显示刷新后的数值
        findViewById<TitleBar>(R.id.title_ele_game).setRightText(setTextForHtml("\u00A5:<font color=\"#FFF45C\">" + CommonUtils.getStringOutE(rePrice) + "</font>元")!!)
        toast(msg)
    }

    override fun showErroFcbMoney(msg: String?) {
        // An empty error message is replaced by a fixed failure text.
        if (TextUtils.isEmpty(msg)) {
            toast("刷新金额失败!")
            return
        }
        toast(msg)
    }

    /**
     * Uses the overload that takes a flag on API 24 and above, and the single-argument form below
     * that; FROM_HTML_MODE_LEGACY keeps the older parsing behaviour.
     */
    fun setTextForHtml(html: String): Spanned? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }
}
