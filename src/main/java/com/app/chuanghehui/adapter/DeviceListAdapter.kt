package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * 投屏设备列表，选中的设备高亮。
 */
class DeviceListAdapter(private val context: Context) : RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {
    private val devices = ArrayList<LelinkServiceInfo>()
    private var selectedService: LelinkServiceInfo? = null
    private var listener: DeviceSelectListener? = null

    interface DeviceSelectListener {
        fun onDeviceSelected(location: Int, info: LelinkServiceInfo)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setDeviceSelectListener(listener: DeviceSelectListener) {
        this.listener = listener
    }

    fun setSelectedService(info: LelinkServiceInfo?) {
        selectedService = info
    }

    fun updateDatas(list: List<LelinkServiceInfo>?) {
        devices.clear()
        if (list != null) devices.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val tv = TextView(context)
        tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.setPadding(40, 36, 40, 36)
        return ViewHolder(tv)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = devices[position]
        holder.textView.text = info.name
        holder.textView.setTextColor(if (info.uid == selectedService?.uid) Color.parseColor("#E6A23C") else Color.parseColor("#333333"))
        holder.textView.setOnClickListener(View.OnClickListener { listener?.onDeviceSelected(position, info) })
    }
}
