/*
 * Declares one callback that is handed a SimpleTitleBar instance.
 */
package com.pelrorio.kakaxicm.baselib.ui.base;

import com.pelrorio.kakaxicm.baselib.ui.widgets.SimpleTitleBar;

public interface TitleBarHandler {
    void handleTitleBar(SimpleTitleBar simpleTitleBar);
}
