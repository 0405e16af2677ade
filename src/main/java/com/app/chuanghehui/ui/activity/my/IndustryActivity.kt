/*
 * Two-level picker that reads the industry list from a bundled JSON asset. It shows top-level
 * industries on the left and the selected one's sub-industries on the right, then returns the
 * choice to the caller. The caller's current value arrives as "industry sub" and preselects both
 * lists. Tapping a left item refills the right list in place. Tapping a right item sets the result
 * and finishes the activity.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.IndustryRightAdapter
import com.app.chuanghehui.adapter.LeftIndustryAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.IndustryBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset

class IndustryActivity : BaseActivity() {


    override fun initToolBar(mToolbar: Toolbar?, titleView: TextView?, saveView: TextView?, backView: ImageView?) {
        super.initToolBar(mToolbar, titleView, saveView, backView)
        titleView?.text = "行业/方向"
    }

    private lateinit var leftAdapter: LeftIndustryAdapter
    private lateinit var rightAdapter: IndustryRightAdapter
    private var leftDatas = ArrayList<IndustryBean>()
    /**
     * Handed to the right adapter and refilled with clear and addAll rather than reassigned.
     */
    private var rightDatas = ArrayList<IndustryBean.SecondData>()
    private var industry: String = ""
    private var selectedIndustry: String = ""
    private var selectedSubIndustry: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_industry)
        setStatusBarColor()
        // A missing "industry" extra throws at this !!.
        industry = intent.getStringExtra("industry")!!

        // initData must run first, because initView reads leftDatas and may index leftDatas[0].
        initData()
        initView()
    }


    private fun initData() {
        val str = readAssetFile(assets, "industry_data.json")
        println(str)
        val type = object : TypeToken<ArrayList<IndustryBean>>() {}.type
        // The TypeToken subclass keeps the ArrayList<IndustryBean> element type, which a plain
        // class literal would lose.
        leftDatas = Gson().fromJson(str, type)
    }

    private fun readAssetFile(assetManager: AssetManager, fileName: String): String {
        val inputStream = assetManager.open(fileName)
        // use closes the stream after reading, and the bytes are decoded with the platform default
        // charset.
        return inputStream.use { String(it.readBytes(), Charset.defaultCharset()) }
    }

    private fun initView() {

        // Empty input falls back to the first industry with no sub-selection, so the asset list
        // must not be empty here.
        if (industry.isEmpty()) {
            selectedIndustry = leftDatas[0].name
            selectedSubIndustry = ""
        } else {
            // "A B" gives industry "A" and sub "B". "A" alone leaves the sub as "". Words after
            // the second are ignored.
            val split = industry.split(" ")
            selectedIndustry = split[0]
            if (split.size > 1) {
                selectedSubIndustry = split[1]
            }
        }

        leftAdapter = LeftIndustryAdapter(this, selectedIndustry, leftDatas) {
            selectedIndustry = it.name
            leftAdapter.setSelectedText(selectedIndustry)
            rightDatas.clear()
            rightDatas.addAll(it.secondData)
            findViewById<RecyclerView>(R.id.lv_right_industry).adapter?.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.lv_left_industry).adapter = leftAdapter

        // Fills the right list for the preselected industry before its adapter exists. If no name
        // matches, the list stays empty.
        leftDatas.forEach {
            if (it.name == selectedIndustry) {
                rightDatas.clear()
                rightDatas.addAll(it.secondData)
            }
        }

        // A tap always highlights the sub-industry. Only when isClickAllowed passes does it return
        // "industry sub" as resultValue and the sub alone as resultValueRight, then close.
        rightAdapter = IndustryRightAdapter(this, selectedSubIndustry, rightDatas) {
            selectedSubIndustry = it.name
            rightAdapter.setSelectedText(selectedSubIndustry)

            if (AppUtils.isClickAllowed()) {
                val intent = Intent()
                intent.putExtra("resultValue", selectedIndustry + " " + selectedSubIndustry)
                intent.putExtra("resultValueRight", selectedSubIndustry)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        findViewById<RecyclerView>(R.id.lv_right_industry).adapter = rightAdapter
    }
}
