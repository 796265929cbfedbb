/*
 * A ViewPager that reports raw touches to a LynxTouchListener and tells taps from drags by summing
 * horizontal finger movement. While a finger is down, it stops an outer ancestor from taking the
 * gesture. Paging itself is left to ViewPager.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class LynxHomeViewPage extends ViewPager {
	private GestureDetector gestureDetector = new GestureDetector(new ViewPageGestureListener(this));

	public LynxHomeViewPage(Context context) {
		super(context);
	}

	public LynxHomeViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This must be set before the first touch, since down and up events call it directly.
	 */
	LynxTouchListener listener;
	
	public void SetLynxHomeViewPageListener(LynxTouchListener listener){
		this.listener = listener;
	}
	
	 @Override  
	    public boolean onInterceptTouchEvent(MotionEvent ev) {  
	        return      super.onInterceptTouchEvent(ev) ;
	    }  
	private ViewGroup parentGroup;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The view three levels up must exist and be a ViewGroup. It is kept from intercepting
		// from down until up or cancel, so it can't take over a swipe.
		parentGroup  = (ViewGroup) (this.getParent().getParent().getParent()); 
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			parentGroup.requestDisallowInterceptTouchEvent(true);
			listener.onTouchEventACTION_DOWN();
			totalDeltaX = 0;
			rawX = ev.getRawX();
			lastRawX = ev.getRawX();

			break;
		case MotionEvent.ACTION_UP:
			parentGroup.requestDisallowInterceptTouchEvent(false);	
			// barely moved: treat as a tap
			if(Math.abs(totalDeltaX)<=10){
				listener.onTouchEventACTION_ACTION_Click();
			}else {
				listener.onTouchEventACTION_ACTION_UP();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			parentGroup.requestDisallowInterceptTouchEvent(false);	
			listener.onTouchEventACTION_ACTION_UP();
			break;
		case MotionEvent.ACTION_MOVE:
			parentGroup.requestDisallowInterceptTouchEvent(true);
			rawX = ev.getRawX();
			totalDeltaX += (rawX - lastRawX);
			lastRawX = rawX;
			if(listener!=null){
				listener.onTouchEventACTION_ACTION_MOVE();
			}
			break;
		}		 
		return    super.onTouchEvent(ev);
	}
	 float totalDeltaX=0,rawX=0,lastRawX=0;
}
