/*
 * Screen titled "隐私" that sets its layout through the base class's toolbar helper. Back navigation
 * goes to a PrivacyBackClickListener and the blacklist row to a BlackLIstOnClickListener, each
 * given this activity.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity

class PrivacyActivity : BaseActivity() {

    override fun initToolBar(toolbar: Toolbar?, titleView: TextView?, subtitleView: TextView?, iconView: ImageView?) {
        super.initToolBar(toolbar, titleView, subtitleView, iconView)
        titleView?.text = "隐私"
        toolbar?.setNavigationOnClickListener(PrivacyBackClickListener(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookup below, or blackListRl is not found and
        // setOnClickListener fails.
        setContentViewWithToolBar(R.layout.activity_privacy)
        findViewById<RelativeLayout>(R.id.blackListRl).setOnClickListener(BlackLIstOnClickListener(this))
    }
}
