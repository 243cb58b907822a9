/*
 * Builds a screen with an ad carousel, seven fixed image tiles and several grids of channel
 * images, each of which opens a channel when tapped. initView inflates the layout, wires the tiles
 * and starts the ad load; onDataAttached later stores the channel list in channelBeans and appends
 * grid rows built with the inner adapters. The tile handlers and grid rows read channelBeans, so
 * they depend on data having been attached first. Which list entries each tile or row shows
 * depends on whether the list has fewer than 13 entries, which shifts most indexes by one.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zaipingyang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class OtherView extends BaseView {
	private LinearLayout llItem;
	private LinearLayout llItem3;
	private ADLayout adLayout;
	/**
	 * Set only in onDataAttached from the result list. The short layout (fewer than 13 entries)
	 * reads indexes up to 11 through subList(11, 12), so it needs exactly 12 entries. The long
	 * layout reads up to index 12, so it needs at least 13.
	 */
	private List<ChannelBean> channelBeans;
	/**
	 * Fixed tiles image1 to image7 map to consecutive channel entries, starting at index 3 (short
	 * list) or 4 (long list).
	 */
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private ImageView image5;
	private ImageView image6;
	private ImageView image7;
	public OtherView(Context context) {
		super(context);
	}
	@Override
	protected void initView() {
		// Inflated with no parent; the root becomes mContainer, which BaseView presumably
		// attaches.
		mContainer = inflate(R.layout.other_layout, null);
		llItem = (LinearLayout) mContainer.findViewById(R.id.llItem);
		llItem3 = (LinearLayout) mContainer.findViewById(R.id.llItem3);
		image1 = (ImageView) mContainer.findViewById(R.id.image1);
		// Each tile's index is chosen at click time, not at setup, so it uses whatever
		// channelBeans holds when tapped.
		image1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 12 entries this opens entry 3; with 13 or more it opens entry 4. Each later
				// tile follows the same pattern, one index higher.
				if(channelBeans.size()<13){
					new Skip(mContext).skipActivity(channelBeans.get(3));
				}else{
					new Skip(mContext).skipActivity(channelBeans.get(4));
				}
			}
		});
		// image1 gets its own size pair (156, 308), while image2 to image7 all share (161, 154).
		UIResize.setLinearResizeUINew2(image1, 156, 308);
		image2 = (ImageView) mContainer.findViewById(R.id.image2);
		image2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(channelBeans.size()<13){
					new Skip(mContext).skipActivity(channelBeans.get(4));
				}else{
					new Skip(mContext).skipActivity(channelBeans.get(5));
				}
			}
		});
		UIResize.setLinearResizeUINew2(image2, 161, 154);
		image3 = (ImageView) mContainer.findViewById(R.id.image3);
		image3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(channelBeans.size()<13){
					new Skip(mContext).skipActivity(channelBeans.get(5));
				}else{
					new Skip(mContext).skipActivity(channelBeans.get(6));
				}
			}
		});
		UIResize.setLinearResizeUINew2(image3, 161, 154);
		image4 = (ImageView) mContainer.findViewById(R.id.image4);
		image4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(channelBeans.size()<13){
					new Skip(mContext).skipActivity(channelBeans.get(6));
				}else{
					new Skip(mContext).skipActivity(channelBeans.get(7));
				}
			}
		});
		UIResize.setLinearResizeUINew2(image4, 161, 154);
		image5 = (ImageView) mContainer.findViewById(R.id.image5);
		image5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(channelBeans.size()<13){
					new Skip(mContext).skipActivity(channelBeans.get(7));
				}else{
					new Skip(mContext).skipActivity(channelBeans.get(8));
				}
			}
		});
		UIResize.setLinearResizeUINew2(image5, 161, 154);
		image6 = (ImageView) mContainer.findViewById(R.id.image6);
		image6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(channelBeans.size()<13){
					new Skip(mContext).skipActivity(channelBeans.get(8));
				}else{
					new Skip(mContext).skipActivity(channelBeans.get(9));
				}
			}
		});
		UIResize.setLinearResizeUINew2(image6, 161, 154);
		image7 = (ImageView) mContainer.findViewById(R.id.image7);
		image7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(channelBeans.size()<13){
					new Skip(mContext).skipActivity(channelBeans.get(9));
				}else{
					new Skip(mContext).skipActivity(channelBeans.get(10));
				}
			}
		});
		UIResize.setLinearResizeUINew2(image7, 161, 154);
		// adLayout must be looked up before typeAD runs, because the ad task and its callback both
		// use it.
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad);
		
		
		// A failure while starting the ad load is only printed, so the rest of the view is still
		// usable.
		try {
			typeAD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {

	}
	/**Ad*/
	public View typeAD() throws Exception{
		mCommonAsyncTask.taskInitAD(adLayout,null,new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result,Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// The title, indicator-point, navigation and point-gravity settings
							// apply only when AD_COMPATIBLE is on.
							if (TsouConfig.AD_COMPATIBLE) {// 广告界面兼容设置
								if (!TsouConfig.AD_HAS_TITLE) { // 是否不显示标题
									adLayout.hideTitle();
								}
								if (!TsouConfig.AD_HAS_POINTS) {// 是否不显示指示
									adLayout.hidePoint();
								}
								if (TsouConfig.AD_NAV_ABLE) { // 是否需要跳转
									adLayout.openNavigator();
								}
								// The cast requires the point layout's parent to be a FrameLayout,
								// since only FrameLayout params carry the gravity being set.
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
								params.gravity = TsouConfig.AD_POINTS_POSITION;// 指示位置的设置
							}
							// The point background and auto-scroll are applied on every successful
							// load, whether or not the compatibility block ran.
							adLayout.getADPointLayout().setBackgroundResource(R.drawable.tb3);
							if (TsouConfig.AD_AUTO_SCROLL) {// 自动滚动
								adLayout.openAutoScroll();
							}
						}
					}
				});
		
		return adLayout;
	}

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
    	// Unchecked cast: the result list is assumed to hold ChannelBean items.
    	channelBeans = (List<ChannelBean>) result.list;
		// Every row inflates the same multi_recommend_item0 layout and hides image0 with
		// INVISIBLE, which keeps its space in the layout, rather than GONE.
		View topRow = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView topGrid = (MyGridView) topRow.findViewById(R.id.gv_normal);
		// A BitmapDrawable with no bitmap is used as the selector, so no highlight is drawn on
		// press.
		topGrid.setSelector(new BitmapDrawable(mContext.getResources()));
		topGrid.setNumColumns(2);
		topRow.findViewById(R.id.image0).setVisibility(View.INVISIBLE);
		// Top row: the short list shows only entry 0, and the long list shows entries 0 and 1 in
		// the two columns.
		if(channelBeans.size()<13){
			// The height uses integer arithmetic left to right, e.g. sWidth 720: 720*3/3 = 720,
			// *140 = 100800, /564 = 178.
			topGrid.setAdapter(new GridAdapter(getContext(), channelBeans.subList(0, 1),StaticConstant.sWidth * 3 / 3 * 140 / 564).setType(result.msg, ""));
		}else{
			topGrid.setAdapter(new GridAdapter(getContext(), channelBeans.subList(0, 2),StaticConstant.sWidth * 3 / 3 * 140 / 564).setType(result.msg, ""));
		}
		
		// Rows are appended and nothing is removed first, so a second call to onDataAttached adds
		// a second set of rows.
		llItem3.addView(topRow);
		View secondRow = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView secondGrid = (MyGridView) secondRow.findViewById(R.id.gv_normal);
		secondGrid.setSelector(new BitmapDrawable(mContext.getResources()));
		secondGrid.setNumColumns(2);
		secondRow.findViewById(R.id.image0).setVisibility(View.INVISIBLE);
		if(channelBeans.size()<13){
			// Second row: entries 1 and 2 (short list) or 2 and 3 (long list). The height works
			// out as, e.g., 720*3/4 = 540, *170 = 91800, /564 = 162.
			secondGrid.setAdapter(new GridAdapter(getContext(), channelBeans.subList(1, 3),StaticConstant.sWidth * 3 / 4 * 170 / 564).setType(result.msg, ""));
		}else{
			secondGrid.setAdapter(new GridAdapter(getContext(), channelBeans.subList(2, 4),StaticConstant.sWidth * 3 / 4 * 170 / 564).setType(result.msg, ""));
		}
		
		llItem3.addView(secondRow);
		// The banner grids get no setNumColumns call, so their column count comes from MyGridView
		// or the layout.
		View firstBannerRow = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView firstBannerGrid = (MyGridView) firstBannerRow.findViewById(R.id.gv_normal);

		firstBannerGrid.setSelector(new BitmapDrawable(mContext.getResources()));
		firstBannerRow.findViewById(R.id.image0).setVisibility(View.INVISIBLE);
		if(channelBeans.size()<13){
			// First banner: entry 10 (short list) or entry 11 (long list), drawn with the
			// full-width GridAdapter3 cell.
			firstBannerGrid.setAdapter(new GridAdapter3(getContext(), channelBeans.subList(10, 11),StaticConstant.sWidth * 3 / 4 * 170 / 564).setType(result.msg, ""));
		}else{
			firstBannerGrid.setAdapter(new GridAdapter3(getContext(), channelBeans.subList(11, 12),StaticConstant.sWidth * 3 / 4 * 170 / 564).setType(result.msg, ""));
		}
	
		// Banner rows go into llItem, while the two-column rows above go into llItem3.
		llItem.addView(firstBannerRow);
		View secondBannerRow = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView secondBannerGrid = (MyGridView) secondBannerRow.findViewById(R.id.gv_normal);
		secondBannerGrid.setSelector(new BitmapDrawable(mContext.getResources()));
		secondBannerRow.findViewById(R.id.image0).setVisibility(View.INVISIBLE);
		
		if(channelBeans.size()<13){
			// Second banner: entry 11 (short list) or entry 12 (long list). This is the highest
			// index read, which sets the size limits on channelBeans.
			secondBannerGrid.setAdapter(new GridAdapter3(getContext(), channelBeans.subList(11, 12),StaticConstant.sWidth * 3 / 4 * 170 / 564).setType(result.msg, ""));
		}else{
			secondBannerGrid.setAdapter(new GridAdapter3(getContext(), channelBeans.subList(12, 13),StaticConstant.sWidth * 3 / 4 * 170 / 564).setType(result.msg, ""));
		}
		
		llItem.addView(secondBannerRow);
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
    	// Expects the clicked view's tag to be a ChannelBean; any other tag type makes the cast
    	// throw.
    	ChannelBean bean = (ChannelBean) v.getTag();
        new Skip(mContext).skipToListActivity(bean);
    }
    /**
     * Cell adapter for the two-column rows. Cells are reused through a HolderView stored as the
     * view's tag, and every cell image gets a fixed (320, 134) size, whatever height is passed in.
     */
    public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height=0;

		public GridAdapter(Context context, List<T> list,int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height=height;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The position is copied into a final local so the click listener created below can
			// capture it.
			final int pos = position;
			HolderView holder;
			// A new cell is inflated and sized only when no recycled view is given; a recycled
			// view already carries its holder in its tag.
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext,R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				UIResize.setLinearResizeUINew2(holder.imageView, 320, 134);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// The logo URL is set on every bind, so a recycled cell shows the current item's
			// image.
			holder.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
			// A new listener is attached on every bind, replacing the old one, so a recycled cell
			// opens the item now at this position.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = (ChannelBean) getItem(pos);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}
	
	 /**
	  * Unlike the other adapters, this one sizes the image from the height argument and adds a
	  * 10-pixel bottom margin, writing the params back explicitly.
	  */
	 public class GridAdapter0<T extends ChannelBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int height=0;

			public GridAdapter0(Context context, List<T> list,int height) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height=height;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final int pos = position;
				HolderView holder;
				if (convertView == null) {
					holder = new HolderView();
					convertView = View.inflate(mContext, R.layout.multi_item, null);
					holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
					param.height = height;
					param.setMargins(0, 0, 0, 10);
					holder.imageView.setLayoutParams(param);
					convertView.setTag(holder);
				} else {
					holder = (HolderView) convertView.getTag();
				}
				holder.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ChannelBean bean = (ChannelBean) getItem(pos);
						new Skip(mContext).skipToListActivity(bean);
					}
					
				});
				return convertView;
			}
		}
	 /**
	  * Same binding and click behaviour as GridAdapter, but the cell image uses the (156, 308)
	  * pair, matching image1.
	  */
	 public class GridAdapter1<T extends ChannelBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int height=0;

			public GridAdapter1(Context context, List<T> list,int height) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height=height;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final int pos = position;
				HolderView holder;
				if (convertView == null) {
					holder = new HolderView();
					convertView = View.inflate(mContext, R.layout.multi_item, null);
					holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					UIResize.setLinearResizeUINew2(holder.imageView, 156, 308);
					convertView.setTag(holder);
				} else {
					holder = (HolderView) convertView.getTag();
				}
				holder.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ChannelBean bean = (ChannelBean) getItem(pos);
						new Skip(mContext).skipToListActivity(bean);
					}
					
				});
				return convertView;
			}
		}
	 /**
	  * Same as GridAdapter1 but with the (161, 154) pair shared by image2 to image7.
	  */
	 public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int height=0;

			public GridAdapter2(Context context, List<T> list,int height) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height=height;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final int pos = position;
				HolderView holder;
				if (convertView == null) {
					holder = new HolderView();
					convertView = View.inflate(mContext, R.layout.multi_item, null);
					holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					UIResize.setLinearResizeUINew2(holder.imageView, 161, 154);
					convertView.setTag(holder);
				} else {
					holder = (HolderView) convertView.getTag();
				}
				holder.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ChannelBean bean = (ChannelBean) getItem(pos);
						new Skip(mContext).skipToListActivity(bean);
					}
					
				});
				return convertView;
			}
		}
	 /**
	  * Full-width banner cell: the image is resized with (640, 134) and then given a 10-pixel top
	  * margin. Used by both banner rows in onDataAttached.
	  */
	 public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int height=0;

			public GridAdapter3(Context context, List<T> list,int height) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height=height;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final int pos = position;
				HolderView holder;
				if (convertView == null) {
					holder = new HolderView();
					convertView = View.inflate(mContext, R.layout.multi_item, null);
					holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					UIResize.setLinearResizeUINew2(holder.imageView, 640, 134);
					// The margin is set on the params object the image already holds, after the
					// resize call has run.
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
					param.setMargins(0, 10, 0, 0);
					convertView.setTag(holder);
				} else {
					holder = (HolderView) convertView.getTag();
				}
				holder.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ChannelBean bean = (ChannelBean) getItem(pos);
						new Skip(mContext).skipToListActivity(bean);
					}
					
				});
				return convertView;
			}
		}
	/**
	 * Per-cell view holder kept in the cell's tag. The adapters in this class only fill imageView.
	 */
	class HolderView {
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		LinearLayout bg_box;
	}

}
