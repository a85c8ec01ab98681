/*
 * Provides data-binding attributes for ImageView: imageInt loads a drawable resource id with
 * Picasso, imageUrl loads a URL string with Picasso, and imageBackInt loads a resource blurred
 * through BlurImage.
 */
package com.pelsavio.adapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.jackandphantom.blurimage.BlurImage;
import com.squareup.picasso.Picasso;

public class ImageBindingAdapter {

    @BindingAdapter("imageInt")
    static public void loadImageInt(ImageView imageView, int Res){
        Picasso.with(imageView.getContext()).load(Res).into(imageView);
    }

    @BindingAdapter("imageUrl")
    static public void loadImageUrl(ImageView imageView, String Res){
        Picasso.with(imageView.getContext()).load(Res).into(imageView);
    }

    @BindingAdapter("imageBackInt")
    static public void loadImageBackInt(ImageView imageView, int Res){
        // Blurs with intensity 20 and Async(true) before setting the result on the view.
        BlurImage.with(imageView.getContext()).load(Res).intensity(20).Async(true).into(imageView);
    }
}
