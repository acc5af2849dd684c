/*
 * Builds the SDK's translucent dialogs in code rather than from layout files: a single-choice list
 * with a check mark on the chosen row, a dimmed loading spinner, and a title, body and button
 * dialog that can also show a labelled details panel with a checkbox. Every size is a design-unit
 * number multiplied by the width or height scale from DeviceMetrics, so the layouts grow with the
 * screen. getDialogTheme picks the theme passed to each constructor, and each dialog builds its
 * view tree in onCreate. Several views wait for layout through posted Runnables, then cap their
 * height. All three dialogs add the show-when-locked window flag when a stored preference asks for
 * it.
 */
package com.igaworks.adpopcorn.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.widget.CheckBoxView;
import com.igaworks.adpopcorn.activity.widget.CheckMarkView;
import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.style.AdPopcornStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the theme helper and three independent dialog classes; the dialogs share no state with
 * one another.
 */
public class DialogUtils {

	/**
	 * Chooses the translucent, title-less theme and adds fullscreen only when the host Activity
	 * window already has the fullscreen flag, so the dialog matches the host window.
	 */
	public static int getDialogTheme(Context context) {

		try {
			// The cast requires an Activity; any other Context, or null, throws here and is caught
			// below, which falls back to the non-fullscreen theme.
			int flags = ((Activity) context).getWindow().getAttributes().flags;

			// Masking with FLAG_FULLSCREEN and comparing to it tests just that one bit, whatever
			// other window flags are set.
			if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
				// Fullscreen flag is set, use fullscreen theme
				return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
			}

			return android.R.style.Theme_Translucent_NoTitleBar;
		} catch (Exception e) {
			return android.R.style.Theme_Translucent_NoTitleBar;
		}

	}

	/**
	 * Single-choice list dialog: rows are the strings in items, the row at selectedPosition gets a
	 * check mark, and a tap moves the mark and forwards the click to the caller's listener. The
	 * dialog keeps selectedPosition itself, so the mark survives scrolling and row recycling.
	 */
	public static class ListDialog extends Dialog {

		private Context context;
		/**
		 * Both scales are read once in the constructor and used by buildView and the inner adapter
		 * for every size.
		 */
		private double heightScale = 0;
		private double widthScale = 0;
		private ArrayList items;
		private AdapterView.OnItemClickListener itemClickListener;
		private GradientDrawable listBackground;
		private ItemAdapter adapter;;

		/**
		 * -1 means no earlier choice, and the adapter then marks row 0. It is overwritten on every
		 * tap.
		 */
		private int selectedPosition;

		private boolean useFixedHeight;

		public ListDialog(Context context, int theme, ArrayList items,
				int selectedPosition, boolean useFixedHeight,
				AdapterView.OnItemClickListener itemClickListener) {
			super(context, theme);

			// A fresh LayoutParams replaces the window's attributes wholesale, leaving dim-behind
			// at 0.85 on top of the defaults; each dialog constructor repeats this pattern.
			android.view.WindowManager.LayoutParams attrs = new android.view.WindowManager.LayoutParams();
			attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			attrs.dimAmount = 0.85f;
			getWindow().setAttributes(attrs);

			this.context = context;

			this.items = items;

			this.itemClickListener = itemClickListener;

			this.useFixedHeight = useFixedHeight;
			this.selectedPosition = selectedPosition;

			widthScale = DeviceMetrics.getWidthScale();
			heightScale = DeviceMetrics.getHeightScale();

			// Two equal gradient stops give a flat white fill, so the GradientDrawable only
			// supplies the rounded corners; for example, a widthScale of 1.5 gives an 18 px
			// radius.
			listBackground = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							0xffffffff, 0xffffffff });
			listBackground.setShape(GradientDrawable.RECTANGLE);
			listBackground.setCornerRadius((int) (12 * widthScale));
			listBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		}

		/**
		 * Builds the list inside a wrapper 600 design units wide, wires its adapter and click
		 * handling, and returns the wrapper to onCreate. The adapter field is assigned here, so it
		 * stays null until onCreate has run.
		 */
		private View buildView() {

			LinearLayout ll_wrapper = new LinearLayout(context);
			ll_wrapper.setOrientation(LinearLayout.VERTICAL);
			ll_wrapper.setLayoutParams(new AbsListView.LayoutParams(
					(int) (600 * widthScale), LayoutParams.WRAP_CONTENT));
			ll_wrapper.setGravity(Gravity.CENTER);

			final ListView list = new ListView(context);

			LinearLayout.LayoutParams list_lp = new LinearLayout.LayoutParams(
					(int) (600 * widthScale), LayoutParams.WRAP_CONTENT);

			list.setLayoutParams(list_lp);

			// The adapter keeps the same items reference, so changes to that list appear on the
			// next redraw.
			adapter = new ItemAdapter(context, items);

			list.setAdapter(adapter);

			list.setDivider(new ColorDrawable(0xffCED4DA));
			list.setDividerHeight(1);

			// Padding insets the rows from the rounded background: 40 units at the sides and 11 at
			// the top and bottom.
			list.setPadding((int) (40 * widthScale), (int) (11 * heightScale),
					(int) (40 * widthScale), (int) (11 * heightScale));

			list.setBackgroundDrawable(listBackground);

			list.setVerticalScrollBarEnabled(false);

			// A transparent selector hides the platform's press highlight, so the check mark is
			// the only sign of selection.
			list.setSelector(new ColorDrawable(0x00000000));

			// Posted so it runs after the first layout pass, when getHeight returns the measured
			// height instead of 0. A list shorter than 430 scaled units keeps wrap_content, and a
			// taller one is pinned at 430 and scrolls; for example, a heightScale of 2.0 gives an
			// 860 px cap.
			list.post(new Runnable() {
				@Override
				public void run() {
					if (useFixedHeight) {
						if (list != null) {
							int heightToCompare = (int) (430 * heightScale);

							if (list.getHeight() < heightToCompare) {
								// 최대 높이보다 같거나 크다면 적용
								return;
							}

							LinearLayout.LayoutParams list_lp = new LinearLayout.LayoutParams(
									(int) (600 * widthScale),
									(int) (430 * heightScale));

							list.setLayoutParams(list_lp);
						}
					} else {
						if (list != null) {
							int heightToCompare = (int) (430 * heightScale);

							if (list.getHeight() < heightToCompare) {
								// 최대 높이보다 같거나 크다면 적용
								return;
							}

							LinearLayout.LayoutParams list_lp = new LinearLayout.LayoutParams(
									(int) (600 * widthScale),
									(int) (430 * heightScale));

							list.setLayoutParams(list_lp);
						}
					}
				}
			});

			// Stores the tapped position first, then invalidates the adapter so every visible row
			// redraws its check mark, then passes the same four arguments on to the caller's
			// listener.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> argO, View argV,
						int argPos, long argId) {

					if (adapter != null) {
						selectedPosition = argPos;

						adapter.notifyDataSetInvalidated();
					}

					if (itemClickListener != null) {
						itemClickListener.onItemClick(argO, argV, argPos,
								argId);
					}

				}
			});

			// Only positions above 0 scroll the list: row 0 is already at the top, and -1 has no
			// row to scroll to.
			if (selectedPosition > 0) {
				list.setSelection(selectedPosition);
			}

			ll_wrapper.addView(list);

			return ll_wrapper;

		}

		/**
		 * The view is built here, so the layout uses the scales and items captured in the
		 * constructor.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(buildView());
		}

		/**
		 * Non-static inner class: it reads the outer dialog's selectedPosition, widthScale and
		 * heightScale directly, so each row reflects the dialog's choice at the moment the row is
		 * drawn.
		 */
		public class ItemAdapter extends BaseAdapter {

			private List items;
			private Context context;

			public ItemAdapter(Context context, List items) {
				this.context = context;
				this.items = items;
			}

			@Override
			public int getCount() {

				if (items == null)
					return 0;

				return items.size();
			}

			@Override
			public Object getItem(int position) {
				// Every row reports a null item and an id of 0, so the caller's click listener has
				// to work from the position argument.
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			/**
			 * Reuses a recycled row when one is given; otherwise it builds a horizontal row
			 * holding a weighted name label and a 30-unit check mark. The children get ids 0 and 1
			 * so that a recycled row can find them again with findViewById.
			 */
			@Override
			public View getView(int position, View v, ViewGroup parent) {

				View view = v;

				TextView tv_name;
				CheckMarkView check;

				if (view == null) {

					LinearLayout ll_wrapper = new LinearLayout(context);
					ll_wrapper.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT,
							(int) (67 * heightScale)));
					ll_wrapper.setGravity(Gravity.CENTER_VERTICAL);

					tv_name = new TextView(context);
					// Zero width with weight 1 makes the label take all the space left after the
					// check mark and the label's 55-unit right margin.
					LinearLayout.LayoutParams tv_name_lp = new LayoutParams(0,
							LayoutParams.MATCH_PARENT, 1.0f);
					tv_name_lp.rightMargin = (int) (55 * widthScale);
					tv_name.setLayoutParams(tv_name_lp);
					tv_name.setGravity(Gravity.CENTER_VERTICAL);
					tv_name.setId(0);

					check = new CheckMarkView(context);
					check.setLayoutParams(new LinearLayout.LayoutParams(
							(int) (30 * widthScale), (int) (30 * heightScale)));

					check.setPadding((int) (5 * widthScale),
							(int) (5 * heightScale), (int) (5 * widthScale),
							(int) (5 * heightScale));

					check.setId(1);

					ll_wrapper.addView(tv_name);
					ll_wrapper.addView(check);

					view = ll_wrapper;

				} else {
					LinearLayout ll_wrapper = (LinearLayout) view;

					tv_name = (TextView) ll_wrapper.findViewById(0);
					check = (CheckMarkView) ll_wrapper
							.findViewById(1);
				}

				// Each element must be a String; any other type throws ClassCastException here.
				String name = (String) items.get(position);

				TextStyler.applyStyle(tv_name, name, 25, 0, 0xFF495057, null, 0, 1,
						TextUtils.TruncateAt.END, false, heightScale);

				boolean isChecked = false;

				// Trace: with selectedPosition -1, row 0 is checked and every other row is
				// cleared; with 3, only row 3 is checked. The state is set on both paths because a
				// recycled row still carries the previous row's mark.
				if (selectedPosition == -1) { // 마지막 값이 아무것도 선택되지 않은 값인 -1 인 경우
					if (position == 0) {
						isChecked = true;
					}
				} else { // 그렇지 않은 경우, 마지막 값과 동일한 위치에 있는 포지션인 경우
					if (selectedPosition == position) {
						isChecked = true;
					}
				}

				if (isChecked) {
					check.setChecked(true);
				} else {
					check.setChecked(false);
				}

				return view;
			}
		}

		/**
		 * Adds FLAG_SHOW_WHEN_LOCKED only when the stored preference reads true, with false passed
		 * as the default, so without that preference the dialog does not appear over the lock
		 * screen.
		 */
		@Override
		public void onAttachedToWindow() {

			boolean isShowWhenLocked = PreferenceStore.getInstance().getBoolean2(context,
					"adpopcorn_sdk_flag",
					"use_flag_show_When_locked_sp", false);

			if(isShowWhenLocked) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}
	}

	/**
	 * Shows only a large indeterminate spinner, centred in a 658-unit row over a window dimmed at
	 * 0.4, lighter than the 0.85 the other dialogs use.
	 */
	public static class LoadingDialog extends Dialog {

		private Context context;
		private double heightScale = 0;
		private double widthScale = 0;

		/**
		 * Zero means no custom tint, and buildLayout then uses white.
		 */
		private int indicatorColor = 0;

		public LoadingDialog(Context context, int theme) {
			super(context, theme);

			android.view.WindowManager.LayoutParams attrs = new android.view.WindowManager.LayoutParams();
			attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			attrs.dimAmount = 0.4f;
			getWindow().setAttributes(attrs);

			this.context = context;

			indicatorColor = 0;
		}

		/**
		 * Reads the scales here rather than in the constructor, so the sizes use whatever
		 * DeviceMetrics reports when onCreate runs.
		 */
		private View buildLayout() {

			widthScale = DeviceMetrics.getWidthScale();
			heightScale = DeviceMetrics.getHeightScale();

			LinearLayout bg = new LinearLayout(context);
			LinearLayout.LayoutParams bg_lp = new LayoutParams(
					(int) (658 * widthScale), LayoutParams.WRAP_CONTENT);
			bg.setLayoutParams(bg_lp);
			bg.setPadding(0, (int) (20 * heightScale), 0,
					(int) (20 * heightScale));
			bg.setOrientation(LinearLayout.HORIZONTAL);
			bg.setGravity(Gravity.CENTER);

			ProgressBar progress = new ProgressBar(context, null,
					android.R.attr.progressBarStyleLarge);
			// Both sides use widthScale so the spinner stays square; for example, it is 150 by 150
			// px at a widthScale of 1.5.
			LinearLayout.LayoutParams progress_lp = new LayoutParams(
					(int) (100 * widthScale), (int) (100 * widthScale));

			progress.setLayoutParams(progress_lp);
			// MULTIPLY with white leaves every pixel of the spinner drawable unchanged, while any
			// other nonzero indicatorColor tints it.
			progress.getIndeterminateDrawable().setColorFilter(
					(indicatorColor != 0) ? indicatorColor : Color.WHITE,
					PorterDuff.Mode.MULTIPLY);

			bg.addView(progress);

			return bg;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(buildLayout());
		}

		@Override
		public void onAttachedToWindow() {

			boolean isShowWhenLocked = PreferenceStore.getInstance().getBoolean2(context,
					"adpopcorn_sdk_flag",
					"use_flag_show_When_locked_sp", false);

			if(isShowWhenLocked) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}
	}

	/**
	 * Shows a title, a body and one or two pill-shaped buttons. The body is either a scrolling
	 * message or, when hasCheckBox is set, a labelled details panel filled from CampaignLabels,
	 * followed by a checkbox row whose view is handed to the right button's listener. applyStyles
	 * has to run before buildView, and onCreate keeps that order.
	 */
	public static class PermissionDialog extends Dialog {

		private Context context;
		private double heightScale = 0;
		private double widthScale = 0;

		private GradientDrawable topBackground;
		private GradientDrawable contentBackground;
		private GradientDrawable positiveButtonBackground;
		private GradientDrawable negativeButtonBackground;

		private String titleText;
		private String messageText;
		private String leftButtonText;
		private String rightButtonText;

		private CampaignLabels resourceManager;

		/**
		 * -1 leaves the message text's default gravity untouched; any other value is applied to
		 * the message.
		 */
		private int gravity = -1;

        private CheckBoxView checkBox;

        private boolean hasCheckBox;

		// 1 or 2
		private int buttonCount;

		private boolean isCompact;

		private View.OnClickListener leftClickListener;
		private View.OnClickListener rightClickListener;

		/**
		 * Only the single-button constructor sets this, and it picks the positive or negative
		 * style for the left button. Two-button dialogs always draw the left button in the
		 * negative style.
		 */
		private boolean isPositive;

		/**
		 * Two-button form with no checkbox: the left button is styled negative and the right one
		 * positive.
		 */
		public PermissionDialog(Context context, int theme, String title,
                                String message, int gravity, String leftBtText,
                                View.OnClickListener leftBtClickListener, String rightBtText,
                                View.OnClickListener rightBtClickListener, boolean isCompact) {
			super(context, theme);

			android.view.WindowManager.LayoutParams attrs = new android.view.WindowManager.LayoutParams();
			attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			attrs.dimAmount = 0.85f;
			getWindow().setAttributes(attrs);

			this.context = context;

			this.leftClickListener = leftBtClickListener;
			this.rightClickListener = rightBtClickListener;

			titleText = title;
			messageText = message;

			this.gravity = gravity;

			leftButtonText = leftBtText;
			rightButtonText = rightBtText;

			// 왼쪽 버튼 & 오른쪽 버튼 모두 사용한다
			buttonCount = 2;

			isPositive = false;

			this.isCompact = isCompact;

            hasCheckBox = false;

		}

        /**
         * Same as the two-button form, except that hasCheckBox switches the body to the details
         * panel and adds the checkbox row.
         */
        public PermissionDialog(Context context, int theme, String title,
                                String message, int gravity, String leftBtText,
                                View.OnClickListener leftBtClickListener, String rightBtText,
                                View.OnClickListener rightBtClickListener, boolean isCompact, boolean hasCheckBox) {
            super(context, theme);

            android.view.WindowManager.LayoutParams attrs = new android.view.WindowManager.LayoutParams();
            attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attrs.dimAmount = 0.85f;
            getWindow().setAttributes(attrs);

            this.context = context;

            this.leftClickListener = leftBtClickListener;
            this.rightClickListener = rightBtClickListener;

            titleText = title;
            messageText = message;

            this.gravity = gravity;

            leftButtonText = leftBtText;
            rightButtonText = rightBtText;

            // 왼쪽 버튼 & 오른쪽 버튼 모두 사용한다
            buttonCount = 2;

            isPositive = false;

            this.isCompact = isCompact;

            this.hasCheckBox = hasCheckBox;

		}

		/**
		 * Single-button form: only the left button is added, 400 units wide, and isPositive
		 * chooses its style. rightButtonText and rightClickListener stay null; the right button is
		 * still built but never added to the layout.
		 */
		public PermissionDialog(Context context, int theme, String title,
                                String message, int gravity, String leftBtText,
                                View.OnClickListener leftBtClickListener, boolean isCompact,
                                boolean isPositive) {

			super(context, theme);

			android.view.WindowManager.LayoutParams attrs = new android.view.WindowManager.LayoutParams();
			attrs.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			attrs.dimAmount = 0.85f;
			getWindow().setAttributes(attrs);

			this.context = context;

			this.leftClickListener = leftBtClickListener;

			titleText = title;
			messageText = message;

			this.gravity = gravity;

			leftButtonText = leftBtText;

			// 왼쪽 버튼만 사용한다
			buttonCount = 1;

			this.isPositive = isPositive;

			this.isCompact = isCompact;

            hasCheckBox = false;
		}

		/**
		 * Loads the label strings, reads the scales and builds the four backgrounds. buildView
		 * reads all of these, so this method must run first.
		 */
		private void applyStyles() {

			resourceManager = CampaignLabels.getInstance(context);

			resourceManager.load();

			widthScale = DeviceMetrics.getWidthScale();
			heightScale = DeviceMetrics.getHeightScale();

			// For example, a widthScale of 2.0 gives a 10 px corner; the int cast truncates, so a
			// widthScale of 1.3 gives 6 rather than 6.5.
			int cornerDimen = 5;
			cornerDimen = (int) (cornerDimen * widthScale);

			topBackground = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] { 0xfff1f3f5, 0xfff1f3f5 });
			topBackground.setShape(GradientDrawable.RECTANGLE);
			// Radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left. The
			// title background rounds only its top corners and the button-row background only its
			// bottom corners, so together they form one rounded card.
			topBackground.setCornerRadii(new float[] { cornerDimen,
					cornerDimen, cornerDimen, cornerDimen, 0, 0, 0, 0 });
			topBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			contentBackground = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							0xffffffff, 0xffffffff });
			contentBackground.setShape(GradientDrawable.RECTANGLE);
			contentBackground.setCornerRadii(new float[] { 0, 0, 0, 0,
					cornerDimen, cornerDimen, cornerDimen, cornerDimen });
			contentBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			positiveButtonBackground = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							AdPopcornStyle.getInstance().getColor(
									"COMMON_DIALOG_POSITIVE_BTN_BG_COLOR"),
							AdPopcornStyle.getInstance().getColor(
									"COMMON_DIALOG_POSITIVE_BTN_BG_COLOR") });
			positiveButtonBackground.setShape(GradientDrawable.RECTANGLE);
			// A 35-unit radius is half the 70-unit button height, so both ends of each button are
			// fully round.
			positiveButtonBackground
					.setCornerRadius((int) (35 * heightScale));
			positiveButtonBackground
					.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			negativeButtonBackground = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							AdPopcornStyle.getInstance().getColor(
									"COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR"),
							AdPopcornStyle.getInstance().getColor(
									"COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR") });
			negativeButtonBackground.setShape(GradientDrawable.RECTANGLE);
			negativeButtonBackground
					.setCornerRadius((int) (35 * heightScale));
			negativeButtonBackground
					.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			// The 1 px outline is not scaled. Color.parseColor throws IllegalArgumentException if
			// the style string is not a valid color.
			negativeButtonBackground
					.setStroke(
							1,
							Color.parseColor(AdPopcornStyle
									.getInstance()
									.getColorString("COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR")));

		}

		/**
		 * Stacks the title, the body, the optional checkbox row and the button row in a 600-unit
		 * column, and returns it for setContentView.
		 */
		private View buildView() {

			// 최상위 래퍼
			LinearLayout ll_wrapper = new LinearLayout(context);
			ll_wrapper.setOrientation(LinearLayout.VERTICAL);
			ll_wrapper.setLayoutParams(new LayoutParams(
					(int) (600 * widthScale), LayoutParams.WRAP_CONTENT));
			ll_wrapper.setGravity(Gravity.CENTER);

			// 타이틀 부분
			TextView tv_title = new TextView(context);
			tv_title.setLayoutParams(new LayoutParams(
					(int) (600 * widthScale), LayoutParams.WRAP_CONTENT));
			tv_title.setGravity(Gravity.CENTER);
			tv_title.setBackgroundDrawable(topBackground);

			TextStyler.applyStyle(tv_title, titleText, 35,
                    0, 0xFF343a40, null, 0, 0, TextUtils.TruncateAt.END,
                    true, heightScale);

			tv_title.setLineSpacing((int) (10 * heightScale), 1.0f);
			tv_title.setPadding((int) (90 * widthScale),
					(int) (35 * heightScale), (int) (90 * widthScale),
					(int) (25 * heightScale));

			ll_wrapper.addView(tv_title);

			// Without a checkbox, the body is the plain message inside a ScrollView.
			if(!hasCheckBox) {
				// 메시지 부분
				final TextView tv_message;

				// 메시지에 대한 스크롤뷰
				final ScrollView sv_message = new ScrollView(context);
				sv_message.setBackgroundColor(0xFFFFFFFF);
				sv_message.setLayoutParams(new LayoutParams(
						(int) (600 * widthScale), LayoutParams.WRAP_CONTENT));

				tv_message = new TextView(context);
				LinearLayout.LayoutParams lp = new LayoutParams(
						(int) (600 * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
				tv_message.setLayoutParams(lp);

				tv_message.setBackgroundColor(0xFFFFFFFF);

				TextStyler.applyStyle(tv_message, messageText, 27, 0, 0xFF343a40, null, 0, 0, null, false, heightScale);


				// Applied only when the caller passed a gravity other than -1.
				if (gravity != -1)
					tv_message.setGravity(gravity);

				tv_message.setLineSpacing((int) (12 * heightScale), 1.0f);
				tv_message
						.setPadding((int) (55 * widthScale),
								(int) (42 * heightScale), (int) (55 * widthScale),
								(int) (30 * heightScale));

				sv_message.addView(tv_message);

				// 메시지 내용 높이가 최대 높이 이상이면 스크롤뷰 높이를 최대 높이로 고정한다
				sv_message.post(new Runnable() {
					public void run() {
						double screenHeight;

						// Runs after layout, once the message has a measured height. A message at
						// least 460 scaled units tall, or 320 when compact, pins the scroll view
						// at that height so the rest scrolls. For example, at a heightScale of 1.0
						// a 700 px message gets a 460 px window, while shorter messages keep
						// wrap_content.
						if (isCompact) {
							screenHeight = 320;
						} else {
							screenHeight = 460;
						}

						int heightToCompare = (int) (screenHeight * heightScale);

						if (tv_message != null
								&& tv_message.getHeight() >= heightToCompare) {
							// 최대 높이보다 같거나 크다면 적용
							LinearLayout.LayoutParams sv_lp = new LinearLayout.LayoutParams(
									(int) (600 * widthScale), heightToCompare);
							sv_message.setLayoutParams(sv_lp);
						}
					}
				});

				ll_wrapper.addView(sv_message);
			} else {
				// With a checkbox, the body is a details panel whose texts are fields of the
				// CampaignLabels instance loaded in applyStyles.
				final ScrollView sv_wrapper = new ScrollView(context);

				sv_wrapper.setBackgroundColor(0xffffffff);
				sv_wrapper.setLayoutParams(new LinearLayout.LayoutParams(
						(int) (600 * widthScale), LayoutParams.WRAP_CONTENT));
				ll_wrapper.addView(sv_wrapper);

				final LinearLayout content = new LinearLayout(context);
				content.setOrientation(LinearLayout.VERTICAL);
				content.setLayoutParams(new LinearLayout.LayoutParams((int) (600 * widthScale),
						LayoutParams.WRAP_CONTENT));
				content.setGravity(Gravity.CENTER);
				sv_wrapper.addView(content);

				TextView top_desc = new TextView(context);
				top_desc.setLayoutParams(new LinearLayout.LayoutParams((int) (600 * widthScale), LayoutParams.WRAP_CONTENT));
				top_desc.setBackgroundColor(0xffffffff);
				top_desc.setPadding((int) (30 * widthScale), (int) (30 * heightScale), (int) (30 * widthScale),
						(int) (30 * heightScale));
				TextStyler.applyStyle(top_desc, resourceManager.description, 26, 0, 0xff251904, null, 0, 0, null, false, heightScale);
				content.addView(top_desc);

				FrameLayout fl_center = new FrameLayout(context);
				fl_center.setLayoutParams(new LinearLayout.LayoutParams((int) (600 * widthScale), LayoutParams.WRAP_CONTENT));
				fl_center.setBackgroundColor(0xffffffff);
				content.addView(fl_center);

				LinearLayout center = new LinearLayout(context);
				center.setBackgroundColor(0xffffffff);
				// 540 units plus 30 on each side exactly fills the 600-unit frame.
				FrameLayout.LayoutParams center_lp = new FrameLayout.LayoutParams((int) (540 * widthScale), LayoutParams.WRAP_CONTENT);
				center_lp.leftMargin = (int) (30 * widthScale);
				center_lp.rightMargin = (int) (30 * widthScale);
				center.setLayoutParams(center_lp);
				center.setOrientation(LinearLayout.VERTICAL);
				fl_center.addView(center);

				TextView top_right_tv = new TextView(context);
				top_right_tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				TextStyler.applyStyle(top_right_tv, resourceManager.topRightLabel, 22, 0, 0xff99938b, null, 0, 0, null, false, heightScale);
				center.addView(top_right_tv);

				final TextView top_right_phone_number_tv = new TextView(context);
				top_right_phone_number_tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (38 * heightScale)));

				// Uses topRightPermittedText when AdPopcornCore reports the phone-state permission
				// as granted, and topRightText otherwise.
				String phoneNumberText = AdPopcornCore.getInstance(context).isPhoneStatePermitted() ? resourceManager.topRightPermittedText : resourceManager.topRightText;
				TextStyler.applyStyle(top_right_phone_number_tv, phoneNumberText, 26, 0, 0xff251904, null, 0, 0, null, false, heightScale);
				top_right_phone_number_tv.setPadding(0, (int) (4 * heightScale), 0, 0);
				// The label starts at a fixed 38-unit height sized for one line. After layout, if
				// the text has wrapped to more than one line, it switches to wrap_content so
				// nothing is clipped.
				top_right_phone_number_tv.post(new Runnable() {
					@Override
					public void run() {
						if (top_right_phone_number_tv.getLineCount() > 1) {
							top_right_phone_number_tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						}
					}
				});
				center.addView(top_right_phone_number_tv);

				TextView center_top_right_tv = new TextView(context);
				center_top_right_tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				center_top_right_tv.setPadding(0, (int) (30 * heightScale), 0, 0);
				TextStyler.applyStyle(center_top_right_tv, resourceManager.centerTopRightLabel, 22, 0, 0xff99938b, null, 0, 0, null, false, heightScale);
				center.addView(center_top_right_tv);

				TextView center_top_right_wifi_name_tv = new TextView(context);
				center_top_right_wifi_name_tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				center_top_right_wifi_name_tv.setPadding(0, (int) (4 * heightScale), 0, 0);
				TextStyler.applyStyle(center_top_right_wifi_name_tv, resourceManager.centerTopRightText, 26, 0, 0xff251904, null, 0, 0, null, false, heightScale);
				center.addView(center_top_right_wifi_name_tv);

				TextView center_bottom_right_tv = new TextView(context);
				center_bottom_right_tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				center_bottom_right_tv.setPadding(0, (int) (30 * heightScale), 0, 0);
				TextStyler.applyStyle(center_bottom_right_tv, resourceManager.centerBottomRightLabel, 22, 0, 0xff99938b, null, 0, 0, null, false, heightScale);
				center.addView(center_bottom_right_tv);

				TextView center_bottom_right_wifi_name_tv = new TextView(context);
				center_bottom_right_wifi_name_tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				center_bottom_right_wifi_name_tv.setPadding(0, (int) (4 * heightScale), 0, 0);


				TextStyler.applyStyle(center_bottom_right_wifi_name_tv, resourceManager.centerBottomRightText, 26, 0, 0xff251904, null, 0, 0, null, false, heightScale);
				center.addView(center_bottom_right_wifi_name_tv);

				// Same capping as the message branch, but measured on the inner content: 660
				// scaled units normally and 280 when compact.
				sv_wrapper.post(new Runnable() {
					public void run() {
						double screenHeight;

						if (isCompact) {
							screenHeight = 280;
						} else {
							screenHeight = 660;
						}

						int heightToCompare = (int) (screenHeight * heightScale);

						if (content != null
								&& content.getHeight() >= heightToCompare) {
							// 최대 높이보다 같거나 크다면 적용
							LinearLayout.LayoutParams sv_lp = new LinearLayout.LayoutParams(
									(int) (600 * widthScale), heightToCompare);
							sv_wrapper.setLayoutParams(sv_lp);
						}
					}
				});

			}


            // The row is 116 units tall, scaled by width like the checkbox inside it.
            if(hasCheckBox) {
                LinearLayout dont_show_again_view = new LinearLayout(context);
                dont_show_again_view.setLayoutParams(new LinearLayout.LayoutParams((int)(600 * widthScale), (int)(116*widthScale)));
                dont_show_again_view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                dont_show_again_view.setOrientation(LinearLayout.HORIZONTAL);
                dont_show_again_view.setBackgroundColor(Color.parseColor("#ffffff"));

                checkBox = new CheckBoxView(context);
                LinearLayout.LayoutParams cb_lp = new LinearLayout.LayoutParams((int)(52 * widthScale), (int)(52 * widthScale));
                cb_lp.rightMargin = (int)(8 * widthScale);
                cb_lp.leftMargin = (int)(30 * widthScale);
                cb_lp.gravity = Gravity.CENTER;
                checkBox.setLayoutParams(cb_lp);
                checkBox.setSelected(false);
                // A click only flips the selected state; the right button's listener reads that
                // state later from the view it receives.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(checkBox != null) {
                            checkBox.setSelected(!checkBox.isSelected());
                        }
                    }
                });

                TextView dont_show_again_desc = new TextView(context);
                LinearLayout.LayoutParams desc_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                desc_lp.gravity = Gravity.CENTER;
                dont_show_again_desc.setLayoutParams(desc_lp);
                dont_show_again_desc.setIncludeFontPadding(false);
                dont_show_again_desc.setGravity(Gravity.CENTER_VERTICAL);
                TextStyler.applyStyle(dont_show_again_desc, resourceManager.dontShowAgainText, 26, 0, Color.parseColor("#181818"),
                        null, 0, 0, null, false, heightScale);

                dont_show_again_view.addView(checkBox);
                dont_show_again_view.addView(dont_show_again_desc);

                ll_wrapper.addView(dont_show_again_view);

            }

			// The button row carries contentBackground, which gives the card its rounded bottom.
			LinearLayout ll_button_wrapper = new LinearLayout(context);
			ll_button_wrapper.setLayoutParams(new LayoutParams(
					(int) (600 * widthScale), (int) (100 * heightScale)));
			ll_button_wrapper.setOrientation(LinearLayout.HORIZONTAL);
			ll_button_wrapper.setGravity(Gravity.TOP | Gravity.CENTER);
			ll_button_wrapper.setBackgroundDrawable(contentBackground);

			// 왼쪽 버튼
			TextView tv_left_button = new TextView(context);
			tv_left_button.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams left_button_lp;
			// With one button it is 400 units wide. With two, 255 + 10 margin + 255 = 520 of the
			// 600-unit row, centred by the row's gravity.
			if (buttonCount == 1) {

				left_button_lp = new LayoutParams(
						(int) (400 * widthScale), (int) (70 * heightScale));
			} else {
				left_button_lp = new LayoutParams(
						(int) (255 * widthScale), (int) (70 * heightScale));
				left_button_lp.rightMargin = (int) (10 * widthScale);
			}

			tv_left_button.setLayoutParams(left_button_lp);

			if (isPositive) {

				tv_left_button.setBackgroundDrawable(positiveButtonBackground);

				TextStyler.applyStyle(
						tv_left_button,
						leftButtonText,
						28,
						0,
						Color.parseColor(AdPopcornStyle.getInstance().getColorString(
								"COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR")),
						null, 0, 1, TextUtils.TruncateAt.END, true, heightScale);
			} else {

				tv_left_button.setBackgroundDrawable(negativeButtonBackground);

				TextStyler.applyStyle(
						tv_left_button,
						leftButtonText,
						28,
						0,
						Color.parseColor(AdPopcornStyle.getInstance().getColorString(
								"COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR")),
						null, 0, 1, TextUtils.TruncateAt.END, true, heightScale);
			}

			tv_left_button.setOnClickListener(leftClickListener);

			// 오른쪽 버튼
			TextView tv_right_button = new TextView(context);
			tv_right_button.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams right_button_lp = new LayoutParams(
					(int) (255 * widthScale), (int) (70 * heightScale));
			tv_right_button.setLayoutParams(right_button_lp);

			// The right button always uses the positive colours and background.
			TextStyler.applyStyle(tv_right_button, rightButtonText, 28, 0, Color
					.parseColor(AdPopcornStyle.getInstance().getColorString(
							"COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR")), null, 0,
					1, TextUtils.TruncateAt.END, true, heightScale);
			tv_right_button.setBackgroundDrawable(positiveButtonBackground);

            // With a checkbox, the right listener receives the CheckBoxView instead of the tapped
            // button, so it can call isSelected to learn whether the box was ticked.
            if(hasCheckBox) {
                tv_right_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(rightClickListener != null) {
                            rightClickListener.onClick(checkBox);
                        }
                    }
                });
            } else {
                tv_right_button.setOnClickListener(rightClickListener);
            }

			// The constructors only ever set 1 or 2; any other count would add no buttons.
			if (buttonCount == 1) {
				ll_button_wrapper.addView(tv_left_button);
			} else if (buttonCount == 2) {
				ll_button_wrapper.addView(tv_left_button);
				ll_button_wrapper.addView(tv_right_button);
			}

			ll_wrapper.addView(ll_button_wrapper);

			return ll_wrapper;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Must come before buildView, which reads resourceManager, the scales and the
			// drawables set here and would otherwise meet null values and zero sizes.
			applyStyles();

			View dialogView = buildView();

			setContentView(dialogView);
		}

		/**
		 * Same show-when-locked check as the other dialogs, repeated each time this window is
		 * attached.
		 */
		@Override
		public void onAttachedToWindow() {

			boolean isShowWhenLocked = PreferenceStore.getInstance().getBoolean2(context,
					"adpopcorn_sdk_flag",
					"use_flag_show_When_locked_sp", false);

			if(isShowWhenLocked) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}
	}

}
