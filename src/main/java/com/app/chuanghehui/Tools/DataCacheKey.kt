/*
 * Combines a source key and a signature into one Glide Key, so both feed the disk cache digest and
 * both decide equality.
 */
package com.app.chuanghehui.Tools

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Glide 数据缓存 Key 组合类
 * 组合 sourceKey 和 signature 作为磁盘缓存 key
 */
class DataCacheKey(
    private val sourceKey: Key,
    private val signature: Key
) : Key {

    /**
     * Source is fed before signature; swapping the order changes the digest and so every stored
     * disk cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest)
        signature.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean =
        other is DataCacheKey && sourceKey == other.sourceKey && signature == other.signature

    override fun hashCode(): Int = sourceKey.hashCode() * 31 + signature.hashCode()

    override fun toString(): String =
        "DataCacheKey{sourceKey=$sourceKey, signature=$signature}"
}
