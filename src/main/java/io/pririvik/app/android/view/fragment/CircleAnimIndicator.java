/*
 * Draws a row of page-indicator dots: createDotPanel replaces all children with one ImageView per
 * page, spaced by the current margin, and selectDot swaps each dot's image and animates its scale
 * so only the chosen dot is enlarged. setItemMargin must be called before createDotPanel to take
 * effect, while the duration is read on each selectDot call.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 배너 인디케이터: 페이지마다 점 하나, 선택된 점은 켜진 이미지로 바꾸고 살짝 키운다.
 */
public class CircleAnimIndicator extends LinearLayout {
    private int itemMargin = 10;
    private int animDuration = 250;
    private int defaultCircle;
    private int selectCircle;
    /**
     * Empty until createDotPanel runs, so selectDot before then changes nothing.
     */
    private ImageView[] imageDot = new ImageView[0];

    public CircleAnimIndicator(Context context) {
        super(context);
    }

    public CircleAnimIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void createDotPanel(int count, int defaultCircle, int selectCircle) {
        this.defaultCircle = defaultCircle;
        this.selectCircle = selectCircle;
        removeAllViews();
        imageDot = new ImageView[count];
        for (int i = 0; i < count; i++) {
            imageDot[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;
            addView(imageDot[i], params);
        }
        // Starts with the first dot lit; with a count of 0 the panel stays empty.
        selectDot(0);
    }

    public void selectDot(int position) {
        for (int i = 0; i < imageDot.length; i++) {
            boolean selected = i == position;
            imageDot[i].setImageResource(selected ? selectCircle : defaultCircle);
            // Unselected dots animate back to 1, so moving from page 2 to page 3 shrinks dot 2
            // while dot 3 grows to 1.2.
            imageDot[i].animate().scaleX(selected ? 1.2f : 1f).scaleY(selected ? 1.2f : 1f).setDuration(animDuration);
        }
    }
}
