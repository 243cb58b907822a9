package tsou.lib.util;

import android.view.View;
import android.widget.LinearLayout;

import tsou.lib.config.StaticConstant;

/** Sizes views drawn for a screen 640 px wide to the real screen. */
public class UIResize {
	/** Sets the width and height of a view in a LinearLayout, scaled by sWidth / 640. */
	public static void setLinearResizeUINew2(View view, int width, int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.width = width * StaticConstant.sWidth / 640;
		params.height = height * StaticConstant.sWidth / 640;
		view.setLayoutParams(params);
	}
}
