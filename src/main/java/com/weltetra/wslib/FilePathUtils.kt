/*
 * Resolves the app's storage directories, creating some on demand, and measures and formats how
 * much space they use. dirName is worked out once from the package name and names a folder under
 * both external storage and the data directory. getCacheSizeInt adds up several roots through the
 * recursive getFolderSize, and getCacheSize turns that byte count into a unit string with
 * getFormatSize. Calling getCacheSizeInt also creates the data and external dirName folders,
 * because it goes through getDataPath and getDirPath.
 */
package com.weltetra.wslib

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import android.os.Environment
import java.io.File
import java.math.BigDecimal

object FilePathUtils {
    // Last segment of the package name
    val dirName by lazy {
        // For example, a package "com.weltetra.app" gives "app". With no dot, or a separator after
        // the last dot, the result is "".
        val pkName = Utils.getApp().packageName
        when {
            StringUtils.isSpace(pkName) -> {
                ""
            }
            pkName.lastIndexOf('.') != -1 && pkName.lastIndexOf(File.separator) < pkName.lastIndexOf('.') -> pkName.substring(
                pkName.lastIndexOf('.') + 1
            )
            else -> ""
        }
    }

    /**
     * When external storage is not mounted, getAppFilesPath gives an empty string, so this becomes
     * "/Sandbox".
     */
    private fun getSandBox(): String {
        return "${getAppFilesPath()}/Sandbox"
    }

    /**
     * Creates the folder when it is missing, ignoring whether mkdirs succeeds, and returns its
     * absolute path with a trailing separator.
     */
    fun getSandboxPath(): String {
        return File(getSandBox()).apply {
            if (!exists()) {
                mkdirs()
            }
        }.absolutePath + File.separator
    }

    fun getAppFilesPath(): String {
        val externalStorageState = Environment.getExternalStorageState()
        // Uses the app-specific external files directory; an unmounted state and a null directory
        // both give an empty string.
        return if (Environment.MEDIA_MOUNTED == externalStorageState) {
            (Utils.getApp().getExternalFilesDir(null)?.absolutePath ?: "")
        } else {
            ""
        }
    }

    fun getCacheSize(): String? {
        return getFormatSize(getCacheSizeInt().toDouble())
    }

    fun getCacheSizeInt(): Long {
        var cacheSize = 0L
        val cacheFile = File((Utils.getApp().cacheDir?.absolutePath ?: ""))
        cacheSize += getFolderSize(cacheFile)
        val filesPath = File((Utils.getApp().filesDir?.absolutePath ?: ""))
        cacheSize += getFolderSize(filesPath)
        val dataPath = File(getDataPath())

        cacheSize += getFolderSize(dataPath)

        // The parent of the external cache directory is the app's own external folder, so its
        // files and cache are counted together; it is only added while storage is mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            var file: File? = null
            var externalCacheDir: String? = ""
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                file = Utils.getApp().externalCacheDir
                if (file != null) {
                    externalCacheDir = (file.parentFile?.absolutePath ?: "")
                }
            }
            file = File(externalCacheDir)
            cacheSize += getFolderSize(file)
            file = File(getDirPath())
            cacheSize += getFolderSize(file)
        }

        return cacheSize
    }

    /**
     * Walks the tree recursively and adds up file lengths. A path that listFiles cannot read gives
     * 0, and an exception stops the walk and returns what was summed so far. Example: a folder
     * holding a.txt of 100 bytes and sub/b.txt of 50 bytes gives 150.
     */
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList: Array<File>? = file.listFiles() ?: return 0
            if (fileList?.isNotEmpty() == true) {
                fileList.forEachIndexed { index, _ ->
                    size += if (fileList[index].isDirectory) {
                        getFolderSize(fileList[index])
                    } else {
                        fileList[index].length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun getDirPath(): String {
        // Without mounted storage the folder is created at "/" plus dirName.
        val fileDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            (Environment.getExternalStorageDirectory()?.absolutePath ?: "")
        } else {
            ""
        }
        val path = "${fileDir}/${dirName}"
        File(path).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        return path
    }

    fun getDataPath(): String {
        val dPath = "${(Utils.getApp().dataDir?.absolutePath ?: "")}/${dirName}"
        File(dPath).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        return dPath
    }

    /**
     * Divides by 1024 at each step and stops at the first unit where the value is at least 1,
     * rounding half up to two places. Example: 1536 gives 1.5 KB and about 0.0015 MB, so the
     * result is "1.50KB". Below 1024 the raw double is printed, such as "512.0Byte".
     */
    fun getFormatSize(size: Double): String? {
        val kiloByte = size / 1024
        // 不到1KB的大小
        return if (kiloByte < 1) {
            size.toString() + "Byte"
        } else {
            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                "${BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
            } else {
                val gigaByte = megaByte / 1024
                if (gigaByte < 1) {
                    "${BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
                } else {
                    val teraBytes = gigaByte / 1024
                    if (teraBytes < 1) {
                        "${BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
                    } else {
                        "${BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
                    }
                }
            }
        }
    }
}
