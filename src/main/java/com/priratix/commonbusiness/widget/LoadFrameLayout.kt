/*
 * Frame layout that swaps its inflated children for one of three state views. The children present
 * when inflation finishes form the content. Each state view is inflated on its first show call,
 * appended as a child and cached in its field. After that, show makes either the content or
 * exactly one state view visible. The three layout ids come from the styleable and fall back to
 * the library's default layouts.
 */
package com.priratix.commonbusiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.priratix.commonbusiness.R

/**
 * Wraps its content child with a loading, an empty and an error layout (attrs loadingView,
 * emptyView, errorView) and shows one of the four at a time. A tap on the empty or error layout
 * calls the listener set by [setOnClickLayoutListener].
 */
class LoadFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val loadingLayoutId: Int
    private val emptyLayoutId: Int
    private val errorLayoutId: Int
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    private var contentViews: List<View> = emptyList()
    private var onClickLayout: (() -> Unit)? = null

    init {
        // Each attribute that is not set falls back to its default layout, and recycle returns the
        // TypedArray after reading.
        val a = context.obtainStyledAttributes(attrs, R.styleable.commonbusiness_LoadFrameLayout)
        loadingLayoutId = a.getResourceId(R.styleable.commonbusiness_LoadFrameLayout_loadingView, R.layout.commonbusiness_layout_loading)
        emptyLayoutId = a.getResourceId(R.styleable.commonbusiness_LoadFrameLayout_emptyView, R.layout.commonbusiness_layout_empty)
        errorLayoutId = a.getResourceId(R.styleable.commonbusiness_LoadFrameLayout_errorView, R.layout.commonbusiness_layout_error)
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A snapshot of the children at the end of inflation. State views are added later and are
        // never part of it.
        contentViews = (0 until childCount).map { getChildAt(it) }
    }

    fun setOnClickLayoutListener(listener: () -> Unit) {
        onClickLayout = listener
    }

    fun showLoading() = show(stateView(loadingLayoutId, false) { loadingView = it })

    fun showEmpty() = show(stateView(emptyLayoutId, true) { emptyView = it })

    fun showError() = show(stateView(errorLayoutId, true) { errorView = it })

    fun showContent() = show(null)

    private fun stateView(layoutId: Int, clickable: Boolean, keep: (View) -> Unit): View {
        // The cached view is chosen by comparing layoutId with the three ids, so a later call
        // reuses the view inflated first.
        val existing = when (layoutId) {
            loadingLayoutId -> loadingView
            emptyLayoutId -> emptyView
            else -> errorView
        }
        // Only the empty and error views get a click listener. It reads onClickLayout on each tap,
        // so a listener set after the view exists still applies.
        return existing ?: LayoutInflater.from(context).inflate(layoutId, this, false).also { view ->
            if (clickable) view.setOnClickListener { onClickLayout?.invoke() }
            addView(view)
            keep(view)
        }
    }

    private fun show(state: View?) {
        // Content children are visible only for showContent. A state view not yet inflated is null
        // and is skipped.
        contentViews.forEach { it.visibility = if (state == null) View.VISIBLE else View.GONE }
        listOf(loadingView, emptyView, errorView).forEach { it?.visibility = if (it === state) View.VISIBLE else View.GONE }
    }
}
