/*
 * Reads and writes the store's local catalogue of categories and products through
 * CommonStoreRepository and the DAOs of its store database. Sync state lives in a LastSyncData
 * record: while its product sync date is 0, checkNeedUpdateProductList reports that an update is
 * needed, and saveProductList stamps that date with the current time. Product queries page through
 * results and attach each product's labels and their tags.
 */
package com.priratix.meal.home.business.product.list

import android.app.Application
import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.data.TagData
import com.priratix.databaselib.store.entity.CategoryEntity
import com.priratix.meal.R
import datasource.LocalDataSource

class ProductListLocalDataSource(private val storeRepository: CommonStoreRepository, private val app: Application) : LocalDataSource {

    suspend fun checkNeedUpdateProductList(): Boolean {
        // Only an exact 0 counts as needing an update; any stamped time, however old, returns
        // false.
        return loadLastSyncDate().syncProductDate == 0L
    }

    private suspend fun loadLastSyncDate(): LastSyncData {
        // When nothing is stored, a fresh LastSyncData is used, so callers never handle null.
        return storeRepository.getLastSyncDate() ?: LastSyncData()
    }

    suspend fun isOnline(): Boolean {
        return storeRepository.getWorkMode()
    }

    suspend fun loadCategoryList(): List<CategoryEntity> {
        val result = mutableListOf<CategoryEntity>()
        // A synthetic "all" category with id 0 always comes first, so the list has at least one
        // entry even when the DAO returns null.
        result.add(CategoryEntity(0, app.getString(R.string.meal_all), "", "", 1, null))
        val oriResult = storeRepository.getStoreDB().categoryDao().findAll()
        oriResult?.let {
            result.addAll(it)
        }
        return result
    }

    suspend fun loadProductList(searchData: SearchProductData, page: Int, limit: Int): MutableList<ProductData> {
        val result = mutableListOf<ProductData>()
        // Page is 1-based: the offset is (page - 1) * limit, e.g. page 3 with limit 20 skips 40
        // rows.
        storeRepository.getStoreDB().productDao()
            .findProductByParams(searchData.categoryId, searchData.keyword, (page - 1) * limit, limit)?.let { productComb ->
                val product = productComb.map { product ->
                    val labelComb = mutableListOf<LabelData>()
                    // Products without label ids skip the label query and get an empty label list.
                    if (product.labelArr.isNotEmpty()) {
                        // Every tag takes the owning product's money id, name, head and decimals,
                        // not values from the tag entity.
                        storeRepository.getStoreDB().labelDao().findLabelWithTag(product.labelArr.toList())?.let { labelCombs ->
                            val remapLabel = labelCombs.map { labelComb ->
                                LabelData(labelComb.label.id, labelComb.label.name, labelComb.label.isMultiple,
                                    labelComb.tagList.map { tagEntity ->
                                        TagData(tagEntity.id, tagEntity.labelId, tagEntity.name, tagEntity.price1,
                                            product.moneyId, product.moneyName, product.moneyHead, product.moneyDecimals)
                                    }
                                )
                            }
                            labelComb.addAll(remapLabel)
                        }
                    }

                    ProductData(product.productId, product.productName, product.categoryId,
                        product.productNumber, product.productPrice, product.imageUrl,
                        product.moneyId, product.moneyName, product.moneyHead, product.moneyDecimals, product.taxRate, labelComb, product.kitchenPrinterId)
                }
                result.addAll(product)
            }
        // Returns an empty list when the DAO returns null.
        return result
    }

    suspend fun saveCategoryList(categoryList: List<CategoryData>?) {
        // A null list is passed on as an empty mutable list.
        storeRepository.saveCategoryList((categoryList ?: listOf()).toMutableList())
    }

    suspend fun saveProductList(productList: List<SyncProductData>?) {
        // A null product list stores nothing, yet the sync date below is still stamped.
        productList?.let {
            storeRepository.saveProductList(it)
        }

        loadLastSyncDate().run {
            // After this save, checkNeedUpdateProductList returns false.
            syncProductDate = System.currentTimeMillis()
            storeRepository.saveLastSyncDate(this)
        }
    }
}
