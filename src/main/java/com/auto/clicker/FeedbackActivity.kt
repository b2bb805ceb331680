/*
 * Sends the feedback text, with the phone number appended when one is given, through
 * CustomerWebService.customerAdvisePush, and shows a loading dialog meanwhile. Both outcomes are
 * handed to SystemUtils.runOnMainThread before they touch the UI. A picked image only changes
 * which views showImage displays.
 */
package com.auto.clicker

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.compat.workaround.SharedCallback
import com.auto.clicker.databinding.ActivityFeedbackBinding
import com.auto.clicker.utils.SystemUtils
import com.auto.clicker.views.AppDialogs
import com.blankj.utilcode.util.ToastUtils
import com.freeclick.yangfan.R
import com.garvera.GarveRaListener
import com.garvera.webservice.CustomerWebService

/**
 * Feedback: a text, an optional phone number and an optional picture. The text and the phone go to
 * the server as an advice push; the success runs through SharedCallback's onMainThread.
 */
class FeedbackActivity : AppCompatActivity() {
    lateinit var binding: ActivityFeedbackBinding
    /**
     * Only set and cleared by showImage.
     */
    private var imageUri: Uri? = null
    private var loading: Dialog? = null

    /**
     * Registered as a property, so it exists before the activity starts, as the Activity Result
     * API requires. A cancelled pick returns null and changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) showImage(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.layoutUploadImage.setOnClickListener { pickImage.launch("image/*") }
        binding.removeImageButton.setOnClickListener { showImage(null) }
        binding.submitButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = binding.contentEt.text.toString().trim()
        // Text that is only whitespace counts as empty, and no request is sent.
        if (content.isEmpty()) {
            ToastUtils.showShort(R.string.feedback_empty)
            return
        }
        val phone = binding.phoneEt.text.toString().trim()
        // The phone goes through the feedback_phone format after a space, and only when it isn't
        // blank.
        val message = if (phone.isEmpty()) content else content + " " + getString(R.string.feedback_phone, phone)
        // Kept in a field so that onFail and onDestroy can dismiss it.
        loading = AppDialogs.showLoading(this, getString(R.string.feedback_submitting))
        CustomerWebService.customerAdvisePush(null, message, object : GarveRaListener<Boolean> {
            override fun onSuccess(result: Boolean?) {
                SystemUtils.runOnMainThread(SharedCallback(SUBMIT_SUCCESS, this@FeedbackActivity))
            }

            override fun onFail(code: String?, msg: String?) {
                SystemUtils.runOnMainThread {
                    // The screen may already be closing when the failure arrives; then neither the
                    // dialog nor the toast is touched.
                    if (!isFinishing && !isDestroyed) {
                        loading?.dismiss()
                        // Shows the server's message, or the code when there is no message.
                        ToastUtils.showShort(getString(R.string.feedback_failed, msg ?: code))
                    }
                }
            }
        })
    }

    /**
     * Passing null clears the picture: the upload area comes back, and the image and its remove
     * button hide.
     */
    private fun showImage(uri: Uri?) {
        imageUri = uri
        binding.selectedImage.setImageURI(uri)
        binding.selectedImage.visibility = if (uri == null) View.GONE else View.VISIBLE
        binding.removeImageButton.visibility = if (uri == null) View.GONE else View.VISIBLE
        binding.layoutUploadImage.visibility = if (uri == null) View.VISIBLE else View.GONE
    }

    /** The end of a successful submit, after both fields are cleared: the picture goes too. */
    fun afterSubmit() {
        showImage(null)
    }

    override fun onDestroy() {
        // Dismissed before the activity goes, so the dialog's window isn't leaked.
        loading?.dismiss()
        super.onDestroy()
    }

    companion object {
        /** The kind of SharedCallback whose onMainThread is this screen's submit success. */
        const val SUBMIT_SUCCESS = 4
    }
}
