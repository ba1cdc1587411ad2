/*
 * Shows a looping image banner on a secondary display. setData must run before the presentation is
 * shown, because onCreate reads the list to choose an adapter. An empty list shows one bundled
 * image. Otherwise each entry's url is loaded through glideLoad. Both paths attach a
 * RoundLinesIndicator and then start the banner.
 */
package com.priratix.meal.home.business.front

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.widget.ImageView
import com.priratix.commonlib.ext.glideLoad
import com.priratix.databaselib.store.entity.BannerEntity
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentBannerBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RoundLinesIndicator

class StoreBannerDisplay(
    outerContext: Context?,
    display: Display?
) : Presentation(outerContext, display) {

    lateinit var mBinding: MealFragmentBannerBinding

    /**
     * Assigned only by setData. Reading this lateinit property in onCreate before setData has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBannerList: List<BannerEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = MealFragmentBannerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val banner = mBinding.banner.apply {
            setIndicator(RoundLinesIndicator(context))
        }

        // An empty list still produces one page, the bundled R.mipmap.login_front image, rather
        // than an empty carousel.
        if (mBannerList.isEmpty()) {
            banner.setAdapter(object : BannerImageAdapter<Int>(listOf(R.mipmap.login_front)) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    holder.imageView.setImageResource(data)
                }
            })
        } else {
            // Keeps only the url of each entity, in list order, so three entities give three
            // pages.
            val bannerList = ArrayList<String>(mBannerList.size)
            mBannerList.forEach {
                bannerList.add(it.url)
            }
            banner.setAdapter(object :
                BannerImageAdapter<String>(bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: String,
                    position: Int,
                    size: Int
                ) {
                    // CENTER_CROP fills the page and may trim the image edges for downloaded
                    // images.
                    holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    holder.imageView.glideLoad(data)
                }
            })
        }
        // Starts the carousel's automatic paging once an adapter is attached.
        mBinding.banner.start()
    }

    fun setData(data: List<BannerEntity>){
        mBannerList = data
    }
}
