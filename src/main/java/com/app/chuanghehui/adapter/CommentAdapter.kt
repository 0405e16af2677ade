/*
 * Shows a list of comments in a RecyclerView, and CommentViewHolder fills each row from one
 * DynamicCommentBean.CommentsBean. The list lives in the base adapter's data. setItems and
 * addItems hand it to the base methods, while addItem and remove change it directly and send a
 * single-item insert or remove notification. The three callbacks given at construction are never
 * called here: bind passes them, together with pageSource, to the click listeners it sets on the
 * like icon, the avatar and the content text.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.ui.activity.social.compnent.CommentClickPopupComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CommentAdapter(
    private var pageSource: String?,
    context: Context,
    private val onHeaderItemClick: (DynamicCommentBean.CommentsBean) -> Unit,
    private val onCommentItemClick: (DynamicCommentBean.CommentsBean) -> Unit,
    private val onCommentItemLongClick: (DynamicCommentBean.CommentsBean) -> Unit
) : BaseRecyclerAdapter<DynamicCommentBean.CommentsBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(inflater.inflate(R.layout.item_comment, parent, false))
    }

    /**
     * The count comes straight from the backing list, so rows from setShowFooter are not added
     * here.
     */
    override fun getItemCount(): Int = getData()!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            holder.bind(
                pageSource,
                getData()!![position],
                onHeaderItemClick,
                onCommentItemClick,
                onCommentItemLongClick
            )
        }
    }

    override fun getItemViewType(position: Int): Int = 0

    fun setItems(list: List<DynamicCommentBean.CommentsBean>?) = setData(list)

    fun addItems(list: List<DynamicCommentBean.CommentsBean>?) = addData(list)

    fun addItem(item: DynamicCommentBean.CommentsBean) {
        // The item is appended, so its index is size - 1 after the add; for example, a list of 4
        // grows to 5 and position 4 is notified.
        getData().add(item)
        notifyItemInserted(getData().size - 1)
    }

    fun remove(item: DynamicCommentBean.CommentsBean) {
        // indexOf matches by equals. An item not in the list gives -1, and the method returns
        // without changing anything or notifying.
        val index = getData().indexOf(item)
        if (index < 0) return
        getData().removeAt(index)
        notifyItemRemoved(index)
    }

    fun removeItem(item: DynamicCommentBean.CommentsBean) = remove(item)

    /**
     * The footer flag goes to the base adapter's fail layout.
     */
    fun setShowFooter(show: Boolean) = setShowFailLayout(show)

    class CommentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var popupComponent: CommentClickPopupComponent? = null

        // Every view is set on each call, because a recycled holder still shows the values of the
        // row it held before.
        fun bind(
            pageSource: String?,
            itemData: DynamicCommentBean.CommentsBean,
            onHeaderItemClick: (DynamicCommentBean.CommentsBean) -> Unit,
            onCommentItemClick: (DynamicCommentBean.CommentsBean) -> Unit,
            onCommentPopUpClick: (DynamicCommentBean.CommentsBean) -> Unit
        ) {
            itemView.findViewById<TextView>(R.id.tv_username).text = itemData.user_info?.nick_name.toString()
            // A comment with no parent_comment is top-level and shows its plain content. Otherwise
            // it is a reply, and the content gets a clickable span on the parent's name.
            if (itemData.parent_comment == null) {
                itemView.findViewById<TextView>(R.id.tv_content).text = itemData.content
                // The parent line is hidden here and shown in the reply branch, so a recycled row
                // never keeps the other case's visibility.
                itemView.findViewById<TextView>(R.id.tv_reply_parent).visibility = View.GONE
            } else {
                val str =
                    "回复 " + itemData.parent_comment!!.parent_name + "：" + itemData.content
                // The span starts at index 3, right after the three-character reply prefix, and
                // ends after the parent name. A parent_name of "Amy" gives indices 3 to 6. The
                // parent's user_id and the accent color are passed with it.
                SpanHelper.setClickableSpan(
                    itemView.findViewById(R.id.tv_content),
                    context,
                    str,
                    3,
                    itemData.parent_comment!!.parent_name.length + 3,
                    itemData.parent_comment!!.user_id.toString(),
                    ContextCompat.getColor(context, R.color.text_accent)
                )
                itemView.findViewById<TextView>(R.id.tv_reply_parent).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_reply_parent).text = itemData.parent_comment!!.parent_name +
                        "：" + itemData.parent_comment!!.parent_content
            }

            itemView.findViewById<TextView>(R.id.tv_create_at).text = itemData.create_at
            // had_like 0 shows the off icon, and any other value shows the on icon.
            if (itemData.had_like == 0) {
                itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_off)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_on)
            }
            // Counts above 10000 and counts from 1 to 10000 both show the plain number. A count of
            // zero or less shows the literal placeholder label.
            if (itemData.like_num > 10000) {
                itemView.findViewById<TextView>(R.id.tv_like).text = itemData.like_num.toString()
            } else {
                itemView.findViewById<TextView>(R.id.tv_like).text =
                    if (itemData.like_num > 0) itemData.like_num.toString() else "点赞"
            }

            // The listener gets the item view, this holder, the item, pageSource and all three
            // callbacks.
            itemView.findViewById<ImageView>(R.id.iv_like).setOnClickListener(
                LikeCommentClickListener2(
                    itemView,
                    this,
                    itemData,
                    pageSource,
                    onHeaderItemClick,
                    onCommentItemClick,
                    onCommentPopUpClick
                )
            )
            // user_info must be non-null here, or the !! throws. The avatar is drawn as a circle
            // crop.
            Glide.with(context).load(itemData.user_info!!.avatar).apply(RequestOptions
                .circleCropTransform()).into(itemView.findViewById<ImageView>(R.id.iv_header))
            itemView.findViewById<ImageView>(R.id.iv_header).setOnClickListener(
                CommentHeaderClickListener(
                    this,
                    itemData,
                    pageSource,
                    onHeaderItemClick,
                    onCommentItemClick,
                    onCommentPopUpClick
                )
            )
            itemView.findViewById<TextView>(R.id.tv_content).setOnClickListener(
                CommentContentClickListener(
                    itemView,
                    this,
                    itemData,
                    pageSource,
                    onHeaderItemClick,
                    onCommentItemClick,
                    onCommentPopUpClick
                )
            )
        }
    }
}
