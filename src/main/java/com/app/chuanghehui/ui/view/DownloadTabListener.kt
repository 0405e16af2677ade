/*
 * Switches a DownloadDialog between its video list (tab 0) and its audio list (tab 1). The chosen
 * tab's RecyclerView is shown and the other one is hidden. The dialog's buttons are then refreshed
 * from the matching list, and its media type is set to the tab index.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class DownloadTabListener(private val owner: DownloadDialog) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        // Any position other than 0 or 1 leaves the dialog unchanged.
        when (position) {
            0 -> {
                owner.findViewById<RecyclerView>(R.id.rv_video_download_dialog).visibility = View.VISIBLE
                owner.findViewById<RecyclerView>(R.id.rv_audio_download_dialog).visibility = View.GONE
                DownloadDialog.refreshButtons(owner, DownloadDialog.getVideoList(owner))
                DownloadDialog.setMediaType(owner, 0)
            }

            1 -> {
                owner.findViewById<RecyclerView>(R.id.rv_video_download_dialog).visibility = View.GONE
                owner.findViewById<RecyclerView>(R.id.rv_audio_download_dialog).visibility = View.VISIBLE
                DownloadDialog.refreshButtons(owner, DownloadDialog.getAudioList(owner))
                DownloadDialog.setMediaType(owner, 1)
            }
        }
    }

    /**
     * Reselecting the current tab does nothing.
     */
    override fun onTabReselect(position: Int) {}
}
