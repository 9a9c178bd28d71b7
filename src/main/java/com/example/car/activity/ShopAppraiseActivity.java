/*
 * Collects a review with up to three photos. Tapping one of the three image slots records its
 * number in state and shows the inherited dialog, and the bitmap later delivered to UpdateImgUI
 * goes into the slot tapped last. Submitting only shows a success toast.
 */
package com.example.car.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatec.yf.car.R;

public class ShopAppraiseActivity extends PhotoBaseActivity implements
        View.OnClickListener {

    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private int state;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_shopappraise );
        initView();
    }

    private void initView() {
        TextView rightView = (TextView) findViewById( R.id.tv_right );
        rightView.setVisibility( View.INVISIBLE );
        TextView name = (TextView) findViewById( R.id.tv_content );
        img1 = (ImageView) findViewById( R.id.img_appraise_img1 );
        img2 = (ImageView) findViewById( R.id.img_appraise_img2 );
        img3 = (ImageView) findViewById( R.id.img_appraise_img3 );
        findViewById( R.id.tv_left ).setOnClickListener( this );
        findViewById( R.id.tv_sub_appraise ).setOnClickListener( this );
        name.setText( "评价" );
        img1.setOnClickListener( this );
        img2.setOnClickListener( this );
        img3.setOnClickListener( this );
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
        case R.id.img_appraise_img1:
            state = 1;
            dialog.show();
            break;
        case R.id.img_appraise_img2:
            state = 2;
            dialog.show();
            break;
        case R.id.img_appraise_img3:
            state = 3;
            dialog.show();
            break;
        case R.id.tv_sub_appraise:
            showToast( "提交成功" );
            break;
        // Falls through into default, which does nothing.
        case R.id.tv_left:
            this.finish();
        default:
            break;
        }

    }

    /**
     * state 0, the value before any slot is tapped, matches no branch, so an image arriving then
     * is not shown. A later image for the same slot replaces the earlier one.
     */
    @Override
    public void UpdateImgUI( Bitmap bmp, String str ) {
        if (state == 1) {
            img1.setImageBitmap( bmp );
        } else if (state == 2) {
            img2.setImageBitmap( bmp );
        } else if (state == 3) {
            img3.setImageBitmap( bmp );
        }
    }

}
