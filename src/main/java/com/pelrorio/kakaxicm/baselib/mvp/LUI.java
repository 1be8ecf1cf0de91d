package com.pelrorio.kakaxicm.baselib.mvp;

import android.view.View;

/**
 * @description: " 表示这是一个ui  "
 */
public interface LUI {
    /**
     * 通过这个获取目前正在显示的ui是哪个
     */
    View getView();
}
