package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's creatives: a solid colour with the word "Ad", whose click goes to
 * onClick, and one button.
 */
final class Placeholder {
    private Placeholder() {}

    static View make(Context context, String color, String buttonText,
                     View.OnClickListener onClick, View.OnClickListener onButton) {
        LinearLayout view = new LinearLayout(context);
        view.setBackgroundColor(Color.parseColor(color));
        view.setOnClickListener(onClick);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        view.addView(word, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        Button button = new Button(context);
        button.setText(buttonText);
        button.setOnClickListener(onButton);
        view.addView(button);
        return view;
    }
}
