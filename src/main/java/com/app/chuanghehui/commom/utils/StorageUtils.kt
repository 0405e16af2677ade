/*
 * Reports free space on the primary external storage volume from StatFs block counts. The result
 * comes as raw bytes, as a formatted string, or as a fraction of the total.
 */
package com.app.chuanghehui.commom.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.app.chuanghehui.social.utils.FileUtil

/**
 * Provides basic methods for querying the external storage of the device.
 */
object StorageUtils {

    /**
     * Resolved once, when the object is first used; later calls reuse this path.
     */
    private val externalDir = Environment.getExternalStorageDirectory()

    /**
     * storage available bytes
     */
    val availableBytes: Long
        get() {
            val statFs = StatFs(externalDir.path)
            val blockSize = statFs.blockSizeLong
            val blocks = statFs.availableBlocksLong
            return blocks * blockSize
        }

    fun formattedAvailableSize(mContext: Context): String = FileUtil.formatFileSize(mContext, availableBytes)

    /**
     * 存储空间可用比率
     */
    fun availableRatio(mContext: Context): Float {
        val statFs = StatFs(externalDir.path)
        val blockSize = statFs.blockSizeLong
        val blocks = statFs.blockCountLong
        // Free blocks over total blocks, so blockSize cancels: 250 available of 1000 gives 0.25.
        return (statFs.availableBlocksLong * blockSize).toFloat() / (blocks * blockSize)
    }

}
