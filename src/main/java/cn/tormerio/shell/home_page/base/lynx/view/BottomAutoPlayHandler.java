/*
 * Drives the auto-play loop of a BottomAutoPlayViewpage. Each message moves the pager one page on
 * and posts the next message 4000 ms later, so one message keeps the cycle going until it is
 * removed.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.os.Handler;
import android.os.Message;

final class BottomAutoPlayHandler  extends Handler{

	final BottomAutoPlayViewpage owner;
	BottomAutoPlayHandler(BottomAutoPlayViewpage viewpage){
		this.owner  = viewpage;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// This must equal owner.autoPlayMessage, or the reposted message is ignored.
		case 99:
			// advance to the next page, wrapping to the first after the last
			int index = owner.viewPager.getCurrentItem()+1;
			if (index >= owner.adapter.getCount()) {
				index = 0;
			}
			owner.pageControl.setCurrentPage(index);
			owner.viewPager.setCurrentItem(index);
			owner.handler.sendEmptyMessageDelayed(owner.autoPlayMessage, 4000);
			break;
		default:
			break;
		}
	}
};
