/*
 * Pages through full-screen images whose relative paths arrive in the "urls" extra, starting at
 * the "position" extra. downLoadPagerImage fetches every bitmap on a worker thread into mImageList
 * and then sends INIT_HEAD_PIC to updataHandler. initViewPager then builds one ImageView per
 * bitmap and hands them to MyPagerAdapter. GuidePageChangeListener keeps the page counter text in
 * step, and onDestroy recycles the bitmaps.
 */
package com.example.car.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.adapter.MyPagerAdapter;
import com.example.car.untils.HttpUtils;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class ImageShowerActivity extends BaseActivty {
    private ViewPager mPager;
    private TextView today;
    private List<View> mPagerImageList;
    private MyPagerAdapter mPagerAdapter;
    private String[] urlStr;
    /**
     * Downloaded bitmaps in URL order; URLs that fail to load leave no entry, so this can be
     * shorter than urlStr.
     */
    private ArrayList<Bitmap> mImageList = null;

    /**
     * One small view per page; only its length is read, as the modulus in onPageSelected.
     */
    private ImageView[] mImageTab = null;

    private ImageView iv;
    private int mPosition = 0;


    private final static int INIT_HEAD_PIC = 1;

    /**
     * Created on the main thread, so handleMessage, and with it initViewPager, runs on the UI
     * thread after the worker thread finishes.
     */
    private Handler updataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            switch (msg.what) {
                case INIT_HEAD_PIC:
                    initViewPager();
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshower);
        ((TextView)findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.tv_content)).setText("查看图片");
        mPager = (ViewPager) findViewById(R.id.show_pager);

        if (getIntent().getExtras()!=null) {
            ArrayList<String> imgUrlList=getIntent().getStringArrayListExtra("urls");
            String[]  url= new String[imgUrlList.size()];
            imgUrlList.toArray(url);
            mPosition=getIntent().getExtras().getInt("position");
            today=(TextView)findViewById(R.id.tv_activtiy_today);
            // The counter is 1-based: position 2 shows "第3张".
            today.setText("第"+(String.valueOf(mPosition+1))+"张");
            // An empty URL list leaves urlStr null, so nothing is downloaded and no loading dialog
            // appears.
            if (url.length>0) {
                this.urlStr=url;
            }

        }
        if (urlStr!=null) {
            downLoadPagerImage();
            dialog.show("正在加载");
        }

    }


    public void downLoadPagerImage() {
        mImageList = new ArrayList<Bitmap>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // Loads the images one after another, prefixing each path with the server host,
                // and sends the message only once all of them have been tried.
                if (ImageShowerActivity.this.urlStr.length > 0) {
                    for (int i=0;i<ImageShowerActivity.this.urlStr.length;i++) {
                        Bitmap bmp = HttpUtils.loadImage("http://www.carservice.example"+ImageShowerActivity.this.urlStr[i]);
                        if (bmp != null) {
                            mImageList.add(bmp);
                        }
                    }
                    updataHandler.sendEmptyMessage(INIT_HEAD_PIC);
                }
            }
        }).start();
    }

    public void initViewPager() {
        // Page views are created only on the first call, one per downloaded bitmap.
        if (mPagerImageList == null || mPagerImageList.size() == 0) {
            mPagerImageList = new ArrayList<View>();
            for (int i = 0; i < mImageList.size(); i++) {
                ImageView mImageView = new ImageView(this);
                mImageView
                        .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mPagerImageList.add(mImageView);
            }
        }
        // Binds bitmap i to page i; pages follow the successful downloads, not the original URL
        // positions.
        for (int i = 0; i < mPagerImageList.size(); i++) {
            ((ImageView) mPagerImageList.get(i)).setImageBitmap(mImageList.get(i));
        }

        if (mImageTab == null || mImageTab.length == 0) {
            mImageTab = new ImageView[mPagerImageList.size()];
            for (int i = 0; i < mPagerImageList.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setPadding(2, 0, 2, 0);
                mImageTab[i] = imageView;
            }
        }

        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageShowerActivity.this.finish();
            }
        });
        mPager.setOnPageChangeListener(new GuidePageChangeListener());
        mPagerAdapter = new MyPagerAdapter(mPagerImageList);
        mPager.setAdapter(mPagerAdapter);
        // Opens at the requested page, counted in downloaded images.
        mPager.setCurrentItem(mPosition);

    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {

            // Page index modulo the number of pages, plus one: with 4 pages, index 3 shows "第4张".
            today.setText("第"+String.valueOf(arg0%mImageTab.length+1)+"张");

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }



    @Override
    protected void onDestroy() {
        // Bitmaps are recycled when the screen is gone, however it was left, so no shown view
        // draws a recycled one.
        if (mImageList != null) {
            for (int i=0;i<mImageList.size();i++) {
                Bitmap b = mImageList.get(i);
                if (b != null) {
                    // Recycles each bitmap after the pages stop using it; no view may draw it
                    // afterwards.
                    b.recycle();
                    System.gc();
                }
            }
        }
        super.onDestroy();
    }

}
