/*
 * Shows a home page built from a fixed sequence of Lynx section views inside a pull-to-refresh
 * grid, fed by one JSON request to the server. onCreate builds the section list and its
 * LynxAdapter. onCreateView inflates the layout, and initView attaches the adapter and places a
 * logo in the host activity's navigation bar. onResume either reapplies an already loaded MianBean
 * to every section or calls loadHomeData; the HTTP success callback parses the response, hands the
 * bean to each section, marks them for refresh and notifies the adapter. onDestroyView removes the
 * logo again and calls onDestroyView on each section.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsDateUtil;
import cn.tormerio.base.utilities.AppsHttpRequest;
import cn.tormerio.base.utilities.AppsHttpRequestListener;
import cn.tormerio.base.utilities.AppsStringUtil;
import cn.tormerio.base.utilities.AppsUtil;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsLoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.home_page.base.lynx.view.BottomAutoPlayViewpage;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBannerView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxGridItemView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxHeaderView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxNewsView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxProductView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxTypedView;
import cn.tormerio.shell.home_page.base.lynx.view.TOPAutoPlayViewpage;
import cn.tormerio.shell.zhongbiaowangTM.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because of the two-argument constructor; Android re-creates
 * fragments through the no-argument one, so anything that constructor passes to the superclass is
 * not set on a re-created instance.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseLynxkFragment extends AppsRootFragment implements AppsHttpRequestListener, AppsLoadingDialogListener, PullToRefreshBase.OnRefreshListener2<GridView> {
    /**
     * Created in onCreate with this fragment as its listener; loadHomeData shows it and both HTTP
     * callbacks dismiss it.
     */
    protected AppsLoadingDialog     loadingDialog;
    /**
     * Created on the first load and reused for every later request.
     */
    AppsHttpRequest                 requestHelper;

    private FragmentActivity        activity;

    private AppsEmptyView         emptyView;
    private PullToRefreshGridView   gridView;
    // 功能按钮id
    private String                  customizeTabId;
    // 后台地址
    private String                  serverUrl;
    // logo图片的适配
    private View                    logoView;
    private RelativeLayout.LayoutParams logoLayoutParams;
    private RelativeLayout          navigationView;

    /**
     * The sections in the order onCreate adds them; the same list object is given to the adapter,
     * so the loops here reach the very views the adapter holds.
     */
    private ArrayList<LynxBaseView> lynxViews;
    private LynxAdapter adapter;
    private TOPAutoPlayViewpage topAutoPlayView;
    private BottomAutoPlayViewpage bottomAutoPlayView; 
    
    private LynxBannerView bannerView;
    private LynxNewsView newsView;
    private LynxHeaderView headerView;
    private LynxGridItemView gridItemView;
    private LynxTypedView typeOneView;
    private LynxTypedView typeTwoView;
    private LynxTypedView typeThreeView;
    private LynxProductView productView;

    /**
     * Last parsed home data; null until a response parses, and onResume uses that null to decide
     * whether to fetch.
     */
    private MianBean homeBean;
    
    // 构造函数
    public Home_PageLayoutBaseLynxkFragment() {

    }

    public Home_PageLayoutBaseLynxkFragment(AppsFragmentActivity context, int index) {
		
    	super(context, index);
	}

	/**
     * 加载首页数据
     */
    private void loadHomeData() {
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(activity);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", AppsProjectInfo.getInstance(activity).appID);
        params.put("jsoncallback", "apps123callback");
        // The URL is the server address followed by /Apps123/tabs_getIndexDetail2.action, with the
        // project id and callback name sent as POST parameters.
        String requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getIndexDetail2").append(".action").toString();
        
        if (loadingDialog != null)
            loadingDialog.show(AppsStringUtil.getString(activity, R.string.str_loading));

        // The result comes back through httpRequestDidFinish or httpRequestDidFail on this
        // fragment.
        requestHelper.post(this, requestUrl, params);
        
    }

    /**
	 * 网络请求失败回调函数
	 */
	@Override
	public void httpRequestDidFail(AppsHttpRequest request, String error) {
		// 网络加载失败
		onCancelLoadingDialog();
	}

	/**
	 * 网络请求成功回调函数
	 */
	@Override
	public void httpRequestDidFinish(AppsHttpRequest request, String url, String response) {
		
		// An empty response skips parsing and updating, but the dialog is still dismissed below.
		if (!TextUtils.isEmpty(response)) {

			try {
				JSONObject json = AppsUtil.subStringToJSONObject(response);
				if (json != null) {
					homeBean = MianBean.createMianBeanFromJSON(json);
				}


			} catch (JSONException e) {
				// On a parse error homeBean keeps its earlier value, so the block below may push
				// old data to the sections again.
				e.printStackTrace();
			}

			if (homeBean != null) {
				for(int i = 0;i<lynxViews.size();i++){
					lynxViews.get(i).setmMianBean(homeBean);
				}
				
				// The refresh flags are set before notifying the adapter, so they are in place
				// when the grid asks for its views again.
				setViewRefeash(true);
				adapter.notifyDataSetChanged();
			}
		}
		// Reached on every success path, empty or not, so the dialog never stays open after a
		// finished request.
		onCancelLoadingDialog();
		

	}


    /**
     * Runs from onCreateView, after onCreate has built activity and adapter. The activity must be
     * an AppsFragmentActivity or the cast fails. Each call adds a new logo view to the navigation
     * bar, which onDestroyView removes so logos do not pile up when the view is re-created.
     */
    @SuppressLint("InlinedApi")
    public void initView(View rootView) {

    	
        // 添加logo图片
        AppsFragmentActivity fragmentActivity = (AppsFragmentActivity) activity; 
        logoView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_page_layout14_logo, null);
        logoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        navigationView = (RelativeLayout) fragmentActivity.appsFragmentGetNavigationView();
        navigationView.addView(logoView, logoLayoutParams);
        logoImageView = (ImageView) logoView.findViewById(R.id.layout20_logoImageView);

        emptyView = (AppsEmptyView) rootView.findViewById(R.id.homepage15_emtyView);
        emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview);
        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.listView);
        gridView.setOnRefreshListener(this);
        
        // The adapter already holds every section view, so the grid can show them before any data
        // arrives.
        gridView.setAdapter(adapter);

        Bitmap logoBitmap = AppsDataInfo.getInstance(activity).getHomepageLayoutLogo();
        // Without a stored logo the image view keeps its layout background.
        if (logoBitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(logoBitmap);
            logoImageView.setBackgroundDrawable(drawable);
        }
        
    }

    /**
     * 隐藏loadingDialog
     */
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        activity = getActivity();
        // fragmentInfo comes from the superclass.
        customizeTabId = fragmentInfo.getCustomizeTabId();
        serverUrl = AppsDataInfo.getInstance(activity).getServer();
        loadingDialog = new AppsLoadingDialog(activity, R.style.LoadingDialog, this);
        
        // The order of the adds below is the order of the list handed to the adapter. The three
        // LynxTypedView instances share a class and differ only by the type 1, 2 or 3 given to
        // setType.
        lynxViews = new ArrayList<LynxBaseView>();
        bannerView = new LynxBannerView(activity,this);
        bannerView.configHW();
        lynxViews.add(bannerView);
        
        topAutoPlayView = new TOPAutoPlayViewpage(activity, this);
        topAutoPlayView.configHW(640, 240);
        lynxViews.add(topAutoPlayView);
        
        newsView = new LynxNewsView(activity, this);
        lynxViews.add(newsView);
        
        headerView = new LynxHeaderView(activity, this);
        lynxViews.add(headerView);
        
        typeOneView = new LynxTypedView(activity, this);
        typeOneView.setType(1);
        lynxViews.add(typeOneView);
        
        gridItemView = new LynxGridItemView(activity, this);
        lynxViews.add(gridItemView);
        
        typeTwoView = new LynxTypedView(activity, this);
        typeTwoView.setType(2);
        lynxViews.add(typeTwoView);
        
        typeThreeView = new LynxTypedView(activity, this);
        typeThreeView.setType(3);
        lynxViews.add(typeThreeView);
        
        
        productView = new LynxProductView(activity, this);
        lynxViews.add(productView);
        
        bottomAutoPlayView = new BottomAutoPlayViewpage(activity, this); 
        bottomAutoPlayView.configHW(610, 230);
        lynxViews.add(bottomAutoPlayView);
        
        // Built last, so the adapter receives the complete list.
        adapter = new LynxAdapter(lynxViews, activity);
        
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, since the returned view is attached by the fragment
        // machinery.
        View rootView = inflater.inflate(R.layout.fragment_home_page_base_lynx_home_main, container, false);
        initView(rootView);
        return rootView;
        
    }

    private ImageView logoImageView;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes the addView in initView; without this each new view creation would leave an extra
        // logo in the navigation bar.
        if (navigationView != null && logoView != null) {
            navigationView.removeView(logoView);
        }
        // lynxViews is created in onCreate, so it is non-null here.
        for(int i = 0;i<lynxViews.size();i++){
        	lynxViews.get(i).onDestroyView();
        }
        super.onDestroyView();
        

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        String label = AppsDateUtil.getStringFromDate(new Date());
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The pull header is closed at once; request progress is shown by the loading dialog
        // instead.
        gridView.onRefreshComplete();
        
        loadHomeData();
    }

    /**
     * Pulling up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // When data is already loaded, returning to the page reuses it without a network request;
        // only the first resume, or one after failed loads, fetches.
        if(homeBean != null){
        	adapter.setCount(lynxViews);
        	for(int i = 0;i<lynxViews.size();i++){
				lynxViews.get(i).setmMianBean(homeBean);
			}
        	
            setViewRefeash(true);
            adapter.notifyDataSetChanged();
        }else{
        	
        	loadHomeData();
        }
        
        super.showNavigationBar(true);
        // 有logo图片时不显示标题
        Bitmap logoBitmap = AppsDataInfo.getInstance(activity).getHomepageLayoutLogo();
        if (logoBitmap != null) {
            super.setTitle("");
        }
    }
    
    protected Boolean loaded = false;  


  
    /**
     * Sets every section's refresh flag.
     */
    public void setViewRefeash(boolean isRefeash){
   	 	for(int i = 0 ;i<lynxViews.size();i++){
   		 lynxViews.get(i).setRefeash(true);
   	 	}
    }

}
