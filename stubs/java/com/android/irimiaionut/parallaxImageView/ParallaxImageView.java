// Stand-in for ParallaxImageView (not served): an ImageView whose image is scaled to overflow the
// view by its margins on each side and shifted, as the device tilts (accelerometer), by up to the
// margins; the multipliers set how far and which way each axis moves for a given tilt.
package com.android.irimiaionut.parallaxImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ParallaxImageView extends AppCompatImageView implements SensorEventListener {
    private int marginX, marginY;
    private float multiplierX = 1f, multiplierY = 1f;
    private float tiltX, tiltY;

    public ParallaxImageView(Context context) {
        this(context, null);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The overflow on the left/right and top/bottom, in pixels: the farthest the image moves. */
    public void setMargins(int horizontal, int vertical) {
        marginX = horizontal;
        marginY = vertical;
        updateMatrix();
    }

    public void setMultipliers(float horizontal, float vertical) {
        multiplierX = horizontal;
        multiplierY = vertical;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public void setImageURI(android.net.Uri uri) {
        super.setImageURI(uri);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) sensors.unregisterListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gravity along the screen's x and y axes, as a share of g: -1 .. 1.
        tiltX = clamp(-event.values[0] / SensorManager.GRAVITY_EARTH);
        tiltY = clamp(event.values[1] / SensorManager.GRAVITY_EARTH - 0.5f);
        updateMatrix();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float scale = Math.max((w + 2f * marginX) / dw, (h + 2f * marginY) / dh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - dw * scale) / 2f + clamp(tiltX * multiplierX) * marginX,
                (h - dh * scale) / 2f + clamp(tiltY * multiplierY) * marginY);
        setImageMatrix(matrix);
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }
}
