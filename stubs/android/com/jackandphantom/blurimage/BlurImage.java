/*
 * Stand-in for the BlurImage library: blurs a drawable into an ImageView by handing on to Blurry,
 * with the intensity as the blur radius.
 */
package com.jackandphantom.blurimage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import jp.wasabeef.blurry.Blurry;

public class BlurImage {
    private Context context;
    private int resource;
    private float intensity;
    private boolean async;

    private BlurImage(Context context) {
        this.context = context;
    }

    public static BlurImage with(Context context) {
        return new BlurImage(context);
    }

    public BlurImage load(int resource) {
        this.resource = resource;
        return this;
    }

    public BlurImage intensity(float intensity) {
        this.intensity = intensity;
        return this;
    }

    public BlurImage Async(boolean async) {
        this.async = async;
        return this;
    }

    public void into(ImageView imageView) {
        Blurry.Composer composer = Blurry.with(context).radius((int) intensity);
        if (async) {
            composer.async();
        }
        composer.from(BitmapFactory.decodeResource(context.getResources(), resource)).into(imageView);
    }
}
