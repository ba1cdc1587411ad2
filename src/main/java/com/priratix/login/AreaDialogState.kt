/*
 * Holds whether the area dialog shows, plus its possibly null area list.
 */
package com.priratix.login

import com.priratix.commonbusiness.data.AreaData

data class AreaDialogState(val show:Boolean,val list: ArrayList<AreaData>?)
