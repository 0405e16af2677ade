/*
 * Defers a subclass's data loading in lazyInitData until the fragment is first visible by
 * userVisibleHint, unless an argument turns lazy loading off. If the fragment is hidden when its
 * view is created, an empty FrameLayout becomes the root view, and later layouts are swapped into
 * it. The loaded flag gates the Lazy lifecycle hooks, and started keeps the onVisible and
 * onInvisible calls paired across onStart, onStop and visibility changes.
 */
package com.app.chuanghehui.commom.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 懒加载的Fragment
 *
 *  [lazyLoad] 延时加载
 *
 * ---
 * 如果需要局部加载，可以声明变量 [lazyLoad] = true
 * * false - 所有UI初始化后执行
 * * true  - 可见时才开始执行
 *
 * 如果 [lazyLoad] = true
 * * LazyFragment 会在设置 rootView 的时候多嵌套一层布局，[onCreateView] 返回值会变成这个
 *
 * 如果 [lazyLoad] = true getRootView()拿到的实际上会是嵌套的那一层布局
 * 所以有需要修改根布局的需求，需要重载[setRootView]处理
 *
 * @param loaded      懒加载数据是否已经执行过了
 * @param frameLayout 被添加的布局
 * @param started     是否衔接上了[onStart]
 * @param lazyLoad    是否需要局部加载
 */
open class LazyFragment : BaseFragment() {

    /**
     * Read from arguments in initData2; if the key is missing, the default of true is kept.
     */
    private val lazyLoadKey = "intent_boolean_lazyLoad"

    /**
     * Becomes true once lazyInitData has run for the current view and is reset in onDestroyView,
     * so a recreated view loads again.
     */
    private var loaded = false
    /**
     * Only assigned in onViewCreated's visible branch, and passed to lazyInitData when loading
     * starts from setUserVisibleHint.
     */
    private var savedBundle: Bundle? = null
    private var frameLayout: FrameLayout? = null
    /**
     * True between an onVisible call and the matching onInvisible call.
     */
    private var started = false

    private var lazyLoad = true

    /**
     * initData2 runs inside onCreateView, so lazyLoad is settled before onViewCreated reads it.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        super.initData2(savedInstanceState)
        arguments?.run {
            lazyLoad = getBoolean(lazyLoadKey, lazyLoad)
        }
    }

    /*
            懒加载时将布局加载到嵌套的 FrameLayout 中
         */
    override fun inflateLayout(layoutId: Int) {
        // The layout becomes the new root view when lazy loading is off or the current root is
        // missing or has no parent; otherwise it replaces frameLayout's children.
        val rootView = getRootView()
        if (!lazyLoad || rootView == null || rootView.parent == null) {
            super.inflateLayout(layoutId)
            return
        }
        frameLayout?.removeAllViews()
        val view = getInflater()?.inflate(layoutId, frameLayout, false)
        frameLayout?.addView(view)
    }

    /**
     * onDestroyViewLazy fires only if lazyInitData ran for this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (loaded) onDestroyViewLazy()
        loaded = false
    }

    /**
     * 给懒加载的用的
     * 保证其没显示的时候不执行
     */
    protected open fun onVisible() {}

    protected open fun onInvisible() {}

    override fun onPause() {
        super.onPause()
        if (loaded)
            onPauseLazy()
    }

    override fun onResume() {
        super.onResume()
        if (loaded)
            onResumeLazy()
    }

    protected open fun onResumeLazy() {}

    protected open fun onPauseLazy() {}

    /**
     * 已执行过懒加载时，在 [onDestroyView] 中调用
     */
    protected open fun onDestroyViewLazy() {}

    /**
     * Example: if the fragment is loaded and visible and onStop set started to false, the next
     * onStart calls onVisible again.
     */
    override fun onStart() {
        super.onStart()
        if (loaded && !started && userVisibleHint) {
            started = true
            onVisible()
        }
    }

    override fun onStop() {
        super.onStop()
        if (loaded && started && userVisibleHint) {
            started = false
            onInvisible()
        }
    }

    /**
     * If lazyLoad is true and the fragment is visible, it loads at once. If it is hidden,
     * FrameLayout becomes the root view and loading waits for setUserVisibleHint(true).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (lazyLoad) {
            // 可见时加载数据 + 不可见时初始化根布局
            if (userVisibleHint && !loaded) {
                loaded = true
                savedBundle = savedInstanceState
                lazyInitData(savedInstanceState)
            } else {
                frameLayout = FrameLayout(applicationContext).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                // Calls BaseFragment's setRootView directly, skipping this class's override, so
                // frameLayout itself is stored as the root view.
                super.setRootView(frameLayout)
            }
        } else {
            // 不需要做可见检测时直接加载数据
            loaded = true
            lazyInitData(savedInstanceState)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint received before any root view exists is ignored here; onViewCreated then checks
        // userVisibleHint itself.
        if (isVisibleToUser && !loaded && getRootView() != null) {
            loaded = true
            lazyInitData(savedBundle)
            onResumeLazy()
        }
        if (!loaded || getRootView() == null)
            return
        // Example: a hint change from false to true on a view that has not loaded runs
        // lazyInitData, then onResumeLazy, then onVisible, in that order.
        if (isVisibleToUser) {
            started = true
            onVisible()
        } else {
            started = false
            onInvisible()
        }
    }

    override fun setRootView(view: View?) {
        // Follows the same rule as inflateLayout: the view is stored directly unless a lazy root
        // view with a parent exists, in which case it goes into frameLayout.
        if (!lazyLoad || getRootView() == null || getRootView()!!.parent == null) {
            super.setRootView(view)
            return
        }
        frameLayout?.removeAllViews()
        frameLayout?.addView(view)
    }

    /**
     * 懒加载数据
     *
     * 此方法被调用的时候，UI初始值都已经全部完成。
     * 需要局部加载时在可见时调用，否则在 [onViewCreated] 中调用。
     */
    protected open fun lazyInitData(savedInstanceState: Bundle?) {}


}
