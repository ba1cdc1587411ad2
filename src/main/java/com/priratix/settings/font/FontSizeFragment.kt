/*
 * Shows three preview texts and a scale slider. The saved scale arrives through the view model's
 * LiveData, and slider moves go back to the view model, which saves them and posts them again.
 * Each posted value repositions the slider and resizes the previews.
 */
package com.priratix.settings.font

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.utils.DisplayUtil
import com.priratix.commonlib.utils.LogUtil
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsFragmentFontSizeBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * desc   : 字体大小设置
 */
@AndroidEntryPoint
class FontSizeFragment : Hilt_FontSizeFragment<CommonsettingsFragmentFontSizeBinding>() {

    private val mViewModel by viewModels<FontSizeViewModel>()

    override fun bindView(inflater: LayoutInflater): CommonsettingsFragmentFontSizeBinding =
        CommonsettingsFragmentFontSizeBinding.inflate(inflater)

    override fun initView() {}

    override fun initListener() {
        //监听字体大小
        observe(mViewModel.fontScaleLiveData) { fontScale ->
            changeFontSize(fontScale)
        }
        //监听滑动选择字体
        mBinding.fsvScale.setChangeCallbackListener { fontScale ->
            mViewModel.changeFontScale(fontScale)
        }
    }

    private fun changeFontSize(fontScale: Int) {
        LogUtil.d("fontScale: $fontScale")
        mBinding.fsvScale.setDefaultPosition(fontScale)
        //缩放比例：0.875 + 0.125 * fontScale
        val defaultSize = resources.getDimensionPixelSize(R.dimen.sp_stander)
        // Example: fontScale 1 gives 0.875 + 0.125 = 1.0 times the standard size, 0 gives 0.875
        // and 3 gives 1.25. The pixel dimension is turned back into sp because the textSize setter
        // takes sp.
        val finalTextSize =
            (0.875f + (fontScale * 0.125f)) * DisplayUtil.px2sp(requireContext(), defaultSize)
        mBinding.tvPreview1.textSize = finalTextSize
        mBinding.tvPreview2.textSize = finalTextSize
        mBinding.tvPreview3.textSize = finalTextSize
    }
}
