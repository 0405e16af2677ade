package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.StateListAdapter
import com.app.chuanghehui.commom.base.BaseActivity

/**
 * 单选列表：从 intent 的 data 中选一项，点“完成”把 resultValue 带回
 */
class SimpleListActivity : BaseActivity() {

    internal var selectedValue = ""
    private val options = ArrayList<String>()
    private var titleView: TextView? = null

    override fun initToolBar(toolbar: Toolbar?, title: TextView?, toolbarRight: TextView?, iconToolBack: ImageView?) {
        super.initToolBar(toolbar, title, toolbarRight, iconToolBack)
        titleView = title
        title?.text = intent.getStringExtra("title") ?: ""
        toolbarRight?.visibility = View.VISIBLE
        toolbarRight?.text = "完成"
        toolbarRight?.setOnClickListener(ReturnResultClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.layout_simple_list)
        setStatusBarColor()
        options.addAll(intent.getStringArrayListExtra("data") ?: arrayListOf())
        selectedValue = intent.getStringExtra("value") ?: ""
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = StateListAdapter(this, options) { value ->
            selectedValue = value
            titleView?.text = value
        }
    }
}
