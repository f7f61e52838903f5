/*
 * Image view moved vertically by a spring simulation: while animating, each onDraw advances the
 * spring by the elapsed wall-clock time, places the view at baseYOffset minus the scaled value and
 * invalidates to draw again. currentValue and previousValue are the last two positions and
 * lastFrameTime and prevFrameTime are their times, and advanceSpring advances all four together.
 */
package com.skt.logii.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Date;

public class FloatingView extends androidx.appcompat.widget.AppCompatImageView {
    float targetAngle = 0;
    float currentValue;
    float previousValue;

    boolean animating = false;

    float springStiffness = 0.1f;
    float dampingFactor = 10;
    float forceScale = 1000;
    float baseYOffset = 100;

    long lastFrameTime;
    long prevFrameTime;

    float lastSetValue;

    float displayScale = 1.0f;

    public FloatingView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    // Spring Animation method
    protected boolean advanceSpring(long milis){

        float deltatime;

        // Springyness
        deltatime = (milis - lastFrameTime)/1000.0f;

        if (deltatime > 0.25f) // If time between frames is too large, then the simulation can get jittery. This clamps down on that.
        {
            // On a first step, with lastFrameTime still 0, this clamp fires; moving lastFrameTime
            // back keeps the stored history matching the 0.25 s step.
            lastFrameTime = milis - 250;
            deltatime = 0.25f;
        }
        float previousDeltaTime;
        previousDeltaTime = (lastFrameTime - prevFrameTime)/1000.0f;
        if(previousDeltaTime > 0.25f){
            previousDeltaTime = 0.25f;
        }

        float divSqDt = springStiffness / deltatime / previousDeltaTime;
        float divDt = dampingFactor / deltatime;

        // Do force calculation
        float force = forceScale * (float)(Math.sin(Math.toRadians(targetAngle)) * Math.cos(Math.toRadians(currentValue)) - Math.sin(Math.toRadians(currentValue)) * Math.cos(Math.toRadians(targetAngle)));

        // The force term equals forceScale·sin(targetAngle − currentValue) in degrees. The new
        // value is (S·(2·current − previous) + D·current + force)/(S + D), with S =
        // stiffness/(dt·previous dt) and D = damping/dt. E.g. target 90, both values 0 and both
        // steps 0.25 s give S = 1.6, D = 40 and force = 1000, so the new value is 1000/41.6 ≈
        // 24.04.
        float newValue;
        newValue = divSqDt * (2 * currentValue - previousValue);
        newValue += divDt * currentValue;
        newValue += force;
        newValue /= (divSqDt + divDt);

        previousValue = currentValue;
        currentValue = newValue;

        prevFrameTime = lastFrameTime;
        lastFrameTime = milis;

        // Settled means less than 0.001 of movement since the last reported value.
        if (Math.abs(lastSetValue - newValue) < 0.001f)
        {
            return false;
        }
        else
        {
            lastSetValue = currentValue;
            return true;
        }
    }
    String text = "";
    TextPaint textPaint;
    float density = 0;
    public void setLabel(String s) {
        text = s;
        // textPaint exists only after this call, so showing text needs setLabel first.
        density = getResources().getDisplayMetrics().density;
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void setSpringParams(float stiffness, float damping, float force){
        // Negative arguments fall back to the defaults; zero is accepted.
        springStiffness = (stiffness >= 0.0f)? stiffness : 0.1f;
        dampingFactor = (damping >= 0.0f)? damping : 10.0f;
        forceScale = (force >=0.0f)? force : 1000.0f;
    }

    boolean showText = false;
    // onDraw to simulate spring animation.
    @Override
    public void onDraw(Canvas canvas) {
        if (animating) {
            Date date = new Date();
            long milis = date.getTime();
            boolean animation = advanceSpring(milis);

            if (animation){
                // Continue Animating
                setY(baseYOffset - (int)(currentValue * displayScale));
                animating = true;
            }else{
                // Animation complete
                animating = false;
                if (!showText)
                    setVisibility(View.GONE);
            }
        }else{
            // E.g. baseYOffset 100 and value 24.04 place the view at y = 76.
            setY(baseYOffset - (int)(currentValue*displayScale));
        }
        if (showText)
            canvas.drawText(text, 2, 22 * density, textPaint);

        super.onDraw(canvas);

        // This invalidate drives the next spring step.
        if (animating) invalidate();
    }
}
