/*
 * Shows picked feedback images as thumbnails in a RecyclerView, with a trailing add cell while
 * fewer than three are shown. getItemCount sets isFull as a side effect, and onBindViewHolder
 * reads that flag, so binding depends on the count having been computed first. The add cell opens
 * a multi-image picker from the hosting FeedBackActivity, preselecting selectedMedia. A delete tap
 * removes the media at its position, rebuilds datas from what is left, tells the listener when
 * under the limit and redraws every row.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.social.utils.GlideEngine
import com.app.chuanghehui.ui.activity.my.FeedBackActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.android.synthetic.main.item_feed_back_pic.view.*

import java.io.File

class FeedBackPicAdapter(private val context: Context, internal var datas: List<String>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<FeedBackPicAdapter.ImageViewHolder>() {


    private var requestOptions: RequestOptions? = null

    private var transformation: com.bumptech.glide.load.resource.bitmap.RoundedCorners? = null

    /**
     * Media last chosen in the picker, handed back to it as the preselection; a delete replaces
     * this list rather than changing it in place.
     */
    var selectedMedia: List<LocalMedia> = ArrayList()


    fun getMediaList(): List<LocalMedia>{
        return selectedMedia
    }
    private var isFull: Boolean = false

    /**
     * Caps both how many images the picker allows and how many rows are shown.
     */
    private val maxSelectNum = 3

    private val maxSelectNumPlusOne = maxSelectNum + 1

    private val typeAdd: Int = 1001

    private val typeImage: Int = 1000

    /**
     * Must be set through setOnResStateListener before any delete tap, because
     * DeleteImageClickListener reads it without a check.
     */
    lateinit var noneResLisrener: OnResStateListener

    fun setOnResStateListener(lisrener: OnResStateListener) {
        noneResLisrener = lisrener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {

        val inflater = LayoutInflater.from(context)

        // Builds the Glide options that onBindViewHolder dereferences with !!; it runs here
        // because a holder is always created before it is bound.
        initOption()

        val v = inflater.inflate(R.layout.item_feed_back_pic, parent, false)

        return ImageViewHolder(v, viewType)
    }


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        if (position > maxSelectNum) {
            holder.itemView.fl_fb.visibility = View.GONE
            return
        }


        // isFull forces the image layout even on the last row, which getItemViewType marks as
        // typeAdd: with three paths the count is 3, and position 2 still shows the third image.
        if (getItemViewType(position) == typeImage || isFull) {

            holder.itemView.llDel.visibility = View.VISIBLE
            holder.itemView.res_add.visibility = View.GONE
            holder.itemView.resIV.visibility = View.VISIBLE

            // The listener keeps the position from this bind; notifyDataSetChanged after a delete
            // rebinds every row, so positions are refreshed.
            holder.itemView.llDel.setOnClickListener(DeleteImageClickListener(this, position))


            Glide.with(context).load(datas[position]).apply(requestOptions!!.transform(transformation!!)).into(
                holder.itemView.resIV)
        } else {

            holder.itemView.llDel.visibility = View.GONE
            holder.itemView.resIV.visibility = View.GONE

            if (itemCount >= maxSelectNumPlusOne) {
                holder.itemView.fl_fb.visibility = View.GONE
                holder.itemView.res_add.visibility = View.GONE
                return
            }

            holder.itemView.fl_fb.visibility = View.VISIBLE
            holder.itemView.res_add.visibility = View.VISIBLE

            holder.itemView.res_add.setOnClickListener(AddImageClickListener(this))
        }


    }

    private fun initOption() {
        requestOptions = RequestOptions().centerCrop()


        transformation = com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils2.dp2px(context, 2f))
    }

    internal fun launchPictureSelector() {
        // Makes sure the camera output folder under AppConfig.ROOT_PATH exists before the picker
        // may write to it.
        if (!File(AppConfig.ROOT_PATH + "/CustomPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CustomPic").mkdirs()
        }

        if (!File(AppConfig.ROOT_PATH + "/CompressPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CompressPic").mkdirs()
        }

        // The context must be a FeedBackActivity, otherwise the cast throws; the result comes back
        // to that activity under request code 188.
        PictureSelector.create(context as FeedBackActivity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.get())
            .selectionMode(PictureConfig.MULTIPLE)
            .maxSelectNum(maxSelectNum)
            .selectionMedia(selectedMedia)
            .setOutputCameraPath(AppConfig.ROOT_PATH + "/CustomPic") //自定义相机输出目录
            .compress(true)
            .forResult(188)
    }

    override fun getItemCount(): Int {

        // Five paths give a count of 3, so only the first three are shown and no add cell appears;
        // two paths give 3 rows, the last being the add cell.
        if (datas.size >= maxSelectNum) {
            isFull = true
            return maxSelectNum
        } else {
            isFull = false
            return datas.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return typeAdd
        } else {
            return typeImage

        }
    }

    private class AddImageClickListener(internal val adapter: FeedBackPicAdapter) : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.launchPictureSelector()
        }
    }

    private class DeleteImageClickListener(
        internal val adapter: FeedBackPicAdapter,
        private val position: Int
    ) :
        View.OnClickListener {

        override fun onClick(v: View) {
            val imageItem = adapter.datas[position]
            // Removes only when the position also exists in selectedMedia, so an index past its
            // end leaves the media untouched.
            if (adapter.datas.contains(imageItem) && position < adapter.selectedMedia.size) {
                adapter.selectedMedia = adapter.selectedMedia.toMutableList().apply { removeAt(position) }
            }

            // datas is rebuilt from the remaining media, using the cropped path for cropped images
            // and the real path otherwise.
            adapter.datas = adapter.selectedMedia.mapTo(mutableListOf()) { media ->
                if (media.isCut) media.cutPath else media.realPath
            }

            if (adapter.datas.size < adapter.maxSelectNum) {
                adapter.noneResLisrener.onResState(false)
            }
            adapter.notifyDataSetChanged()
        }
    }


    class ImageViewHolder constructor(itemView: View, viewType: Int) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {


    }

    interface OnResStateListener {
        fun onResState(flag: Boolean)
    }
}
