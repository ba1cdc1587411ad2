/*
 * Carries one point-of-sale device record, where version, status and memo1 may be null;
 * Serializable allows Java object serialization of it.
 */
package com.priratix.commonbusiness.data

import java.io.Serializable

data class PosData constructor(
    var id: Int,
    var storeId: Int,
    var name: String,
    var version: String?,
    var authorized: Boolean,
    var forceUpdate: Boolean,
    var macAddress: String,
    var status: String?,
    var loginTimesExtend: Int,
    var memo: String,
    var memo1: String?,
    var versionName: String,
    var serverCode: String,
) : Serializable
