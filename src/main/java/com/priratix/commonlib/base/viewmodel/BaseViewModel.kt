package com.priratix.commonlib.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priratix.commonlib.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel 基类，提供：
 * 1. 协程作用域快捷启动（ioLaunch / launch / loadLaunch）
 * 2. 全局加载状态管理（loadState）
 * 3. Flow 定时器（baseCountDownTimer）
 */
open class BaseViewModel : ViewModel() {

    /** 可变的加载状态 */
    val _loadState = MutableLiveData(false)

    /** 加载状态，true 表示正在加载 */
    val loadState: LiveData<Boolean> = _loadState

    // ── 协程启动快捷方法 ───────────────────────────────────────────────────────

    /**
     * 在 IO 线程启动协程，异常自动捕获并打印日志
     * @param block 挂起函数体
     */
    fun ioLaunch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 在主线程启动协程，异常自动捕获并打印日志
     * @param block 挂起函数体
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 在 IO 线程启动协程，自动管理 loadState 的真/假切换
     * @param block 挂起函数体
     */
    fun loadLaunch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread. If true and false are both
            // posted before the main thread runs, observers may only see false.
            _loadState.postValue(true)
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                e.localizedMessage?.let { LogUtil.d(it) }
            }
            // Reached after any caught Exception, so loading is cleared whether block returns or
            // throws.
            _loadState.postValue(false)
        }
    }

    // ── 定时器 ────────────────────────────────────────────────────────────────

    /**
     * 基于 Flow 的倒计时定时器
     * @param total 倒计时起始数值
     * @param frequency 回调频率（毫秒，默认 1000）
     * @param onTick 每个 tick 时的回调
     * @param onFinish 倒计时结束时的回调（onTick 值为 0 时触发）
     * @param onCompletion Flow 完成（正常或取消）时的回调
     * @return Job，可用于手动取消
     */
    fun baseCountDownTimer(
        total: Int,
        frequency: Int = 1000,
        onTick: suspend (tick: Int) -> Unit = {},
        onFinish: suspend () -> Unit = {},
        onCompletion: suspend () -> Unit = {}
    ): Job = flow {
        // Emits total+1 values with no delay after 0. For example, total=3 and frequency=1000 give
        // 3,2,1,0 over about 3 s. A negative total emits nothing, so onFinish never runs.
        for (i in total downTo 0) {
            emit(i)
            if (i > 0) delay(frequency.toLong())
        }
    }.flowOn(Dispatchers.IO)
        .onCompletion {
            // Also runs when the returned Job is cancelled. On a normal end it runs after
            // onFinish.
            onCompletion()
            LogUtil.d("timer over!")
        }
        .onEach { tick ->
            onTick(tick)
            // This runs on viewModelScope's dispatcher rather than IO, since it sits downstream of
            // flowOn.
            if (tick == 0) onFinish()
        }
        .launchIn(viewModelScope)
}
