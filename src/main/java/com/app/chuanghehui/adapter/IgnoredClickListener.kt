package com.app.chuanghehui.adapter

import android.view.View

/**
 * A shared click listener whose handler does nothing when a view is tapped.
 */
internal val IgnoredClickListener = View.OnClickListener {  }
