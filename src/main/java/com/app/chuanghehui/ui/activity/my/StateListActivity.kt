/*
 * Lets the user pick a province/city/district path from the bundled area_data.json in a single
 * list that moves down one level per tap. It also shows one of three location panels, based on the
 * location permission and on whether the stored located address matches the user's saved area.
 * loadAreaData lists the provinces. Each tap swaps in a new StateListAdapter (showCities, then
 * showAreas), refilling the shared currentNames and adding to province, city and district. The
 * district tap returns the joined path and the city as the result, then finishes. putUserInfo
 * uploads the located address as the user's area and then calls updateLocateState again.
 */
package com.app.chuanghehui.ui.activity.my

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.StateListAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.NoticeInfo
import com.app.chuanghehui.model.SimpleListBean
import com.app.chuanghehui.model.StateBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.layout_simple_list.*
import org.greenrobot.eventbus.EventBus
import java.nio.charset.Charset

class StateListActivity : BaseActivity() {

    var titleView: TextView? = null
    private var simpleListBeans : List<SimpleListBean> = emptyList()
     /**
      * Stays empty until a district is tapped or updateLocateState presets it from the located
      * address; once it is non-empty, updateLocateState no longer overwrites the result.
      */
     var selectedArea = ""
     var province = ""
     var city = ""
     var district = ""

    /**
     * One list reused for every level: each tap clears and refills this same instance before
     * passing it to the next adapter.
     */
    var currentNames = ArrayList<String>()

    var stateBeans : List<StateBean> = ArrayList<StateBean>()
    /**
     * Gathers the City entries of the tapped province, so a later city tap can find that city's
     * areas by name.
     */
    var cities = ArrayList<StateBean.City>()


    override fun initToolBar(toolbar: Toolbar?, titleView: TextView?, rightTextView: TextView?, rightImageView: ImageView?) {
        super.initToolBar(toolbar, titleView, rightTextView, rightImageView)
        if(titleView!=null){
            titleView.text = "请选择地区"
        }
        // Kept so the list taps can rewrite the title with the path chosen so far; those taps
        // dereference it with !!.
        this.titleView = titleView!!
        rightTextView?.visibility = View.VISIBLE
        rightTextView?.setOnClickListener(StateListConfirmClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.layout_simple_list)
        setStatusBarColor()
        // Fills the list with provinces first; updateLocateState then picks the panel and may
        // preset the result before the user taps anything.
        loadAreaData()
        updateLocateState()
        bindClickListeners()
    }


    private fun bindClickListeners() {

        val sendClickListener: StateListSendClickListener =
            StateListSendClickListener(this)
        tv_permiss.setOnClickListener(sendClickListener)
        val eventClickListener: StateListEventClickListener =
            StateListEventClickListener(this)
        tv_update.setOnClickListener(eventClickListener)
        val postClickListener: StateListPostClickListener =
            StateListPostClickListener(this)
        tv_Relocate.setOnClickListener(postClickListener)
    }



    var location: String = ""

    /**
     * 根据定位权限状态更新定位信息的显示
     */
    private fun updateLocateState() {

        // Without location permission, only panel 1 is shown and location keeps its earlier value.
        val locationState: Boolean = PermissionUtils.checkLocationPermissions(this)
        if (locationState) {
            ll_locate_state1.visibility=View.GONE
            var area: String? = UserController.getLoginBean().user.area

            var sp: SharedPreferences =
                getSharedPreferences("chh_settings", Context.MODE_PRIVATE);
            var province: String? = sp.getString("province", null)
            var city: String? = sp.getString("city", null)
            var subLocality: String? = sp.getString("subLocality", null)

            // Joins the three stored parts with slashes, e.g. "A", "B", "C" gives "A/B/C"; an
            // empty province gives "" so the panel logic below treats it as not located.
            location = if (province.isNullOrEmpty()) "" else "$province/$city/$subLocality"

            if (province.isNullOrEmpty()) {
                tv_arae.setText("暂未获取")
            } else {
                tv_arae.setText(location)
            }

            // Panel 3 needs a saved area that equals the joined located string exactly, e.g. both
            // "A/B/C". Any difference, or no saved area, shows panel 2.
            if (!area.isNullOrEmpty() && location==area && !province.isNullOrEmpty()) {
                ll_locate_state1.visibility=View.GONE
                ll_locate_state2.visibility=View.GONE
                ll_locate_state3.visibility=View.VISIBLE

            } else {
                ll_locate_state1.visibility=View.GONE
                ll_locate_state2.visibility=View.VISIBLE
                ll_locate_state3.visibility=View.GONE
            }
        } else {
            ll_locate_state1.visibility=View.VISIBLE
            ll_locate_state2.visibility=View.GONE
            ll_locate_state3.visibility=View.GONE
        }

        // Presets the result only while nothing has been chosen. Backing out then still returns
        // the located address, and a later district tap replaces it.
        if(selectedArea.isEmpty()){
            if(location.isNotEmpty()){
                selectedArea = location

                val intent = Intent()
                intent.putExtra("resultValue", selectedArea)
                // Reads city straight from preferences rather than from location, so this extra
                // can be null even though resultValue is set.
                intent.putExtra("resultValueOnlyCity", getSharedPreferences("chh_settings", Context.MODE_PRIVATE).getString("city", null))

                setResult(RESULT_OK,intent)
            }
        }
    }

