package com.brarazo.android.investment.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.brarazo.android.investment.R;

import java.io.File;

public class ImageLoader {
    private static Picasso picasso;

    static {
        // Created in a static initializer, so the application context must be available before
        // ImageLoader is first touched.
        picasso = Picasso.with(AppUtils.getAppContext());
    }

    public static void invalidateCache(File path) {
        // Drops Picasso's cached entry for this file, so the next loadLocalFile of the same path
        // decodes it again instead of showing the stale image.
        picasso.invalidate(path);
    }

    /**
     * 显示圆形图片以及缓存(用于头像显示)
     *
     * @param uri       网址
     * @param imageView imageview
     */
    public static void loadCircle(String uri, ImageView imageView) {
        if (uri == null) {
            uri = "";
        } else if (uri.contains(";")) {
            uri = uri.replace(";", "");
        }
        uri = "https://" + uri;
        // ARGB_8888 keeps the alpha channel, which the transparent area outside the circle needs;
        // the user icon shows while loading.
        picasso.load(uri).transform(new CircleTransformation()).config(Bitmap.Config.ARGB_8888).placeholder(R.drawable.home_icon_user).fit().centerCrop().into(imageView);
    }

    /**
     * 显示centerCrop图片以及缓存 RGB_565
     *
     * @param uri       网址
     * @param imageView imageview
     */
    public static void loadCenterCropRgb565(String uri, ImageView imageView) {
        if (uri == null) {
            uri = "";
        } else if (uri.contains(";")) {
            uri = uri.replace(";", "");
        }
        uri = "https://" + uri;
        // RGB_565 has no alpha and takes half the memory per pixel of ARGB_8888.
        picasso.load(uri).config(Bitmap.Config.RGB_565).placeholder(R.drawable.holder).fit().centerCrop().into(imageView);
    }

    /**
     * 显示圆角图片以及缓存
     *
     * @param uri       网址
     * @param imageView 要显示的imageview
     */
    public static void loadRoundCorner(String uri, ImageView imageView) {
        if (uri == null) {
            uri = "";
        } else if (uri.contains(";")) {
            uri = uri.replace(";", "");
        }
        uri = "https://" + uri;
        // Only fit is applied, so the image is scaled to the view's size without cropping before
        // the corners are rounded.
        picasso.load(uri).transform(new RoundCornerTransformation()).placeholder(R.drawable.holder).fit().into(imageView);
    }

    public static void loadImage(String uri, ImageView imageView) {
        loadCenterCrop(uri, imageView);
    }

    /**
     * 显示centerCrop图片以及缓存 ARGB_8888
     *
     * @param uri       网址
     * @param imageView imageview
     */
    public static void loadCenterCrop(String uri, ImageView imageView) {
        if (uri == null) {
            uri = "";
        } else if (uri.contains(";")) {
            uri = uri.replace(";", "");
        }
        uri = "https://" + uri;
        picasso.load(uri).config(Bitmap.Config.ARGB_8888).placeholder(R.drawable.holder).fit().centerCrop().into(imageView);
    }


    /**
     * 显示centerInside图片以及缓存 RGB_565
     *
     * @param uri       网址
     * @param imageView imageview
     */
    public static void loadCenterInside(String uri, ImageView imageView) {
        if (uri == null) {
            uri = "";
        } else if (uri.contains(";")) {
            uri = uri.replace(";", "");
        }
        uri = "https://" + uri;
        // No placeholder is set, so the view shows nothing until the image arrives.
        picasso.load(uri).config(Bitmap.Config.RGB_565).fit().centerInside().into(imageView);
    }

    /**
     * 展示图片
     *
     * @param path      文件路径
     * @param imageView imageview
     */
    public static void loadLocalFile(String path, ImageView imageView) {
        // Local files skip the URL normalization; noFade shows the image without Picasso's
        // fade-in.
        picasso.load(new File(path)).noFade().placeholder(R.drawable.border_bg).into(imageView);
    }

    public static class CircleTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            // Crops the centred square of the shorter side. For a 200×100 source, size is 100, x
            // is 50 and y is 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            if (squaredBitmap != source) {
                source.recycle();
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size,
                    source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            // Drawing a circle of radius size/2 with the clamped bitmap shader paints only the
            // pixels inside the circle; the corners stay transparent.
            canvas.drawCircle(r, r, r, paint);
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache.
            return "circle";
        }
    }

    public static class RoundCornerTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            final int width = source.getWidth();
            final int height = source.getHeight();
            final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            final RectF rect = new RectF(new Rect(0, 0, width, height));
            // The corner radius is 15 in bitmap pixels, so it looks smaller on large images and
            // larger on small ones.
            final float rx = 15f;
            final float ry = 15f;
            canvas.drawRoundRect(rect, rx, ry, paint);
            final Paint paintFg = new Paint();
            // SRC_IN keeps the source pixels only where the rounded rectangle was drawn, which
            // cuts the image to that shape.
            paintFg.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paintFg);
            // 回收原图
            source.recycle();
            // Picasso's Transformation contract requires the source to be recycled when a new
            // bitmap is returned.
            return bitmap;
        }

        @Override
        public String key() {
            return "roundcorner";
        }

    }

}
