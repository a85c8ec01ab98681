/*
 * Shows the fixed activity_plan layout, with a back arrow that closes it.
 */
package com.pelsavio.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelsavio.R;

/**
 * The plan of the five network levels.
 */
public class PlanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the screen the same way the system back key does.
                onBackPressed();
            }
        });
    }
}
