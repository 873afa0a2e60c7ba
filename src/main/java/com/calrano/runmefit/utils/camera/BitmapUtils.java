/*
 * Composes a captured photo with an optional centered translucent image and a wrapped yellow text
 * block near the lower right, and turns an image file into a fixed-size thumbnail in two passes: a
 * bounds-only read to pick a subsample factor, then a reduced decode that ThumbnailUtils
 * center-crops to the requested size. Both methods are static and keep no state.
 */
package com.calrano.runmefit.utils.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class BitmapUtils {

    //给bitmap水印bitmap
    public static Bitmap watermarkBitmap(Bitmap src, Bitmap watermark, String watermarkText) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        //创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        // Drawing goes onto a fresh ARGB_8888 bitmap of the same size, so src itself is left as it
        // was.
        Canvas cv = new Canvas(newb);
        //在 0，0坐标开始画入src
        cv.drawBitmap(src, 0, 0, null);//在 0，0坐标开始画入原始相片
        Paint paint = new Paint();
        if (watermark != null) {// 加入图片
            int ww = watermark.getWidth();
            int wh = watermark.getHeight();
            // Alpha 50 out of 255 makes the centered image faint; a watermark larger than src gets
            // a negative offset and is clipped on both sides.
            paint.setAlpha(50);
            cv.drawBitmap(watermark, (w - ww) / 2, (h - wh) / 2, paint);//在src的中间位置画入水印
        }
        // 加入文字
        if (watermarkText != null) {
            Typeface font = Typeface.create("黑体", Typeface.NORMAL);
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.YELLOW);
            textPaint.setTypeface(font);
            // Text size follows the photo width: a 1200-pixel-wide photo gets 20 px text wrapped
            // at 14*20 = 280 px, so the translate below puts it at x = 1200 - 280 - 10 = 910,
            // leaving 10 px at the right and 30 px at the bottom; a photo narrower than 60 px
            // gives size 0.
            int fontSize = w / 60;
            textPaint.setTextSize(fontSize);
            StaticLayout layout = new StaticLayout(watermarkText, textPaint, 14*fontSize, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            cv.translate(w - layout.getWidth() - 10, h - layout.getHeight() - 30);//从屏幕右下方的位置
            layout.draw(cv);
        }
        cv.save();
        cv.restore();
        return newb;
    }

    /**
     * 根据指定的图像路径和大小来获取缩略图
     * 此方法有两点好处：
     * 1. 使用较小的内存空间，第一次获取的bitmap实际上为null，只是为了读取宽度和高度，
     * 第二次读取的bitmap是根据比例压缩过的图像，第三次读取的bitmap是所要的缩略图。
     * 2. 缩略图对于原图像来讲没有拉伸，这里使用了ThumbnailUtils，使
     * 用这个工具生成的图像不会被拉伸。
     *
     * @param imagePath 图像的路径
     * @param width 指定输出图像的宽度
     * @param height 指定输出图像的高度
     *
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 获取这个图片的宽和高，注意此处的bitmap为null
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight in options, and
        // the returned value is not a decoded image.
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 定义预缩放的图片宽度和高度
        options.inJustDecodeBounds = false;
        // 根据定义的宽高和实际宽高得出需要的扩展比率
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // width and height must be nonzero. The smaller integer ratio is used so neither side is
        // decoded below the target: a 4000x3000 file for 200x200 gives 20 and 15, so be = 15; an
        // image smaller than the target gives 0, which is clamped to 1 (no subsampling).
        int beWidth = outWidth / width;
        int beHeight = outHeight / height;
        int be = beWidth < beHeight ? beWidth : beHeight;
        if (be <= 0) be = 1;
        // 设置图像扩展比例，缩小图像
        options.inSampleSize = be;
        // 获取扩展压缩过的bitmap
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 生成所需尺寸的缩略图
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // The result is the center-cropped bitmap from ThumbnailUtils; OPTIONS_RECYCLE_INPUT
        // recycles the intermediate subsampled bitmap.
        return bitmap;
    }
}
