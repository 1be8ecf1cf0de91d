/*
 * Disk-cache choices for a ZImage request, each mapped to a Glide DiskCacheStrategy by
 * GlideDisplay.
 */
package com.pelrorio.kakaxicm.baselib.image;

public enum CacheType
{
    /**
     * 源文件和转换过的图片缓存到硬盘
     */
    all,
    /**
     * 都不缓存硬盘
     */
    none,
    /**
     * 源文件缓存到硬盘
     */
    download,
    /**
     * 转换过的图片缓存到硬盘
     */
    source,
    /**
     * 自动选择最佳算法
     */
    auto

}
