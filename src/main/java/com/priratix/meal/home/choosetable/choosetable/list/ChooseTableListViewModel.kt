/*
 * Backs a table-choosing screen. Each load runs a repository call through loadLaunch and posts the
 * result to a LiveData, while the chosen table and the item position go out as single events.
 * loadRoomList drives a polling loop: after a successful fetch, when not changing table, it starts
 * a countdown whose finish calls loadRoomList again with the same arguments. stopTimer ends the
 * loop by cancelling the countdown and bumping a counter that loads already in flight check.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job

class ChooseTableListViewModel(private val mRepository: ChooseTableListRepository) :
    BaseViewModel() {

    private val _roomListLiveData = MutableLiveData<RoomState>()
    val roomListLiveData: LiveData<RoomState>
        get() {
            return _roomListLiveData
        }

    private val _tableListLivaData = MutableLiveData<List<TableData>>()
    val tableListLivaData: LiveData<List<TableData>>
        get() {
            return _tableListLivaData
        }

    private val _tableLivaData = SingleLiveEvent<TableData>()
    val tableLivaData: LiveData<TableData>
        get() {
            return _tableLivaData
        }

    private val _notifyItemLiveData = SingleLiveEvent<Int>()
    val notifyItemLiveData: LiveData<Int>
        get() {
            return _notifyItemLiveData
        }

    /**
     * Pending countdown; null until the first successful room load schedules one.
     */
    private var loopTimer: Job? = null

    /**
     * Bumped only by stopTimer; each room load compares it with the value captured at its start.
     */
    @Volatile
    private var timerGeneration = 0

    private fun createLoopTimerJob(state: Int, isForce: Boolean, isChangeTable: Boolean) {
        // Cancel first so at most one countdown is pending.
        loopTimer?.cancel()
        //创建倒计时
        loopTimer = baseCountDownTimer(30, onFinish = {
            loadRoomList(state, isForce, isChangeTable)
        })
    }

    fun choosedTable(event: TableEvent, isChangeTable: Boolean) {
        loadLaunch({
            // While changing table the event's data is used as is; otherwise the repository
            // refreshes it first.
            val data = if (isChangeTable) {
                event.data
            } else {
                mRepository.refreshTableData(event.data)
            }
            _tableLivaData.postValue(data)
            _notifyItemLiveData.postValue(event.position)
        })
    }

    fun findTableList(
        roomId: Long,
        tableState: Int,
        keyword: String
    ) {
        loadLaunch({
            // Room id -1 yields an empty list without a repository call.
            val data = if (roomId == -1L) {
                listOf()
            } else {
                mRepository.loadTableListData(
                    SearchTableData(
                        roomId,
                        tableState,
                        keyword
                    )
                )
            }
            _tableListLivaData.postValue(data)
        })
    }

    fun loadRoomList(
        state: Int, isForce: Boolean, isChangeTable: Boolean
    ) {
        // Captured before launch: if it is 0 here and stopTimer runs during the fetch,
        // timerGeneration becomes 1 and no timer is created.
        val generation = timerGeneration
        loadLaunch({
            val roomState =
                mRepository.fetchRoomList(
                    state, isForce, isChangeTable
                )
            _roomListLiveData.postValue(roomState)
            // A failed fetch still posts its state but ends the polling loop.
            if (roomState.state) {
                //换台时不开启定时刷新
                if (!isChangeTable && generation == timerGeneration) {
                    createLoopTimerJob(state, isForce, isChangeTable)
                }
            }
        })
    }

    fun stopTimer() {
        // A load already in progress does not start a new timer after this call.
        timerGeneration++
        loopTimer?.cancel()
    }

}
