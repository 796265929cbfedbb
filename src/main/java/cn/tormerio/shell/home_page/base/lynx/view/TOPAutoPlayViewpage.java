/*
 * Top carousel driven by mianBean's advertisements. showUi turns them into image views and passes
 * them to setAdapter, which resets the pager, restores the last position and posts the first
 * advance message to a TopAutoPlayHandler. LynxHomeViewPage reports touches through the
 * LynxTouchListener methods: down and move cancel the pending advance, a drag's end reposts it,
 * and a tap looks up the ad at currentPosition, which onPageSelected keeps in step with the pager.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.content.res.Resources;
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

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ImageLoadUtils;
import cn.tormerio.base.utilities.ImageUrlUtils;
import cn.tormerio.base.utilities.UrlUtils;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.MianAdTopBean;
import cn.tormerio.shell.zhongbiaowangTM.AppsSplashActivity;
import cn.tormerio.shell.zhongbiaowangTM.R;

import java.util.ArrayList;

/**
 * Top carousel of advertisements, one page per ad with no limit. It auto-advances every
 * 4000 ms, and a tap opens the current ad's URL.
 */
public  class TOPAutoPlayViewpage extends LynxBaseView implements ViewPager.OnPageChangeListener, LynxTouchListener{
	
	private final int maxItems = 2;
	private boolean autoPlay = true;
	private int currentPosition = 0;
	private Context context;
	private View rootView;
	private Resources resources;
	private AutoPlayeAdapter autoPlayAdapter;
	private ArrayList<String> imageUrls;
	private ArrayList<ImageView>  imageViews;
	private int imageWidth = 0;
	private int imageHeight = 0;
	
	/**
	 * Code of the auto-play message; every post and removal in this view uses this field.
	 */
	int autoPlayMessage = 98;
	LynxHomeViewPage viewPager;
	AppsPageControl pageControl;
	PagerAdapter adapter;
	private TopPageSelectListener pageSelectListener;
	final Handler handler = new TopAutoPlayHandler(this);
	
	/**
	 * The context must be an Activity, since LynxBaseView casts it. init runs last, so the pager
	 * and page dots exist on return.
	 */
	public TOPAutoPlayViewpage( Context context, AppsRootFragment appsRootFragment ){
		super( context );
		this.context = context;
		this.appsRootFragment = appsRootFragment;
		this.resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}
	
	

	public TOPAutoPlayViewpage( Context context, AttributeSet attrs, AppsRootFragment appsRootFragment ) {
		super(context, attrs);
		this.context = context;
		this.appsRootFragment = appsRootFragment;
		this.resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * Keeps the image's aspect ratio at full screen width. For example, a 640x320 image on a 1080
	 * px screen gives 320*1080/640 = 540 px. imagew must be nonzero, and showUi uses the stored
	 * size, so call this first.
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
		// reports page changes and raw touches here.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.top_autoplayview, null);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPager = (LynxHomeViewPage) rootView.findViewById(R.id.top_viewPager);
		viewPager.SetLynxHomeViewPageListener(this);
		viewPager.setOnPageChangeListener(this);
		pageControl = (AppsPageControl) rootView.findViewById(R.id.top_pagecontrol);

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
		// The position is the ad index, since showUi builds one page per advertisement in order,
		// null ones included.
		currentPosition = position;
		pageControl.setCurrentPage(currentPosition);
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		// A tap stops the cycle, and nothing here restarts it until a drag ends or setAdapter runs
		// again.
		handler.removeMessages(autoPlayMessage);

		if (mianBean != null) {
			if (mianBean.getAdvertisements() != null && mianBean.getAdvertisements().size() > 0) {
				// Only an ad with a non-null URL is opened, through UrlUtils with this view's
				// context.
				if (mianBean.getAdvertisements().get(currentPosition) != null 
						&& mianBean.getAdvertisements().get(currentPosition).getUrl()!= null) {
					
					UrlUtils.sendToUrl(context, mianBean.getAdvertisements().get(currentPosition).getUrl());					
				
				}
			}
		}
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		// Each move cancels the pending advance, so the page can't turn under the finger.
		handler.removeMessages(autoPlayMessage);
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		if (autoPlay){
			handler.sendEmptyMessageDelayed(autoPlayMessage, 4000);
		}
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayMessage);
	}
	
	public void releas(){
		handler.removeMessages(autoPlayMessage);
		// Only showUi turns autoPlay back on, or setIsAutoPlay(true) followed by setAdapter or a
		// drag's end, so the cycle stays stopped until one of these happens.
		autoPlay = false;
	}

	public void setAdapter(PagerAdapter adapter) {
		// Clearing first keeps repeated calls from running two advance cycles. The first advance
		// comes 4000 ms after the pages are set.
		handler.removeMessages(autoPlayMessage);
		if (adapter != null ) {
			this.adapter = adapter;
			viewPager.setAdapter(this.adapter);
			pageControl.setPageSize(this.adapter.getCount());
			// currentPosition survives a rebuild, so the pager tries to return to the page last
			// shown.
			pageControl.setCurrentPage(currentPosition);
			viewPager.setCurrentItem(currentPosition);
			// The pager clamps a position past the new pages without reporting it.
			onPageSelected(viewPager.getCurrentItem());

			if (autoPlay){
				handler.sendEmptyMessageDelayed(autoPlayMessage, 4000);
			}
		}
	}

	/**
	 * This only changes whether setAdapter and a drag's end post an advance; a message already
	 * posted is not removed here.
	 */
	public void setIsAutoPlay(boolean isauto) {
		autoPlay =isauto;
	}
	
	public void setViewPageSelctListen(TopPageSelectListener pageSelectListener){
		this.pageSelectListener = pageSelectListener;
	}
	/**
	 * URLs are cleared whenever mianBean is set. A null ad or one with an empty image gets the
	 * placeholder drawable. If there are no URLs, the previous views are shown again.
	 */
	@Override
	public void showUi() {
		if(mianBean!=null){
			imageUrls.clear();
			if(mianBean!=null && mianBean.getAdvertisements()!=null ){
				if (mianBean.getAdvertisements().size() > 0 ) {
					int size = mianBean.getAdvertisements().size();
					for (int i = 0; i < size; i++) {
						if(mianBean.getAdvertisements().get(i)!=null){
							imageUrls.add(mianBean.getAdvertisements().get(i).getImage());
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
					// Asks for two thirds of the configured size with integer division, so 640x320
					// becomes 426x213; before configHW both sizes are 0.
					String url = ImageUrlUtils.dealImageURL(imageUrls.get(i), imageWidth * 2 / 3, imageHeight * 2 /3 );
					ImageLoadUtils.imageload(context, imageview, url);
				}else{
					imageview.setImageResource(R.drawable.outside_advertise_bg);
				}
				imageViews.add(imageview);
			}
		}

		// The adapter shares imageViews, which the next showUi clears and refills.
		autoPlayAdapter = new AutoPlayeAdapter(context, imageViews);
		// Forces auto-play on, overriding releas and setIsAutoPlay(false), before setAdapter
		// decides whether to start the cycle.
		autoPlay = true;
		setAdapter(autoPlayAdapter);
		
	}
	

}
