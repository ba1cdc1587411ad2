/*
 * Bottom sheet that lists the areas passed in its arguments and hands the tapped one to a callback
 * the caller supplies. newInstance stores the list in a Bundle; setEventAfterInit reads it back,
 * builds a CommonAreaAdapter and observes its click stream, forwarding each tapped item to
 * onCallBackBlock.
 */
package com.priratix.commonbusiness.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.priratix.commonbusiness.data.AreaData
import com.priratix.commonbusiness.databinding.CommonbusinessDialogAreaBinding
import com.priratix.commonlib.base.dialog.BaseBottomSheetDialogFragment
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation

class CommonAreaDialog :
    BaseBottomSheetDialogFragment<CommonbusinessDialogAreaBinding>() {

    /**
     * Null until setOnCallBackBlock is called; taps that arrive while it is null are dropped.
     */
    private var onCallBackBlock: ((AreaData) -> Unit)? = null

    override fun bindView(inflater: LayoutInflater): CommonbusinessDialogAreaBinding =
        CommonbusinessDialogAreaBinding.inflate(inflater)

    override fun initialize() {
        // 取消掉 recyclerView 插入item 和移除 item 的动画
        mBinding.rvAreaList.removeAllAnimation()
        // 为 recyclerView 添加分隔线
        mBinding.rvAreaList.addHorizontalItemDecoration()
    }

    /**
     * If the arguments or the list key are missing, the list falls back to empty, so the sheet
     * shows no rows instead of failing.
     */
    override fun setEventAfterInit() {
        // 获取到传递过来的集合数据
        val areaList: ArrayList<AreaData> =
            arguments?.getParcelableArrayList(KEY_AREA_LIST) ?: arrayListOf()
        //设置 adapter
        val commonAreaAdapter = CommonAreaAdapter(areaList)
        mBinding.rvAreaList.adapter = commonAreaAdapter
        //添加 item 点击事件
        observe(commonAreaAdapter.observerItemEvent()) { areaData ->
            // 通知回调
            onCallBackBlock?.invoke(areaData)
        }
    }

    /**
     * Can be called before or after the sheet is shown, because the block is read only when a tap
     * arrives.
     */
    fun setOnCallBackBlock(block: (AreaData) -> Unit) {
        this.onCallBackBlock = block
    }

    companion object {
        private const val KEY_AREA_LIST = "key_area_list"

        // 在初始化的时候直接把集合以及参数传递过来
        fun newInstance(areaList: ArrayList<AreaData>): CommonAreaDialog {
            val dialog = CommonAreaDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_AREA_LIST, areaList)
            dialog.arguments = bundle
            return dialog
        }
    }
}
