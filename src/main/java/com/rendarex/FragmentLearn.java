/*
 * Runs the learn tab, which shows ProgressData counts as text and as a bar whose width scales with
 * the learned count. The panel button pushes an AmountSelectView onto the host stack, and that
 * view's "change_total" event redraws the progress. The start button prepares a ProgressData
 * session before it opens LearnActivity.
 */
package com.rendarex;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qianshao.topscholar.R;

public class FragmentLearn extends FragmentBase {
    private final String TAG = FragmentLearn.class.getName();
    private FrameLayout progressBar = null;
    /**
     * Read once in createView from the bar's layout width and treated as the full-progress width.
     */
    private int barMaxWidth = 0;

    private void showPanel() {
        ViewStack.EventListener eventListener = new ViewStack.EventListener() {
            @Override
            public void onEvent(String eventName, Object data) {
                // Any other event name is ignored.
                if (eventName.equals("change_total")) {
                    updateProgress();
                }
            }
        };
        AmountSelectView panelView = new AmountSelectView(context, host, eventListener);
        // R.layout.f serves as the key under which the stack adds this view.
        notifyHost(R.layout.f, panelView);
    }

    private void openLearnActivity() {
        ProgressData.prepareSession();
        Intent intent = new Intent(context, LearnActivity.class);
        startActivity(intent);
    }

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.h, null, false);
        FrameLayout panelButton = rootView.findViewById(R.id.c);
        panelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel();
            }
        });
        FrameLayout startButton = rootView.findViewById(R.id.p);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLearnActivity();
            }
        });
        progressBar = rootView.findViewById(R.id.J);
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        // This read must come before updateProgress, which overwrites lp.width with the filled
        // width.
        barMaxWidth = lp.width;
        updateProgress();
        return rootView;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    public void refresh() {
        updateProgress();
    }

    protected void updateProgress() {
        TextView totalView = rootView.findViewById(R.id.V);
        totalView.setText(String.valueOf(ProgressData.total));
        TextView finishView = rootView.findViewById(R.id.N);
        TextView leftView = rootView.findViewById(R.id.X);
        int remaining = ProgressData.total - ProgressData.learned;
        int finishCount = ProgressData.learned;
        // Clamps the counts when learned exceeds total, so learned 130 of total 100 shows 100
        // finished and 0 left.
        if (remaining < 0) {
            remaining = 0;
            finishCount = ProgressData.total;
        }

        finishView.setText(String.valueOf(finishCount));
        leftView.setText(String.valueOf(remaining));
        TextView timeView = rootView.findViewById(R.id.Y);
        // Seconds become whole minutes by truncation, so 119 seconds shows 1.
        timeView.setText(String.valueOf(ProgressData.learnSeconds / 60L));

        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        // Multiplying before dividing keeps precision, so 30 finished with a width of 300 and a
        // total of 100 gives 90.
        int fillWidth = finishCount * barMaxWidth / ProgressData.total;
        lp.width = fillWidth;
        progressBar.setLayoutParams(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
