package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {
	/** The content server; the paths that it sends resolve against it. */
	public static String BASE_URL = "http://localhost:8080/";
	/** Whether the banner takes the four settings below. */
	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	/** Whether a tap on the banner opens the shown ad. */
	public static boolean AD_NAV_ABLE = true;
	/** Where the points stand in the banner, a Gravity value. */
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static boolean AD_AUTO_SCROLL = true;
}
