/*
 * Builds a demo screen from the campus layout: it starts a countdown view, fires a history-group
 * request, fills two text views and converts a fixed Chinese string to spaced pinyin. The
 * ScrollView routes its touches through onTouch, which stores the last press position in
 * lastTouchX and lastTouchY. setupNineGrid then feeds one sized image into the nine-grid view.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.ui.activity.social.loader.GlideImageLoader
import com.app.chuanghehui.ui.view.MyCountDownTimer2
import com.github.promeg.pinyinhelper.Pinyin
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.NineGridViewClickAdapter
import kotlinx.android.synthetic.main.activity_campus.*
import java.io.Serializable

class SearchActivity : BaseActivity(), View.OnTouchListener {
    private var lastTouchX = 0
    private var lastTouchY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campus)
        setStatusBarColor()

        // 12*60*60 evaluates to 43200.
        tv_time.setTime(12*60*60)
        tv_time.setOnClickListener { }
        requestHistoryGroup()
        tv_text1.text = "转换前：${"仇千刃  单雄信 尉迟 乐进  干将莫邪 种暠 区姓 "}"

        var text = "仇千刃  单雄信 尉迟 乐进  干将莫邪 种暠 区姓 "
        val charArray = text.toCharArray()
        val sb = StringBuffer()
        // Each Chinese character becomes its pinyin syllable plus a space. Other characters are
        // copied as they are, with a space put before any character that comes right before a
        // Chinese one.
        charArray.forEachIndexed { index,char ->
            if (Pinyin.isChinese(charArray[index])) {
                var strPinYin = Pinyin.toPinyin(charArray[index])
                //获得拼音首字母
                var strPinYinFirst = strPinYin.substring(0, 1)
                //得到拼音后缀
                var strPinYinOther = strPinYin.substring(1, strPinYin.length)
                // Joins the unchanged first letter with the lowercased rest, so a syllable
                // returned as QIU becomes "Qiu " with its trailing space.
                sb.append("$strPinYinFirst${strPinYinOther.toLowerCase()}"+" ")
            } else {
                var cs = charArray[index].toString()
                // The index check keeps charArray[index+1] inside the array when the last
                // character is reached.
                if(index < charArray.size - 1 && Pinyin.isChinese(charArray[index+1])){
                    sb.append(" ")
                }
                sb.append(cs)
            }
        }

        tv_text.text = "转换后" + "asdfasjfdjkalfdsjalkjdfjajsdfjkaslkjdfljkasdflkj" + "时代峰峻阿斯利康发动机埃里克减肥的案例快递费了看见啊收到了副科级奥斯卡来得及法律框架双方都阿什拉夫到家了卡设计费倒垃圾舒服多了卡健身房打了卡基督教烦死了爱上对方就看见爱上的看法垃圾啊流口水的风景萨拉咖啡店离开家撒地方了看见啊两款发动机埃里克减肥的立卡绝对是福利卡减肥的了看见啊靠的就是法律会计师对房价ADSL开发埃里克森的法律框架按揭房东IE女偶iaeajgklj"
        //记录ScrollView按下时的触摸坐标
        NScrollView.setOnTouchListener(this)
        setupNineGrid()
        tv_text1.setOnClickListener { }
    }


    /**
     * Returns false, so the ScrollView still receives the event and scrolls. Only ACTION_DOWN
     * updates the stored coordinates, which are raw screen positions truncated to Int. A null
     * event throws at the !! operator.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
            }
        }
        return false
    }



    /**
     * Holds an image's size and address; setupNineGrid uses width and height to set the aspect
     * ratio shown for a single image.
     */
    class NewsImage : Serializable {
        var width :Int = 0
        var height :Int = 0
        var url :String = ""
        constructor(width: Int, height: Int, url: String){
            this.width = width
            this.height = height
            this.url = url
        }
        override fun toString(): String {
            return "NewsImage{" +
                    "width=" + width +
                    ", height=" + height +
                    ", url='" + url + '\'' +
                    '}'
        }
    }

    private fun setupNineGrid() {
        NineGridView.setImageLoader(GlideImageLoader())
        val imgInfoList = ArrayList<com.lzy.ninegrid.ImageInfo>()
        val data = ArrayList<NewsImage>()
        Math.random()
        var i = 0
        // The loop body runs once, as i goes from 0 to 1, so data holds exactly one image.
        while (i <= 0) {
            data.add(NewsImage(50,68,"https://goss.veer.com/creative/vcg/veer/800water/veer-375347317.jpg"))
            i++
        }
        for (photo in data) {
            val info = com.lzy.ninegrid.ImageInfo()
            info.thumbnailUrl = photo.url
            info.bigImageUrl = photo.url
            imgInfoList.add(info)
        }
        nineGrid.setAdapter(NineGridViewClickAdapter(this, imgInfoList))
        if (data.size == 1) {
            // With 50 and 68 this gives about 0.735. The 1.0f forces float division, where Int
            // division would give 0.
            nineGrid.setSingleImageRatio(data[0].width * 1.0f / data[0].height)
        }
    }

    /**
     * 请求历史人物组数据
     */
    private fun requestHistoryGroup() {
        httpRequest(getApiStores().getHistoryGroup(), {})
    }
}
