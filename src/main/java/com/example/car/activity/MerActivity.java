/*
 * Reuses the about layout to show the text from the "con" extra: the right header button and
 * tv_about are hidden, tv_abouts shows the text, and the left button closes the screen.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldatec.yf.car.R;

/**
 * 活动详情页面，显示传入的文字内容
 */
public class MerActivity extends BaseActivty {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    private void initView() {
        TextView right= (TextView)findViewById(R.id.tv_right);
        TextView tvCon= (TextView)findViewById(R.id.tv_abouts);
        right.setVisibility(View.INVISIBLE);
        tvCon.setVisibility(View.VISIBLE);
        TextView name= (TextView)findViewById(R.id.tv_content);
        findViewById(R.id.tv_about).setVisibility(View.GONE);
        name.setText("活动详情");
        // A missing extra yields null, which TextView.setText shows as empty text.
        String id=getIntent().getStringExtra("con");
        tvCon.setText(id);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MerActivity.this.finish();
            }
        });

    }
}
