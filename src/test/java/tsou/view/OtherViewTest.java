/*
 * Robolectric tests of the home page, its ad banner and the channel list screen, run against the
 * JSON and image files under stubs/server. Each test starts MainActivity and waits by pumping the
 * main looper while Async's worker threads load. It then checks which channel ids land in the grid
 * rows, the tile sizes, which screen a tap starts, and how the banner follows TsouConfig's
 * switches. Helpers feed pages made-up channel lists so that the slot layout can be checked for 12
 * and 13 channels.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zaipingyang.ChannelListActivity;
import tsou.activity.zaipingyang.MainActivity;
import tsou.activity.zaipingyang.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class OtherViewTest {
	private Activity activity;

	@Before
	public void setUp() {
		// Every load resolves against this directory's file URI, so the tests read local files.
		// One test appends to BASE_URL, and because it is static, it is reset here before each
		// test.
		TsouConfig.BASE_URL = new File("stubs/server").toURI().toString();
	}

	/** Runs the main looper, while the loads run on their threads, until done holds or 5 s pass. */
	private static boolean waitFor(Callable<Boolean> done) throws Exception {
		// Results that Async posts to the main looper run only inside idle(); the sleep gives the
		// worker threads time to finish.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so the caller learns whether done held rather than just that the loop
		// ended.
		return done.call();
	}

	private View start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// llItem holding two rows shows that onDataAttached has run on the server's channel list.
		assertTrue(waitFor(() -> ((ViewGroup) page.findViewById(R.id.llItem)).getChildCount() == 2));
		return page;
	}

	private static ChannelBean channel(String json) throws Exception {
		ChannelBean bean = new ChannelBean();
		bean.read(new JSONObject(json));
		return bean;
	}

	/** A page given channels with ids 1..n. */
	private OtherView page(int n) throws Exception {
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = new ArrayList<ChannelBean>();
		for (int i = 1; i <= n; i++) {
			// org.json accepts the unquoted key. title, logo and link become empty strings through
			// optString, so a tap on such a channel opens its list rather than a browser.
			result.list.add(channel("{id:" + i + "}"));
		}
		OtherView page = new OtherView(activity);
		// Fed directly, so the layout for n channels can be checked without a server load.
		page.onDataAttached(result);
		return page;
	}

	private static GridView grid(View page, int rows, int row) {
		// rows is a container id; each child row holds one gv_normal grid.
		return (GridView) ((ViewGroup) page.findViewById(rows)).getChildAt(row).findViewById(R.id.gv_normal);
	}

	/** The channel ids of the two grid rows in rows. */
	private static String ids(View page, int rows) {
		String ids = "";
		for (int row = 0; row < 2; row++) {
			ListAdapter adapter = grid(page, rows, row).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				// Two rows holding ids 1, 2 and 3, 4 give "1 2 |3 4 |"; an empty row adds only
				// "|".
				ids += ((ChannelBean) adapter.getItem(i)).getId() + " ";
			}
			ids += "|";
		}
		return ids;
	}

	/** The id of the channel whose list the last tap opened. */
	private String opened() {
		// Reads the oldest started intent not yet taken, so each tap is checked before the next
		// one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
		return ((ChannelBean) intent.getSerializableExtra(ChannelListActivity.CHANNEL)).getId();
	}

	@Test
	public void startShowsServerRowsAndSizedTiles() throws Exception {
		View page = start();
		// The server's list fills llItem3 two to a row and llItem one to a row.
		assertEquals("1 2 |3 4 |", ids(page, R.id.llItem3));
		assertEquals("12 |13 |", ids(page, R.id.llItem));
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams tile = page.findViewById(R.id.image1).getLayoutParams();
		// Sizes scale by width / 640. On a 320-px screen, a 156 x 308 tile becomes 78 x 154.
		assertEquals(156 * width / 640, tile.width);
		assertEquals(308 * width / 640, tile.height);
		GridView grid = grid(page, R.id.llItem3, 0);
		ImageView logo = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_image);
		// The logo loads after the grid is built, so it needs its own wait.
		assertTrue(waitFor(() -> logo.getDrawable() != null));
	}

	@Test
	public void rowsTakeTheShortSlotsFor12Channels() throws Exception {
		start();
		OtherView page = page(12);
		// With 12 channels, the first llItem3 row holds one channel instead of two.
		assertEquals("1 |2 3 |", ids(page, R.id.llItem3));
		assertEquals("11 |12 |", ids(page, R.id.llItem));
	}

	@Test
	public void tilesOpenTheirChannelsFor12And13Channels() throws Exception {
		start();
		for (int n = 12; n <= 13; n++) {
			OtherView page = page(n);
			for (int t = 1; t <= 7; t++) {
				page.findViewById(activity.getResources().getIdentifier("image" + t, "id", activity.getPackageName())).performClick();
				// Tile t opens channel t + n - 9. With 12 channels, image1 opens 4 and image7
				// opens 10; with 13, they open 5 and 11.
				assertEquals(String.valueOf(t + n - 9), opened());
			}
		}
	}

	@Test
	public void cellsAndTaggedViewsOpenTheirChannelsLists() throws Exception {
		start();
		OtherView page = page(13);
		String last = "";
		for (int rows : new int[] {R.id.llItem3, R.id.llItem}) {
			for (int row = 0; row < 2; row++) {
				GridView grid = grid(page, rows, row);
				// With 13 channels the rows hold 1 2, 3 4, 12 and 13, so the last cells open 2, 4,
				// 12 and 13.
				grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
				last += opened() + " ";
			}
		}
		assertEquals("2 4 12 13 ", last);
		ArrayList<ChannelBean> list = new ArrayList<ChannelBean>();
		list.add(channel("{id:7}"));
		// Each adapter class is given one channel. A cell made with a null parent must still open
		// channel 7 when clicked.
		for (ListAdapter adapter : new ListAdapter[] {page.new GridAdapter0<ChannelBean>(activity, list, 50),
				page.new GridAdapter1<ChannelBean>(activity, list, 50), page.new GridAdapter2<ChannelBean>(activity, list, 50)}) {
			adapter.getView(0, null, null).performClick();
			assertEquals("7", opened());
		}
		View view = new View(activity);
		view.setTag(channel("{id:9}"));
		// The page acts as the listener: a clicked view tagged with a channel opens that channel's
		// list.
		view.setOnClickListener(page);
		view.performClick();
		assertEquals("9", opened());
	}

	@Test
	public void aTileWithALinkOpensTheBrowser() throws Exception {
		// In the server's data, image2's channel has a link, so Skip sends ACTION_VIEW with it
		// instead of starting the list screen.
		start().findViewById(R.id.image2).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.example.org/housing", intent.getDataString());
	}

	@Test
	public void listScreenShowsTheChannelsEntries() throws Exception {
		Intent intent = new Intent().setClassName("tsou.activity.zaipingyang", ChannelListActivity.class.getName());
		intent.putExtra(ChannelListActivity.CHANNEL, channel("{id:3,title:Travel}"));
		ListActivity list = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
		assertEquals("Travel", list.getTitle());
		assertTrue(waitFor(() -> list.getListAdapter() != null));
		assertEquals(2, list.getListAdapter().getCount());
		// Entry rows come from list_3.json, and toString gives each entry's title.
		assertEquals("Travel item 1", list.getListAdapter().getItem(0).toString());
	}

	/** The banner once its ads are in, with AD_COMPATIBLE on and off: the switches, a tap, the next ad. */
	@Test
	public void bannerTakesTheSwitches() throws Exception {
		// These switches are static and shared by every test, so the end of this test puts back
		// TsouConfig's initial values.
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = false;
		TsouConfig.AD_POINTS_POSITION = Gravity.TOP;
		for (boolean on : new boolean[] {true, false}) {
			TsouConfig.AD_COMPATIBLE = TsouConfig.AD_NAV_ABLE = TsouConfig.AD_AUTO_SCROLL = on;
			ADLayout ad = (ADLayout) start().findViewById(R.id.ad);
			assertTrue(waitFor(() -> ((ImageView) ad.getChildAt(0)).getDrawable() != null));
			TextView title = (TextView) ad.getChildAt(1);
			ViewGroup points = ad.getADPointLayout();
			assertEquals("Spring fair in the old town", title.getText().toString());
			assertEquals(2, points.getChildCount());
			// The points strip gets the tb3 background whether AD_COMPATIBLE is on or off.
			assertEquals(R.drawable.tb3, shadowOf(points.getBackground()).getCreatedFromResId());
			assertEquals(on ? View.GONE : View.VISIBLE, title.getVisibility());
			assertEquals(on ? View.GONE : View.VISIBLE, points.getVisibility());
			// With compatibility on, the title and points follow the switches: hidden, with the
			// points at the top. With it off, both keep ADLayout's defaults: visible and at the
			// bottom.
			assertEquals(on ? Gravity.TOP : Gravity.BOTTOM, ((FrameLayout.LayoutParams) points.getLayoutParams()).gravity);
			ad.performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// With navigation off no intent is started, and getNextStartedActivity returns null.
			assertEquals(on ? "https://www.example.org/ad1" : null, intent == null ? null : intent.getDataString());
			// Advances the looper clock by three seconds, one auto-scroll period, so only an
			// enabled scroll shows the second ad.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(on ? "New bus lines from May" : "Spring fair in the old town", title.getText().toString());
		}
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = TsouConfig.AD_COMPATIBLE = TsouConfig.AD_NAV_ABLE = TsouConfig.AD_AUTO_SCROLL = true;
		TsouConfig.AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	}

	@Test
	public void aFailedAdLoadLeavesTheBannerAsItWas() throws Exception {
		// Paths now resolve under a missing/ subdirectory, where the loads answer FAIL; setUp
		// resets BASE_URL for the other tests.
		TsouConfig.BASE_URL += "missing/";
		ADLayout ad = (ADLayout) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ad);
		// Expected to run out the 5 s: no points or background appear, because setData runs only
		// on success.
		assertFalse(waitFor(() -> ad.getADPointLayout().getChildCount() > 0 || ad.getADPointLayout().getBackground() != null));
		// Nothing sets the title, so it keeps empty text.
		assertEquals("", ((TextView) ad.getChildAt(1)).getText().toString());
	}
}
