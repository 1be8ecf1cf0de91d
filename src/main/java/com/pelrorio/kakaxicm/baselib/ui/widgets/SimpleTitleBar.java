/*
 * A title bar view with a back image and two text views. The fields are filled either by the
 * static factory or, when the bar is inflated from XML, by onFinishInflate. Both look up the same
 * three ids, so a missing id leaves its field null.
 */
package com.pelrorio.kakaxicm.baselib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorio.kakaxicm.baselib.R;

public class SimpleTitleBar extends FrameLayout {
	public ImageView back;
	public TextView  title;
	public TextView  more;

	public static SimpleTitleBar create(ViewGroup parent) {
		// The cast needs the layout's root to be this class. Because attachToRoot is false, parent
		// only supplies layout params, and the caller must add the bar to a view group.
		SimpleTitleBar bar = (SimpleTitleBar) LayoutInflater.from(parent.getContext()).inflate(R.layout.ui__simple_title_bar, parent, false);
		bar.back = bar.findViewById(R.id.common_back);
		bar.title = bar.findViewById(R.id.title);
		bar.more = bar.findViewById(R.id.more);
		return bar;
	}

	public SimpleTitleBar(Context context) {
		super(context);
	}

	public SimpleTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.back = findViewById(R.id.common_back);
		this.title = findViewById(R.id.title);
		this.more = findViewById(R.id.more);
	}
}
