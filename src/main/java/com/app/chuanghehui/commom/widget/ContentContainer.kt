/*
 * Builds a full-size FrameLayout that holds a content layout and the default toolbar layout, and
 * exposes them through container and toolbar. The init block creates the container, adds the
 * content, then inflates the toolbar. The toolbar is therefore added last and is drawn above the
 * content. Unless the theme sets windowActionBarOverlay, the content is pushed down 55dp to leave
 * room for the toolbar.
 */
package com.app.chuanghehui.commom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.dp2px

@SuppressLint("PrivateResource")
class ContentContainer(context: Context, contentLayout: Int) {
    var toolbar: Toolbar? = null
        private set
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    lateinit var container: FrameLayout
        private set
    private val context: Context = context
    private lateinit var contentView:View

    private fun initContainer() {
        container = FrameLayout(context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.layoutParams = params
    }

    private fun inflateToolbar(layoutId: Int) {
        if (layoutId != -1) {
            val contentToolbar = inflater.inflate(layoutId, container)
            toolbar = contentToolbar.findViewById(R.id.toolbar)
        } else {
            val contentToolbar = inflater.inflate(R.layout.layout_default_toolbar, container)
            toolbar = contentToolbar.findViewById(R.id.toolbar)
        }
    }

    private fun inflateContent(layoutId: Int) {
        // Inflated with no parent, so the layout's own root params are dropped and replaced by the
        // MATCH_PARENT params below.
        contentView = inflater.inflate(layoutId, null)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val a = context.getTheme().obtainStyledAttributes(themeAttrs)
        // Index 0 is windowActionBarOverlay, the first entry of themeAttrs; a missing attribute
        // reads as false, which gives the 55dp margin.
        val windowIsLucid = a.getBoolean(0, false)
        val topMargin = MyApp.getInstance().dp2px(55f)
        a.recycle()
        params.topMargin = if (windowIsLucid) 0 else topMargin
        container.addView(contentView, params)
    }

    init {
        initContainer()
        inflateContent(contentLayout)
        inflateToolbar(-1)
    }

    companion object {

        private val themeAttrs = intArrayOf(android.R.attr.windowActionBarOverlay, android.R.attr.actionBarSize)
    }
}
