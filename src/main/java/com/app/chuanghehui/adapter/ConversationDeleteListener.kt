/*
 * Deletes a conversation when its delete view is clicked. The presenter deletes it first, and only
 * on a true result is it removed from the adapter's lists and the row animated out.
 */
package com.app.chuanghehui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.social.im.model.NormalConversation

// Listener类
internal class ConversationDeleteListener(
    private val adapter: MessageListAdapter,
    private val conversation: Any?,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws if the bound item is not a NormalConversation.
        val normalConversation = conversation as NormalConversation
        if (adapter.presenter?.delConversation(normalConversation.type, normalConversation.identify) == true) {
            adapter.conversations.remove(normalConversation)
            adapter.items.remove(conversation)
            // layoutPosition is read at click time, so it gives the row's current place.
            adapter.notifyItemRemoved(holder.layoutPosition)
            adapter.onDeleteClick(conversation)
        }
    }
}
