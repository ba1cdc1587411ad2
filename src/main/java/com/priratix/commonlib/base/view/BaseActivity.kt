/*
 * Base activity that places the subclass binding inside a shared layout with an optional toolbar,
 * a title and a calendar text view, then runs initView and initListener. It applies the app font
 * scale and locale from BaseApplication, through attachBaseContext above API 24 and through
 * getResources at 24 or below. A touch outside the focused EditText hides the soft keyboard. It
 * keeps one loading dialog and one tips dialog, which fragments reach through their host.
 */
package com.priratix.commonlib.base.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.base.dialog.BaseLoadingDialog
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.utils.DoubleBackFinish

open abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), IView<T> {
    private lateinit var mTvCalendar: TextView
    private var mLoadDialog: BaseLoadingDialog? = null
    private var mCommonTipsDialog: CommonTipsDialog? = null

    /**
     * Returns true only for an EditText whose window rectangle does not contain the touch;
     * comparisons are strict, so edges count as outside. Example: left 100 and width 200 give
     * 100..300, so a touch at x=350 returns true.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    /* 设置第二层标题 */
    open fun setTitleContent(): String {
        return ""
    }

    /* 是否启用字体调节 */
    open fun allowFontScale(): Boolean {
        return true
    }

    /**
     * onCreate calls this once and adds its root to the content frame.
     */
    abstract fun bindView(): T

    /* 是否显示标题栏 */
    open fun showTitleBar(): Boolean {
        return false
    }

    /**
     * The block kills the whole process, not just this activity.
     */
    open fun onDoubleBackFinish() {
        DoubleBackFinish.execute {
            //当点击了两次之后，程序销毁
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    open fun checkTouch(ev: MotionEvent) {
        // Only ACTION_DOWN is checked, so drags and lifts never close the keyboard; v is non-null
        // here because isShouldHideKeyboard needs an EditText.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            //判断触摸事件是否需要隐藏键盘
            if (isShouldHideKeyboard(v, ev)) {
                //隐藏键盘
                hideKeyboard(v!!.windowToken)
            }
        }
    }

    fun showCommonTipsDialog(
        title: String = getString(R.string.commonlib_tips),
        tips: String,
        actionText: String = getString(R.string.commonlib_confirm),
        block: (() -> Unit)? = null
    ) {
        // While a tips dialog is added, new calls return at once and their callback is dropped.
        if (mCommonTipsDialog?.isAdded == true) return
        mCommonTipsDialog = CommonTipsDialog.newInstance(title, tips, actionText)
        mCommonTipsDialog?.setActionCallback(block)
        mCommonTipsDialog?.show(supportFragmentManager, CommonTipsDialog::class.java.name)
    }

    fun getCalendarView(): TextView {
        // Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
        return mTvCalendar
    }

    fun showLoadingDialog(isCanceled: Boolean = false) {
        // The dialog is created once and reused; a call while it shows returns and keeps the
        // earlier cancelable setting.
        if (mLoadDialog?.isShowing == true) return
        mLoadDialog = mLoadDialog ?: BaseLoadingDialog(this)
        mLoadDialog?.setCancelable(isCanceled)
        mLoadDialog?.show()
    }

    fun dismissLoadingDialog() {
        mLoadDialog?.dismiss()
    }

    open fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves open a keyboard the user forced open.
            im.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The keyboard check runs before dispatch, so it sees every touch; an exception from
        // dispatch is caught and the touch is reported as not handled.
        checkTouch(ev)
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
        }
        return false
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // At API 24 and below the configuration is rewritten in place on each call;
        // attachBaseContext covers newer versions.
        if (Build.VERSION.SDK_INT <= 24) {
            val config = res.configuration
            config.fontScale =
                if (allowFontScale()) BaseApplication.FONT_SCALE else 1.0f
            config.setLocale(BaseApplication.LANGUAGE)
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            var mContext = it
            if (Build.VERSION.SDK_INT > 24) {
                val config: Configuration = it.resources.configuration
                config.fontScale =
                    if (allowFontScale()) BaseApplication.FONT_SCALE else 1.0f
                config.setLocale(BaseApplication.LANGUAGE)
                // allowFontScale runs before onCreate here, so an override must not depend on
                // state set later.
                mContext = it.createConfigurationContext(config)
            }
            super.attachBaseContext(mContext)

        } ?: super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base layout must be set before the lookups that follow.
        setContentView(R.layout.commonlib_activity_base)
        val toolBar = findViewById<Toolbar>(R.id.toolBar)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
        mTvCalendar = findViewById(R.id.tvCalendar)

        tvTitle.text = setTitleContent()
        toolBar.visibility = if (showTitleBar()) View.VISIBLE else View.GONE
        toolBar.title = ""
        setSupportActionBar(toolBar)

        // 添加到内容区域
        frameLayout.addView(bindView().root)
        initView()
        initListener()
        // The toolbar navigation button routes to onBackPressed.
        toolBar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

}
