/*
 * Shows a wheel of the given strings and returns the chosen one through the callback. onCreate
 * fills the wheel, preselects currentValue and routes the buttons and the outer area to this
 * dialog's onClick. Confirming reads the wheel's current index from its adapter, passes that
 * string to the callback and closes through DialogHelper. Cancel, an outer tap and back only close
 * it.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.view.wheel.ArrayWheelAdapter
import com.app.chuanghehui.ui.view.wheel.OnWheelChangedListener
import com.app.chuanghehui.ui.view.wheel.WheelView

class WheelPickerDialog(
    private val context: Context,
    theme: Int,
    private val currentValue: String,
    private val items: ArrayList<String>,
    private val callback: ResultCallback
) : Dialog(context, theme), View.OnClickListener, OnWheelChangedListener{

    override fun onClick(v: View) {

        // A rejected click returns before any branch, so neither the callback nor the dismiss
        // runs.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        when (v.id) {
            com.tencent.qcloud.ui.R.id.cancel_button, R.id.rl_all -> {
                DialogHelper.dismissCourseListDialog()
            }
            R.id.complete_button -> {
                // The adapter set in onCreate is an ArrayWheelAdapter<String>, which is what makes
                // this cast hold.
                val adapter =
                    findViewById<WheelView>(R.id.wheelView_str).getViewAdapter() as ArrayWheelAdapter<String>
                // The value is taken only on confirm from the wheel's current index; with items
                // ["A", "B", "C"] and index 1 the callback receives "B".
                val value =
                    adapter.getItem(findViewById<WheelView>(R.id.wheelView_str).getCurrentItem())
                        .toString()

                callback?.onCallback(value)
                DialogHelper.dismissCourseListDialog()
            }
        }

    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mLayout = R.layout.dialog_wheel_picker
        setContentView(mLayout)

        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(this)
        // rl_content has no branch in onClick, so its taps are taken here and do nothing instead
        // of reaching rl_all.
        findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener(this)

        // 设置WheelView适配器
        findViewById<WheelView>(R.id.wheelView_str).setViewAdapter(
            ArrayWheelAdapter<String>(
                getContext(),
                items.toTypedArray()
            )
        )
        // An empty currentValue selects the first item; a value not in items makes indexOf return
        // -1, which is passed on unchanged.
        val currentItem =
            if (currentValue.isEmpty()) 0 else items.indexOf(currentValue)
        findViewById<WheelView>(R.id.wheelView_str).setCurrentItem(currentItem, false)

        // Non-cyclic, so the wheel stops at the first and last item instead of wrapping around.
        findViewById<WheelView>(R.id.wheelView_str).setCyclic(false)
        findViewById<WheelView>(R.id.wheelView_str).addChangingListener(this)
        findViewById<Button>(R.id.complete_button).setOnClickListener(this)
        findViewById<Button>(R.id.cancel_button).setOnClickListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissCourseListDialog()
        }
        // Only the first back event closes the dialog; returning false reports the key as not
        // consumed here.
        return false
    }

    /**
     * Wheel movement is not tracked here; the selection is read only when the confirm button is
     * pressed.
     */
    override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {

    }

}
