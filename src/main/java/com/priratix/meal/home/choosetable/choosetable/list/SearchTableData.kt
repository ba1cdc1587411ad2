package com.priratix.meal.home.choosetable.choosetable.list

//用于搜索台位、台位查询
data class SearchTableData(val roomId: Long, val tableState: Int, val keyword: String)
