/*
 * Shows the current rebate amount, its time range, a rule list and a level-by-rate table, and lets
 * the user claim the amount. initView(View?) builds both presenters without keeping them. The
 * fields are filled only through setReturnPresenter and setMoneyPresenter, and every request goes
 * through those nullable fields, so a request is skipped while its field is null. The level
 * request is sent on open and again from the title bar's right icon, and its reply lands in
 * showSucceedReturn, which rebuilds the list adapters from scratch. A claim is sent only when the
 * shown amount is not a zero string, and a successful claim resets that text to 0.
 */
package co.galrilor.android.plugin.elegame.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import co.galrilor.android.commonlib.ui.TitleBar
import co.galrilor.android.plugin.elegame.R
import co.galrilor.android.plugin.elegame.adapter.DividerGridItemDecoration
import co.galrilor.android.plugin.elegame.adapter.FLvRecyclerAdapter
import co.galrilor.android.plugin.elegame.adapter.LevelRecyclerAdapter
import co.galrilor.android.plugin.elegame.adapter.LevelTagAdapter
import co.galrilor.android.plugin.elegame.bean.ReturnResult
import co.galrilor.android.plugin.elegame.contract.GetMoneyCon
import co.galrilor.android.plugin.elegame.contract.ReturnLevelCon
import co.galrilor.android.plugin.elegame.presenter.GetMoneyPresenter
import co.galrilor.android.plugin.elegame.presenter.ReturnLevelPresenter
import co.galrilor.android.plugin.elegame.utils.MStaggeredGridLayoutManager
import co.galrilor.ui.tocleanmvp.base.BaseActivity

import com.qihoo360.replugin.RePlugin

class EleReturnMoneyActivity : BaseActivity(), ReturnLevelCon.View, GetMoneyCon.View {

    private var mReturnLevelPresenter: ReturnLevelCon.Presenter? = null
    private var mGetMoneyPresenter: GetMoneyCon.Presenter? = null
    override fun setReturnPresenter(presenter: ReturnLevelCon.Presenter?) {
        this.mReturnLevelPresenter = presenter
    }

    override fun setMoneyPresenter(presenter: GetMoneyCon.Presenter?) {
        this.mGetMoneyPresenter = presenter
    }

    override fun bindLayout(): Int {
        return R.layout.activity_ele_return_money
    }

    override fun initView(view: View?) {
        ReturnLevelPresenter(this)
        //初始化;
        GetMoneyPresenter(this)
        // Calls the private no-argument overload, not this override. The dividers are added before
        // initDataRe fires the first request.
        initView()
        initDataRe()
    }

    private var mImg: ImageView? = null

    /**
     * Labels for the left column: header cell 0, then cell 0 of each config row. The same list
     * object is handed to LevelTagAdapter and is cleared on each reload.
     */
    private var levelLeftTags: MutableList<String>?=null
    /**
     * 初始化控件和常用设置
     */
    private fun initView() {

        val mTitle = findViewById<TitleBar>(R.id.title_return_money)
        // Kept so startAnima can spin the title bar's right icon.
        mImg=mTitle.rightImg
        levelLeftTags = ArrayList()
        //列表分割线
        findViewById<RecyclerView>(R.id.ele_recyc_order)?.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        // Grid dividers for the rate table and its left label column.
        findViewById<RecyclerView>(R.id.ele_recyc_level)?.addItemDecoration(DividerGridItemDecoration(this))
        findViewById<RecyclerView>(R.id.ele_recyc_level_left)?.addItemDecoration(DividerGridItemDecoration(this))
    }

    /**
     * 初始化数据和事件
     */

