package com.calrano.base_library.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image from a URL or file path into an ImageView. The resource is shown while loading
 * and when the load fails. The round loads crop to fill and round the corners by 10dp; the 280
 * and 240 ones first scale to a square of that many pixels, the watch face sizes.
 */
public class GlideUtils {

    public static void loadImage(Context context, ImageView imageView, String path, int placeholder) {
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String path, int placeholder) {
        loadRound(context, imageView, path, placeholder, new RequestOptions());
    }

    public static void loadRoundImage280(Context context, ImageView imageView, String path, int placeholder) {
        loadRound(context, imageView, path, placeholder, new RequestOptions().override(280));
    }

    public static void loadRoundImage240(Context context, ImageView imageView, String path, int placeholder) {
        loadRound(context, imageView, path, placeholder, new RequestOptions().override(240));
    }

    private static void loadRound(Context context, ImageView imageView, String path, int placeholder, RequestOptions options) {
        int radius = (int) (10 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(path)
                .apply(options.placeholder(placeholder).error(placeholder).transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
