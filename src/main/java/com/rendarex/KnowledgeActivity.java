package com.rendarex;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qianshao.topscholar.R;

import java.util.Random;

public class KnowledgeActivity extends FragmentActivity {
	private final String TAG = KnowledgeActivity.class.getName();
	private int[] items;
	private final String[] titles = {"拔苗助长", "对牛弹琴", "刻舟求剑", "水滴石穿", "凿壁借光", "专心致志", "画蛇添足"};
	private int storyNumber = 0;
	private Activity activity = null;
	private TextView titleView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全屏模式
		View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// 隐藏 ActionBar
		ActionBar actionbar = getActionBar();
		if (actionbar != null) {
			actionbar.hide();
		}

		setContentView(R.layout.b);
		activity = this;
		titleView = findViewById(R.id.A);
		findViewById(R.id.e).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		findViewById(R.id.b).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Random rnd = new Random();
				int idx = rnd.nextInt(titles.length);

				items = new int[1];
				storyNumber = idx + 1;
				titleView.setText(titles[idx]);
				((GridView) findViewById(R.id.u)).setAdapter(new StoryAdapter(activity));
			}
		});
		loadStory();
	}

	private void loadStory() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		int idx = bundle.getInt("idx");

		items = new int[1];
		storyNumber = idx + 1;
		titleView.setText(titles[idx]);
		((GridView) findViewById(R.id.u)).setAdapter(new StoryAdapter(this));
	}

	private class StoryAdapter extends BaseAdapter {
		private Activity activity;
		public StoryAdapter(Activity context) {
			activity = context;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(activity);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				));
				imageView.setEnabled(false);
			} else {
				imageView = (ImageView) convertView;
			}

			String fileName = String.format("knowledge/story%02d.png", storyNumber);
			int longPixels = (int) (656 * BitmapLoader.density);
			imageView.setImageBitmap(BitmapLoader.load(activity, fileName, longPixels));
			return imageView;
		}
	}
}
