package com.rendarex;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class ViewStack {
	public interface EventListener {
		void onEvent(String message, Object data);
	}

	public Activity activity;
	private FrameLayout container;
	private Map<Integer, View> views = new HashMap<>();

	public ViewStack(Activity activity, FrameLayout layout) {
		this.activity = activity;
		this.container = layout;
	}

	public void addView(int id, View view) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT
		);
		container.addView(view, params);
		views.put(id, view);
	}

	public boolean removeView(int id) {
		View view = views.get(id);
		if (view != null) {
			container.removeView(view);
			views.remove(id);
			return true;
		}

		return false;
	}
}
