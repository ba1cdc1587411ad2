/*
 * Syncs store data between a remote service and local storage and reports each run as a
 * SyncResult. Each sync method makes its remote fetches in a fixed order and saves each successful
 * payload locally before the next step. It stops at the first Results.Failure and returns its desc
 * plus a bracketed code whose leading digit marks the failing step. When a whole chain succeeds,
 * saveSyncDate records it under a type number: 0 for products, 1 for settings, 2 for rooms and
 * tables, 3 for orders. Order upload runs the other way: pending orders are read locally, sent
 * remotely, and the per-order results are written back.
 */
package com.priratix.meal.home.business.datasync

import android.app.Application
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.Results
import com.priratix.meal.R
import kotlin.math.max

/**
 * Both sources go to BaseRepositoryBoth, which exposes them as remoteDataSource and
 * localDataSource; app is used only to read a string resource.
 */
class DataSyncRepository(
  private val app: Application,
  remoteDataSource: DataSyncRemoteDataSource,
  localDataSource: DataSyncLocalDataSource
) :
  BaseRepositoryBoth<DataSyncRemoteDataSource, DataSyncLocalDataSource>(
    remoteDataSource,
    localDataSource
  ) {

  suspend fun changeWorkModel(isOnLine: Boolean): SwitchWorkModeState {
    return localDataSource.changeWorkModel(isOnLine)
  }

  suspend fun fetchCategoryList(): SyncResult {
    return when (val apiResult = remoteDataSource.fetchStoreCategories()) {
      is Results.Success -> {
        val taskCenterPage = apiResult.data.data
        localDataSource.saveCategoryList(taskCenterPage.list)
        // Categories arrive in one response, so success reports page 1 of 1.
        SyncResult(
          true,
          "",
          1, 1
        )
      }
      else -> {
        apiResult as Results.Failure
        // The code gets a 0 prefix, so a failure code of 5 reads as desc[05].
        SyncResult(false, "${apiResult.desc}[0${apiResult.code}]")
      }
    }
  }

  suspend fun fetchStoreProducts(page: Int, day: Int, lastSyncTime:Long): SyncResult {
    return when (val apiResult = remoteDataSource.fetchStoreProducts(page, day, lastSyncTime)) {
      is Results.Success -> {
        val taskCenterPage = apiResult.data.data
        localDataSource.saveProductList(taskCenterPage.list)
        // Both counts are clamped to at least 1, so an empty response (totalPage 0, page 0)
        // becomes 1 of 1 and counts as the last page. Page 3 of 5 saves nothing, while page 5 of 5
        // saves sync type 0.
        val totalPage = max(apiResult.data.data.totalPage, 1)
        val currentPage = max(apiResult.data.data.page, 1)
        // The date is written only on the final page, so a paged run that stops early keeps the
        // previous product sync time.
        if (totalPage == currentPage) {
          saveSyncDate(0)
        }
        SyncResult(
          true,
          "",
          totalPage, currentPage
        )
      }
      else -> {
        apiResult as Results.Failure
        // Unlike the other steps, this code has no step digit, and both page counts are 0 on
        // failure.
        SyncResult(false, "${apiResult.desc}[${apiResult.code}]", 0, 0)
      }
    }
  }

  suspend fun loadLastSyncDate(): LastSyncData {
    return localDataSource.loadLastSyncDate()
  }

  suspend fun loadUnuploadOrder(): List<SyncOrderUploadData> {
    return localDataSource.createUnuploadOrder(200)
  }

  suspend fun loadUnuploadOrderSize(): Int {
    return localDataSource.loadUnuploadOrderSize()
  }

  suspend fun loadWorkModel(): Boolean {
    return localDataSource.loadWorkModel()
  }

  suspend fun saveSyncDate(type: Int) {
    localDataSource.saveLastSyncDate(type)
  }

  suspend fun syncStoreRoomTable(): SyncResult {

    return when (val roomApiResult = remoteDataSource.fetchStoreRooms()) {
      is Results.Success -> {
        val roomPage = roomApiResult.data.data
        localDataSource.saveRoomList(roomPage.list)
        // Tables are fetched only after the rooms are saved; if the tables call fails, the saved
        // rooms stay and no sync date is written.
        when (val tableApiResult = remoteDataSource.fetchStoreTables()) {
          is Results.Success -> {
            val tablePage = tableApiResult.data.data
            localDataSource.saveTableList(tablePage.list)
            saveSyncDate(2)
            SyncResult(
              true, "",
              1,1
            )
          }
          else -> {
            tableApiResult as Results.Failure
            SyncResult(false, "${tableApiResult.desc}[2${tableApiResult.code}]")
          }
        }
      }
      else -> {
        roomApiResult as Results.Failure
        // Prefix 1 marks the rooms step and 2 the tables step.
        SyncResult(false, "${roomApiResult.desc}[1${roomApiResult.code}]")
      }

    }
  }

  suspend fun syncStoreSetttings(): SyncResult {
    return when (val apiResult = remoteDataSource.fetchStoreSettings()) {
      is Results.Success -> {
        val setting: StoreSettingsData = apiResult.data.data.list
        localDataSource.saveStoreSettings(setting)

        // Settings (prefix 1), reductions (prefix 2) and warehouses (prefix 3) run in that order.
        // Each step runs only if the one before it succeeded, and data saved by earlier steps is
        // kept when a later step fails.
        return when (val reductionApiResult = remoteDataSource.fetchStoreReductions()) {
          is Results.Success -> {
            localDataSource.saveStoreReduction()
            when (val wareHouseApiResult = remoteDataSource.fetchStoreWareHouses()) {
              is Results.Success -> {
                val wareHousePage = wareHouseApiResult.data.data
                localDataSource.saveWareHouse(wareHousePage.list)
                saveSyncDate(1)
                SyncResult(
                  true, "", 1, 1
                )
              }
              else -> {
                wareHouseApiResult as Results.Failure
                SyncResult(false, "${wareHouseApiResult.desc}[3${wareHouseApiResult.code}]")
              }
            }
          }
          else -> {
            reductionApiResult as Results.Failure
            SyncResult(
              false,
              "${reductionApiResult.desc}[2${reductionApiResult.code}]"
            )
          }
        }

      }
      else -> {
        apiResult as Results.Failure
        SyncResult(false, "${apiResult.desc}[1${apiResult.code}]")
      }
    }
  }

  /**
   * Sends the caller's list, then passes both that list and the server's per-order results to
   * saveOrderUploadState and returns its SyncResult. Sync type 3 is saved only when that result's
   * state is true.
   */
  suspend fun uploadOrder(unUploadOrderList: List<SyncOrderUploadData>): SyncResult {
    return when (val apiResult = remoteDataSource.uploadOrders(unUploadOrderList)) {
      is Results.Success -> {
        val syncOrderUploadResults = apiResult.data.data
        val result =
          localDataSource.saveOrderUploadState(unUploadOrderList, syncOrderUploadResults.list)
        if(result.state){
          saveSyncDate(3)
        }
        result
      }
      else -> {
        apiResult as Results.Failure
        // A remote failure here carries only desc, with no bracketed code.
        SyncResult(false, apiResult.desc)
      }
    }
  }

  /**
   * Same flow as uploadOrder, but it reads the pending orders itself. An empty list returns a
   * failed result with a tip string and makes no network call.
   */
  suspend fun uploadOrders(): SyncResult {
    val orderUploadList = localDataSource.createUnuploadOrder()
    if (orderUploadList.isEmpty()) {
      return SyncResult(false, app.getString(R.string.meal_order_not_need_upload_tip))
    }
    return when (val apiResult = remoteDataSource.uploadOrders(orderUploadList)) {
      is Results.Success -> {
        val syncOrderUploadResults = apiResult.data.data
        val result =
          localDataSource.saveOrderUploadState(orderUploadList, syncOrderUploadResults.list)
        if(result.state){
          saveSyncDate(3)
        }
        result
      }
      else -> {
        apiResult as Results.Failure
        SyncResult(false, apiResult.desc)
      }
    }
  }
}
