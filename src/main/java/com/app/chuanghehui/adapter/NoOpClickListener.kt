/*
 * A shared click listener with an empty handler, so taps do nothing.
 */
package com.app.chuanghehui.adapter

import android.view.View

internal val NoOpClickListener = View.OnClickListener {  }
