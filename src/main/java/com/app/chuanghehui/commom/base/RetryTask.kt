/*
 * Counts attempts or pages for a subclass's onRetry: execute blocks overlapping runs, resets or
 * advances the count and calls onRetry while it is within the limit. finish ends a run, keeping
 * the count on success or rolling back to the last successful count on failure. Only the running
 * flag is read and written under the lock.
 */
package com.app.chuanghehui.commom.base

/**
 * 失败重试任务
 *
 * 这是一个非线程安全的任务，请注意使用。
 *
 * 例：
 * object: RetryTask() {
 *      override fun onRetry(current: Int, limit: Int) {
 *          if (current < limit) {
 *          } else {
 *              // 在此处重置，下次可再继续重试
 *              finish(true)
 *          }
 *      }
 * }
 *
 * ---
 *
 *  _current
 *      当前的执行次数
 *  _running
 *      任务是否在运行中
 *  _last
 *      配合[finish]判断任务是否执行成功而用的一个标记
 */
abstract class RetryTask {

    private var _current: Int = 0
    private var _last: Int = 0
    private var _running: Boolean = false
    private var _step: Int = 0

    fun setStep(s:Int):RetryTask{
        this._step=s;
        return this;
    }


    private fun initialValue() = 1

    private fun defaultStep() = 10

    /**
     * Returns its second argument unchanged, and execute passes _step here, so onRetry receives
     * the step (10 by default), not the limit.
     */
    protected fun computeStep(current: Int, limit: Int) = limit

    fun setLimit(b:Int)  {  _limit=b   }

    private fun increment(i:Int,s:Int) = i + 1

    private var _limit: Int = 2

    val current: Int get() = _current

    val limit: Int get() = _limit

    private val lock = Any()

    init {
        reset()
    }

    private fun reset() {
        _current = initialValue() - 1
        _last = _current
        _step = defaultStep()
        _running = false
    }

    /**
     * 完成当前的任务，成功则记录当前次数，失败则回退到上次成功时的次数
     * @param success 是否成功
     */
    open fun finish(success: Boolean) {
        synchronized(lock) {
            _running = false
        }
            if (success) {
                _last = _current
            } else
                _current = _last

    }

    fun isFirstPage(): Boolean = _current <= initialValue()

    /** 已加载到最后一页 */
    fun isLastPage(): Boolean = _current >= _limit

    val isRunning: Boolean get() = _running


    abstract fun onRetry(current: Int, limit: Int)



    fun execute(reset: Boolean) {
        synchronized(lock) {
            if (_running) return
            _running = true
        }
        // Example with limit 2: counts 1 and 2 reach onRetry, and a third call gives 3, which
        // calls finish(false) and rolls back.
        _current = if (reset) initialValue() else increment(_current,_step)
        if (_current <= _limit) {
            val step = computeStep(_current, _step)
            onRetry(_current, step)
        } else {
            finish(false)
        }
    }

    companion object
}
