/*
 * Shows an image carousel of URLs that come from BannerViewModel. initView binds the banner to
 * this fragment's lifecycle and adds a round-lines indicator. initListener collects the
 * ViewModel's banner stream, and each emission replaces the adapter. onFirstVisible triggers the
 * first load through refreshData.
 */
package com.priratix.meal.home.business.banner

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.priratix.commonlib.ext.glideLoad
import com.priratix.meal.databinding.MealFragmentBannerBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RoundLinesIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BannerFragment : Hilt_BannerFragment<MealFragmentBannerBinding>() {
    private val mViewModel: BannerViewModel by viewModels()

    override fun bindView(inflater: LayoutInflater): MealFragmentBannerBinding =
        MealFragmentBannerBinding.inflate(inflater)

    override fun initListener() {
        // Collection runs until the lifecycle scope is cancelled, so every new list rebuilds the
        // carousel.
        lifecycle.coroutineScope.launch {
            mViewModel.observableBanner()
                .collect {
                    // Auto-play is stopped before the adapter swap and started again after it.
                    mBinding.banner.stop()
                    mBinding.banner.setAdapter(object : BannerImageAdapter<String>(it.map { it.url }) {
                        override fun onBindView(
                            holder: BannerImageHolder,
                            data: String,
                            position: Int,
                            size: Int
                        ) {
                            // Each page loads its URL with a corner radius of 5.
                            holder.imageView.glideLoad(data, cornerRadius = 5)
                        }
                    })
                    mBinding.banner.start()
                }
        }
    }

    override fun initView() {
        mBinding.banner.apply {
            addBannerLifecycleObserver(this@BannerFragment)
            setIndicator(RoundLinesIndicator(requireContext()))
        }
    }

    override fun onFirstVisible() {
        mViewModel.refreshData()
    }

    companion object {
        fun newInstance() = BannerFragment()
    }
}
