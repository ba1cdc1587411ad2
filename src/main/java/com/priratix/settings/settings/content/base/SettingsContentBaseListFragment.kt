/*
 * Shows a list of settings whose kind comes from each subclass's getMSettingType, and that value
 * is passed to every view-model call. initView shows a loading state and attaches the adapter, and
 * onFirstVisible asks the view model to load items for that type. Each list the view model emits
 * is submitted to the adapter and switches the layout to empty or content. Adapter item events are
 * routed by itemType: switch and spinner changes go straight to the view model, while integer and
 * string items open a dialog whose result is sent to the view model and written back into the
 * adapter.
 */
package com.priratix.settings.settings.content.base

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonbusiness.dialog.CommonInputDialog
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.settings.databinding.CommonsettingsFragmentSettingsContentBaseListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class SettingsContentBaseListFragment : Hilt_SettingsContentBaseListFragment<CommonsettingsFragmentSettingsContentBaseListBinding>() {
    private val mViewModel: SettingsContentBaseListViewModel by viewModels()

    private val mAdapter: SettingsContentBaseListAdapter by lazy {
        SettingsContentBaseListAdapter()
    }

    /**
     * Held so that a second tap while this dialog is still added is ignored instead of stacking
     * another one.
     */
    private var mCommonDiscountDialog: CommonDiscountDialog? = null

    private var mCommonInputDialog: CommonInputDialog? = null

    companion object {
        //标签设置
        const val TYPE_LABEL: Int = 0

        //工单设置
        const val TYPE_TICKET: Int = 1
    }

    abstract fun getMSettingType(): Int

    override fun bindView(inflater: LayoutInflater): CommonsettingsFragmentSettingsContentBaseListBinding {
        return CommonsettingsFragmentSettingsContentBaseListBinding.inflate(inflater)
    }

    override fun initListener() {
        // Runs for each emitted list, so the loading state set in initView is replaced only once
        // the first list arrives.
        observe(mViewModel.settingsItemListLiveData) { settingsItemList ->
            mAdapter.submitList(settingsItemList)

            if (settingsItemList.isEmpty()) {
                mBinding.loadLayout.showEmpty()
            } else {
                mBinding.loadLayout.showContent()
            }
        }

        // The casts below assume each item's content class matches its itemType; if they differ,
        // the cast throws ClassCastException.
        observe(mAdapter.observeItemEvent()) { data ->
            when (data.itemType) {

                // switch item
                0 -> {
                    mViewModel.changeSwitch(
                        getMSettingType(),
                        data.id,
                        (data.content as SettingsItemSwitch).switch
                    )
                }

                // spinner item
                1 -> {
                    mViewModel.changeSpinner(
                        getMSettingType(),
                        data.id,
                        (data.content as SettingsItemSpinner).choosedIndex
                    )
                }

                // integer input item
                2 -> {
                    showIntInputDialog(data)
                }

                // string input item
                3 -> {
                    showStringInputDialog(data)
                }

                else -> {}
            }
        }
    }

    override fun initView() {
        mBinding.rvContent.removeAllAnimation()
        mBinding.rvContent.addHorizontalItemDecoration()
        mBinding.rvContent.adapter = mAdapter
        mBinding.loadLayout.showLoading()
    }

    override fun onFirstVisible() {
        // Loading is deferred until the fragment is first visible, not done when the view is
        // created.
        mViewModel.initData(getMSettingType())
    }

    private fun showIntInputDialog(
        data: SettingsContentBaseItem
    ) {
        if (mCommonDiscountDialog?.isAdded == true) {
            return
        }
        mCommonDiscountDialog = CommonDiscountDialog.newInstance(
            data.name,
            (data.content as SettingsItemInputInt).value.toDouble(),
            9999.0,
            "",
            false
        )

        mCommonDiscountDialog?.setOnValueChangeListener { value ->
            val newValue = value.toInt()
            mViewModel.changeIntSetting(getMSettingType(), data.id, newValue)
            // The row is updated locally at once, so it shows the new value without waiting for
            // the view model to emit a new list.
            mAdapter.modifyItemValue(data.id, newValue)
        }

        mCommonDiscountDialog?.show(
            childFragmentManager,
            CommonDiscountDialog::class.java.name
        )
    }

    private fun showStringInputDialog(
        data: SettingsContentBaseItem
    ) {
        // Same guard as the integer dialog: no new dialog while one is already added.
        if (mCommonInputDialog?.isAdded == true) {
            return
        }

        mCommonInputDialog = CommonInputDialog.newInstance(
            data.name,
            (data.content as SettingsItemInputString).value
        )

        mCommonInputDialog?.setOnInputCallBack { value ->
            mViewModel.changeStringSetting(getMSettingType(), data.id, value)
            mAdapter.modifyItemValue(data.id, value)
        }

        mCommonInputDialog?.show(
            childFragmentManager,
            CommonInputDialog::class.java.name
        )
    }

}