    internal fun putUserInfo() {

        var sp: SharedPreferences =
            getSharedPreferences("chh_settings", Context.MODE_PRIVATE);


        var province: String? = sp.getString("province", null)
        var city: String? = sp.getString("city", null)
        var subLocality: String? = sp.getString("subLocality", null)
        // Sends the upload only when all three stored parts are non-empty; otherwise location and
        // the server stay unchanged.
        if (!province.isNullOrEmpty() && !city.isNullOrEmpty() && !subLocality.isNullOrEmpty()) {
            location = "$province/$city/$subLocality"

            // Only the area argument is filled. The error callback does nothing, so on failure the
            // saved area and the panels stay as they were.
            httpRequest(apiStores.putUserInfoV4("", "", "", "", "", location, "", "", "", ""), {
                var userController = UserController.getLoginBean()
                userController.user.area = location;

                UserController.saveLoginBean(this@StateListActivity, userController)

                // Re-run after saving, so the saved area now equals location and panel 3 is shown.
                updateLocateState()
            }, {
            })
        }
    }

    internal val handler = StateListHandler(this)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only results for request code 86; other codes are ignored after the base class
        // call.
        if (requestCode == 86) {
            if (permissions.isNotEmpty()) {
                // One granted entry is enough to take the granted branch, even if other
                // permissions in the same request were denied.
                var resultFor = false
                if (grantResults.isNotEmpty()) {
                    for (grantResult in grantResults) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            resultFor = true
                            break
                        }
                    }
                }
                if (resultFor) {
                    // Acts once per location permission in the request. If both fine and coarse
                    // are listed, the notice and the delayed message are each sent twice.
                    for (permission in permissions) {
                        if (permission == Manifest.permission.ACCESS_FINE_LOCATION || permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                            //通知定位权限已授予
                            val info: NoticeInfo = NoticeInfo()
                            EventBus.getDefault().post(info)

                            val msg: Message = Message()
                            msg.what = 0
                            // The message with what = 0 reaches StateListHandler after 300 ms.
                            handler.sendMessageDelayed(msg, 300)
                        }
                    }
                } else {
                    // Shows one toast per permission. Coarse location has no case of its own and
                    // gets the generic text from else.
                    for (permission in permissions) {
                        when (permission) {
                            Manifest.permission.CALL_PHONE -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启拨打电话权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启存储权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                            Manifest.permission.ACCESS_FINE_LOCATION -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启定位权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启存储权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                            Manifest.permission.CAMERA -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启相机权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                            Manifest.permission.RECORD_AUDIO -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启录音权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                            Manifest.permission.READ_CONTACTS -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启读取联系人权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                            else -> {
                                val toast = Toast.makeText(
                                    this,
                                    "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“示例应用”，开启权限。",
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                        }
                    }
                }
            }
        }
    }



    fun loadAreaData(){
        val assetManager: AssetManager = this.getAssets()
        val jsonString: String = assetManager.fileAsString("area_data.json")
        println(jsonString)

        // Parses the whole asset into StateBean objects; each item's city list and each city's
        // area list drive the next two levels.
        stateBeans = Gson().fromJson(
            jsonString,
            object : TypeToken<List<StateBean>>() {}.type
        )
        currentNames.clear()
        for (item in stateBeans) {
            currentNames.add(item.name)
        }

        // Province tap: records it, shows it as the title, and collects that province's cities
        // into cities and currentNames before switching to the city level.
        recyclerView.adapter = StateListAdapter(this,currentNames,{province ->
            this.province = province
            titleView!!.text = this.province
            currentNames.clear()
            for (item in stateBeans) {
                if (this.province == item.name) {
                    for (tmp in item.city) {
                        cities.add(tmp)
                        currentNames.add(tmp.name)
                    }
                }
            }
            showCities(currentNames)
        })
    }

    /**
     * Reads the entire asset into memory using the platform default charset; use closes the stream
     * even if reading throws.
     */
    fun AssetManager.fileAsString(filename: String): String {
        return open(filename).use {
            String(it.readBytes(), Charset.defaultCharset())
        }
    }


    fun showCities(datas: List<String>){
        // City tap: the title becomes "province/city", and the areas of every collected City with
        // that name fill currentNames for the district level.
        recyclerView.adapter = StateListAdapter(this,datas,{city ->
            this.city = city
            titleView!!.text = "${this.province}/${this.city}"
            currentNames.clear()
            for (item in cities) {
                if (item.name==city) {
                    for (it in item.area) {
                        currentNames.add(it)
                    }
                }
            }
            showAreas(currentNames)
        })
    }

    fun showAreas(datas: List<String>){
        recyclerView.adapter = StateListAdapter(this,datas,{area ->
            this.district = area
            titleView!!.text = "${this.province}/${this.city}/${this.district}"
            // Builds the final path the same way as the title, e.g. "A/B/C". It also becomes
            // resultValue, while resultValueOnlyCity carries only "B".
            this.selectedArea = "${this.province}/${this.city}/${this.district}"
            val intent = Intent()
            intent.putExtra("resultValue", this.selectedArea)
            intent.putExtra("resultValueOnlyCity", this.city)

            setResult(RESULT_OK,intent)
            // Ends the screen right after setting the result, so the district tap is the last step
            // of a manual selection.
            finish()
        })
    }
}
