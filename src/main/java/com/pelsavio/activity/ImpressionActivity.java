/*
 * Fills the screen from the starting intent's extras. The name goes to the title view, and one
 * image resource goes to both the foreground image and the background image. A back arrow closes
 * the screen.
 */
package com.pelsavio.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.pelsavio.R;
import com.pelsavio.adapter.ImageBindingAdapter;

/**
 * A programme's picture over its blurred copy, from the extras "image" and "player_name".
 */
public class ImpressionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impression);
        // A missing "image" extra gives 0, which is passed unchanged to both image loads.
        int image = getIntent().getIntExtra("image", 0);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("player_name"));
        ImageBindingAdapter.loadImageInt(findViewById(R.id.iv_image), image);
        ImageBindingAdapter.loadImageBackInt(findViewById(R.id.iv_back_blur), image);
        // The back arrow does what the system back key does.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
