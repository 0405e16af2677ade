/*
 * Edits a delivery address made of name, phone, region and street. The four values are prefilled,
 * and the submit button is enabled only when all of them are non-empty. Package listeners reach
 * the dialog through the internal members and the companion helpers: city picking sets the city
 * and refreshes the button, and the submit click calls triggerSubmit. Submitting posts the trimmed
 * fields with a loading dialog shown. On success it returns the same values to the callback and
 * closes the dialog. On failure only the loading dialog closes.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.google.gson.JsonObject

class EditAddressDialog : Dialog {
    private val context: Context
    private val callback: ResultCallback
    private var name: String = ""
    private var telphone: String = ""
    /**
     * Internal so setCity can change it. Setting it updates neither the city label nor the button
     * by itself.
     */
    internal var city: String = ""
    private var address: String = ""

    constructor(mContext: Context, themeResId: Int,name:String,telphone:String,city:String,address:String, callback: ResultCallback)
            : super(mContext, themeResId) {
        this.context = mContext
        this.callback = callback
        this.name = name
        this.telphone = telphone
        this.city = city
        this.address = address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_address)

        // The watchers are attached before the setText calls below, so prefilling the fields also
        // notifies them.
        findViewById<EditText>(R.id.et_name_edit_address).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.et_telphone_edit_address).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.et_address_edit_address).addTextChangedListener(watcher)

        findViewById<EditText>(R.id.et_name_edit_address).setText(name)
        findViewById<EditText>(R.id.et_telphone_edit_address).setText(telphone)
        // The placeholder is shown only on screen, and city stays empty. As a result,
        // updateSubmitButton still treats the region as missing until one is picked.
        findViewById<TextView>(R.id.tv_city_edit_address).text = city.ifEmpty { "请选择所在地区" }
        findViewById<EditText>(R.id.et_address_edit_address).setText(address)

        // Sets the initial button state from the prefilled values, whatever the watchers did
        // during setText.
        updateSubmitButton()

        findViewById<TextView>(R.id.tv_city_edit_address).setOnClickListener(CityPickClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener(NoOpClickListener2)
        findViewById<LinearLayout>(R.id.ll_all).setOnClickListener(CloseListener)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(ReloadListener)
        findViewById<TextView>(R.id.tv_submit_edit_address).setOnClickListener(SubmitAddressClickListener(this))
    }

    private fun submit(){
        // The loading dialog is closed in both result callbacks below.
        DialogHelper.showLoadingDialog(context)
        // The request body uses the keys name, mobile, area and address, and each text field is
        // trimmed.
        MyApp.instance().httpRequestBury(ServiceFactory.createRetrofitService(ApiStores::class.java).postAddress(
                JsonObject().apply {
                    addProperty("name",findViewById<EditText>(R.id.et_name_edit_address).text.toString().trim())
                    addProperty("mobile",findViewById<EditText>(R.id.et_telphone_edit_address).text.toString().trim())
                    addProperty("area",city)
                    addProperty("address",findViewById<EditText>(R.id.et_address_edit_address).text.toString().trim())
                }
        ),
                {
                    // On success, the callback gets telphone and city keys instead of mobile and
                    // area. The fields are read again when the response arrives.
                    AppUtils.ClickGuard.showCenteredIconToast(context, "提交成功", null)
                    callback.onCallback(JsonObject().apply {
                        addProperty("name",findViewById<EditText>(R.id.et_name_edit_address).text.toString().trim())
                        addProperty("telphone",findViewById<EditText>(R.id.et_telphone_edit_address).text.toString().trim())
                        addProperty("city",city)
                        addProperty("address",findViewById<EditText>(R.id.et_address_edit_address).text.toString().trim())
                    })
                    DialogHelper.dismissLoadingDialog()
                    // The loading dialog is dismissed before the address dialog.
                    DialogHelper.dismissAddressDialog()
                },
                {
                    // On failure, this dialog stays open with its input, so the user can submit
                    // again.
                    DialogHelper.dismissLoadingDialog()
                })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back press dismisses the dialog, so key repeats are ignored.
            if (event.repeatCount == 0) {
                DialogHelper.dismissAddressDialog()
            }
            // Every key returns false, so the event counts as not handled.
            false
        } else false
    }

    /**
     * Created during construction, before onCreate runs, so the watchers attached there are never
     * null.
     */
    private var watcher: AddressTextWatcher = AddressTextWatcher(this)
    private var submitEnabled = false
    /**
     * Stays false until onCreate's first updateSubmitButton call. After that, only
     * updateSubmitButton changes it.
     */
    val isSubmitEnabled: Boolean get() = submitEnabled

    companion object {
        fun getDialogContext(dialog: EditAddressDialog): Context = dialog.context
        /**
         * Only stores the value. Callers must call refreshSubmitButton afterwards for the button
         * to reflect the new city.
         */
        fun setCity(dialog: EditAddressDialog, city: String) {
            dialog.city = city
        }
        fun refreshSubmitButton(dialog: EditAddressDialog) = dialog.updateSubmitButton()
    }

    /** 提交收货地址：保存后按姓名、电话、城市、详细地址回调 */
    internal fun triggerSubmit() = submit()

    // The submit button is only active when every field has been filled in
    internal fun updateSubmitButton() {
        // The check uses the untrimmed text. A name of only spaces therefore counts as filled,
        // even though submit trims it to empty.
        val isAble = findViewById<EditText>(R.id.et_name_edit_address).text.isNotEmpty() &&
                findViewById<EditText>(R.id.et_telphone_edit_address).text.isNotEmpty() &&
                findViewById<EditText>(R.id.et_address_edit_address).text.isNotEmpty() &&
                city.isNotEmpty()

        // For example, name "A", phone "1", street "x" and an empty city give false, which means
        // white text on the grey background.
        if (isAble) {
            findViewById<TextView>(R.id.tv_submit_edit_address).setTextColor(Color.parseColor("#61481A"))
            findViewById<TextView>(R.id.tv_submit_edit_address).setBackgroundResource(R.drawable.shape_solid_ffe2b6_corner_26dp)
            submitEnabled = true
        } else {
            findViewById<TextView>(R.id.tv_submit_edit_address).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.tv_submit_edit_address).setBackgroundResource(R.drawable.shape_solid_cccccc_corner_26dp)
            submitEnabled = false
        }
    }
}
