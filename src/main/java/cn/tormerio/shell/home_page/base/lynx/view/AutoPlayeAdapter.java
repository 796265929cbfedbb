/*
 * Pages through a list of prebuilt ImageViews in a ViewPager. Each page is the list's view at that
 * position, and that view also serves as the page key. The list is held by reference, so release
 * and setCount act on the caller's list.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class AutoPlayeAdapter extends PagerAdapter {
	
	/**
	 * Shared by every page, so each view fills the pager.
	 */
	ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	private ArrayList<ImageView>  images;
	private Context context;
	
	public AutoPlayeAdapter(Context context,ArrayList<ImageView> images){
		this.images=images;
		this.context=context;
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object); 
		
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// A view can have only one parent, so destroyItem must have removed it before the same
		// position is built again.
		container.addView(images.get(position),layoutParams);
		
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	
	public void release(){
		
		if(null != images){
			images.clear();
			notifyDataSetChanged();
			images = null;
		}
		context = null;
		
	}
	
	public void setCount(ArrayList<ImageView> images){
		this.images = images;
		notifyDataSetChanged();
	}

	

	
}
