/*
 * Shows the images whose relative paths come in the "img" extra as swipeable pages, starting at
 * the index in the "state" extra. onCreate makes one FIT_XY ImageView per path and lets
 * ImageLoader fill it in the background. MyAdapter hands those same views to the ViewPager, and
 * onPageSelected keeps the counter text in step.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.ArrayList;

public class ImageviewActivtiy extends BaseActivty implements ViewPager.OnPageChangeListener {
   
	private ImageView[] mImageViews;
	TextView today;
private	ArrayList<String> imgUrlList;
private  ViewPager viewPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imgpreview);
		((TextView)findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.tv_content)).setText("查看图片");
		viewPager = (ViewPager)findViewById(R.id.img_preview);
		today=(TextView)findViewById(R.id.tv_activtiy_today);
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageviewActivtiy.this.finish();
			}
		});
		imgUrlList=getIntent().getStringArrayListExtra("img");
		// One view per URL, created up front; page i always shows view i.
		mImageViews=new ImageView[imgUrlList.size()];
		for (int i = 0; i < mImageViews.length; i++) {
			String imgurl="http://www.carservice.example"+imgUrlList.get(i);
			ImageView imageView=new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			mImageViews[i]=imageView;
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(imgurl, imageView,Tool.MyDisplayImageOptions());
		}
		viewPager.setAdapter(new MyAdapter());
		viewPager.setOnPageChangeListener(this);
		// The start page also sets the counter: state 0 shows "第1张".
		int state=getIntent().getIntExtra("state", 0);
		viewPager.setCurrentItem(state);
		today.setText("第"+String.valueOf(state+1)+"张");

	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	@Override
	public void onPageSelected(int arg0) {
		// Index modulo the view count, plus one: with 3 views, index 2 shows "第3张".
		today.setText("第"+String.valueOf(arg0%mImageViews.length+1)+"张");
	}
	public class MyAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return imgUrlList.size();
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg2) {
			// The key for each page is its view itself, as returned by instantiateItem.
			return arg0==arg2;
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
		}
		@Override
		public Object instantiateItem(View container, int position) {
		// A view that comes back may still be in the pager; the exception addView then throws is
		// swallowed and the same view is returned.
		try {
			((ViewPager)container).addView(mImageViews[position%mImageViews.length],0);
		} catch (Exception e) {
		}
		return mImageViews[position%mImageViews.length];
		}
		
	}
}
