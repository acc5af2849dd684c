/*
 * Binds a list of Campaign objects to offer-wall rows in an Android list. For each row, getView
 * builds or reuses a view. When APCustomOfferwallLayout.layoutResId is 0 it uses CampaignItemView
 * with fixed numeric child ids; otherwise it inflates the custom layout, whose child ids sit in
 * APCustomOfferwallLayout's static fields. Reward, title, type label, schedule, badge and
 * thumbnail are then filled from the campaign, and some campaign types also read a participation
 * flag from PreferenceStore. Rounded backgrounds built once in the constructor are shared by every
 * default row, and each bound row is kept by weak reference so recycle can later release those
 * views.
 */
package com.igaworks.adpopcorn.activity.offerlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.view.CampaignThumbnailView;
import com.igaworks.adpopcorn.cores.ImageLoader;
import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.APCustomOfferwallLayout;
import com.igaworks.adpopcorn.style.StyleConfig;
import com.igaworks.util.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads campaigns by position straight from the list it was given, and exposes no item objects or
 * ids through the adapter API.
 */
public class OfferListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Elements are cast to Campaign in getView; a null list makes getCount return 0, so the list
	 * never requests a row.
	 */
	private List items;
	/**
	 * Gets a weak reference on every bind, whether the row is new or reused, so the same view can
	 * be listed more than once; weak references leave rows collectable while the adapter lives.
	 */
	private List viewRefs = new ArrayList();

	/**
	 * density is the display's dp factor; scaleHeight, from DeviceMetrics, scales text and the
	 * type-label and coming-soon badge corners, while reward corners and thumbnail size use
	 * density.
	 */
	private double density;
	private double scaleHeight;

	private CampaignLabels labels;

	/**
	 * Passed to CampaignItemView.create and also keeps the first-row dynamic icon hidden.
	 */
	private boolean compactMode;
	private boolean showBorder;

	/**
	 * Each is one instance set as background on many rows at once, so changing one changes every
	 * row showing it.
	 */
	private GradientDrawable rewardBackground;
	private GradientDrawable checkedBackground;
	private GradientDrawable comingSoonBadgeBackground;
	private GradientDrawable comingSoonTextBackground;
	
	public OfferListAdapter(Context context, List items, CampaignLabels labels, boolean compactMode, boolean showBorder) {
		super();
		this.context = context;
		this.showBorder = showBorder;
		this.items = items;

		this.labels = labels;
		this.compactMode = compactMode;

		density = context.getResources().getDisplayMetrics().density;
		scaleHeight = DeviceMetrics.getScale();

		// Corner radius 20 dp: at density 2.0 this is (int)(2.0*20) = 40 px, with a white fill and
		// a 2 px stroke in the reward line color.
		rewardBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.WHITE });
		rewardBackground.setShape(GradientDrawable.RECTANGLE);
		rewardBackground.setCornerRadius((int) (density * 20));
		rewardBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 그라데이션 타입(선형)
		rewardBackground.setStroke(2, Color.parseColor(StyleConfig.getInstance().getColor("REWARD_VIEW_LINE_COLOR")));

		// Filled with the line color itself, so a participated reward shows as a solid pill under
		// the checked text color.
		checkedBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				StyleConfig.getInstance().getColorInt("REWARD_VIEW_LINE_COLOR"),
				StyleConfig.getInstance().getColorInt("REWARD_VIEW_LINE_COLOR") });
		checkedBackground.setShape(GradientDrawable.RECTANGLE);
		checkedBackground.setCornerRadius((int) (density * 20));
		checkedBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 그라데이션 타입(선형)
		checkedBackground.setStroke(2, Color.parseColor(StyleConfig.getInstance().getColor("REWARD_VIEW_LINE_COLOR")));

		// Transparent fill with only a 1 px outline; its radius uses scaleHeight, so scaleHeight
		// 1.5 gives 30 px.
		comingSoonBadgeBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x00000000, 0x00000000 });
		comingSoonBadgeBackground.setShape(GradientDrawable.RECTANGLE);
		comingSoonBadgeBackground.setCornerRadius((int) (scaleHeight * 20));
		comingSoonBadgeBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 그라데이션 타입(선형)
		comingSoonBadgeBackground.setStroke(1, Color.parseColor(StyleConfig.getInstance().getColor("COMING_SOON_BADGE_LINE_COLOR")));

		// Transparent with a 2 px reward-line stroke; coming-soon rows put it behind the reward
		// view.
		comingSoonTextBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x00000000, 0x00000000 });
		comingSoonTextBackground.setShape(GradientDrawable.RECTANGLE);
		comingSoonTextBackground.setCornerRadius((int) (density * 20));
		comingSoonTextBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 그라데이션 타입(선형)
		comingSoonTextBackground.setStroke(2, Color.parseColor(StyleConfig.getInstance().getColor("REWARD_VIEW_LINE_COLOR")));
	}

	/**
	 * Passes every row still reachable through viewRefs to RecycleUtils.recursiveRecycle, then
	 * clears and drops the list; a reference whose view was already collected yields null from
	 * get(). Any exception is swallowed, so the method never throws.
	 */
	public void recycle() {
		try {
			if (this.viewRefs != null) {
				Iterator iter = this.viewRefs.iterator();
				while (iter.hasNext()) {
					WeakReference wr = (WeakReference) iter.next();

					RecycleUtils.recursiveRecycle((View) wr.get());
				}

				this.viewRefs.clear();
				// With the list now null, the check above makes a repeated recycle call do
				// nothing.
				this.viewRefs = null;
			}
		} catch (Exception e) {
		}
	}

	public int getCount() {
		if(items == null) return 0;
		return items.size();
	}

	/**
	 * Always null; getView reads campaigns from items directly.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Cached children of one row, stored as the row's tag so reuse skips the lookups. In the
	 * default layout campaignIcon and conditionView are never filled; in a custom layout any field
	 * whose resource id is 0 stays null, which is why each use there repeats the same id check.
	 */
	public class ViewHolder {
		public int position;
		public LinearLayout backgroundLayout;
		public ImageView campaignIcon;
		public CampaignThumbnailView thumbnail;
		public ImageView videoIcon;
		public LinearLayout labelArea;
		public TextView titleView;
		public TextView scheduleView;
		public LinearLayout rewardArea;
		public TextView rewardView;
		public LinearLayout badgeArea;
		public ImageView badgeIcon;
		public TextView typeView;
		public TextView conditionView;
		public ImageView lineBlind;
		public ImageView dynamicIcon;
		public ImageView actionIcon;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View v = null;
		// Only called for positions below getCount, so the list index stays in range.
		Campaign campaign = (Campaign) items.get(position);

		String imageUrl = campaign.getImageUrl();
		String title = campaign.getTitle();
		String rewardText = campaign.getRewardText();
		int campaignType = campaign.getType();
		String campaigngId = campaign.getKey();
		int badgeType = campaign.getBadge();
		int labelColor = TextStyler.getTextColor(campaignType);
		int labelBackgroundColor = TextStyler.getBackgroundColor(campaignType);
		String campaignLabel = TextStyler.getLabel(labels, campaignType);

		boolean comingSoon = campaign.isComingSoon();
		int comingSoonType = campaign.getComingSoonType();
		String scheduleText = campaign.getScheduleText();

		// Built fresh per row because its fill depends on the campaign type; only the default
		// layout uses it.
		GradientDrawable typeGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { labelBackgroundColor, labelBackgroundColor });// 컬러
		typeGradient.setShape(GradientDrawable.RECTANGLE);
		typeGradient.setCornerRadius((int) (scaleHeight * 18));
		typeGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 그라데이션 타입(선형)
		typeGradient.setStroke(1, Color.parseColor("#ffffff"));

		if (APCustomOfferwallLayout.layoutResId == 0) {// 기본 레이아웃 사용.
			if (convertView == null) {
				holder = new ViewHolder();

				v = CampaignItemView.create(context, compactMode, true, showBorder);

				// The default row exposes its children under integer ids 0 to 14; id 8 is not read
				// here.
				holder.backgroundLayout = (LinearLayout) v.findViewById(0);
				holder.thumbnail = (CampaignThumbnailView) v.findViewById(1);
				holder.videoIcon = (ImageView) v.findViewById(2);
				holder.labelArea = (LinearLayout) v.findViewById(3);
				holder.titleView = (TextView) v.findViewById(4);
				holder.scheduleView = (TextView) v.findViewById(5);
				holder.rewardArea = (LinearLayout) v.findViewById(6);
				holder.rewardView = (TextView) v.findViewById(7);
				holder.badgeIcon = (ImageView) v.findViewById(9);
				holder.typeView = (TextView) v.findViewById(10);
				holder.dynamicIcon = (ImageView) v.findViewById(11);
				holder.actionIcon = (ImageView) v.findViewById(12);
				holder.lineBlind = (ImageView) v.findViewById(13);
				holder.badgeArea = (LinearLayout) v.findViewById(14);

				// Recorded only when the row is first built, not on reuse.
				holder.position = position;
				v.setTag(holder);

			} else {
				// A recycled row keeps the holder from its first bind, so the steps below set each
				// visibility and tint both ways instead of only showing things.
				holder = (ViewHolder) convertView.getTag();
				v = convertView;
			}

			// text size offsets, smaller in landscape
			int textCount = 0;
			int scheduleCount = 0;
			// In landscape the type label becomes 23-3 = 20 and the schedule 21-4 = 17; these
			// offsets touch only coming-soon text.
			if (DeviceMetrics.getWidth() > DeviceMetrics.getHeight()) {
				textCount = -3;
				scheduleCount = -4;
			}

			// Only the first row, and only when the campaign is highlighted and the list is not
			// compact, shows dynamicIcon; actionIcon is hidden in both branches.
			if (position == 0 && campaign.isHighlighted() && !compactMode) {
				holder.dynamicIcon.setVisibility(View.VISIBLE);
				holder.actionIcon.setVisibility(View.GONE);
			} else {
				holder.dynamicIcon.setVisibility(View.GONE);
				holder.actionIcon.setVisibility(View.GONE);
			}
			holder.labelArea.setBackgroundColor(0x00000000);

			// Coming-soon rows get a translucent black background, others plain white.
			holder.backgroundLayout.setBackgroundColor(comingSoon ? Color.parseColor("#1a000000") : Color.parseColor("#ffffff"));

			// Types 16, 26 and 27 get the bundled play icon; every other type hides it.
			if (campaignType == 16 || campaignType == 26 || campaignType == 27) {
				holder.videoIcon.setVisibility(View.VISIBLE);
				ImageLoader.load(context, "com/igaworks/adpopcorn/res/ic_play.png", holder.videoIcon, false);
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}

			// Types 7 and 23 show participatedLabel on checkedBackground once PreferenceStore
			// holds true for this campaign key under participateFlag; a missing key reads as
			// false. Type 25 below does the same with participatedAltLabel.
			if (campaignType == 7 || campaignType == 23) {
				boolean checked = PreferenceStore.getInstance().getBoolean(context, "participateFlag", campaigngId, false);
				String label = checked ? labels.participatedLabel : "";
				if (checked) {
					TextStyler.applyText(holder.rewardView, " " + label + " ", 28, 0, Color.parseColor((String) StyleConfig.getInstance().getColor(
							"REWARD_VIEW_CHECKED_TEXT_COLOR")), null, 0, 0, TruncateAt.END, true, scaleHeight);
					holder.rewardView.setBackgroundDrawable(checkedBackground);
				} else {
					// Size steps by length: 9 or more characters give 20, 7 or 8 give 24, shorter
					// text 28. A 7-character reward gets 24; a 3-character one stays 28.
					if (rewardText != null && rewardText.length() != 0) {
						int rewardTextSize = 28;
						if (rewardText != null && rewardText.length() >= 9)
							rewardTextSize = 20;
						else if (rewardText != null && rewardText.length() >= 7)
							rewardTextSize = 24;
						TextStyler.applyText(holder.rewardView, rewardText, rewardTextSize, 0, Color.parseColor((String) StyleConfig.getInstance().getColor(
								"REWARD_VIEW_TEXT_COLOR")), null, 0, 0, TruncateAt.END, true, scaleHeight);
						holder.rewardView.setBackgroundDrawable(rewardBackground);
					} else {
						TextStyler.applyText(holder.rewardView, "", 24, 0, Color
								.parseColor((String) StyleConfig.getInstance().getColor("REWARD_VIEW_CHECKED_TEXT_COLOR")), null, 0, 1,
								TruncateAt.END, true, scaleHeight);
						// Null or empty reward text clears the view and drops its background, so
						// no empty pill is drawn.
						holder.rewardView.setBackgroundDrawable(null);
					}

				}
			} else if (campaignType == 25) {
				boolean checked = PreferenceStore.getInstance().getBoolean(context, "participateFlag", campaigngId, false);
				String label = checked ? labels.participatedAltLabel : "";
				if (checked) {
					TextStyler.applyText(holder.rewardView, " " + label + " ", 28, 0, Color.parseColor((String) StyleConfig.getInstance().getColor(
							"REWARD_VIEW_CHECKED_TEXT_COLOR")), null, 0, 0, TruncateAt.END, true, scaleHeight);
					holder.rewardView.setBackgroundDrawable(checkedBackground);
				} else {
					if (rewardText != null && rewardText.length() != 0) {
						int rewardTextSize = 28;
						if (rewardText != null && rewardText.length() >= 9)
							rewardTextSize = 20;
						else if (rewardText != null && rewardText.length() >= 7)
							rewardTextSize = 24;
						TextStyler.applyText(holder.rewardView, rewardText, rewardTextSize, 0, Color.parseColor((String) StyleConfig.getInstance().getColor(
								"REWARD_VIEW_TEXT_COLOR")), null, 0, 0, TruncateAt.END, true, scaleHeight);
						holder.rewardView.setBackgroundDrawable(rewardBackground);
					} else {
						TextStyler.applyText(holder.rewardView, "", 24, 0, Color
								.parseColor((String) StyleConfig.getInstance().getColor("REWARD_VIEW_CHECKED_TEXT_COLOR")), null, 0, 1,
								TruncateAt.END, true, scaleHeight);
						holder.rewardView.setBackgroundDrawable(null);
					}
				}
			} else {
				// Every other type skips the participation lookup and shows only the reward text.
				if (rewardText != null && rewardText.length() != 0) {
					int rewardTextSize = 28;
					if (rewardText != null && rewardText.length() >= 9)
						rewardTextSize = 20;
					else if (rewardText != null && rewardText.length() >= 7)
						rewardTextSize = 24;
					TextStyler.applyText(holder.rewardView, rewardText, rewardTextSize, 0, Color.parseColor((String) StyleConfig.getInstance().getColor(
							"REWARD_VIEW_TEXT_COLOR")), null, 0, 0, TruncateAt.END, true, scaleHeight);
					holder.rewardView.setBackgroundDrawable(rewardBackground);

				} else {
					TextStyler.applyText(holder.rewardView, "", 24, 0, Color
							.parseColor((String) StyleConfig.getInstance().getColor("REWARD_VIEW_CHECKED_TEXT_COLOR")), null, 0, 1,
							TruncateAt.END, true, scaleHeight);
					holder.rewardView.setBackgroundDrawable(null);
				}

			}

			TextStyler
					.applyText(holder.titleView, title, 27, 0, Color.parseColor("#495057"), null, 0, 2, TruncateAt.END, true, scaleHeight);

			if (!comingSoon) {
				TextStyler
						.applyText(holder.typeView, campaignLabel, 23, 0, labelColor, null, 0, 1, TruncateAt.END, false, scaleHeight);
				// Runs after applyText so it overrides that size: a label longer than 9 characters
				// drops to 18*scaleHeight px, about 27 px at scale 1.5.
				if(campaignLabel != null && campaignLabel.length() > 9) {
					holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(18*scaleHeight));
				}
				holder.typeView.setBackgroundDrawable(typeGradient);
				holder.scheduleView.setVisibility(View.GONE);

				holder.lineBlind.setBackgroundColor(Color.parseColor("#eeeeee"));

				// Removes any tint a previous coming-soon campaign left on this reused row.
				holder.thumbnail.clearColorFilter();

			} else {
				// comingSoonType 1 picks comingSoonLabel; any other value picks
				// comingSoonAltLabel.
				TextStyler.applyText(holder.typeView, (comingSoonType == 1) ? labels.comingSoonLabel : labels.comingSoonAltLabel, 23 + textCount, 0, Color
						.parseColor((String) StyleConfig.getInstance().getColor("COMING_SOON_BADGE_TEXT_COLOR")), null, 0, 1, TruncateAt.END,
						false, scaleHeight);
				TextStyler.applyText(holder.scheduleView, scheduleText, 21 + scheduleCount, 0, Color.parseColor((String) StyleConfig.getInstance().getColor(
						"COMING_SOON_BADGE_TEXT_COLOR")), null, 0, 2, TruncateAt.END, false, scaleHeight);
				holder.typeView.setBackgroundDrawable(comingSoonBadgeBackground);
				holder.scheduleView.setVisibility(View.VISIBLE);

				// Runs after the reward block, so it replaces whatever background that block chose
				// for this row.
				holder.rewardView.setBackgroundDrawable(comingSoonTextBackground);

				holder.lineBlind.setBackgroundColor(Color.parseColor("#ffffff"));

				// The same translucent black as the row background is laid over the thumbnail.
				holder.thumbnail.setColorFilter(0x1a000000, PorterDuff.Mode.SRC_ATOP);

			}

			// Badges 1, 2 and 3 load the new, hot and end images; any other value hides the icon.
			if (badgeType == 1) {
				holder.badgeIcon.setVisibility(View.VISIBLE);
				ImageLoader.load(context, "com/igaworks/adpopcorn/res/badge_new.png", holder.badgeIcon, false);
			} else if (badgeType == 2) {
				holder.badgeIcon.setVisibility(View.VISIBLE);
				ImageLoader.load(context, "com/igaworks/adpopcorn/res/badge_hot.png", holder.badgeIcon, false);
			} else if (badgeType == 3) {
				holder.badgeIcon.setVisibility(View.VISIBLE);
				ImageLoader.load(context, "com/igaworks/adpopcorn/res/badge_end.png", holder.badgeIcon, false);

			} else {
				holder.badgeIcon.setVisibility(View.GONE);
			}

			holder.thumbnail.setTag(imageUrl);
			// Requested at 128 dp square, e.g. 256 px at density 2.0.
			ImageDownloader.download(context, imageUrl, holder.thumbnail, (int) (128 * density), (int) (128 * density), null);

			// Added for every bind, so recycle can reach this row later.
			viewRefs.add(new WeakReference(v));

		} else { // 커스텀 레이아웃 사용.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated against parent without attaching, since the list adds the returned view
				// itself.
				v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(APCustomOfferwallLayout.layoutResId,
						parent, false);

				// Each lookup runs only when its id is set; holder fields for unset ids stay null.
				if (APCustomOfferwallLayout.backgroundLayoutResId != 0) {
					holder.backgroundLayout = (LinearLayout) v.findViewById(APCustomOfferwallLayout.backgroundLayoutResId);
				}
				if (APCustomOfferwallLayout.campaignIconIvResId != 0)
					holder.campaignIcon = (ImageView) v.findViewById(APCustomOfferwallLayout.campaignIconIvResId);

				if (APCustomOfferwallLayout.videoIconIvResId != 0)
					holder.videoIcon = (ImageView) v.findViewById(APCustomOfferwallLayout.videoIconIvResId);

				if (APCustomOfferwallLayout.titleTvResId != 0)
					holder.titleView = (TextView) v.findViewById(APCustomOfferwallLayout.titleTvResId);

				if (APCustomOfferwallLayout.scheduleTvResId != 0) {
					holder.scheduleView = (TextView) v.findViewById(APCustomOfferwallLayout.scheduleTvResId);
				}

				if (APCustomOfferwallLayout.rewardTvResId != 0) {
					holder.rewardView = (TextView) v.findViewById(APCustomOfferwallLayout.rewardTvResId);
				}

				if (APCustomOfferwallLayout.badgeIconIvResId != 0) {
					holder.badgeIcon = (ImageView) v.findViewById(APCustomOfferwallLayout.badgeIconIvResId);
				}

				if (APCustomOfferwallLayout.partiTypeTvResId != 0) {
					holder.typeView = (TextView) v.findViewById(APCustomOfferwallLayout.partiTypeTvResId);
				}
				if (APCustomOfferwallLayout.conditionTvResId != 0) {
					holder.conditionView = (TextView) v.findViewById(APCustomOfferwallLayout.conditionTvResId);
				}

				holder.position = position;
				v.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
				v = convertView;
			}

			if (APCustomOfferwallLayout.backgroundLayoutResId != 0) {
				holder.backgroundLayout.setBackgroundColor(comingSoon ? Color.parseColor("#1a000000") : Color.parseColor("#ffffff"));
				// The custom height is applied on every bind, so a reused row follows the current
				// setting.
				holder.backgroundLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, APCustomOfferwallLayout.height));
			}

			if (APCustomOfferwallLayout.videoIconIvResId != 0) {
				if (campaignType == 16 || campaignType == 26 || campaignType == 27) {
					holder.videoIcon.setVisibility(View.VISIBLE);
					ImageLoader.load(context, "com/igaworks/adpopcorn/res/ic_play.png", holder.videoIcon, false);
				} else {
					holder.videoIcon.setVisibility(View.GONE);
				}
			}

			// Same participation rules as the default layout, but only text is set; fonts, colors
			// and backgrounds come from the custom layout.
			if (APCustomOfferwallLayout.rewardTvResId != 0) {
				if (campaignType == 7 || campaignType == 23) {
					boolean checked = PreferenceStore.getInstance().getBoolean(context, "participateFlag", campaigngId,
							false);
					String label = checked ? labels.participatedLabel : "";
					if (checked) {
						holder.rewardView.setText(" " + label + " ");
					} else {
						if (rewardText != null && rewardText.length() != 0) {
							holder.rewardView.setText(rewardText);
						} else {
							holder.rewardView.setText("");
						}
					}
				} else if (campaignType == 25) {
					boolean checked = PreferenceStore.getInstance().getBoolean(context, "participateFlag", campaigngId,
							false);
					String label = checked ? labels.participatedAltLabel : "";
					if (checked) {
						holder.rewardView.setText(" " + label + " ");
					} else {
						if (rewardText != null && rewardText.length() != 0) {
							holder.rewardView.setText(rewardText);
						} else {
							holder.rewardView.setText("");
						}
					}
				} else {
					if (rewardText != null && rewardText.length() != 0) {
						holder.rewardView.setText(rewardText);
					} else {
						holder.rewardView.setText("");
					}
				}
			}

			if (APCustomOfferwallLayout.titleTvResId != 0)
				holder.titleView.setText(title);

			// Unlike the default layout, coming-soon here leaves the reward view's background
			// untouched.
			if (!comingSoon) {
				if (APCustomOfferwallLayout.partiTypeTvResId != 0)
					holder.typeView.setText(campaignLabel);

				if (APCustomOfferwallLayout.scheduleTvResId != 0)
					holder.scheduleView.setVisibility(View.GONE);

				if (APCustomOfferwallLayout.campaignIconIvResId != 0)
					holder.campaignIcon.clearColorFilter();

			} else {
				// Both branches show the same schedule text and differ only in which coming-soon
				// label they use.
				if (comingSoonType == 1) {
					if (APCustomOfferwallLayout.partiTypeTvResId != 0)
						holder.typeView.setText(labels.comingSoonLabel);

					if (APCustomOfferwallLayout.scheduleTvResId != 0)
						holder.scheduleView.setText(scheduleText);
				} else {
					if (APCustomOfferwallLayout.partiTypeTvResId != 0)
						holder.typeView.setText(labels.comingSoonAltLabel);

					if (APCustomOfferwallLayout.scheduleTvResId != 0)
						holder.scheduleView.setText(scheduleText);
				}

				if (APCustomOfferwallLayout.scheduleTvResId != 0)
					holder.scheduleView.setVisibility(View.VISIBLE);

				if (APCustomOfferwallLayout.campaignIconIvResId != 0)
					holder.campaignIcon.setColorFilter(0x1a000000, PorterDuff.Mode.SRC_ATOP);

			}

			if (APCustomOfferwallLayout.badgeIconIvResId != 0) {
				if (badgeType == 1) {
					holder.badgeIcon.setVisibility(View.VISIBLE);
					ImageLoader.load(context, "com/igaworks/adpopcorn/res/badge_new.png", holder.badgeIcon, false);
				} else if (badgeType == 2) {
					holder.badgeIcon.setVisibility(View.VISIBLE);
					ImageLoader.load(context, "com/igaworks/adpopcorn/res/badge_hot.png", holder.badgeIcon, false);
				} else if (badgeType == 3) {
					holder.badgeIcon.setVisibility(View.VISIBLE);
					ImageLoader.load(context, "com/igaworks/adpopcorn/res/badge_end.png", holder.badgeIcon, false);

				} else {
					holder.badgeIcon.setVisibility(View.GONE);
				}
			}

			// The condition text is shown only in custom layouts that declare a view for it.
			if (APCustomOfferwallLayout.conditionTvResId != 0)
				holder.conditionView.setText(campaign.getConditionText());

			// The icon is downloaded only when the layout declares it; otherwise the custom row
			// shows no campaign image.
			if (APCustomOfferwallLayout.campaignIconIvResId != 0) {
				holder.campaignIcon.setTag(imageUrl);
				ImageDownloader.download(context, imageUrl, holder.campaignIcon, (int) (128 * density), (int) (128 * density), null);
			}

			viewRefs.add(new WeakReference(v));

		}

		return v;
	}

}
