/*
 * Immutable image record with id, url and thumbnail; mime defaults to null.
 */
package com.priratix.commonbusiness.data

data class StoreImage(
  val id: String,
  val url: String,
  val thumbnail: String,
  val mime: String? = null,
)
