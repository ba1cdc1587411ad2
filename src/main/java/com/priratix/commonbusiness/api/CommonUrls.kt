/*
 * Holds the endpoint addresses used by the common business code. Two addresses are complete URLs,
 * and six private paths are joined to the SSO base URL by suspend getters. The rest are public
 * relative paths, which callers must attach to a host themselves.
 */
package com.priratix.commonbusiness.api

import com.priratix.commonlib.http.CommonlibApi

object CommonUrls {
    /**
     * This is a complete URL and is used as it stands, unlike the relative paths in this object.
     */
    const val PAPER_BASE = "https://downloads.posvendor.example/download/pos/note"
    const val CHECK_VERSION = "https://admin.posvendor.example/b/api/version/new"

    // Paths resolved against the SSO base url
    private const val LOGIN = "/api/user/login/password"
    private const val LOG = "/api/user/pos/log"
    private const val POS_AUTH = "/api/user/pos/id"
    private const val SERVER_LIST = "/api/user/common/services"
    private const val AREA_LIST = "/api/user/common/areas"
    private const val STORE_LIST = "/api/user/my/stores"

    suspend fun getLoginUrl(): String {
        return "${CommonlibApi.getSSOUrl()}$LOGIN"
    }

    suspend fun getLogUrl(): String {
        return "${CommonlibApi.getSSOUrl()}$LOG"
    }

    suspend fun getPosAuthUrl(): String {
        return "${CommonlibApi.getSSOUrl()}$POS_AUTH"
    }

    suspend fun getServerUrl(): String {
        return "${CommonlibApi.getSSOUrl()}$SERVER_LIST"
    }

    suspend fun getAreaUrl(): String {
        return "${CommonlibApi.getSSOUrl()}$AREA_LIST"
    }

    suspend fun getMyStoresUrl(): String {
        return "${CommonlibApi.getSSOUrl()}$STORE_LIST"
    }

    /**
     * From here on, the paths are public and are not joined with any base inside this object.
     */
    const val GET_PROFILE = "/api/my/profile"

    const val GET_MY_STORE = "/api/my/store"

    const val POST_STORE_USERS = "/api/store/users"
    const val GET_STORE_SETTINGS = "/api/pos/settings/common"

    const val GET_STORE_CATEGORIES = "/api/pos/product/categories"

    const val GET_STORE_PRODUCTS = "/api/pos/products"


    const val GET_STORE_WAREHOUSES = "/api/pos/warehouses"

    const val GET_STORE_REDUCTIONS = "/api/store/reductions"

    const val BANNER = "/api/adsense"

    const val GET_STORE_ROOM = "/api/store/restaurant/rooms"

    // 餐桌
    const val STORE_TABLE = "/api/store/restaurant/table"

    const val COUPON_RELEASE = "/api/store/coupon/releases"

    const val CUSTOMER_RECHARGE = "/api/store/customer/pay"

    const val POST_CUSTOMER = "/api/pos/customer"

    const val POST_CUSTOMER_LIST = "/api/pos/customers"

    const val ORDER_CREATE = "/api/pos/restaurant/details"

    // 清台
    const val TABLE_CLEAR_1 = "/api/pos/restaurant/clear-table"
    const val POST_MEAL_ORDERS = "/api/pos/restaurant/orders"

    // 餐桌列表
    const val STORE_TABLE_LIST = "/api/store/restaurant/tables"

    const val GET_ORDER_DETAIL = "/api/store/restaurant/order"

    const val GET_ORDER_DETAIL_TEMP = "/api/pos/restaurant/table/temp/details"

    const val ORDER_CUSTOMER = "/api/store/restaurant/order/customer"

    const val ORDER_PRICE = "/api/store/restaurant/order/price"

    const val ORDER_PAY = "/api/store/restaurant/order/pay"

    const val TABLE_PAY = "/api/store/restaurant/table/pay"
    const val TABLE_SETTING = "/api/store/restaurant/table"
    const val TABLE_PRODUCT_DETAILS = "/api/store/restaurant/table/details"
    const val ORDER_PRODUCT_DETAILS = "/api/store/restaurant/details"
    /**
     * This path uses the /api/store prefix and TABLE_CLEAR_1 uses /api/pos, so the two are
     * separate routes.
     */
    const val TABLE_CLEAR = "/api/store/restaurant/table/clear"
    const val TAKEAWAY_ORDER_DETAILS = "/api/store/restaurant/order/last-temp"
    const val ORDER_LIST = "/api/store/restaurant/orders"
    // 堂食接口
    const val SHOPPING_CART_SAVE = "/api/store/restaurant/table/temp/save"
    /**
     * REMINDER_ORDER and CANCEL_REMINDER_ORDER form a pair under the same table route, differing
     * only in their last segment.
     */
    const val REMINDER_ORDER = "/api/store/restaurant/table/urge"
    const val CANCEL_REMINDER_ORDER = "/api/store/restaurant/table/unurge"
    const val CHANGE_TABLE = "/api/store/restaurant/table/trans"
    const val PRODUCT_RETURN = "/api/store/restaurant/table/return/details"
    const val PRODUCT_DETAIL = "/api/store/restaurant/table/detail"
    const val PUT_PRODUCT_NUMBER_MODIFY = "/api/store/restaurant/table/temp/detail/number"

}
