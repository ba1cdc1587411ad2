/*
 * ViewModel for a data sync screen. On creation it loads the work mode and the last sync date. It
 * then runs four independent jobs through the repository: products, settings, rooms and tables,
 * and orders. Each job posts SyncProgress values whose first argument tags the job (0 products, 1
 * settings, 2 room/table, 3 orders), followed by done and total counts. Each job finishes by
 * reloading the last sync date, so the screen shows the new timestamp. postValue is used
 * throughout because the work runs inside coroutines started by loadLaunch or ioLaunch.
 */
package com.priratix.meal.home.business.datasync

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.meal.R

class DataSyncViewModel(
    private val mRepository: DataSyncRepository,
    private val app: Application
) :
    BaseViewModel() {
    private val _lastSyncDateLiveData = MutableLiveData<LastSyncData>()
    val lastSyncDateLiveData: LiveData<LastSyncData> = _lastSyncDateLiveData

    private val _syncProgressLiveData = MutableLiveData<SyncProgress>()
    val syncProgressLiveData: LiveData<SyncProgress> = _syncProgressLiveData

    private val _workModeLiveData = MutableLiveData<Boolean>()
    val workModeLiveData: LiveData<Boolean> = _workModeLiveData

    /**
     * Only a failed changeWorkModel posts here, carrying the repository's message.
     */
    private val _tipsLiveData = SingleLiveEvent<String>()
    val tipsLiveData: LiveData<String> = _tipsLiveData

    /**
     * The work mode is posted first, then the last sync date, both inside a single loadLaunch.
     */
    init {
        loadLaunch {
            _workModeLiveData.postValue(mRepository.loadWorkModel())
            loadLastSyncDate()
        }
    }


    private suspend fun loadLastSyncDate() {
        _lastSyncDateLiveData.postValue(mRepository.loadLastSyncDate())
    }

    /**
     * On failure the opposite of the requested mode is posted, so an observer that already flipped
     * its toggle is switched back to the unchanged mode.
     */
    fun changeWorkModel(isOnLine: Boolean) {
        ioLaunch {
            val state = mRepository.changeWorkModel(isOnLine)
            if (state.state) {
                _workModeLiveData.postValue(isOnLine)
            } else {
                _workModeLiveData.postValue(!isOnLine)
                _tipsLiveData.postValue(state.msg)
            }
        }
    }

    fun orderSync() {
        loadLaunch {
            //订单上传
            _syncProgressLiveData.postValue(
                SyncProgress(
                    3,
                    0,
                    100
                )
            )
            //判断是否需要上传，以及上传总数
            val count = mRepository.loadUnuploadOrderSize()
            // count is the total used for the final report. When it is zero or negative the job
            // returns early: progress stays at (3, 0, 100) and the last sync date is not reloaded.
            if (count <= 0) {
                showToast(R.string.meal_order_not_need_upload_tip)
                return@loadLaunch
            }
            var uploadCount = 0
            //查询是否存在未上传的订单
            var orderList = mRepository.loadUnuploadOrder()
            // Orders are uploaded batch by batch, adding each result.page to uploadCount. The loop
            // stops when a batch fails and reports nothing uploaded, or when no unuploaded orders
            // remain. For example, with count 25, batches reporting 10, 10 and 5, then an empty
            // list, give uploadCount 25.
            if (orderList.isNotEmpty()) {
                var result = mRepository.uploadOrder(orderList)
                while (true) {
                    uploadCount += result.page
                    if (!result.state && result.page <= 0) {
                        break
                    }
                    orderList = mRepository.loadUnuploadOrder()
                    if (orderList.isEmpty()) {
                        break
                    }
                    result = mRepository.uploadOrder(orderList)
                }
            }

            //显示上传结果
            val errorCount = count - uploadCount
            // errorCount is whatever was counted but not reported as uploaded. For example, 25
            // counted and 20 uploaded shows 20 and 5.
            showToast(
                app.getString(
                    R.string.meal_sync_order_state_number,
                    uploadCount,
                    errorCount
                )
            )
            _syncProgressLiveData.postValue(
                SyncProgress(
                    3,
                    uploadCount,
                    count
                )
            )
            loadLastSyncDate()
        }
    }

    fun syncProduct(syncDay: Int) {
        loadLaunch {

            //菜品菜单同步
            _syncProgressLiveData.postValue(
                SyncProgress(
                    0,
                    0,
                    100
                )
            )
            //获取分类
            val categoryResult = mRepository.fetchCategoryList()
            //如果开始获取分类失败，停止后续所有
            if (!categoryResult.state) {
                showToast(categoryResult.msg)
                return@loadLaunch
            }
            // The stored product sync date and syncDay are passed unchanged with every page
            // request.
            val lastSyncData = mRepository.loadLastSyncDate()
            var page = 1
            var totalPage = 1
            var errorCount = 0
            var productResult = mRepository.fetchStoreProducts(
                page,
                syncDay,
                lastSyncData.syncProductDate
            )
            // On success, totalPage is taken from the result, page advances to result.page + 1 and
            // the error streak resets. On failure, page stays the same, so that page is requested
            // again. A third consecutive failure shows the message and stops. For example, with
            // totalPage 3, the loop ends once page 3 succeeds and page becomes 4.
            while (productResult.state || page <= totalPage) {
                if (productResult.state) {
                    totalPage = productResult.totalPage
                    //请求成功
                    _syncProgressLiveData.postValue(
                        SyncProgress(
                            0,
                            productResult.page,
                            productResult.totalPage
                        )
                    )
                    page = productResult.page + 1
                    errorCount = 0
                } else {
                    //如果goods请求失败，出错次数++
                    errorCount++
                    if (errorCount > 2) {
                        showToast(productResult.msg)
                        break
                    }
                }
                //如果没有到达最后一页以及没有出错次数不大于2次
                if (page > totalPage) {
                    break
                }
                productResult = mRepository.fetchStoreProducts(
                    page,
                    syncDay,
                    lastSyncData.syncProductDate
                )
            }
            // Reached after both a finished run and a run stopped by errors, but not after the
            // category failure return.
            loadLastSyncDate()
        }
    }

    fun syncRoomAndTable() {
        loadLaunch {
            //房间桌台同步
            _syncProgressLiveData.postValue(
                SyncProgress(
                    2,
                    0,
                    1
                )
            )
            // A single repository call; on success, its page and totalPage become the final
            // progress.
            val result = mRepository.syncStoreRoomTable()
            if (result.state) {
                _syncProgressLiveData.postValue(
                    SyncProgress(
                        2,
                        result.page,
                        result.totalPage
                    )
                )
            } else if (!result.state) {
                showToast(result.msg)
            }
            loadLastSyncDate()
        }
    }

    fun syncSettings() {
        loadLaunch {
            //设置同步
            _syncProgressLiveData.postValue(
                SyncProgress(
                    1,
                    0,
                    1
                )
            )
            // Same flow as syncRoomAndTable, tagged 1.
            val result = mRepository.syncStoreSetttings()
            if (result.state) {
                _syncProgressLiveData.postValue(
                    SyncProgress(
                        1,
                        result.page,
                        result.totalPage
                    )
                )
            } else if (!result.state) {
                showToast(result.msg)
            }
            loadLastSyncDate()
        }
    }
}
