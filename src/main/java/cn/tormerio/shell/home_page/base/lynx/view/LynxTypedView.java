/*
 * A row of equal-width images, each 80 dp tall, taken from one of three typed lists. showUi
 * rebuilds the row, each image's tag holds its link, and onClick opens only non-empty links.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.utilities.ImageLoadUtils;
import cn.tormerio.base.utilities.UrlUtils;
import cn.tormerio.base.vo.MianAdTopBean;

import java.util.ArrayList;

/**
 * The images of typeList1, typeList2 or typeList3, by its type, side by side; a tap opens the
 * item's URL.
 */
public class LynxTypedView extends LynxBaseView implements View.OnClickListener {

	public LynxTypedView(Context context, AppsRootFragment appsRootFragment) {
		super(context);
		this.appsRootFragment = appsRootFragment;
	}

	@Override
	public void showUi() {
		// type comes from the base class. The values 1 and 2 pick their own lists, and any other
		// value falls through to typeList3, so 0 and 5 both show typeList3.
		ArrayList<MianAdTopBean> items = type == 1 ? mianBean.getTypeList1()
				: type == 2 ? mianBean.getTypeList2() : mianBean.getTypeList3();
		removeAllViews();
		for (MianAdTopBean item : items) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			if (!TextUtils.isEmpty(item.getImage())) {
				ImageLoadUtils.imageload(getContext(), imageView, item.getImage());
			}
			imageView.setTag(item.getUrl());
			imageView.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly: three items each get a third of it.
			addView(imageView, new LayoutParams(0, DensityUtil.dip2px(getContext(), 80), 1));
		}
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty((String) v.getTag())) {
			UrlUtils.sendToUrl(getContext(), (String) v.getTag());
		}
	}
}
