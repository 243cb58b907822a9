package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.lib.util.Skip;

/** The ad banner: one ad at a time, its image and title, over a strip of points, one an ad. */
public class ADLayout extends FrameLayout {
	private XImageView mImage;
	private TextView mTitle;
	private LinearLayout mPoints;
	private List<ADBean> mAds;
	private int mCurrent;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImage = new XImageView(context, null);
		mImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x99000000);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}
	/** Shows the first of these ads, with a point each. */
	public void setData(List<ADBean> ads) {
		mAds = ads;
		mPoints.removeAllViews();
		for (int i = 0; i < ads.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.setMargins(6, 6, 6, 6);
			mPoints.addView(new View(getContext()), params);
		}
		show(0);
	}
	private void show(int index) {
		mCurrent = index;
		mImage.setImageURL(mAds.get(index).getLogo());
		mTitle.setText(mAds.get(index).getTitle());
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			mPoints.getChildAt(i).setBackgroundColor(i == index ? Color.WHITE : Color.GRAY);
		}
	}
	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}
	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}
	public LinearLayout getADPointLayout() {
		return mPoints;
	}
	/** From now on a tap opens the shown ad. */
	public void openNavigator() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Skip(getContext()).skipActivity(mAds.get(mCurrent));
			}
		});
	}
	/** Moves to the next ad every three seconds, to the first after the last. */
	public void openAutoScroll() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				show((mCurrent + 1) % mAds.size());
				postDelayed(this, 3000);
			}
		}, 3000);
	}
}
