/*
 * Shows a three-wheel province, city and area picker whose data is read from the bundled
 * area_data.json asset, and reports the chosen triple to a ResultCallback as one space-separated
 * string. onCreate parses and sorts the provinces, turns the caller's starting text into the three
 * index fields, fills the string lists and then binds each wheel to an adapter over them. The
 * index fields and string lists are shared state: onChanged updates the indices when a wheel turns
 * and rebuilds the lower wheels' lists and adapters, while onClick reads the final text back from
 * the adapters.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.StateBean
import com.app.chuanghehui.ui.view.wheel.ArrayWheel2Adapter
import com.app.chuanghehui.ui.view.wheel.OnWheelChangedListener
import com.app.chuanghehui.ui.view.wheel.WheelView
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CityPickerDialog(mContext: Context, themeResId: Int, cityStr: String, callback: ResultCallback) : Dialog(mContext, themeResId), View.OnClickListener, OnWheelChangedListener {

    /**
     * Parsed provinces after sorting by first pinyin letter; the index fields point into this
     * sorted order, not into the JSON order.
     */
    private val list_province: ArrayList<StateBean> = ArrayList()
    /**
     * Display lists backing the three wheel adapters; the city and area lists are cleared and
     * refilled in place whenever the selection above them changes.
     */
    private val list_pro_string: ArrayList<String> = ArrayList()
    private val list_city_string: ArrayList<String> = ArrayList()
    private val list_area_string: ArrayList<String> = ArrayList()

    /**
     * Current province, city and area positions; they start at 0, so with no usable starting text
     * the picker opens on the first entry of each level.
     */
    private var index_pro: Int = 0
    private var index_city: Int = 0
    private var index_area: Int = 0
    /**
     * Starting text in the same "province city area" form that the complete button produces.
     */
    private var initialCityStr = ""
    private var mContext: Context
    private var callback: ResultCallback?

    init {
        this.mContext = mContext
        this.callback = callback
        this.initialCityStr = cityStr
    }

    /**
     * Rebuilds the city list from the province at index_pro and the area list from that province's
     * city at index_city; both indices must be valid, so a province with no cities would make the
     * get call throw. With initial true it only fills the lists, because onCreate binds the
     * adapters afterwards; otherwise it also replaces both lower wheels' adapters and positions.
     */
    private fun refreshWheels(initial: Boolean) {
        this.list_city_string.clear()
        for (it in this.list_province.get(this.index_pro).city) {
            this.list_city_string.add(it.name)
        }
        this.list_area_string.clear()
        for (it2 in this.list_province.get(this.index_pro).city.get(this.index_city).area) {
            this.list_area_string.add(it2)
        }
        if (!initial) {
            findViewById<WheelView>(R.id.wheelView_city).setViewAdapter(ArrayWheel2Adapter(getContext(), this.list_city_string))
            findViewById<WheelView>(R.id.wheelView_city).setCurrentItem(this.index_city)
            findViewById<WheelView>(R.id.wheelView_area).setViewAdapter(ArrayWheel2Adapter(getContext(), this.list_area_string))
            findViewById<WheelView>(R.id.wheelView_area).setCurrentItem(this.index_area)
        }
    }

    // Finds the indices of the "province city area" text passed in, if present.
    private fun parseInitialSelection() {
        // Needs at least three space-separated parts, so "A B" is ignored while "A B C D" is
        // matched on its first three. Matching is by exact name, and index_pro and index_city are
        // set as soon as their level matches, so if only the province and city match the picker
        // opens there with area 0. The indices refer to the sorted list, so this must run after
        // sorting.
        if (this.initialCityStr.length > 0) {
            val cityInfo = this.initialCityStr.split(" ")
            if (cityInfo.size > 2) {
                val proCount = this.list_province.size
                for (i in 0 until proCount) {
                    val proInfo = this.list_province.get(i)
                    if (proInfo.name == cityInfo[0]) {
                        this.index_pro = i
                        val cityCount = this.list_province.get(i).city.size
                        for (j in 0 until cityCount) {
                            val cityInfo_ = this.list_province.get(i).city.get(j)
                            if (cityInfo_.name == cityInfo[1]) {
                                this.index_city = j
                                val areaCount = this.list_province.get(i).city.get(j).area.size
                                for (k in 0 until areaCount) {
                                    if (this.list_province.get(i).city.get(j).area.get(k) == cityInfo[2]) {
                                        this.index_area = k
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            when (v.id) {
                // rl_content also uses this listener but has no branch here, so taps inside the
                // content are ignored while taps on the outer rl_all close the dialog the same way
                // cancel does.
                R.id.cancel_button, R.id.rl_all -> {
                    DialogHelper.dismissDateDialog()
                }
                R.id.complete_button -> {
                    // Reads the names from the adapters at each wheel's current item rather than
                    // from the index fields, and joins them with single spaces, for example "P C
                    // A", the format parseInitialSelection splits.
                    val adapter_pro = findViewById<WheelView>(R.id.wheelView_province).getViewAdapter() as ArrayWheel2Adapter
                    val adapter_city = findViewById<WheelView>(R.id.wheelView_city).getViewAdapter() as ArrayWheel2Adapter
                    val adapter_area = findViewById<WheelView>(R.id.wheelView_area).getViewAdapter() as ArrayWheel2Adapter
                    this.callback?.onCallback(adapter_pro.getItemText(findViewById<WheelView>(R.id.wheelView_province).getCurrentItem()).toString() + " " + adapter_city.getItemText(findViewById<WheelView>(R.id.wheelView_city).getCurrentItem()).toString() + " " + adapter_area.getItemText(findViewById<WheelView>(R.id.wheelView_area).getCurrentItem()).toString())
                    DialogHelper.dismissDateDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_city_picker)
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener(this)
        // Reads the whole asset as UTF-8 and parses it into StateBean objects with Gson; no
        // exception is caught, so a read or parse failure propagates out of onCreate.
        val json = mContext.assets.open("area_data.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
        this.list_province.clear()
        this.list_province.addAll(Gson().fromJson<ArrayList<StateBean>>(json, object : TypeToken<ArrayList<StateBean>>() {}.type))
        for (item in this.list_province) {
            // Stores the first character of the name's pinyin as the sort key; each name must give
            // a non-empty pinyin string, since first() is taken.
            item.letter = Pinyin.toPinyin(item.name, "").first().toString()
        }
        // Compares only that single letter; the sort is stable, so provinces sharing a letter keep
        // their JSON order.
        this.list_province.sortWith(Comparator { o1, o2 -> compareValues(o1.letter, o2.letter) })
        parseInitialSelection()
        this.list_pro_string.clear()
        for (proInfo in this.list_province) {
            this.list_pro_string.add(proInfo.name)
        }
        // Fills the city and area lists for the resolved indices before the adapters below are
        // created over them.
        refreshWheels(true)
        findViewById<WheelView>(R.id.wheelView_province).setColorRes(R.color.wheel_text)
        findViewById<WheelView>(R.id.wheelView_province).setViewAdapter(ArrayWheel2Adapter(getContext(), this.list_pro_string))
        findViewById<WheelView>(R.id.wheelView_province).setCurrentItem(this.index_pro, false)
        findViewById<WheelView>(R.id.wheelView_province).setCyclic(false)
        findViewById<WheelView>(R.id.wheelView_province).addChangingListener(this)
        findViewById<WheelView>(R.id.wheelView_city).setColorRes(R.color.wheel_text)
        findViewById<WheelView>(R.id.wheelView_city).setViewAdapter(ArrayWheel2Adapter(getContext(), this.list_city_string))
        findViewById<WheelView>(R.id.wheelView_city).setCurrentItem(this.index_city, false)
        findViewById<WheelView>(R.id.wheelView_city).setCyclic(false)
        findViewById<WheelView>(R.id.wheelView_city).addChangingListener(this)
        findViewById<WheelView>(R.id.wheelView_area).setColorRes(R.color.wheel_text)
        findViewById<WheelView>(R.id.wheelView_area).setViewAdapter(ArrayWheel2Adapter(getContext(), this.list_area_string))
        findViewById<WheelView>(R.id.wheelView_area).setCurrentItem(this.index_area, false)
        findViewById<WheelView>(R.id.wheelView_area).setCyclic(false)
        findViewById<WheelView>(R.id.wheelView_area).addChangingListener(this)
        findViewById<TextView>(R.id.complete_button).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_button).setOnClickListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returns false for any key code other than 4 and for repeated events; the first press of
        // key 4 dismisses through DialogHelper, and false is returned on both paths.
        if (keyCode != 4 || event.getRepeatCount() != 0) {
            return false
        }
        DialogHelper.dismissDateDialog()
        return false
    }

    /**
     * Rebuilds only the area list for the city at index_city and rebinds the area wheel, leaving
     * the province and city wheels untouched.
     */
    private fun refreshAreaWheel() {
        this.list_area_string.clear()
        for (it in this.list_province.get(this.index_pro).city.get(this.index_city).area) {
            this.list_area_string.add(it)
        }
        findViewById<WheelView>(R.id.wheelView_area).setViewAdapter(ArrayWheel2Adapter(getContext(), this.list_area_string))
        findViewById<WheelView>(R.id.wheelView_area).setCurrentItem(this.index_area)
    }

    override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        // Acts only when the stored index differs from the wheel's position, so a change report
        // for an index already recorded does nothing. A province change resets city and area to 0
        // and rebuilds both lower wheels; for example turning from province 3 to 5 shows province
        // 5's first city and that city's first area.
        if (wheel == findViewById<WheelView>(R.id.wheelView_province) && this.index_pro != findViewById<WheelView>(R.id.wheelView_province).getCurrentItem()) {
            this.index_pro = findViewById<WheelView>(R.id.wheelView_province).getCurrentItem()
            this.index_city = 0
            this.index_area = 0
            refreshWheels(false)
        }
        // A city change keeps the province, resets the area to 0 and rebuilds only the area wheel.
        if (wheel == findViewById<WheelView>(R.id.wheelView_city) && this.index_city != findViewById<WheelView>(R.id.wheelView_city).getCurrentItem()) {
            this.index_city = findViewById<WheelView>(R.id.wheelView_city).getCurrentItem()
            this.index_area = 0
            refreshAreaWheel()
        }
    }
}
