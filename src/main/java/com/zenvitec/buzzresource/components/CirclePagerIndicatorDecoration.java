/*
 * Draws a row of page dots under a horizontally paged RecyclerView. getItemOffsets reserves a
 * strip below each item. onDrawOver centres the dots in that strip, then finds the first visible
 * item and how far it has scrolled off to the left. From that it slides a highlighted dot between
 * neighbouring positions. One shared Paint is recoloured before each drawing pass.
 */
package com.zenvitec.buzzresource.components;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Display density is read once from the system resources, so every size below is a dp value
     * converted to pixels; for example, 36 dp becomes 108 px at density 3.
     */
    private final static float density = Resources.getSystem().getDisplayMetrics().density;

    private final int indicatorHeight = (int) (density * 36);

    private final float dotSize = 8 * density;

    private final float dotSpacing = 8 * density;

    /**
     * Default ARGB colour for unselected dots; only the two-argument constructor replaces it.
     */
    private int backgroundColor = 0x8c000000;

    private int selectedColor;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private final Paint paint = new Paint();

    public CirclePagerIndicatorDecoration(int selectedColor) {
        this.selectedColor = selectedColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public CirclePagerIndicatorDecoration(int selectedColor, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.selectedColor = selectedColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets indicatorHeight pixels of bottom space, so the dots sit in that strip
        // instead of covering item content.
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Assumes an adapter is attached. With zero items no dots are drawn, and the Math.max
        // below keeps the spacing term from going negative.
        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = dotSize * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
        // Worked example: a parent 1080 px wide at density 3 gives dotSize 24 and dotSpacing 24.
        // With 3 items the row is 72 + 48 = 120 px wide, so the first centre is (1080 - 120) / 2 +
        // 12 = 492, followed by 540 and 588.
        float indicatorLeftX = (parent.getWidth() - (totalLength + paddingBetweenItems)) / 2.0f + dotSize / 2.0f;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - indicatorHeight / 2.0f;

        drawDots(c, indicatorLeftX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The cast requires a LinearLayoutManager. NO_POSITION means nothing is laid out, so only
        // the unselected dots stay on screen.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        // If the active child is 1080 px wide with left = -540, the raw fraction is 0.5. The
        // accelerate-decelerate curve maps that to 0.5, so the highlight moves half an itemWidth
        // toward the next dot.
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = interpolator.getInterpolation((left * -1) / (float) width);

        drawSelectedDot(c, indicatorLeftX, indicatorPosY, activePosition, progress);
    }

    private void drawSelectedDot(Canvas canvas, float indicatorLeftX, float indicatorPosY, int activePosition, float progress) {
        paint.setColor(selectedColor);

        // width of item indicator including padding
        final float itemWidth = dotSize + dotSpacing;

        // Both branches start from the same centre. A non-zero progress only adds progress times
        // (dotSize + dotSpacing), so at progress 1 the highlight lands exactly on the next dot.
        if (progress == 0f) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorLeftX + itemWidth * activePosition;
            canvas.drawCircle(highlightStart, indicatorPosY, dotSize / 2.0f, paint);
        } else {
            float highlightStart = indicatorLeftX + itemWidth * activePosition;
            // calculate partial highlight
            float partialLength = dotSize * progress + dotSpacing * progress;

            // draw the highlight shifted by the swipe progress
            canvas.drawCircle(highlightStart + partialLength, indicatorPosY, dotSize / 2.0f, paint);
        }
    }

    private void drawDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        paint.setColor(backgroundColor);
        final float itemWidth = dotSize + dotSpacing;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw a dot for every item
            c.drawCircle(start, indicatorPosY, dotSize / 2.0f, paint);
            // Each centre sits one dot plus one gap beyond the last, the same step drawSelectedDot
            // uses, so the highlight lines up with these dots.
            start += itemWidth;
        }
    }
}
