/*
 * A full-width footer row with one centred TextView whose text follows setState. It starts in the
 * complete state, which shows no text.
 */
package com.pelrorio.kakaxicm.baselib.xpulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** XRecyclerView's last row: loading the next page, loaded, no more, or failed. */
public class LoadMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    public static final int STATE_ERROR = 3;

    private final TextView text;

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        addView(text);
        // RecyclerView.LayoutParams, because the wrapping adapter places this view as a list item.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setState(int state) {
        // Any other value, including STATE_COMPLETE, clears the text.
        text.setText(state == STATE_LOADING ? "正在加载..." : state == STATE_NOMORE ? "没有更多了" : state == STATE_ERROR ? "加载失败" : "");
    }
}
