/*
 * Picks one image from the system gallery and uploads it, reporting the URL. select feeds the
 * first result's real path into upload. upload posts it as an image part and sends the answer to
 * the companion handlers through dispatch objects, where the success handler writes url before
 * calling back.
 */
package com.weltetra.wslib

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.weltetra.wslib.net.JUtils
import com.weltetra.wslib.net.PartUtils
import com.weltetra.wslib.net.ResponseWrapper
import com.weltetra.wslib.net.RetrofitUtils
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.start
import org.json.JSONObject
import java.io.File

/**
 * Picks one picture through PictureSelector's system gallery and uploads it to the server as a
 * multipart files[] part. The callback gets the uploaded picture's URL (data.uploadFile[0]), or
 * null when the upload fails.
 */
class PicSelector(private val activity: FragmentActivity) {
    /** The URL of the last picture uploaded, null until one is. */
    var url: String? = null

    fun select(callback: (String?) -> Unit) {
        PictureSelector.create(activity)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result or a null realPath returns here without calling back, so the
                    // callback never fires for that selection.
                    val path = result.firstOrNull()?.realPath ?: return
                    upload(path, callback)
                }

                // A cancel calls nothing either; callbacks get null only for a failed upload.
                override fun onCancel() {}
            })
    }

    fun upload(path: String, callback: (String?) -> Unit) {
        // onResponse is bound to this selector so parseUploadResponse can set its url.
        RetrofitUtils.api(Api::class.java)
            .upload("", PartUtils.imgPart(File(path)))
            .start(
                onError = MultiDispatchFunction1(3, callback) as (ResponseWrapper) -> Unit,
                onResponse = BoundDispatchFunction1(callback, this, 4) as (ResponseWrapper) -> Unit
            )
    }

    companion object {
        /** The upload's answer (BoundDispatchFunction1 kind 4): its first URL, kept and reported. */
        @JvmStatic
        fun parseUploadResponse(callback: (String?) -> Unit, selector: PicSelector, response: ResponseWrapper): Any {
            // Data that is not the text of a JSON object throws JSONException here, before the
            // callback runs.
            val urls = JUtils.getJJsonArr(JSONObject(response.data), "uploadFile")
            // With uploadFile ["a.jpg", "b.jpg"], url becomes "a.jpg"; a missing or empty array
            // sets url back to null, dropping an earlier upload's URL.
            selector.url = if (urls == null || urls.length() == 0) null else urls.getString(0)
            callback(selector.url)
            return Unit
        }

        /** The upload's refusal or error (MultiDispatchFunction1 kind 3). */
        @JvmStatic
        fun handleUploadFailure(callback: (String?) -> Unit, response: ResponseWrapper): Any {
            // url is left untouched on failure, so it may still hold an earlier upload's URL.
            callback(null)
            return Unit
        }
    }
}
