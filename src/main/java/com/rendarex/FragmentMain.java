/*
 * Runs the home tab, where seven frames each open KnowledgeActivity with an "idx" extra equal to
 * the frame's position in frameIds. A recommend text opens the same activity with idx 0, matching
 * the first frame.
 */
package com.rendarex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qianshao.topscholar.R;

public class FragmentMain extends FragmentBase {
    private final String TAG = FragmentMain.class.getName();

    @Override
    protected View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.i, null, false);
        // The array order sets each frame's index, so R.id.D is index 2.
        int[] frameIds = {R.id.B, R.id.C, R.id.D, R.id.E, R.id.F, R.id.G, R.id.H};

        for (int i = 0; i < frameIds.length; i++) {
            FrameLayout frame = rootView.findViewById(frameIds[i]);
            // The index is stored as the view's tag so that every listener reads its own index
            // back from the clicked view instead of capturing the loop variable.
            frame.setTag(i);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setTag boxed the int as an Integer, so this cast unboxes the same value.
                    int idx = (Integer) v.getTag();
                    Intent intent = new Intent(context, KnowledgeActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("idx", idx);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            });
        }

        TextView recommendView = rootView.findViewById(R.id.i);
        recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KnowledgeActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("idx", 0);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
