/*
 * Runs the my tab, with two image buttons that open fixed web pages through ACTION_VIEW, a button
 * that opens FeedbackActivity, and a switch that flips which of two views is visible. The switch
 * state is kept in a field, so its starting visibility and each click share one rule: 0 shows view
 * v, and 1 shows view w.
 */
package com.rendarex;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qianshao.topscholar.R;

public class FragmentMy extends FragmentBase {
    private final String TAG = FragmentMy.class.getName();
    private String helpUrl = "";
    private String aboutUrl = "";
    /**
     * Holds only 0 or 1, and the click handler flips it.
     */
    private int toggleState = 0;

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        // startActivity throws ActivityNotFoundException when no installed app handles the view
        // intent for the parsed URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected View createView() {
        // Both page addresses are assigned when the view is built, and the click handlers read
        // them through openUrl.
        helpUrl = "https://www.vendor.example/home/news/185.html";
        aboutUrl = "https://www.vendor.example/home/news/184.html";
        rootView = LayoutInflater.from(context).inflate(R.layout.j, null, false);
        ImageView switchBtn = rootView.findViewById(R.id.k);
        ImageView aboutBtn = rootView.findViewById(R.id.q);
        ImageView feedbackBtn = rootView.findViewById(R.id.h);
        ImageView helpBtn = rootView.findViewById(R.id.l);

        // This sets the starting visibility from toggleState by the same rule the switch uses, so
        // the first click flips a state that matches the screen.
        if (toggleState == 0) {
            // INVISIBLE keeps the view's layout space, unlike GONE, so flipping does not move the
            // neighbouring views.
            rootView.findViewById(R.id.w).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.v).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.w).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.v).setVisibility(View.INVISIBLE);
        }

        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting from 1 flips between the two states, so 0 becomes 1 and 1 becomes 0.
                toggleState = 1 - toggleState;
                if (toggleState == 0) {
                    rootView.findViewById(R.id.w).setVisibility(View.INVISIBLE);
                    rootView.findViewById(R.id.v).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.w).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.v).setVisibility(View.INVISIBLE);
                }
            }
        });

        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(aboutUrl);
            }
        });

        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
            }
        });

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(helpUrl);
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
