/*
 * Adapter for a product list. getView builds or reuses one item view per position, loads the
 * product thumbnail, shows the name and a price whose format depends on the unit fields, and tints
 * the item with one of six colors by position. Each item stores its position as a tag on its price
 * TextView, and onClick reads it back to call the ProductClickListener set through
 * setLynxHome_PageLayoutProductBaseAdpterListener.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppsStringUtil;
import cn.tormerio.base.utilities.AppsUtil;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.ProductInfoBean;
import cn.tormerio.shell.zhongbiaowangTM.R;

import java.util.HashMap;
import java.util.List;

public final class ProductAdapter extends AppsBaseAdapter<ProductInfoBean> implements
		View.OnClickListener {
	
	/**
	 * Item views keyed by position. getView ignores convertView, so each position is inflated once
	 * and the same view is returned for it for the life of the adapter.
	 */
	public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	public HashMap<Integer, Integer> tagCache = new HashMap<Integer, Integer>();
	ProductClickListener listener;
	public ProductAdapter(List<ProductInfoBean> list, Context context) {
		super(list, context);
	
	};

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		View itemView;
		final ProductViewHolder viewHolder;

		// First request for this position: inflate, build the holder and cache both; later
		// requests take the branch below.
		if(viewCache.get(position) == null){

			// 若无缓存，则加载XML布局文件
			viewHolder = new ProductViewHolder(this);
			itemView = LayoutInflater.from(this.context).inflate(R.layout.fragment_home_page_layout14_galleryitem_news, null);
			// findViewById
			viewHolder.iconView = (AppsImageView) itemView.findViewById(R.id.img_icon);
			viewHolder.nameView = (TextView) itemView.findViewById(R.id.tv_name);
			viewHolder.priceView = (TextView) itemView.findViewById(R.id.tv_price);
			// The position stored here is what onClick reads to identify the tapped item, because
			// the same listener serves every item.
			viewHolder.priceView.setTag(position);
			itemView.setTag(viewHolder);
			viewCache.put(position, itemView);
			
			
		}
		else{

			itemView = viewCache.get(position);

			viewHolder =(ProductViewHolder) itemView.getTag();

		}
	
		// Clicks for every item go to this adapter's onClick.
		itemView.setOnClickListener(this);
		
		// 加载图标
		if ((this.list.get(position) != null)
				&& (!TextUtils.isEmpty(list.get(position)
						.getThumbnail())))
		{
			// The thumbnail URL is passed through dealImageURL with 96dp and 165dp converted to
			// pixels for the current screen density.
			String imageURL = AppsUtil
					.dealImageURL(
							(list.get(position)).getThumbnail(),DensityUtil.dip2px(context, 96.0f),DensityUtil.dip2px(context, 165.0f));
			viewHolder.iconView.startLoadImagePicasso(
							this.context, imageURL);
		}

		else {
			// 无图标赋默认值
			viewHolder.iconView.setImageViewBackgroundResource(R.drawable.product_thum_bgpng);
		}

		// 加载Name
		viewHolder.nameView.setText(list.get(position)
						.getProductName());

		// Three price formats: the custom unit text where the product has one, the unit alone, or
		// no unit at all. Any other combination leaves the text as it was.
		if ((this.list.get(position) != null)
				&& (!TextUtils.isEmpty(list.get(position)
						.getUnit()))
				&& (!TextUtils.isEmpty(list.get(position)
						.getUnit_text())))
		{
			
			// For example, a price of 12 gives "￥12元/" followed by the unit text.
			viewHolder.priceView.setText("￥"+list.get(position)
					.getPrice()+"元/"+AppsStringUtil.filterUnit(list.get(position)
					.getUnit().toString(), list.get(position).getUnit_text()));
		} else if ((this.list.get(position) != null)
				&& (!TextUtils.isEmpty(list.get(position)
						.getUnit()))
				&& (TextUtils.isEmpty(list.get(position)
						.getUnit_text()))) {
		
			
			// Unit without custom unit text: only the filtered unit follows the price.
			viewHolder.priceView.setText("￥"+list.get(position)
					.getPrice()+"元/"+AppsStringUtil.filterUnit(list.get(position)
					.getUnit().toString()));
		} else if ((this.list.get(position) != null)
				&& (TextUtils.isEmpty(list.get(position)
						.getUnit()))
				&& (TextUtils.isEmpty(list.get(position)
						.getUnit_text()))) {
			
			// No unit at all: the price ends with 元, for example "￥12元".
			viewHolder.priceView.setText("￥"+list.get(position)
					.getPrice()+"元");
		}
		if(itemView != null){
			itemView.getViewTreeObserver().addOnPreDrawListener(new ProductPreDrawListener(this, position, itemView));
		}

		initViewBgColor(itemView, position);

		return itemView;
	}
	
	/**
	 * Colors repeat every six items by position % 6; position 7 gives 7 % 6 = 1 and uses
	 * home_product_second. Positions are never negative, so the six cases cover every item.
	 */
	public final void initViewBgColor(View view, int position) {
		
		if (view != null) {
			switch (position % 6) {
			
			case 0:
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.home_product_first));
				break;
				
			case 1:
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.home_product_second));
				break;
			
			case 2:
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.home_product_three));
				break;
				
			case 3:
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.home_product_four));
				break;
				
			case 4:
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.home_product_five));
				break;
				
			case 5:
				view.setBackgroundColor(this.context.getResources().getColor(
						R.color.home_product_six));
				break;
				
			
			}
		}
	}

	@Override
	public final void onClick(View v) {
	    // v is the item view, since getView registers this listener on it, so its price TextView
	    // holds the tag set when the item was first built.
	    int position = (Integer) v.findViewById(R.id.tv_price).getTag();
		// With no listener set, a tap does nothing.
		if(listener != null){
			listener.didClick(v, position);
		}
	}

	public final void setLynxHome_PageLayoutProductBaseAdpterListener(
			ProductClickListener listener) {
		this.listener = listener;
	}



	
}
