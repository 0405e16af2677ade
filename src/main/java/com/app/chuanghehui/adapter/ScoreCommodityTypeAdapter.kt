/*
 * Shows store shops as sections, one row per entry in shops, using item_score_commodity_type. Each
 * row shows the shop title, gives the ll_see_all area a ShopClickListener built from this adapter
 * and that shop, and fills the nested rv_commodity list with a new ScoreStoreAdapter over
 * shop.itemList. Taps on items in the nested list are passed up through the private onItemClick
 * callback, while onAllClick stays public.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ScoreStoreBean

class ScoreCommodityTypeAdapter(
    private val context: Context,
    private val shops: List<ScoreStoreBean.Shop>,
    val onAllClick: (ScoreStoreBean.Shop) -> Unit,
    private val onItemClick: (ScoreStoreBean.Shop.Item) -> Unit
) : RecyclerView.Adapter<ScoreCommodityTypeAdapter.ShopViewHolder>() {

    companion object {
        private val TAG = ScoreCommodityTypeAdapter::class.java.simpleName
    }

    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return shops.size
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        // getItemCount is shops.size, so this check only skips binding if shops is empty.
        if (shops.isNotEmpty()) {
            // The nested adapter is rebuilt on each bind, so a recycled row always shows the
            // current shop's items rather than those of the shop bound before.
            val shop = shops[position]

            // 类型标题
            holder.itemView.findViewById<TextView>(R.id.tv_type_commodity).text = shop.title

            // 查看全部
            holder.itemView.findViewById<LinearLayout>(R.id.ll_see_all).setOnClickListener(ShopClickListener(this, shop))

            // item
            holder.itemView.findViewById<RecyclerView>(R.id.rv_commodity).adapter = ScoreStoreAdapter(
                context,
                shop.itemList,
                onItemClick = {
                    onItemClick(it)
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        // attachToRoot is false so that RecyclerView attaches the row itself while still using the
        // parent's layout params.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_score_commodity_type, parent, false)
        return ShopViewHolder(view)
    }
}
