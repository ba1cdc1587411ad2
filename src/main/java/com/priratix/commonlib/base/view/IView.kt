/*
 * Setup hooks the base activity and fragment call after building views.
 */
package com.priratix.commonlib.base.view

interface IView<T> {
    fun initView()
    fun initListener()
}
