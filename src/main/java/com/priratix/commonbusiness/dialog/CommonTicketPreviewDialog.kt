/*
 * Shows a bitmap in a titled dialog with width weight 0.35 and height weight 0.8, and hides the
 * base's action view. newInstance encodes the bitmap as JPEG at quality 100 into the arguments
 * Bundle. setEventAfterInit then decodes those bytes into ivPreview.
 */
package com.priratix.commonbusiness.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.priratix.commonbusiness.databinding.CommonbusinessDialogTicketPreviewBinding
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import java.io.ByteArrayOutputStream

class CommonTicketPreviewDialog :
    BaseTitleDialogFragment<CommonbusinessDialogTicketPreviewBinding>(widthWeight = 0.35f, heightWeight = 0.8f) {

    companion object {
        private const val KEY_IMAGE = "key_image"
        fun newInstance(bitmap: Bitmap): CommonTicketPreviewDialog {
            val dialog = CommonTicketPreviewDialog()
            val bundle = Bundle()
            val out = ByteArrayOutputStream()
            // JPEG is lossy even at quality 100 and drops alpha, so the preview can differ from
            // the source. A large bitmap also makes a large Bundle.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            bundle.putByteArray(KEY_IMAGE, out.toByteArray())
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun setTitle(): String {
        return "小票预览"
    }

    override fun setActionText(): String {
        return ""
    }

    override fun initialize() {
        actionView.visibility = View.GONE
    }

    override fun setEventAfterInit() {
        // If there are no arguments or no bytes, nothing is shown. For undecodable data,
        // decodeByteArray returns null, which leaves the view empty.
        arguments?.getByteArray(KEY_IMAGE)?.run {
            val image = BitmapFactory.decodeByteArray(this, 0, this.size)
            mBinding.ivPreview.setImageBitmap(image)
        }
    }

    override fun bindView(inflater: LayoutInflater): CommonbusinessDialogTicketPreviewBinding {
        return CommonbusinessDialogTicketPreviewBinding.inflate(inflater)
    }
}
