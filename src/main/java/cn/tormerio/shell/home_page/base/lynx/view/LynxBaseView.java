/*
 * Abstract base for home-page sections: a LinearLayout that holds the section's data bean, its
 * owning fragment, a type and a refresh flag. It offers lifecycle and build hooks that do nothing
 * until a subclass overrides them. Callers set the bean with setmMianBean and then call showUi to
 * build from it.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.MianBean;

public abstract class LynxBaseView extends LinearLayout {
	
	protected int type;
	protected MianBean mianBean;
	protected AppsRootFragment appsRootFragment;
	protected boolean refeash = false;
	protected Activity mainActivity;
	
	public LynxBaseView(Context context) {
		super(context);
		// The cast requires an Activity context; any other context throws ClassCastException here.
		mainActivity = (Activity)context;
	}

	public LynxBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainActivity = (Activity)context;
	}
	
	public int getType() {
		return type;
	}
	
	
	public AppsRootFragment getmAppsRootFragment() {
		return appsRootFragment;
	}

	public Activity getmMainActivity() {
		return mainActivity;
	}

	public MianBean getmMianBean() {
		return mianBean;
	}

	public void init(){
	}

	public boolean isRefeash() {
		return refeash;
	}

	/**
	 * Drops the activity reference, so getmMainActivity returns null afterwards.
	 */
	public void onDestroy(){	
		this.mainActivity = null;
	}

	public void onDestroyView(){
	}

	public void onPause(){
		
	}

	public void onResume(){
		
	}

	public void onSaveInstanceState(Bundle outState) {
	}


	public void onStart(){
		
	}
	
	public void onStop(){
		
	}

	
	public void setRefeash(boolean refeash) {
		this.refeash = refeash;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setmAppsRootFragment(AppsRootFragment appsRootFragment) {
		this.appsRootFragment = appsRootFragment;
	}

	public void setmMainActivity(Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void setmMianBean(MianBean mianBean) {
		this.mianBean = mianBean;
	}

	public void showUi(){
		
	}
}
