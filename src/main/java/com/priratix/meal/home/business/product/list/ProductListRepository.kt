/*
 * Serves categories and paged products to the product list, both read from local storage.
 * Categories may first be refreshed from the remote source, but products are paged from local data
 * only.
 */
package com.priratix.meal.home.business.product.list

import androidx.paging.Pager
import com.priratix.commonbusiness.COMMON_PAGING_CONFIG
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.Results

class ProductListRepository(
    remoteDataSource: ProductListRemoteDataSource,
    localDataSource: ProductListLocalDataSource
) : BaseRepositoryBoth<ProductListRemoteDataSource, ProductListLocalDataSource>(
    remoteDataSource, localDataSource
) {

    suspend fun loadCategoryList(): CategoryResult {
        // The refresh runs only when online and an update is flagged; otherwise the stored data is
        // returned unchanged.
        if (localDataSource.isOnline() && localDataSource.checkNeedUpdateProductList()) {
            //更新数据
            val productListResults = remoteDataSource.fetchStoreProducts()
            if (productListResults is Results.Success) {
                val productList = productListResults.data.data.list
                localDataSource.saveProductList(productList)
                //更新分类
                val categoryListResults = remoteDataSource.fetchStoreCategories()
                // Categories are fetched only after the products were saved, so a failed category
                // fetch keeps the old categories.
                if (categoryListResults is Results.Success) {
                    val categoryList = categoryListResults.data.data.list
                    localDataSource.saveCategoryList(categoryList)
                }
            }
        }
        val categoryList = localDataSource.loadCategoryList()
        // The flag is true even when the remote refresh failed.
        return CategoryResult(true, list = categoryList)
    }

    fun loadProductList(searchData: SearchProductData): Pager<Int, ProductData> {
        // Each factory call builds a fresh paging source, which a pager needs after invalidation.
        return Pager(
            config = COMMON_PAGING_CONFIG,
            pagingSourceFactory = { ProductListPagingSource(searchData, localDataSource) }
        )
    }
}
