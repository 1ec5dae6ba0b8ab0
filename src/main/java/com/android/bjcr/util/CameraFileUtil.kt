/*
 * Builds locations for captured JPEG images in a "CameraDemo/capture" folder under the app's
 * external files directory. The folder path is computed once and cached in rootFilePath.
 * createImageFile creates the folder if needed and returns a File for a timestamped name without
 * creating the file itself, or null if anything throws.
 */
package com.android.bjcr.util

import android.annotation.SuppressLint

import com.android.bjcr.BjcrApplication

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object CameraFileUtil {
    private const val CAMERA_DEMO = "CameraDemo"
    private const val CAPTURE = "capture"
    private var rootFilePath: String? = null

    fun createImageFile(isCrop: Boolean): File? {
        return try {
            if (rootFilePath.isNullOrEmpty()) {
                rootFilePath = generateFilePath() + File.separator + CAPTURE
            }
            val rootDirectory = File(rootFilePath)
            if (!rootDirectory.exists()) {
                rootDirectory.mkdirs()
            }
            // Names have one-second resolution, so two calls in the same second with the same
            // isCrop give the same path.
            @SuppressLint("SimpleDateFormat") val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName =
                if (isCrop) "IMG_${timeStamp}_CROP.jpg" else "IMG_$timeStamp.jpg"
            File(rootDirectory.absolutePath + File.separator + imageFileName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun generateFilePath(): String =
        StringBuilder()
            .append(BjcrApplication.context().getExternalFilesDir(null)?.absolutePath!!)
            .append(File.separator)
            .append(CAMERA_DEMO)
            .toString()
}
