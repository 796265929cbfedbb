/*
 * A Robolectric test that starts the app through HomeApp with the stubs directory and waits for it
 * to load. It then prints the navigation title, whether the logo has a background, and each grid
 * section's class name and texts.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.zhongbiaowangTM.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host: runs the launcher under Robolectric against the stand-in in stubs/
 * and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

	@Test
	public void run() throws Exception {
		HomeApp app = new HomeApp(new File("stubs"));
		// stop sits in finally, so the app is shut down even if loading or printing throws.
		try {
			app.waitForLoad();
			View logo = app.activity.findViewById(R.id.layout20_logoImageView);
			System.out.println("== navigation bar: title \"" + ((TextView) app.activity.findViewById(R.id.navigation_title)).getText()
					+ "\", logo " + (logo != null && logo.getBackground() != null ? "shown" : "none"));
			for (int i = 0; i < app.grid().getCount(); i++) {
				View section = app.section(i);
				System.out.println("== " + section.getClass().getSimpleName() + "\n" + HomeApp.texts(section));
			}
		} finally {
			app.stop();
		}
	}
}
