/*
 * A live wallpaper that stacks three image layers and slides them with the home screen. The engine
 * decodes the paths from ParallaxWallpaperLauncher into bitmaps sized from the surface size. It
 * reloads them when the surface changes or the launcher's preferences change, and redraws on each
 * offset change. Drawing scales each layer to cover the screen plus a side margin of its SHIFT
 * share, then shifts it by up to that margin, so front layers move most.
 */
package com.xappteam.live.wallpaper.parallax;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.xappteam.live.wallpaper.parallax.utils.ParallaxWallpaperLauncher;

/**
 * The parallax live wallpaper: draws the three layers ParallaxWallpaperLauncher stored, back to
 * front (layer3, layer2, layer1), each scaled to cover the screen plus a margin and shifted with
 * the home screen's scroll offset; nearer layers shift further.
 */
public class ParallaxWallpaperService extends WallpaperService {

    /** Share of the screen width each layer may shift, back to front. */
    static final float[] SHIFT = {0.04f, 0.08f, 0.12f};

    @Override
    public Engine onCreateEngine() {
        // Each engine keeps its own bitmaps, offset and size.
        return new ParallaxEngine();
    }

    class ParallaxEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /** Back to front: layer3, layer2, layer1. */
        final Bitmap[] layers = new Bitmap[3];
        /**
         * Filtering smooths the bitmaps when they are scaled while drawing.
         */
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        /**
         * Starts centred until the first onOffsetsChanged.
         */
        private float offset = 0.5f;
        private int width, height;
        private SharedPreferences prefs;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Changes to the launcher's layer paths trigger a reload through
            // onSharedPreferenceChanged.
            prefs = getSharedPreferences(ParallaxWallpaperLauncher.PREFS, MODE_PRIVATE);
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            // Stops listening and drops any queued reload before freeing the bitmaps, so no reload
            // runs on a destroyed engine.
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            handler.removeCallbacks(reload);
            recycle();
            super.onDestroy();
        }

        /** The launcher writes three keys at once; one reload follows them. */
        private final Runnable reload = new Runnable() {
            @Override
            public void run() {
                loadLayers();
                draw();
            }
        };
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Removing before posting merges several key changes made in one pass into a single
            // reload on the main thread.
            handler.removeCallbacks(reload);
            handler.post(reload);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The size is stored before loading, because decode picks its sample size from it.
            this.width = width;
            this.height = height;
            loadLayers();
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Hiding draws nothing; showing redraws with the current offset.
            if (visible) draw();
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                                     float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // xOffset runs from 0 at the first home page to 1 at the last.
            offset = xOffset;
            draw();
        }

        void loadLayers() {
            // The old bitmaps are freed first, so a missing path leaves a null slot, which draw
            // skips.
            recycle();
            String[] paths = ParallaxWallpaperLauncher.getLayers(ParallaxWallpaperService.this);
            for (int i = 0; i < 3; i++) {
                // Reverses the launcher's order: slot 0, drawn first and furthest back, takes
                // paths[2].
                if (paths[2 - i] != null) layers[i] = decode(paths[2 - i]);
            }
        }

        private Bitmap decode(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            int target = Math.max(width, height) * 2;
            // The sample size doubles while the next halving still leaves the longer side at least
            // twice the longer screen side. For a 1080x2340 screen the target is 4680, so a 12000
            // px image gets sample 2 (6000 px) and stops, because 3000 would fall below 4680. A
            // target of 0, before the size is known, keeps sample 1.
            while (target > 0 && Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }

        private void recycle() {
            // Frees each bitmap's pixel memory and nulls the slot so nothing draws a recycled
            // bitmap.
            for (int i = 0; i < layers.length; i++) {
                if (layers[i] != null) layers[i].recycle();
                layers[i] = null;
            }
        }

        void draw(Canvas canvas) {
            // Black shows wherever no layer covers the screen.
            canvas.drawColor(Color.BLACK);
            int w = canvas.getWidth(), h = canvas.getHeight();
            for (int i = 0; i < layers.length; i++) {
                Bitmap bitmap = layers[i];
                if (bitmap == null) continue;
                // For example, w 1080 and SHIFT 0.12 give a margin of 129 px for the front layer.
                int margin = (int) (w * SHIFT[i]);
                // Cover the screen plus a margin on each side, keeping the layer's proportions.
                float scale = Math.max((w + 2f * margin) / bitmap.getWidth(), (float) h / bitmap.getHeight());
                int bw = (int) (bitmap.getWidth() * scale), bh = (int) (bitmap.getHeight() * scale);
                // Centred, then moved by up to one margin: offset 0 adds margin, 0.5 adds nothing
                // and 1 subtracts margin. Because bw is at least w plus two margins, the screen
                // edges stay covered.
                int left = (w - bw) / 2 + (int) ((0.5f - offset) * 2 * margin);
                int top = (h - bh) / 2;
                canvas.drawBitmap(bitmap, null, new Rect(left, top, left + bw, top + bh), paint);
            }
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas returns null when the surface is not ready, and then nothing is
                // drawn.
                canvas = holder.lockCanvas();
                if (canvas != null) draw(canvas);
            } finally {
                // In finally, so a locked canvas is posted even if drawing throws; it is unlocked
                // only when a canvas was locked.
                if (canvas != null) holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
