package com.app.chuanghehui.ui.view

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** 列表分隔线，orientation 同 LinearLayoutManager */
class ListDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