    private fun initDataRe() {
        //开始数据请求
        mReturnLevelPresenter?.getReturnLevelList(this)

        //事件
        findViewById<TitleBar>(R.id.title_return_money).setOnLeftImageClick(View.OnClickListener {
            finish()
        })

        // Each tap spins the icon and requests again, and the reply replaces the adapters rather
        // than updating them.
        findViewById<TitleBar>(R.id.title_return_money).setOnRightImageClick(View.OnClickListener {
           startAnima()
            //重新请求 刷新数据；
            mReturnLevelPresenter?.getReturnLevelList(this)

        })


        //事件
        findViewById<TextView>(R.id.look_fox).setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.putExtra("TradType", "时时返水")
            // RePlugin opens the details screen in another plugin, addressed by plugin name and
            // full class name, and passes the TradType extra.
            RePlugin.startActivity(this, intent, "co.galrilor.android.plugin.user", "com.galrilor.android.plugin.user.accountdetails.WinningDetailsActivity")
        })

        //事件
        findViewById<LinearLayout>(R.id.take_money_click).setOnClickListener(View.OnClickListener {
            val money = findViewById<TextView>(R.id.return_money)?.text?.trim()
            // Only the exact strings 0, 0.0 and 0.00 count as nothing to claim. Any other text,
            // such as 0.000, or a null from a missing view, still sends the claim request.
            if ("0" == money || "0.0" == money || "0.00" == money) {
                Toast.makeText(this@EleReturnMoneyActivity, "暂时没有返水领取,多多投注哦~~", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            //领取请求；
            mGetMoneyPresenter?.getRetMoneyList(this@EleReturnMoneyActivity)

        })
    }

    private var mAnimation: RotateAnimation? = null
    /**
     * 开始动画效果
     */
    private fun startAnima() {
        // Pivots at half the view's own width and height, so the icon turns one full circle about
        // its centre in 200 ms. The field keeps the latest instance for onDestroy.
        mAnimation= RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        mAnimation?.duration=200L
        mImg?.startAnimation(mAnimation)
    }


    @SuppressLint("SetTextI18n")
    override fun showSucceedReturn(info: ReturnResult?) {
        // A null reply changes nothing. Each section below is updated only when its data is
        // non-empty, so an empty part leaves the previous content on screen.
        if (info != null) {
            //设定返水金额
            findViewById<TextView>(R.id.return_money)?.text = info.price
            //设定当前时间范围
            findViewById<TextView>(R.id.btime_go_etime)?.text = "${info.btime} 至 ${info.etime}"
            //开始设置返水率；
            if (info.rebate_table.isNotEmpty()) {
                val tableList = info.rebate_table
                val recyRule = FLvRecyclerAdapter(this, tableList)
                findViewById<RecyclerView>(R.id.ele_recyc_order)?.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                findViewById<RecyclerView>(R.id.ele_recyc_order)?.adapter = recyRule
            }
            //开始设置看返水表格；
            if (info.rebate_head.isNotEmpty() && info.rebate_config.isNotEmpty()) {
                // Grid cells in row order: header cells after the first, then each config row's
                // cells after the first with % appended. For example, header [a,b,c] and row
                // [1000,5,8] give b, c, 5%, 8%.
                val levelList = ArrayList<Any>()
                // A reload fills the left column anew.
                levelLeftTags?.clear()
                //设置行头信息；
                val rebateHead = info.rebate_head
                //行头list信息；
                rebateHead.forEachIndexed { index, head ->
                    if (0 == index) {
                        // Header cell 0 labels the left column, so it is kept out of the grid.
                        levelLeftTags?.add(head.toString())
                    } else {
                        //其余老数据按照正常设定；
                        levelList.add(head)
                    }
                }
                //变量信息；
                info.rebate_config.forEach { configRow ->
                    //每行的头信息；
                    configRow.forEachIndexed { cellIndex, cell ->
                        if (0 != cellIndex) {
                            //其余按照正常走;
                            levelList.add(cell.toString() + "%")
                        } else {
                            //index为0情况；含有.则需要过滤;
                            var levelTag = cell.toString()
                            // Only the digits before the first dot are read, and they must parse
                            // as a Long or toLong throws. Division is integer: 25000.00 gives 2万+,
                            // and 150000000.5 gives 1亿+. 5000.00 and values with no dot are kept
                            // as they are, and so is 99995000.0, which falls between the two
                            // ranges.
                            if (levelTag.contains(".")) {
                                val find = levelTag.indexOf(".")
                                //万以下不管，万到亿显示万+，亿以上显示亿+；
                                val shuZhi = levelTag.substring(0, find).toLong()
                                if (shuZhi in 10000..99990000) {
                                    //万+
                                    levelTag = "${shuZhi / 10000}万+"
                                }else if (100000000 <= shuZhi && 999900000000 >= shuZhi) {
                                    //亿+
                                    levelTag = "${shuZhi / 100000000}亿+"
                                }
                            }

                            levelLeftTags?.add(levelTag)
                        }
                    }
                }

                val levelAdapter = LevelRecyclerAdapter(this, levelList)
                //重新设置格式；
                val spanC = rebateHead.size - 1
                val gridManager = MStaggeredGridLayoutManager(spanC, StaggeredGridLayoutManager.VERTICAL)
                gridManager.setScrollEnabled(false)
                findViewById<RecyclerView>(R.id.ele_recyc_level)?.layoutManager = gridManager
                findViewById<RecyclerView>(R.id.ele_recyc_level)?.adapter = levelAdapter



                //加载流标签数据；
                val levelLeftLayoutManager = MStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                levelLeftLayoutManager.setScrollEnabled(false)
                // mContext comes from BaseActivity. The adapter receives the shared levelLeftTags
                // list filled above.
                val levelLeftAdapter = LevelTagAdapter(mContext,levelLeftTags)
                findViewById<RecyclerView>(R.id.ele_recyc_level_left).layoutManager = levelLeftLayoutManager
                findViewById<RecyclerView>(R.id.ele_recyc_level_left).adapter = levelLeftAdapter
            }


        }
    }


    /**
     * An empty message falls back to a fixed text.
     */
    override fun showErroReturn(msg: String) {
        Toast.makeText(this@EleReturnMoneyActivity, if (TextUtils.isEmpty(msg)) "请求返水率失败!" else msg, Toast.LENGTH_SHORT).show()
    }

    override fun showSucceedMoney(msg: String?) {
        // msg is not shown. Setting the amount to 0 makes the claim click stop at the zero check
        // until the next reload.
        Toast.makeText(this@EleReturnMoneyActivity, "领取成功!", Toast.LENGTH_SHORT).show()
        //领取成功后将返水金额置零；
        findViewById<TextView>(R.id.return_money).text = "0"

    }

    override fun showErroMoney(msg: String) {
        Toast.makeText(this@EleReturnMoneyActivity, if (TextUtils.isEmpty(msg)) "领取返水失败!" else msg, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the last spin started by startAnima and drops the reference.
        if (null!=mAnimation){
            mAnimation?.cancel()
            mAnimation= null
        }

    }
}
