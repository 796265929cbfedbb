/*
 * Drives the top carousel's auto-play through its owner's fields. On message 98 it moves the page
 * control and the pager one page forward, then reposts the owner's autoPlayMessage through the
 * owner's handler 4000 ms later.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.os.Handler;
import android.os.Message;

/**
 * Each 98 message moves the top carousel one page and schedules the next.
 */
final class TopAutoPlayHandler extends Handler {

	final TOPAutoPlayViewpage owner;

	TopAutoPlayHandler(TOPAutoPlayViewpage viewpage) {
		this.owner = viewpage;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 98:
			// advance to the next page, wrapping to the first after the last
			int index = owner.viewPager.getCurrentItem() + 1;
			// With 3 pages, index 2 becomes 3, which wraps to 0.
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
}
