/*
 * Shows a full-screen, focusable popup holding one guide image, and a tap anywhere on its content
 * dismisses it. The constructor inflates the layout and configures the window once. showGuide then
 * sets the image chosen for each call and shows the popup at the bottom of the root view's window.
 */
package com.tellenix.ixbebex.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

public class TopicGuidePopup extends PopupWindow {


    RelativeLayout guideLayout;
    ImageView guideImage;

    @SuppressLint("InflateParams")
    public TopicGuidePopup(Context context) {
        super(context);


        View view = View.inflate(context, R.layout.popupwindow_topic_guide, null);
        guideLayout = view.findViewById(R.id.rl_guide);
        guideImage = view.findViewById(R.id.iv_guide);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        super.setContentView(view);

        super.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        super.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

        super.setFocusable(true);
        super.setBackgroundDrawable(null);
        super.setClippingEnabled(true);

    }

    public void showGuide(View rootView, @DrawableRes int guideImageResourceId) {
        guideImage.setImageResource(guideImageResourceId);
        // rootView only supplies the window token, so it must already be attached to a window.
        // Gravity BOTTOM with zero offsets, together with the MATCH_PARENT size, makes the popup
        // cover the whole window.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
