package tsou.lib.config;

public class StaticConstant {
	/** The screen's width in pixels. */
	public static int sWidth;
}
