/*
 * Base activity for fragment-hosting screens that can show a ticket preview dialog for a bitmap,
 * keeping at most one such dialog attached at a time.
 */
package com.priratix.commonbusiness

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.priratix.commonbusiness.dialog.CommonTicketPreviewDialog
import com.priratix.commonlib.base.view.BaseFragmentActivity

abstract class CommonBusinessActivity<T : Fragment> : BaseFragmentActivity<T>() {

    private var mTicketPreviewDialog: CommonTicketPreviewDialog? = null

    //票据预览弹窗
    fun showTicketPreviewDialog(bitmap: Bitmap) {
        // While the earlier dialog is still added, a second call returns without building another
        // one, even if it was given a different bitmap.
        if (mTicketPreviewDialog != null && mTicketPreviewDialog!!.isAdded) {
            return
        }
        mTicketPreviewDialog = CommonTicketPreviewDialog.newInstance(bitmap)
        mTicketPreviewDialog?.show(supportFragmentManager, CommonTicketPreviewDialog::class.java.name)
    }
}
