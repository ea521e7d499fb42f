/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. getTotalCacheSize adds up file lengths recursively through
 * getFolderSize and turns the byte total into a readable string with getFormatSize. clearAllCache
 * removes each tree recursively through deleteDir. The object holds no state, so its methods can
 * be called in any order.
 */
package com.welretra.wuhan.jade.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

object ClearCacheUtils {
    /**
     * 获取总缓存大小
     * //1024换算
     */
    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 清除所有缓存
     */
    fun clearAllCache(context: Context): Boolean {
        var isSuccess = deleteDir(context.cacheDir)
        // The external result is ANDed with the internal one, so a failure in either gives false;
        // when storage is not mounted the else branch returns the internal result at once.
        isSuccess = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir) && isSuccess
        } else {
            return isSuccess
        }
        return isSuccess
    }

    /**
     * 删除该目录下子文件及目录本身
     */
    private fun deleteDir(dir: File?): Boolean {
        // Children are deleted depth-first, and the first failure stops the walk and returns
        // false, so later children and this directory stay in place.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        // A null dir counts as success; otherwise the emptied directory or plain file is deleted
        // as well, which means the cache directory itself is removed too.
        return dir == null || dir.delete()
    }

    /**
     * 获取文件夹的大小
     */
    @Throws(Exception::class)
    fun getFolderSize(file: File?): Long {
        var size = 0L
        try {
            // A null file throws at !! and the catch below turns that into 0; any error partway
            // through returns the sum gathered so far.
            val files = file!!.listFiles()
            if (files != null) {
                for (i in files.indices) { // 如果下面还有文件
                    if (files[i].isDirectory) {
                        size += getFolderSize(files[i])
                    } else {
                        size += files[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Divides by 1024 at each step and uses the first unit whose value is below 1024, rounded half
     * up to two decimals. For example, 1,572,864 bytes is 1536 KB, which is 1.5 MB, so the result
     * is "1.50MB". Anything under 1024 bytes gives "0K".
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal(java.lang.Double.toString(kiloByte))
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
