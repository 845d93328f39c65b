package com.rendarex;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qianshao.topscholar.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LearnActivity extends FragmentActivity {
	private final String TAG = LearnActivity.class.getName();
	private List<TextView> wordViews = new ArrayList<>();
	private TextView pinyinView = null;
	private TextView descView = null;
	private Activity activity = null;
	private FrameLayout progressFrame = null;
	private int progressWidth = 0;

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

		setContentView(R.layout.c);

		activity = this;

		findViewById(R.id.f).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
				AppAActivity.getInstance().refreshLearnFragment();
			}
		});
		findViewById(R.id.j).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressData.markLearned();
				ProgressData.setLearned(ProgressData.learned + 1);
				ProgressData.nextWord();
				showWord();
				refreshProgress();
			}
		});

		wordViews.add(findViewById(R.id.P));
		wordViews.add(findViewById(R.id.Q));
		wordViews.add(findViewById(R.id.R));
		wordViews.add(findViewById(R.id.S));

		pinyinView = findViewById(R.id.W);
		descView = findViewById(R.id.O);

		progressFrame = findViewById(R.id.I);
		progressWidth = progressFrame.getLayoutParams().width;

		refreshProgress();
		showWord();
	}

	private void showWord() {
		JSONObject word = ProgressData.getWordData();
		String words = word.optString("words");
		for (int i = 0; i < wordViews.size(); i++) {
			TextView tv = wordViews.get(i);
			tv.setText(String.valueOf(words.charAt(i)));
		}
		pinyinView.setText(word.optString("pinyin"));
		descView.setText(word.optString("desc"));
	}

	private void refreshProgress() {
		TextView countTV = findViewById(R.id.U);
		int finished = ProgressData.learned;
		int need = ProgressData.total - ProgressData.learned;
		if (need < 0) {
			finished = ProgressData.total;
			need = 0;
		}
		ViewGroup.LayoutParams params = progressFrame.getLayoutParams();
		params.width = progressWidth * finished / ProgressData.total;
		progressFrame.setLayoutParams(params);
		countTV.setText("还需要学习" + need + "个成语");

		TextView progressTV = findViewById(R.id.T);
		progressTV.setText(finished + "/" + ProgressData.total);
	}
}
