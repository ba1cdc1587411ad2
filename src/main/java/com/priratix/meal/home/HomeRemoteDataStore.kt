/*
 * Sends two GET requests through the injected NetStore and returns its Results wrapper as is: one
 * asks a fixed update URL for the newest version of the POS_MEAL Android build, and the other
 * sends this device's server, store, MAC address, version, confirm flag and name to the URL from
 * CommonUrls.
 */
package com.priratix.meal.home

import datasource.RemoteDataSource
import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.PosData
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results

class HomeRemoteDataStore(private val netStore: NetStore): RemoteDataSource {
    suspend fun getCheckVersion(): Results<BaseResponse<AppVersion>> {
        val queryMap = hashMapOf<String, String>().apply {
            put("os", "Android")
            put("type", "POS_MEAL")
        }
        val url = "https://update.example/b/api/version/new"
        return netStore.get<AppVersion>(url, queryMap)
    }

    suspend fun posId(server: String,storeId:Long, macAddress: String, version: String, confirm: Boolean, name: String): Results<BaseResponse<PosData>> {
        val queryMap = hashMapOf<String, String>().apply {
            put("server", server)
            // The query map holds only strings, so the numbers and booleans are turned into text
            // with templates: storeId 42 is sent as "42" and confirm true as "true".
            put("storeId", "$storeId")
            put("macAddress", macAddress)
            put("version", version)
            put("confirm", "$confirm")
            put("name",name)
        }
        val url = CommonUrls.getPosAuthUrl()
        return netStore.get<PosData>(url, params = queryMap)
    }
}
