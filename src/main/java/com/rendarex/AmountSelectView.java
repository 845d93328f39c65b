package com.rendarex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.qianshao.topscholar.R;

import java.util.ArrayList;
import java.util.List;

public class AmountSelectView extends FrameLayout {
	private Context context = null;
	private ViewStack container = null;
	private ViewStack.EventListener listener = null;
	private final int layoutId = R.layout.f;
	private int selectedIndex = 0;
	private List<FrameLayout> tabViews = new ArrayList<>();
	private List<FrameLayout> tabMarkers = new ArrayList<>();
	private int[] amounts = {10, 20, 50};

	public AmountSelectView(Context context, ViewStack container, ViewStack.EventListener listener) {
		super(context);

		this.context = context;
		this.container = container;
		this.listener = listener;

		this.initViews();
	}

	private void removeSelf() {
		if (container != null) {
			container.removeView(layoutId);
		}
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(layoutId, this);
		FrameLayout tab;
		tab = view.findViewById(R.id.m);
		tabViews.add(tab);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(0);
			}
		});
		tab = view.findViewById(R.id.n);
		tabViews.add(tab);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});
		tab = view.findViewById(R.id.o);
		tabViews.add(tab);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(2);
			}
		});
		tabMarkers.add(view.findViewById(R.id.x));
		tabMarkers.add(view.findViewById(R.id.y));
		tabMarkers.add(view.findViewById(R.id.z));

		int total = ProgressData.total;
		if (total == 10) {
			selectedIndex = 0;
		} else if (total == 20) {
			selectedIndex = 1;
		} else if (total == 50) {
			selectedIndex = 2;
		}

		for (int idx = 0; idx < tabViews.size(); idx++) {
			if (idx == selectedIndex) {
				tabViews.get(idx).setVisibility(INVISIBLE);
				tabMarkers.get(idx).setVisibility(VISIBLE);
			} else {
				tabViews.get(idx).setVisibility(VISIBLE);
				tabMarkers.get(idx).setVisibility(INVISIBLE);
			}
		}

		view.findViewById(R.id.a).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				removeSelf();
			}
		});
		view.findViewById(R.id.g).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressData.setTotal(amounts[selectedIndex]);
				if (listener != null) {
					listener.onEvent("change_total", null);
				}
				removeSelf();
			}
		});
	}

	public void selectTab(int index) {
		selectedIndex = index;

		for (int idx = 0; idx < tabViews.size(); idx++) {
			if (idx == selectedIndex) {
				tabViews.get(idx).setVisibility(INVISIBLE);
				tabMarkers.get(idx).setVisibility(VISIBLE);
			} else {
				tabViews.get(idx).setVisibility(VISIBLE);
				tabMarkers.get(idx).setVisibility(INVISIBLE);
			}
		}
	}
}
