/*
 * Shows a feedback form with three type labels that behave as a single choice, a content field and
 * a contact field. On submit, every space is stripped from the content. Empty content shows an
 * empty-input toast. Otherwise the button is disabled, a success toast that re-enables it is
 * posted, and both fields are cleared. onCreate hides the navigation bar and any action bar before
 * building the form.
 */
package com.rendarex;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.qianshao.topscholar.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends FragmentActivity {
    private final String TAG = FeedbackActivity.class.getName();
    /**
     * Starting at -1 keeps selectType(0) in onCreate from being skipped as a repeat.
     */
    private int selectedType = -1;
    /**
     * Set to this in onCreate and used both as the toast context and to post the toast helpers to
     * the UI thread.
     */
    private Activity hostActivity = null;
    List<TextView> typeViews = new ArrayList<>();
    Button submitButton = null;
    EditText contentInput = null;
    EditText contactInput = null;

    private void onTypeClicked(int idx, View view) {
        selectType(idx);
    }

    private void onSubmitClicked(View view) {
        Log.i(TAG, "点击，提交反馈内容");
        submitFeedback();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void showSuccessToast() {
        submitButton.setEnabled(true);
        // Both toast helpers re-enable the button that submitFeedback disabled.
        Toast.makeText(hostActivity, "提交成功", Toast.LENGTH_SHORT).show();
    }

    private void showEmptyToast() {
        submitButton.setEnabled(true);
        Toast.makeText(hostActivity, "内容输入为空", Toast.LENGTH_SHORT).show();
    }

    private void submitFeedback() {
        // trim drops leading and trailing whitespace, then replace removes every inner space, so "
        // a b " becomes "ab" and a field holding only spaces counts as empty.
        String content = contentInput.getText().toString().trim().replace(" ", "");
        if (content.isEmpty()) {
            reportEmptyContent();
        } else {
            submitButton.setEnabled(false);
            // The click arrives on the UI thread, so runOnUiThread runs the helper at once and the
            // button is enabled again before the fields are cleared.
            hostActivity.runOnUiThread(this::showSuccessToast);
            contentInput.setText("");
            contactInput.setText("");
        }
    }

    private void selectType(int idx) {
        // A repeated tap on the selected type leaves the styling unchanged.
        if (selectedType == idx)
            return;

        selectedType = idx;
        for (int i = 0; i < typeViews.size(); i++) {
            // Resource 0 clears the background, so only the chosen label shows drawable g and
            // white text, and the rest show black text on no background.
            int bg = i == idx ? R.drawable.g : 0;
            typeViews.get(i).setBackgroundResource(bg);
            int color = i == idx ? Color.WHITE : Color.BLACK;
            typeViews.get(i).setTextColor(color);
        }
    }

    private void reportEmptyContent() {
        hostActivity.runOnUiThread(this::showEmptyToast);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(flags);
        ActionBar bar = getActionBar();
        // getActionBar returns null when the theme has no action bar.
        if (bar != null)
            bar.hide();

        setContentView(R.layout.a);
        hostActivity = this;
        // The position of an id in this array becomes the type index passed to selectType.
        int[] ids = {R.id.K, R.id.L, R.id.M};

        for (int i = 0; i < ids.length; i++) {
            TextView txtView = findViewById(ids[i]);
            typeViews.add(txtView);
            // A final copy of i for each label lets the lambda capture that label's own index.
            final int idx = i;
            txtView.setOnClickListener(v -> {
                onTypeClicked(idx, v);
            });
        }

        selectType(0);
        submitButton = findViewById(R.id.r);
        submitButton.setOnClickListener(v -> onSubmitClicked(v));
        findViewById(R.id.d).setOnClickListener(v -> onBackClicked(v));
        contentInput = findViewById(R.id.s);
        contactInput = findViewById(R.id.t);
    }
}
