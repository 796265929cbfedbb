/*
 * Bottom home-page carousel that shows up to five branch advertising images from mianBean and
 * advances every 4000 ms through a BottomAutoPlayHandler. showUi builds the image views and hands
 * them to setAdapter, which resets the pager and starts the cycle. LynxHomeViewPage reports
 * touches through the LynxTouchListener methods: down and move pause the cycle, a drag's end
 * resumes it, and a tap opens the current branch's detail page. onPageSelected keeps
 * currentPosition in step, and currentPosition ties the page on screen to its branch for the title
 * and the tap.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ImageLoadUtils;
import cn.tormerio.base.utilities.ImageUrlUtils;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.ShopNameListBean;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhongbiaowangTM.AppsSplashActivity;
import cn.tormerio.shell.zhongbiaowangTM.R;

import java.util.ArrayList;

public  class BottomAutoPlayViewpage extends LynxBaseView implements ViewPager.OnPageChangeListener, LynxTouchListener{
	
	private final int maxItems = 2;
	private boolean autoPlay = true;
	private int currentPosition = 0;
	private Context context;
	private View rootView;
	private Resources resources;
	private AutoPlayeAdapter autoPlayAdapter;
	private ArrayList<String> imageUrls;
	private ArrayList<ImageView>  imageViews;
	private TextView titleView;
	private int imageWidth = 0;
	private int imageHeight = 0;
	
	/**
	 * Code of the auto-play message; the handler acts only on 99, so the two must stay equal.
	 */
	int autoPlayMessage = 99;
	/**
	 * BottomAutoPlayHandler reads this field directly, together with the page dots and the
	 * adapter.
	 */
	LynxHomeViewPage viewPager;
	AppsPageControl pageControl;
	PagerAdapter adapter;
	private BottomPageSelectListener pageSelectListener;
	final Handler handler = new BottomAutoPlayHandler(this);
	
	/**
	 * The context must be an Activity, since LynxBaseView casts it. init runs last, so the pager
	 * and page dots exist when the constructor returns.
	 */
	public BottomAutoPlayViewpage(Context context, AppsRootFragment appsRootFragment){
		super(context);
		this.context = context;
		this.appsRootFragment = appsRootFragment;
		this.resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}
	
	

	public BottomAutoPlayViewpage(Context context, AttributeSet attrs, AppsRootFragment appsRootFragment) {
		super(context, attrs);
		this.context = context;
		this.appsRootFragment = appsRootFragment;
		this.resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * Sizes the carousel to full screen width and keeps the image's aspect ratio. For example, a
	 * 750x300 image on a 1080 px screen gives 300*1080/750 = 432 px. imagew must be nonzero, and
	 * showUi uses the stored size, so call this first.
	 */
	public void configHW ( int imagew, int imageh ) {
		
		imageHeight = imageh;
		imageWidth = imagew;
		
		int height = (int) ((float) imageh * AppsSplashActivity.screenWidth / imagew);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth, height));
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(AppsSplashActivity.screenWidth, height));
	}
	

	@Override
	public void init() {
		// Inflates the layout without a parent and adds it as this view's only child; the pager
		// reports both page changes and raw touches here.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.autoplayview, null);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPager = (LynxHomeViewPage) rootView.findViewById(R.id.viewPager);
		viewPager.SetLynxHomeViewPageListener(this);
		viewPager.setOnPageChangeListener(this);
		pageControl = (AppsPageControl) rootView.findViewById(R.id.pagecontrol);
		titleView = (TextView)rootView.findViewById(R.id.homepage15_viewPager_tv_bottom);
		addView(rootView, layoutParams);
	}
	
	@Override
	public void onDestroyView() {
		handler.removeMessages(autoPlayMessage);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if(pageSelectListener!=null){
			pageSelectListener.onPageSelected(position);
		}
		currentPosition = position;
			// The position is the branch index because showUi builds pages in branch order; a
			// position past the list leaves the old title.
			if (mianBean != null && mianBean.getBranchInfoList() != null) {
				if (position < mianBean.getBranchInfoList().size() && mianBean.getBranchInfoList().get(position) != null) {
					titleView.setText(mianBean.getBranchInfoList().get(position).getBranchName());
				}
			}
		pageControl.setCurrentPage(currentPosition);
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		// A tap stops the cycle, and nothing here restarts it; only a later drag's end or
		// setAdapter does.
		handler.removeMessages(autoPlayMessage);
		Home_PageLayaoutBaseLynxFragmentShopDetail fragment = null;
		// The detail fragment opens only if the current branch has a non-null id; the id and the
		// branch name travel in the bundle under "Id" and "title".
		if (mianBean != null && mianBean.getBranchInfoList() != null && mianBean.getBranchInfoList().size() > 0) {
			if (mianBean.getBranchInfoList().get(currentPosition) != null) {
				if (mianBean.getBranchInfoList().get(currentPosition).getId() != null) {
					fragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
					Bundle bundle = new Bundle();
					bundle.putSerializable("Id", mianBean.getBranchInfoList().get(currentPosition).getId());
					bundle.putString("title", mianBean.getBranchInfoList().get(currentPosition).getBranchName());
					fragment.setArguments(bundle);
					appsRootFragment.navigationFragment.pushNext(fragment, true);
				}
			}
		}
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		// Each move cancels the pending advance, so the page can't turn under the finger during a
		// drag.
		handler.removeMessages(autoPlayMessage);
		
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		// Auto-play, where on, resumes 4 s after a drag ends.
		if (autoPlay){
			handler.sendEmptyMessageDelayed(autoPlayMessage, 4000);
		}
		
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayMessage);
	}
	/**
	 * Stops the cycle but leaves autoPlay on, so a later setAdapter or drag end restarts it.
	 */
	public void releas(){
		handler.removeMessages(autoPlayMessage);
	}

	public void setAdapter(PagerAdapter adapter) {
		// Removing the pending message first keeps repeated calls from running two cycles at once;
		// a null adapter leaves the cycle stopped.
		handler.removeMessages(autoPlayMessage);
		if (adapter != null ) {
			this.adapter = adapter;
			viewPager.setAdapter(this.adapter);
			pageControl.setPageSize(this.adapter.getCount());
			// currentPosition survives a rebuild, so the pager tries to return to the page shown
			// before.
			pageControl.setCurrentPage(currentPosition);
			viewPager.setCurrentItem(currentPosition);
			// The page shown first gets its branch's title too.
			onPageSelected(viewPager.getCurrentItem());

			if (autoPlay){
				// The first page shows for 4000 ms before the handler moves to the next one.
				handler.sendEmptyMessageDelayed(autoPlayMessage, 4000);
			}
		}
	}

	/**
	 * This only changes whether setAdapter and a drag's end post an advance; a cycle already
	 * running keeps reposting through the handler.
	 */
	public void setIsAutoPlay(boolean isauto) {
		autoPlay =isauto;
	}
	
	public void setViewPageSelctListen(BottomPageSelectListener pageSelectListener){
		this.pageSelectListener = pageSelectListener;
	}
	/**
	 * Takes the first 5 branches at most, one page each, so a page's position is its branch's
	 * index; a null branch or one without an image gets the placeholder drawable. If the branch
	 * list is null or empty, the earlier URLs and views are shown again.
	 */
	@Override
	public void showUi() {
		if(mianBean!=null){
			if(mianBean!=null && mianBean.getBranchInfoList()!=null ){
				if (mianBean.getBranchInfoList().size() > 0 ) {
					// For example, 8 branches give 5 pages and 3 branches give 3.
					int size = mianBean.getBranchInfoList().size() > 5 ? 5 : mianBean.getBranchInfoList().size();
					imageUrls.clear();
					for (int i = 0; i < size; i++) {
						if(mianBean.getBranchInfoList().get(i)!=null){
							imageUrls.add(mianBean.getBranchInfoList().get(i).getAdvertisingImage());
						}else{
							imageUrls.add(null);
						}
					}
				}
			}
		}
		if(imageUrls.size()>0){
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++) {
			ImageView imageview  = new ImageView(context);
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			if(!TextUtils.isEmpty(imageUrls.get(i))){
				// Asks for the image at two thirds of the size given to configHW, so 750x300
				// becomes 500x200; before configHW both sizes are 0.
				String url = ImageUrlUtils.dealImageURL(imageUrls.get(i), imageWidth * 2 / 3, imageHeight * 2 /3 );
				ImageLoadUtils.imageload(context, imageview, url);
			}else{
				imageview.setImageResource(R.drawable.aboutmerchant_thumbg);
			}
			imageViews.add(imageview);
			}
		}

		// A fresh adapter each time, but it shares imageViews, which the next showUi clears and
		// refills.
		autoPlayAdapter = new AutoPlayeAdapter(context, imageViews);
		setAdapter(autoPlayAdapter);
		
	}
	

}
