import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tsou.activity.zaipingyang.MainActivity;

/** The start, not a test: MainActivity against the content server, its whole page drawn to target/page.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		ViewGroup page = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
		int width = page.getWidth();
		// The page inside the ScrollView, laid out whole once the lists are in and again once the images are.
		View whole = ((ViewGroup) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < 300; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			if (i % 100 == 99) {
				whole.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				whole.layout(0, 0, width, whole.getMeasuredHeight());
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, whole.getHeight(), Bitmap.Config.ARGB_8888);
		whole.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/page.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
