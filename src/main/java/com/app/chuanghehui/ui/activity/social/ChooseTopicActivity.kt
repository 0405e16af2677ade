/*
 * Lets the user collect at most three topic labels: topics from the "topics" extra are drawn
 * first, then a paged topic list fills rvTopics, and tapping an entry adds a chip. The topics list
 * is the shared state. addLabel appends to it and inserts chips into fblLabels, and the confirm
 * text shows its size. Listener objects receive this activity and call back into it, for example
 * through getTopics and setConfirmButtonState.
 */
package com.app.chuanghehui.ui.activity.social

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.initGrid
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.ui.activity.social.adapter.TopicItemAdapter
import com.google.android.flexbox.FlexboxLayout
import com.qsq.qianshengqian.common.ui.view.ClickDrawableTextView
import kotlinx.android.synthetic.main.act_add_topic.*

class ChooseTopicActivity : BaseActivity() {
    private var adapter: TopicItemAdapter? = null
    private lateinit var pageUtil: RetryTask
    internal var topics: ArrayList<TopicItem> = ArrayList()
    // The layout must be set before initListener and initData, because both reach views through
    // the synthetic layout accessors.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_add_topic)
        tvTitle.text = "添加话题"
        initListener()
        initData()
    }
    private fun initListener() {
        tvFinishNow.setOnClickListener(ChooseTopicBackClickListener(this))
        rtvSureBind.setOnClickListener(ChooseTopicConfirmClickListener(this))
        etInputLabel.setOnKeyListener(com.app.chuanghehui.ui.activity.social.LabelBackspaceListener(this))

        etInputLabel.addTextChangedListener(com.app.chuanghehui.ui.activity.social.LabelLengthWatcher(this))

        etInputLabel.setOnEditorActionListener(com.app.chuanghehui.ui.activity.social.TopicInputActionListener(this))

    }

    private fun initData() {
        // A missing intent or extra yields an empty list, so nothing is pre-rendered.
        val pageParams = intent?.getParcelableArrayListExtra<TopicItem>("topics") ?: arrayListOf()
        this.topics = pageParams
        renderExistingTopics()
        // pageUtil must be assigned here, before execute, because fetchTopics reads this lateinit
        // field.
        pageUtil = com.app.chuanghehui.ui.activity.social.ChooseTopicPageChangeListener(this)

        adapter = TopicItemAdapter(this) {
            // 限制最多3个标签
            if (topics.size>=3) {
                toastCenter("最多添加三个标签哦")
                return@TopicItemAdapter
            }
            addLabel(it.tag_name.orEmpty(), it.tag_id.orEmpty(), true)
            // 选中后允许确定
            updateConfirmButton(true)
        }

        rvTopics.initLinear(adapter!!)
        rvTopics.initPageLoad(adapter!!,pageUtil, null, null, null, false)
        pageUtil.execute(true)
    }

    private fun renderExistingTopics() {
        if (topics.isNotEmpty()) {
            // flag is false because these items are already in topics; passing true would add each
            // one twice.
            for (t in topics) addLabel(t.tag_name.orEmpty(), t.tag_id.orEmpty(), false)
            updateConfirmButton(true)
        }
    }


    fun fetchTopics(page:Int) {
        // Requests pages of 10, and last_page becomes the page limit, defaulting to 1 when absent.
        val s = getApiStores().getAllTopics(10,page)
        httpRequest(s, {
            if (it!=null){
                pageUtil.setLimit(it.last_page ?: 1)
                adapter?.addData(it.data)
                pageUtil.finish(true)
            }
        },{
            pageUtil.finish(false)
        })
    }

    // The button is enabled and recoloured on every call. enable only decides whether the count
    // suffix is shown, so two topics give "确定(2)" and false gives "确定".
    private fun updateConfirmButton(enable: Boolean) {
        rtvSureBind.isEnabled=true
        rtvSureBind.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.button_color))
        rtvSureBind.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        val s = if (enable) "(${topics.size})" else ""
        rtvSureBind.text = "确定$s"
    }
    fun addLabel(label:String, id:String,flag:Boolean=true){
        val layoutInflater = layoutInflater
        val root = layoutInflater.inflate(R.layout.item_delete_topic_tv,null,false) as FrameLayout
        root.findViewById<ClickDrawableTextView>(R.id.adtvLabel).text="#$label"
        // A chip goes in front of the last child of fblLabels: with 4 children it lands at index
        // 3, and with 0 or 1 child it goes to index 0.
        val index=if(fblLabels.getChildCount()>1) fblLabels.getChildCount()-1 else 0

        root.findViewById<ClickDrawableTextView>(R.id.adtvLabel).setDrawableRightListener(ChooseTopicLabelRemoveListener(this, root))
        fblLabels.addView(root,index)
        if (flag){
            topics.add(TopicItem(label,id))
        }

        root.findViewById<ClickDrawableTextView>(R.id.adtvLabel).tag=TopicItem(label,id)
        etInputLabel.setText("")
        val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        etInputLabel.layoutParams=layoutParams

    }

    // Returns the live list, so callers read and change the same topics this activity holds.
    fun getTopics(): ArrayList<TopicItem> = topics

    fun setConfirmButtonState(enable: Boolean) = updateConfirmButton(enable)
}
