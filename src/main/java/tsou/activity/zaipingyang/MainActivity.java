package tsou.activity.zaipingyang;

import android.app.Activity;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

/** The start: the home page, built from the home channel list. */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		OtherView view = new OtherView(this);
		setContentView(view);
		view.loadData();
	}
}
