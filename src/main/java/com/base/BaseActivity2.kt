package com.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.AnkoLogger

/**
 * Base of the app's activities: shows getLayoutId(), then runs initData() and initListener().
 */
abstract class BaseActivity2 : AppCompatActivity(), AnkoLogger {

    abstract fun getLayoutId(): Int

    abstract fun initData()

    open fun initListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData()
        initListener()
    }
}
