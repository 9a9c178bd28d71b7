/*
 * Pages through a fixed list of fragments by index and remembers the fragment the pager last made
 * primary. getPrimaryItem returns that fragment's root view, so it can be used only after the
 * pager has called setPrimaryItem at least once.
 */
package com.example.car.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyviewpagerAdapter extends FragmentStatePagerAdapter{
	private List<Fragment> listdatas;
	private final Context contxt;
	public MyviewpagerAdapter(FragmentManager fm,Context context,List<Fragment> listfragments) {
		super(fm);
		this.contxt=context;
		this.listdatas=listfragments;
	}

	@Override
	public Fragment getItem(int position) {
		return listdatas.get(position);
	}

	@Override
	public int getCount() {
		return listdatas.size();
	}

	/**
	 *当前显示的页面
	 */
	private Fragment mCurrentView;
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		mCurrentView = (Fragment) object;  
	 }
	public View getPrimaryItem(){
		return mCurrentView.getView();
	}
}
