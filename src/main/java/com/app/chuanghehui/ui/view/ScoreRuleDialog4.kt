/*
 * Shows a rules dialog whose heading and list depend on type. initRules fills two in-memory lists
 * of ScoreRuleBean entries with fixed text. onCreate then picks one list, sets the heading and
 * hands that list to a RuleAdapter on the RecyclerView. The close icon uses
 * ScoreRuleCloseListener, and the back key dismisses through DialogHelper.dismissTipListDialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.RuleAdapter
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ScoreRuleBean

/**积分规则 / 任务规则弹窗，type为0显示积分规则，为1显示任务规则
 */
class ScoreRuleDialog4 (mContext: Context, private val type: Int, themeResId: Int, private val callback: ResultCallback) : Dialog(mContext, themeResId) {
    private val context: Context
    /**
     * Entries shown for type 0; it holds five after initRules.
     */
    private val scoreRules = ArrayList<ScoreRuleBean>()
    /**
     * Entries shown for type 1; it holds two after initRules.
     */
    private val taskRules = ArrayList<ScoreRuleBean>()
    init {
        this.context = mContext
    }

    /**
     * Appends to both lists without clearing them, so each extra call adds a duplicate of every
     * entry; both lists are built whatever type is.
     */
    private fun initRules() {
        var bean = ScoreRuleBean()
        // Each title ends in "\n", and the plain-string contents end in "\n\n".
        bean.title = "【积分的用途】\n"
        bean.content = "积分可以在启明星平台使用，包含但不限于在启明星APP积分商城板块兑换商品等，更多积分活动即将上线。\n\n"
        scoreRules.add(bean)
        bean = ScoreRuleBean()
        bean.title = "【积分的获取】\n"
        bean.content = "完成任务获取积分，可详见任务规则。\n\n"
        scoreRules.add(bean)
        bean = ScoreRuleBean()
        bean.title = "【积分的退还】\n"
        // trimIndent drops the opening empty line and the closing whitespace line, then strips the
        // shared indent. The two blank lines before the closing quote remain, so the text ends in
        // "\n\n" like the plain-string entries above.
        bean.content = """
                                    1. 兑换虚拟商品成功后，积分不做退还。
                                    2. 积分商城商品如产生质量问题，由商品的生厂商负责售后问题，启明星予以咨询和帮助协助处理退换货，发生退货时予以退还积分，其余情况积分不做退还。
                                    3. 当发生退款，用户已经获取的积分将扣除。
                                    
                                    
                                    """.trimIndent()
        scoreRules.add(bean)
        bean = ScoreRuleBean()
        bean.title = "【积分使用限制】\n"
        bean.content = """
                                    1. 积分兑换商品请在有效期内予以使用，具体详见兑换商品说明。
                                    2. 违反活动限制或者采取非正常流程获利的用户将无法参与兑换活动，启明星有权扣除这部分积分。
                                    3. 可兑换的商品以及数量，以商城中实际显示为准。
                                    
                                    
                                    """.trimIndent()
        scoreRules.add(bean)
        bean = ScoreRuleBean()
        bean.title = "【积分有效期】\n"
        // This block has only one blank line before the closing quote, so after trimIndent its
        // text ends with a single "\n".
        bean.content = """
                                    积分的有效期最长2年，最短1年，即从获得积分开始至次年年底，逾期自动作废。
                                    举例说明：
                                    某用户在2018年12个月共获得30000积分，
                                    如果该用户从未使用过30000积分，那么到2019年12月31日，将有30000积分过期；
                                    如果该用户已使用其中10000积分，那到2019年12月31日，剩余的20000积分会过期。
                                    
                                    """.trimIndent()
        scoreRules.add(bean)
        bean = ScoreRuleBean()
        bean.title = "【完成积分任务】\n"
        bean.content = """
                                    1. 在启明星APP内完成全部的信息登记，且填写真实有效的信息，可获得相应的积分奖励，该奖励仅一次有效。
                                    2. 对启明星APP内的公开课课程进行分享，好友点击/扫码进入后，可获得相应的积分奖励，奖励每周获得有上限。
                                    3. 在启明星内，会员可赠送公开课视频课程，好友领取成功后，可获得相应的积分奖励，奖励每周获得有上限。
                                    4. 其他任务可查看任务页面。
                                    
                                    
                                    """.trimIndent()
        // This entry and the next go to taskRules, the list shown for type 1.
        taskRules.add(bean)
        bean = ScoreRuleBean()
        bean.title = "【任务说明】\n"
        bean.content = """
                                    1. 积分可通过积分商城或者积分中心查看到我的积分明细。
                                    2. 积分使用说明相见积分规则。
                                    3. 启明星拥有任务及相关任务活动的最高解释权。
                                    
                                    
                                    """.trimIndent()
        taskRules.add(bean)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_score_rule)

        // Runs before the adapters are built so that they receive filled lists.
        initRules()
        // Each branch sets the same heading view and RecyclerView. A type other than 0 or 1
        // matches neither branch, so the heading keeps its layout text and the list gets no
        // adapter.
        if (type == 0) {
            val tvRule = findViewById<TextView>(R.id.tv_title_rule)
            tvRule.text = "积分规则"
            val mRvRule = findViewById<RecyclerView>(R.id.rv_score_rule)
            mRvRule.adapter = RuleAdapter(context, scoreRules)
        }
        if (type == 1) {
            val tvRule = findViewById<TextView>(R.id.tv_title_rule)
            tvRule.text = "任务规则"
            val mRvRule = findViewById<RecyclerView>(R.id.rv_score_rule)
            mRvRule.adapter = RuleAdapter(context, taskRules)
        }

        val ic = findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel)
        ic.setOnClickListener(ScoreRuleCloseListener)
    }


    /**
     * 返回键关闭弹窗，事件不消费
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0) {

            DialogHelper.dismissTipListDialog()
        }

        return false
    }
}
