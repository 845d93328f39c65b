/*
 * Stand-in for the game engine's activity: the engine and the game are not part of this build,
 * and this screen says so.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20);
        text.setText("游戏引擎不在此构建中（The game engine is not part of this build.）");
        setContentView(text);
    }
}
