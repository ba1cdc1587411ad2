/*
 * Binds one product card with its image, name, formatted price, tax rate and a tap handler. The
 * adapter passes in a shared MutableLiveData, and tapping the card background posts this row's
 * product to it.
 */
package com.priratix.meal.home.business.product.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonlib.ext.glideLoad
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.meal.R

class ProductListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // 商品背景
    private val clProductBg: ConstraintLayout = itemView.findViewById(R.id.clProductBg)
    // 商品图片
    private val ivProductIcon: ImageView = itemView.findViewById(R.id.ivProductIcon)
    // 页面退货标识
    private val tvReturned: TextView = itemView.findViewById(R.id.tvReturned)
    // 商品名称
    private val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
    // 商品价格
    private val tvProductPrice: TextView = itemView.findViewById(R.id.tvProductPrice)
    // 商品税率
    private val tvProductVat: TextView = itemView.findViewById(R.id.tvProductVat)

    fun bindHolder(data: ProductData, itemEventObservable: MutableLiveData<ProductData>) {
        // Loads the image with rounded corners of radius 10 through the common glideLoad
        // extension.
        ivProductIcon.glideLoad(data.imageUrl, cornerRadius = 10)
        tvProductName.text = data.productName
        // Price text uses the product's own money name, money head and decimal count.
        tvProductPrice.text = CommonUtils.showPrice(data.productPrice, data.moneyName, data.moneyHead, digit = data.moneyDecimals)
        tvProductVat.text = tvProductVat.context.getString(R.string.meal_product_tax_rate_format, data.taxRate.toString())
        // The listener is replaced on each bind, so a recycled card posts its current product.
        clProductBg.setOnClickListener {
            itemEventObservable.postValue(data)
        }
    }
}
