/*
 * Shows a customer-support inquiry form inside a Dialog, with every view built in code. onCreate
 * runs setupStyles, buildLayout and requestCampaigns in that order, so the drawables and label
 * lists exist before views use them, and the views exist before the request shows the loading
 * overlay. The server's inquiry types fill campaignList and typeList at matching indexes, and a
 * local preset type always sits last in typeList. Picking a type calls setStep to show that type's
 * fields, or opens a browser or mail app; submitInquiry checks the fields and posts them.
 * onNetResponseListener tells the two replies apart by request id 7 or 8.
 */
package com.igaworks.adpopcorn.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.adpopcorn.activity.layout.ApOfferWallLayout;
import com.igaworks.adpopcorn.activity.widget.MessageDialog;
import com.igaworks.adpopcorn.activity.widget.SelectIndicator;
import com.igaworks.adpopcorn.cores.AdPopcornConfig;
import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.ImageLoader;
import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.CsCampaign;
import com.igaworks.adpopcorn.cores.model.NetResponse;
import com.igaworks.adpopcorn.cores.network.ApiRequester;
import com.igaworks.adpopcorn.style.StyleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiRequester.ResponseListener so that both requests in this class report back through
 * onNetResponseListener on this same instance.
 */
public class OfferWallDialog extends Dialog implements ApiRequester.ResponseListener {
	private Context context;
	private int themeResId;
	/**
	 * stripLineBreaks removes "\n" from the description text and is passed to every child dialog;
	 * fullScreen adds the window fullscreen flag in setupStyles.
	 */
	private boolean stripLineBreaks, fullScreen;
	/**
	 * Whatever the constructor receives here is overwritten in setupStyles with
	 * CampaignLabels.getInstance(context), so every label shown comes from that instance.
	 */
	private CampaignLabels offerData;
	/**
	 * Horizontal multiplier from DeviceMetrics, used for widths and left/right margins; for
	 * example, 40 * density with density 1.5 gives a 60 px side padding.
	 */
	private double density;
	/**
	 * Vertical multiplier from DeviceMetrics, used for heights and top/bottom margins; for
	 * example, a row of 80 * scale with scale 1.5 is 120 px tall.
	 */
	private double scale;
	private ApiRequester apiClient;
	
	/**
	 * Index into typeList of the chosen inquiry type; -1 means nothing is chosen yet, and
	 * submitInquiry refuses to send in that case. For any index below the last one, the same index
	 * also selects the CsCampaign in campaignList.
	 */
	private int selectedTypeIndex = -1;
	/**
	 * Index into itemList for the preset message list; it starts at 0, so the first preset is
	 * marked and its message filled in when the full-form mode opens.
	 */
	private int selectedItemIndex = 0;
	/**
	 * Index into domainList shown as pre-selected in the domain picker; the last index means the
	 * user types the domain by hand.
	 */
	private int selectedDomainIndex = 0;
	/**
	 * CsCampaign objects from the server, kept in the same order as the server titles in typeList
	 * so one index reads both lists.
	 */
	private ArrayList campaignList;
	/**
	 * Titles for the type picker: the server titles first, then presetInquiryTypeLabel, which must
	 * stay last because the picker and the submit button both treat the last index as the preset
	 * type.
	 */
	private ArrayList typeList;
	/**
	 * Preset inquiry items for categoryListView; updateMessage maps positions 0, 1 and 2 to their
	 * message texts, so their order must match those branches.
	 */
	private ArrayList itemList;
	/**
	 * Mail domain choices; the entry added last is the label for typing a custom domain, and
	 * showDomainPicker relies on it being last.
	 */
	private ArrayList domainList;
	private TypeAdapter adapter;
	
	private LinearLayout rootLayout;
	private DialogUtils.ListDialog selectDialog; // 문의 유형 / 메일 도메인 선택 목록 Dialog
	private InfoDialog infoDialog;
	private DialogUtils.PermissionDialog alertDialog; // 안내 / 확인 Dialog
	private ApOfferWallLayout offerWallLayout;
	
	private LinearLayout loadingLayout;
	private LinearLayout categoryRow;
	private LinearLayout formLayout;
	private LinearLayout nameRowLayout;
	private LinearLayout phoneRowLayout;
	private LinearLayout emailRowLayout;
	private ListView categoryListView;
	
	private EditText inputName;
	private EditText inputPhone;
	private EditText inputEmailId;
	private EditText inputEmailDomain;
	private EditText inputMessage;
	
	private TextView categoryText;
	private TextView descriptionText;
	private TextView noticeText;
	private TextView submitButton;
	
	private GradientDrawable topBarBgDrawable;
	private GradientDrawable infoBorderDrawable;
	private GradientDrawable submitBgDrawable;
	private GradientDrawable categoryDrawable;	
	private GradientDrawable categoryBtnDrawable;
	private GradientDrawable messageBgDrawable;
	private GradientDrawable emailNameDrawable;
	private GradientDrawable emailDomainDrawable;
	private GradientDrawable emailBtnDrawable;
	
	/**
	 * Read in setupStyles; requestCampaigns takes the app key, adid and usn from it.
	 */
	private AdPopcornConfig userInfo;
	/**
	 * True only when the constructor taking a usn string was used; requestCampaigns and the
	 * previous button use it to choose which user id to send or pass on.
	 */
	private boolean hasCustomUsn = false;
	private String customUsn = "";

	// 모드 설정
	private final int MODE_HIDDEN = 0;										// 문의 폼 숨김
	private final int MODE_DEFAULT = 1;										// 이메일/문의내용
	private final int MODE_PHONE = 2;										// 성명/연락처/이메일/문의내용
	/**
	 * setStep has no branch for this value, so passing it leaves every view as it was.
	 */
	private final int MODE_EMAIL = 3;
	/**
	 * Like MODE_EMAIL, this value reaches setStep's final else and returns without changing
	 * anything.
	 */
	private final int MODE_MAIL_TYPE = 4;
	private final int MODE_FULL_FORM = 5;									// 예시 문의 목록/문의내용
	
	/**
	 * Builds a dialog tied to an offerwall layout, which is kept so that a confirmed consent
	 * withdrawal can call exitOfferwall on it. The usn comes from userInfo at request time.
	 */
	public OfferWallDialog(Context context, int themeResId, boolean stripLineBreaks, CampaignLabels dialogStrings, double density, double widthScale, boolean fullScreen, ApOfferWallLayout OfferwallLayout) {
		super(context, themeResId);
		this.context = context;
		this.themeResId = themeResId;
		this.stripLineBreaks = stripLineBreaks;
		this.offerData = dialogStrings;
		// Both multipliers are read from DeviceMetrics, not from the density and widthScale
		// arguments.
		this.density = DeviceMetrics.getHorizontalScale();
		this.scale = DeviceMetrics.getVerticalScale();
		this.fullScreen = fullScreen;
		this.hasCustomUsn = false;
		this.offerWallLayout = OfferwallLayout;
	}
	
	/**
	 * Builds a dialog with an explicit usn and no offerwall layout. requestCampaigns sends this
	 * usn, or the adid if it is null or empty.
	 */
	public OfferWallDialog(Context context, int themeResId, boolean stripLineBreaks, CampaignLabels dialogStrings, double density, double widthScale, boolean fullScreen, String usn) {
		super(context, themeResId);
		this.context = context;
		this.themeResId = themeResId;
		this.stripLineBreaks = stripLineBreaks;
		this.offerData = dialogStrings;
		this.density = DeviceMetrics.getHorizontalScale();
		this.scale = DeviceMetrics.getVerticalScale();
		this.fullScreen = fullScreen;
		this.customUsn = usn;
		this.hasCustomUsn = true;
		// With no layout, the consent-withdrawal confirmation only dismisses this dialog.
		this.offerWallLayout = null;
	}
	
	
	/**
	 * Creates the shared drawables, API client and label lists that buildLayout and the pickers
	 * read. It must run before buildLayout, because createContent hands itemList to the adapter
	 * and assigns these drawables as backgrounds.
	 */
	private void setupStyles() {
		offerData = CampaignLabels.getInstance(context); // 고객센터 팝업 문구 초기화
		
		if (fullScreen) {
			// Fullscreen is a window flag, so it is set here before the content view is attached.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// 상단 바 이전 버튼
		int[] colors = {StyleConfig.getInstance().getInt("TOP_BAR_BG_COLOR"), StyleConfig.getInstance().getInt("TOP_BAR_BG_COLOR")};
	    // Both gradient stops are the same style color, so the drawable paints a flat color with a
	    // 1 px stroke in the top bar text color.
	    topBarBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
	    topBarBgDrawable.setShape(GradientDrawable.RECTANGLE);
	    topBarBgDrawable.setCornerRadius((int) (2 * scale));
	    topBarBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    topBarBgDrawable.setStroke(1, StyleConfig.getInstance().getInt("TOP_BAR_TEXT_COLOR"));
	    
		// 안내 박스
	    int[] infoColors = {-920587, -920587};
	    // Both stops share one color, so the information box gets a flat fill with a light 1 px
	    // border.
	    infoBorderDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, infoColors);
	    infoBorderDrawable.setShape(GradientDrawable.RECTANGLE);
	    infoBorderDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    infoBorderDrawable.setStroke(1, Color.parseColor("#dee2e6"));
	    
	    // 제출 버튼
		int[] colors2 = {StyleConfig.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR"), StyleConfig.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR")};
	    submitBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
	    submitBgDrawable.setShape(GradientDrawable.RECTANGLE);
	    // A corner radius of 35 * scale on a 70 * scale tall button rounds the ends fully into a
	    // pill shape.
	    submitBgDrawable.setCornerRadius((int) (35 * scale));
	    submitBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    submitBgDrawable.setStroke(1, Color.parseColor("#ffffff"));
	    
		// 문의유형 선택 필드
	    int[] colors3 = {-1, -1};
	    categoryDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors3);
	    categoryDrawable.setShape(GradientDrawable.RECTANGLE);
	    categoryDrawable.setCornerRadius((int) (2 * scale));
	    categoryDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    categoryDrawable.setStroke(1, Color.parseColor("#363f4b"));
	    
	    // 메일도메인 선택 버튼
	    int[] infoColors4 = {-920587, -920587};
	    categoryBtnDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, infoColors4);
	    categoryBtnDrawable.setShape(GradientDrawable.RECTANGLE);
	    categoryBtnDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    categoryBtnDrawable.setStroke(1, Color.parseColor("#dee2e6"));
	    
	    // 성명/연락처 입력 필드
	    int[] inputColors5 = {-1, -1};
	    emailNameDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, inputColors5);
	    emailNameDrawable.setShape(GradientDrawable.RECTANGLE);
	    emailNameDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    emailNameDrawable.setStroke(1, Color.parseColor("#dee2e6"));
	    
        // 이메일(아이디) 입력 필드
	    int[] inputColors6 = {-1, -1};
	    emailDomainDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, inputColors6);
	    emailDomainDrawable.setShape(GradientDrawable.RECTANGLE);
	    emailDomainDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    emailDomainDrawable.setStroke(1, Color.parseColor("#dee2e6"));

	    // 이메일(메일도메인) 입력 필드
	    int[] inputColors7 = {-1, -1};
	    emailBtnDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, inputColors7);
	    emailBtnDrawable.setShape(GradientDrawable.RECTANGLE);
	    emailBtnDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    emailBtnDrawable.setStroke(1, Color.parseColor("#dee2e6"));
	    
		// 문의내용 입력 필드
	    int[] messageColors8 = {-1, -1};
	    messageBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, messageColors8);
	    messageBgDrawable.setShape(GradientDrawable.RECTANGLE);
	    messageBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    messageBgDrawable.setStroke(1, Color.parseColor("#dee2e6"));
		
		// 사용자 정보 받아오기
			userInfo = AdPopcornCore.getInstance(context).getConfig();
			apiClient = new ApiRequester(context);
			// Resets the selections every time onCreate runs, so a dialog shown again starts with
			// no type chosen and the first preset and domain marked.
			selectedTypeIndex = -1;
			selectedItemIndex = 0;
			selectedDomainIndex = 0;
	
		campaignList = new ArrayList();
		typeList = new ArrayList();
		// The list starts with only the preset type; server titles are later inserted in front of
		// it.
		typeList.add(offerData.presetInquiryTypeLabel); // 서버 문의 유형 뒤에 남는 마지막 항목
		
		itemList = new ArrayList();
		itemList.add(offerData.firstPresetItem);
		itemList.add(offerData.secondPresetItem);
		itemList.add(offerData.consentWithdrawalItem);
		
		domainList = new ArrayList();
		domainList.add(offerData.defaultEmailDomain);
		domainList.add(offerData.secondEmailDomain);
		domainList.add(offerData.thirdEmailDomain);
		domainList.add(offerData.customEmailDomainLabel); // 직접 입력
	}
	
	/**
	 * Shows or hides form rows for a mode. MODE_DEFAULT and MODE_PHONE fall out of the if chain to
	 * the code at the end, which re-enables the message box and clears it, so text left over from
	 * a preset is not sent. MODE_HIDDEN and MODE_FULL_FORM return early, so the message box keeps
	 * its state. Any other value goes to the final else and changes nothing.
	 */
	private void setStep(int Step) {
		
		if (Step == MODE_HIDDEN) {
			// 문의 폼 숨김
			formLayout.setVisibility(View.GONE);
			// Only the description and the form body are hidden; the headline, information box and
			// type row stay visible so the user can still pick a type.
			descriptionText.setVisibility(View.GONE);
			return;
		} else if (Step == MODE_DEFAULT) {
			// 이메일 / 문의내용
			formLayout.setVisibility(View.VISIBLE);
			
			nameRowLayout.setVisibility(View.GONE);
			phoneRowLayout.setVisibility(View.GONE);
			emailRowLayout.setVisibility(View.VISIBLE);
			categoryListView.setVisibility(View.GONE);
			
			descriptionText.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			
			LinearLayout.LayoutParams categoryRowParam = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * scale));
			categoryRowParam.bottomMargin = (int) (20 * scale);
			categoryRow.setLayoutParams(categoryRowParam);
			
			LinearLayout.LayoutParams messageFormParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (380 * scale));
			inputMessage.setLayoutParams(messageFormParams);
		    
		} else if (Step == MODE_PHONE) {
			// 성명 / 연락처 / 이메일 / 문의내용
			formLayout.setVisibility(View.VISIBLE);
			
			nameRowLayout.setVisibility(View.VISIBLE);
			phoneRowLayout.setVisibility(View.VISIBLE);
			emailRowLayout.setVisibility(View.VISIBLE);
			categoryListView.setVisibility(View.GONE);
			
			descriptionText.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			
			LinearLayout.LayoutParams categoryRowParam = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * scale));
			categoryRowParam.bottomMargin = (int) (20 * scale);
			categoryRow.setLayoutParams(categoryRowParam);

			LinearLayout.LayoutParams messageFormParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (208 * scale));
			inputMessage.setLayoutParams(messageFormParams);
		} else {
			// The preset type: the preset list replaces the contact fields, and the message box
			// shows a fixed text that the user cannot edit.
			if (Step == MODE_FULL_FORM) {
				// 예시 문의 목록 / 문의내용
				formLayout.setVisibility(View.VISIBLE);
				
				nameRowLayout.setVisibility(View.GONE);
				phoneRowLayout.setVisibility(View.GONE);
				emailRowLayout.setVisibility(View.GONE);
				categoryListView.setVisibility(View.VISIBLE);
				
				inputMessage.setVisibility(View.VISIBLE);
				
				descriptionText.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams categoryRowParam = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * scale));
				categoryRowParam.bottomMargin = (int) (38 * scale);
				categoryRow.setLayoutParams(categoryRowParam);
				
				LinearLayout.LayoutParams messageFormParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) (285 * scale));
				inputMessage.setLayoutParams(messageFormParams);
				
				// Disabled so the preset message text is what remains in the box, not user input.
				inputMessage.setEnabled(false);
				submitButton.setVisibility(View.GONE);
				
				// Fills the message box for the current selectedItemIndex; if that index is 2,
				// this also opens the consent-withdrawal dialog at once.
				updateMessage();
			}
			return;
		}
		// Reached only from MODE_DEFAULT and MODE_PHONE; undoes the disabled state and preset text
		// left by MODE_FULL_FORM.
		inputMessage.setEnabled(true);
		inputMessage.setText("");
	}
	
	private boolean isValidEmail(String email) {
		boolean isValid = false;

		String expression = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * Stacks the top bar, the optional shadow and the scrolling content vertically, then hides the
	 * form until a type is chosen. setStep must come after setContentView because it uses views
	 * that createContent assigns to fields.
	 */
	private void buildLayout() {
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		rootLayout.addView(createTopBar());
		// The shadow strip is added only when the style config enables it.
		if (StyleConfig.getInstance().getBoolean("TOP_BAR_SHADOW"))
			rootLayout.addView(createShadow());
		rootLayout.addView(createContent());
		
		this.setContentView(rootLayout);
		this.setStep(MODE_HIDDEN);
	}

	/*** 상단 바 */
	private RelativeLayout createTopBar() {
		RelativeLayout topBarLayout = new RelativeLayout(context);
		// TOP_BAR_HEIGHT is read in dp and turned into pixels; the close tap area below uses the
		// same height.
		float height = (float)StyleConfig.getInstance().getInt("TOP_BAR_HEIGHT");
		LayoutParams topBarLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DeviceMetrics.dpToPx(context, height));
		topBarLayout.setLayoutParams(topBarLayoutParams);
		topBarLayout.setBackgroundColor(StyleConfig.getInstance().getInt("TOP_BAR_BG_COLOR"));

		TextView previousBtn = new TextView(context); // 이전 버튼
		LayoutParams previousBtnParam = new LayoutParams((int)(165*density), (int)(54*density));
		previousBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
		previousBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		previousBtnParam.leftMargin = (int)(40 * density);
		previousBtn.setLayoutParams(previousBtnParam);
		previousBtn.setGravity(Gravity.CENTER);
		previousBtn.setBackgroundDrawable(topBarBgDrawable);
		// Labels longer than 10 characters are drawn at size 20 instead of 24 so they fit the
		// fixed 165 * density button width.
		if(offerData != null && offerData.previousButtonLabel.length() > 10) // 긴 문구는 작은 글씨로 표시
		{
			TextStyler.setStyledText(previousBtn, offerData.previousButtonLabel, 20, 0, StyleConfig.getInstance().getInt("TOP_BAR_TEXT_COLOR"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, true, scale);
				}else{
			TextStyler.setStyledText(previousBtn, offerData.previousButtonLabel, 24, 0, StyleConfig.getInstance().getInt("TOP_BAR_TEXT_COLOR"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, true, scale);
		}
		
		topBarLayout.addView(previousBtn);
		previousBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the dialog uses the translucent fullscreen theme, fullScreen is forced to
				// true so the InfoDialog opens fullscreen as well.
				if(themeResId == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen){
					fullScreen = true;
				}
				
				// Passes on the same user id choice this dialog was built with, using the usn
				// constructor only when hasCustomUsn is set.
				if(hasCustomUsn) {
					infoDialog = new InfoDialog(context, themeResId, stripLineBreaks, offerData, density, scale, fullScreen, customUsn);
				} else {
					infoDialog = new InfoDialog(context, themeResId, stripLineBreaks, offerData, density, scale, fullScreen);
				}
				
				infoDialog.show();
			}
		});

		TextView titleText = new TextView(context); // 타이틀
		LayoutParams titleTextParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleTextParam.addRule(RelativeLayout.CENTER_VERTICAL);
		titleText.setLayoutParams(titleTextParam);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StyleConfig.getInstance().getInt("TOP_BAR_TEXT_SIZE_DP"));
		titleText.setText(offerData.titleLabel);
		titleText.setTypeface(Typeface.DEFAULT);
		titleText.setTextColor(StyleConfig.getInstance().getInt("TOP_BAR_TEXT_COLOR"));
		if(StyleConfig.getInstance().getBoolean("TOP_BAR_TEXT_BOLD"))
			titleText.setPaintFlags(titleText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		topBarLayout.addView(titleText);

		// 닫기 버튼
		ImageView closeBtn = new ImageView(context);
		LayoutParams closeBtnLayoutParams;
		// When the style value is -100, the bundled close icon is loaded at 28 * density square;
		// otherwise the configured resource is drawn at its configured dp size.
		if (StyleConfig.getInstance().getInt("TOP_BAR_CLOSE_BTN_RESOURCE_ID") == -100) {
			int size = (int) (28 * density);
			closeBtnLayoutParams = new LayoutParams(size, size);
			ImageLoader.loadBitmap(context,"com/igaworks/adpopcorn/res/ic_close.png", closeBtn, false);
		} else {
			float width = StyleConfig.getInstance().getInt("TOP_BAR_CLOSE_BTN_RESOURCE_WIDTH");
			float heightI = StyleConfig.getInstance().getInt("TOP_BAR_CLOSE_BTN_RESOURCE_HEIGHT");
			closeBtnLayoutParams = new LayoutParams((int) DeviceMetrics.dpToPx(context, width), (int) DeviceMetrics.dpToPx(context, heightI));
			closeBtn.setScaleType(ScaleType.FIT_XY);
			closeBtn.setImageResource(StyleConfig.getInstance().getInt("TOP_BAR_CLOSE_BTN_RESOURCE_ID"));
		}
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		closeBtnLayoutParams.rightMargin = (int) (20 * density);
		closeBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeBtn.setLayoutParams(closeBtnLayoutParams);
		// FIT_XY is set again after both branches, so the bundled icon is also stretched to its
		// box.
		closeBtn.setScaleType(ScaleType.FIT_XY);
		topBarLayout.addView(closeBtn);

		// A transparent strip 84 * density wide and the full bar height, added after the icon so
		// it sits on top and widens the area that closes the dialog.
		LinearLayout closeArea = new LinearLayout(context);
		LayoutParams closeAreaParams = new LayoutParams((int)(84*density), (int) DeviceMetrics.dpToPx(context, height));
		closeAreaParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeAreaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeArea.setLayoutParams(closeAreaParams);
		closeArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		topBarLayout.addView(closeArea);
		
		return topBarLayout;
	}
	
	/*** 상단 바 그림자 */
	private View createShadow() {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DeviceMetrics.dpToPx(context, 5f)));
		try {
			ImageLoader.loadBitmap(context,"com/igaworks/adpopcorn/res/shadow.png",imageView,false);
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setBackgroundColor(Color.WHITE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageView;
	}
	
	/*** 메인 컨텐츠 */
	private FrameLayout createContent() {
		FrameLayout totalLayout = new FrameLayout(context);
		LinearLayout.LayoutParams totalLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		totalLayout.setLayoutParams(totalLayoutParams);
		
		// 스크롤 컨테이너
		ScrollView scrollView = new ScrollView(context);
		FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollViewParams);
		// fillViewport makes the white form container stretch to the full height even when the
		// form is short.
		scrollView.setFillViewport(true);
		
		LinearLayout formLayoutContainer = new LinearLayout(context);
		LinearLayout.LayoutParams formLayoutContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		formLayoutContainer.setLayoutParams(formLayoutContainerParams);
		formLayoutContainer.setOrientation(LinearLayout.VERTICAL);
		formLayoutContainer.setBackgroundColor(Color.WHITE);
		// Letting the container take focus keeps the first EditText from grabbing focus when the
		// dialog opens.
		formLayoutContainer.setFocusable(true);
		formLayoutContainer.setFocusableInTouchMode(true);
		formLayoutContainer.setPadding((int)(40*density), (int)(38*scale), (int)(40*density), 0);
		
		TextView headline = new TextView(context); // 헤드라인
		LinearLayout.LayoutParams headlineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		headline.setLayoutParams(headlineParams);
		headline.setGravity(Gravity.LEFT);
		headline.setIncludeFontPadding(false);
		TextStyler.setStyledText(headline, offerData.headlineLabel, 25, 0, Color.parseColor("#495057"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false, scale);
		formLayoutContainer.addView(headline);
		
		// 안내 박스
		FrameLayout informationBox = new FrameLayout(context);
		LinearLayout.LayoutParams informationBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		informationBoxParams.topMargin = (int) (23 * scale);
		informationBoxParams.bottomMargin = (int) (15 * scale);
		informationBox.setLayoutParams(informationBoxParams);
		informationBox.setBackgroundDrawable(infoBorderDrawable);
		informationBox.setPadding((int)(20 * density), (int)(20 * scale), (int)(20 * density), (int)(20 * scale));
		
		TextView textView = new TextView(context); // 안내 내용
		FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textViewParams);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER);
		// The four info lines are joined with newlines into one block of text.
		TextStyler.setStyledText(textView, offerData.infoLine1 + "\n"+offerData.infoLine2 +"\n"+offerData.infoLine3 +"\n"+offerData.infoLine4, 22, 0, Color.parseColor("#495057"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false, scale);
		informationBox.addView(textView);

		TextView moreText = new TextView(context); // 자세히 보기 링크
		FrameLayout.LayoutParams moreTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		moreTextParams.gravity = Gravity.BOTTOM;
		moreText.setLayoutParams(moreTextParams);
		moreText.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
		// The label is wrapped in <u> tags so TextStyler can show it underlined like a link.
		TextStyler.setStyledText(moreText, "..."+"<u>"+offerData.moreInfoLabel+"</u>", 22, 0, Color.parseColor("#495057"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false, scale);
		informationBox.addView(moreText);
		
		moreText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
				
					// The FAQ address comes from a stored preference with a built-in default, and
					// a null or empty stored value also falls back to that default. Any failure to
					// start the viewer is caught and only printed.
					String landingUrl = PreferenceStore.getInstance().getString(context, "adpopcorn_sdk_flag", "no_ad_landingurl", "https://contents.example/faq.html?v=1");
					if(landingUrl == null || landingUrl.length() <= 0) {
						landingUrl = "https://contents.example/faq.html?v=1";
					}
					
					
					Intent launchIntent = new Intent(android.content.Intent.ACTION_VIEW);
					launchIntent.setData(Uri.parse(landingUrl));
					context.startActivity(launchIntent);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
		formLayoutContainer.addView(informationBox);
		
		// 문의 유형 선택
	    categoryRow = new LinearLayout(context); // 문의 유형
	    LinearLayout.LayoutParams typeLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (80 * scale));
	    typeLayoutParam.bottomMargin = (int) (20 * scale);
	    categoryRow.setLayoutParams(typeLayoutParam);
	    categoryRow.setOrientation(LinearLayout.HORIZONTAL);
	    categoryRow.setBackgroundColor(Color.WHITE);
	    categoryRow.setGravity(Gravity.CENTER);
	    // This background drawable replaces the white color set on the line before.
	    categoryRow.setBackgroundDrawable(categoryDrawable);
	    categoryRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				showCategoryPicker();
				
				
			}
		});

		categoryText = new TextView(context);
		// Weight 1 with width 0 lets the hint take all row width left over after the arrow icon.
		LinearLayout.LayoutParams typeTextParam = new LinearLayout.LayoutParams(0, (int) (80 * scale), 1f);
		categoryText.setLayoutParams(typeTextParam);
		categoryText.setGravity(Gravity.LEFT | Gravity.CENTER);
		TextStyler.setStyledText(categoryText, offerData.categoryHint, 25, 0, Color.parseColor("#adb5bd"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false, scale);
		categoryText.setPadding((int)(30*density), 0, 0, 0);
		categoryRow.addView(categoryText);
		
		ImageView downArrowImage = new ImageView(context); // 문의 유형 화살표
		LinearLayout.LayoutParams downArrowImageParam = new LinearLayout.LayoutParams((int) (22 * density), (int) (11 * scale));
		downArrowImageParam.rightMargin = (int) (25 * density);
		downArrowImage.setLayoutParams(downArrowImageParam);
		ImageLoader.loadBitmap(context, "com/igaworks/adpopcorn/res/ic_down.png", downArrowImage, false);
		// MULTIPLY tints the arrow with the theme color.
		downArrowImage.setColorFilter(StyleConfig.getInstance().getInt("OFFERWALL_THEME_COLOR"), PorterDuff.Mode.MULTIPLY);
		categoryRow.addView(downArrowImage);

        formLayoutContainer.addView(categoryRow);

		formLayout = new LinearLayout(context); // 본문 폼
		LinearLayout.LayoutParams formLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		formLayout.setLayoutParams(formLayoutParam);
		formLayout.setOrientation(LinearLayout.VERTICAL);

		descriptionText = new TextView(context); // 설명 문구
		LinearLayout.LayoutParams descriptionTextParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		descriptionTextParam.bottomMargin = (int) (9 * scale);
		descriptionText.setLayoutParams(descriptionTextParam);
		descriptionText.setGravity(Gravity.LEFT | Gravity.CENTER);
		descriptionText.setLineSpacing((int)(11*scale), 1);
		descriptionText.setIncludeFontPadding(false);
		
		String descriptionStr = offerData.descriptionLabel;
		if(stripLineBreaks)
			descriptionStr = descriptionStr.replaceAll("\n", "");
		TextStyler.setStyledText(descriptionText, descriptionStr, 24, 0, Color.parseColor("#343a40"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, true, scale);
		formLayout.addView(descriptionText);
		
		// 성명 입력 필드
		
		nameRowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams emailNameRowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * scale));
		nameRowLayout.setLayoutParams(emailNameRowParams);
		nameRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		inputName = new EditText(context);
		LinearLayout.LayoutParams emailNameParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		inputName.setLayoutParams(emailNameParams);
		inputName.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.setStyledText(inputName, "", 25, 0, Color.parseColor("#adb5bd"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false, scale);
		inputName.setHint(offerData.nameHint+offerData.requiredMark);  // 성명
		inputName.setHintTextColor(Color.parseColor("#adb5bd"));
		inputName.setBackgroundDrawable(emailNameDrawable);
		inputName.setPadding((int) (30 * density), 0, 0, 0);
		nameRowLayout.addView(inputName);

		formLayout.addView(nameRowLayout);

		// 연락처 입력 필드
		phoneRowLayout = new LinearLayout(context);
		
		LinearLayout.LayoutParams inputPhoneRowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * scale));
		inputPhoneRowParams.bottomMargin = (int) (15 * scale);
		phoneRowLayout.setLayoutParams(inputPhoneRowParams);
		phoneRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		
		inputPhone = new EditText(context);
		LinearLayout.LayoutParams emailPhoneParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		inputPhone.setLayoutParams(emailPhoneParams);
		inputPhone.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.setStyledText(inputPhone, "", 25, 0, Color.parseColor("#adb5bd"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false, scale);
		inputPhone.setHint(offerData.phoneHint+offerData.requiredMark); // 연락처
		inputPhone.setHintTextColor(Color.parseColor("#adb5bd"));
		inputPhone.setBackgroundDrawable(emailNameDrawable);
		inputPhone.setPadding((int) (30 * density), 0, 0, 0);
		// Number-only input; submitInquiry still requires at least 10 characters.
		inputPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneRowLayout.addView(inputPhone);
		formLayout.addView(phoneRowLayout);
		
		// 이메일(아이디/메일도메인) 입력 필드
		emailRowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams emailIdRowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * scale));
		emailIdRowParams.bottomMargin = (int) (15 * scale);
		emailRowLayout.setLayoutParams(emailIdRowParams);
		emailRowLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 이메일(아이디) 입력 필드
		inputEmailId = new EditText(context);
		LinearLayout.LayoutParams emailIdParams = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		inputEmailId.setLayoutParams(emailIdParams);
		inputEmailId.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.setStyledText(inputEmailId, "", 25, 0, Color.parseColor("#adb5bd"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false, scale);
		inputEmailId.setHint(offerData.emailHint+offerData.requiredMark); // 이메일 입력
		inputEmailId.setHintTextColor(Color.parseColor("#adb5bd"));
		inputEmailId.setBackgroundDrawable(emailDomainDrawable);
		inputEmailId.setPadding((int) (30 * density), 0, 0, 0);
		emailRowLayout.addView(inputEmailId);

		// 구분자 @
		TextView atSymbolText = new TextView(context); // 아이디와 메일도메인의 구분자 @ 글씨 설정
		LinearLayout.LayoutParams atSymbolTextParam = new LinearLayout.LayoutParams((int) (44 * density), ViewGroup.LayoutParams.MATCH_PARENT);
		atSymbolText.setLayoutParams(atSymbolTextParam);
		atSymbolText.setGravity(Gravity.CENTER);
		TextStyler.setStyledText(atSymbolText, "@", 25, 0, Color.parseColor("#adb5bd"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false, scale);
		emailRowLayout.addView(atSymbolText);
		
		// 이메일(메일도메인) 입력 필드
		inputEmailDomain = new EditText(context);
		
		LinearLayout.LayoutParams emailDomainParams = new LinearLayout.LayoutParams((int) (197 * density), ViewGroup.LayoutParams.MATCH_PARENT);
		inputEmailDomain.setLayoutParams(emailDomainParams);
		inputEmailDomain.setGravity(Gravity.CENTER_VERTICAL);
		// The field starts showing the first domain, which matches selectedDomainIndex 0.
		TextStyler.setStyledText(inputEmailDomain, offerData.defaultEmailDomain, 25, 0, Color.parseColor("#adb5bd"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false, scale);
		inputEmailDomain.setHint(offerData.customEmailDomainLabel);
		inputEmailDomain.setHintTextColor(Color.parseColor("#adb5bd"));
		inputEmailDomain.setBackgroundDrawable(emailBtnDrawable);
		inputEmailDomain.setPadding((int) (25 * density), 0, 0, 0);
		emailRowLayout.addView(inputEmailDomain);
		// The domain field stays disabled until the domain list's last entry is chosen in
		// showDomainPicker.
		inputEmailDomain.setEnabled(false); // 도메인 목록에서 직접 입력을 고르기 전까지 비활성
		
		LinearLayout emailBtnLayout = new LinearLayout(context);
		LinearLayout.LayoutParams emailBtnLayoutParam = new LinearLayout.LayoutParams((int) (80 * density), (int) (80 * density));
		emailBtnLayout.setLayoutParams(emailBtnLayoutParam);
		emailBtnLayout.setOrientation(LinearLayout.VERTICAL);
		emailBtnLayout.setGravity(Gravity.CENTER);
		emailBtnLayout.setBackgroundDrawable(categoryBtnDrawable);
		emailBtnLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDomainPicker();
			}
		});
		ImageView emailBtnImage = new ImageView(context); // 메일도메인 선택 화살표
		LinearLayout.LayoutParams emailBtnImageParam = new LinearLayout.LayoutParams((int) (22 * density), (int)(11*scale));
		emailBtnImageParam.gravity = Gravity.CENTER;
		emailBtnImage.setLayoutParams(emailBtnImageParam);
		ImageLoader.loadBitmap(context, "com/igaworks/adpopcorn/res/ic_down.png", emailBtnImage, false);
		emailBtnImage.setColorFilter(Color.parseColor("#ced4da"), PorterDuff.Mode.MULTIPLY);
		emailBtnLayout.addView(emailBtnImage);
		emailRowLayout.addView(emailBtnLayout);

		formLayout.addView(emailRowLayout);

		// 예시 문의 목록
		categoryListView	= new ListView(context);
		LinearLayout.LayoutParams categoryListViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (195 * scale));
		categoryListViewParam.bottomMargin = (int) (22 * scale);
		categoryListView.setLayoutParams(categoryListViewParam);
		adapter = new TypeAdapter(context, itemList);
		categoryListView.setAdapter(adapter);
		// Transparent divider and selector so the only highlight a row shows is its
		// SelectIndicator mark.
		categoryListView.setDivider(new ColorDrawable(0x00000000));
		categoryListView.setDividerHeight(1);
		categoryListView.setSelector(new ColorDrawable(0x00000000));

		categoryListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saves the picked preset, then invalidates the adapter so every row redraws its
				// mark against the new index, and writes the matching preset text into the message
				// box.
				selectedItemIndex = position;
				if(adapter != null)
					adapter.notifyDataSetInvalidated();

				updateMessage();
			}
		});
		formLayout.addView(categoryListView);

		// 문의 내용 폼
		inputMessage = new EditText(context);
		LinearLayout.LayoutParams messageFormParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (208 * scale));
		inputMessage.setLayoutParams(messageFormParams);
		inputMessage.setGravity(Gravity.LEFT);
		TextStyler.setStyledText(inputMessage, "", 25, 0, Color.parseColor("#adb5bd"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false, scale);
		inputMessage.setHint(offerData.messageHint+offerData.requiredMark); // 문의 내용
		inputMessage.setHintTextColor(Color.parseColor("#adb5bd"));
		inputMessage.setBackgroundDrawable(messageBgDrawable);
		inputMessage.setPadding((int) (30 * density), (int) (25 * scale), 0, 0);
	    formLayout.addView(inputMessage);

		noticeText = new TextView(context); // 안내 문구
		LinearLayout.LayoutParams noticeTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		noticeTextParam.topMargin = (int) (20 * scale);
		noticeTextParam.bottomMargin = (int)(32 * scale);
		noticeText.setIncludeFontPadding(false);
		noticeText.setLayoutParams(noticeTextParam);
		noticeText.setGravity(Gravity.LEFT | Gravity.CENTER);
		TextStyler.setStyledText(noticeText, offerData.noticeLabel, 20, 0, Color.parseColor("#495057"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false, scale);
		formLayout.addView(noticeText);
		
		submitButton = new TextView(context); // 제출 버튼
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (400 * density), (int) (70 * scale));
		buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
		buttonParams.bottomMargin = (int) (40 * scale);
		submitButton.setLayoutParams(buttonParams);
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setBackgroundDrawable(submitBgDrawable);
		TextStyler.setStyledText(submitButton, offerData.submitLabel, 28, 0, Color.parseColor(StyleConfig.getInstance().getString("COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR")), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false, scale);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The last typeList entry is the preset type, which has no CsCampaign; skipping it
				// keeps submitInquiry from indexing campaignList at a position that does not
				// exist.
				if(selectedTypeIndex != typeList.size()-1) {  // 마지막 문의 유형에서는 제출하지 않는다.
				submitInquiry();
		}
			
			}
		});
		formLayout.addView(submitButton);
		
		formLayoutContainer.addView(formLayout);
		scrollView.addView(formLayoutContainer);
		totalLayout.addView(scrollView);

		// 로딩 표시
		loadingLayout = new LinearLayout(context);
		FrameLayout.LayoutParams loadingLayoutParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,	ViewGroup.LayoutParams.MATCH_PARENT);
		loadingLayout.setLayoutParams(loadingLayoutParam);
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);
		
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge); 
		ViewGroup.LayoutParams progressParams = new ViewGroup.LayoutParams((int) (100 * density), (int) (100 * density));
		progressBar.setLayoutParams(progressParams);
		loadingLayout.addView(progressBar);
		
		totalLayout.addView(loadingLayout);

		return totalLayout;
	}
	
	/**
	 * Writes the preset message for selectedItemIndex into the message box. Index 2 also opens a
	 * two-step confirmation: cancel only closes it, while confirm shows a second notice whose OK
	 * stores false for the user agreement preference, dismisses this dialog and exits the
	 * offerwall if a layout was given. Indexes outside 0 to 2 leave the text unchanged.
	 */
	private void updateMessage() {
		if(selectedItemIndex == 0) {
			inputMessage.setText(offerData.firstPresetMessage);
		} else if(selectedItemIndex == 1) {
			inputMessage.setText(offerData.secondPresetMessage);
		} else if(selectedItemIndex == 2) {
			inputMessage.setText(offerData.consentWithdrawalMessage);
			
			// An alert that is still showing is dismissed before the field is replaced, so two
			// dialogs never pile up and the old one is not left unreachable.
			if(alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
				alertDialog = null;
			}
			alertDialog = new DialogUtils.PermissionDialog(context, themeResId, offerData.consentWithdrawalTitle, offerData.consentWithdrawalMessage+offerData.consentWithdrawalPrompt, -1,
					offerData.cancelButtonLabel, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(alertDialog != null && alertDialog.isShowing())
								alertDialog.dismiss();
						}
					},
					offerData.confirmButtonLabel, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								if(alertDialog != null && alertDialog.isShowing())
									alertDialog.dismiss();
								
								alertDialog = new DialogUtils.PermissionDialog(context, themeResId, offerData.consentWithdrawalTitle, offerData.consentWithdrawnMessage, -1, offerData.okButtonLabel, new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										// Stores the withdrawn consent before closing, so the
										// stored flag is already false when exitOfferwall runs.
										PreferenceStore.getInstance().putBoolean(context, "adpopcorn_parameter", "check_user_agreement", false);
										if(alertDialog != null) {
					        				alertDialog.dismiss();
					        			}
										
										dismiss();
										if(offerWallLayout != null){
											offerWallLayout.exitOfferwall();
										}
									}
								}, stripLineBreaks, true);
								// Not cancelable, so the only way out is OK, which always stores
								// the flag.
								alertDialog.setCancelable(false);
				        		
				        		alertDialog.show();
							} catch(Exception e) {
							}
						}
					}, stripLineBreaks);
			alertDialog.setCancelable(false);
			alertDialog.show();
		}
	}
	
	/**
	 * Opens a list of typeList and acts on the picked index: the last entry switches to the preset
	 * full-form mode, and other entries switch by the campaign's type code. Codes 1 and 2 show the
	 * email-only or the name/phone/email form. Codes 3 and 4 ask for confirmation, then open the
	 * campaign source as a web page or as a mailto address. Any exception is caught and printed.
	 */
	private void showCategoryPicker()
	{
		try {
			if(selectDialog != null && selectDialog.isShowing()) {
				selectDialog.dismiss();
			}
			
			// Puts the preset type back if the list was ever emptied, so the picker always has at
			// least one entry and the last-index rule still holds.
			if(typeList != null && typeList.size() == 0) {
				typeList.add(offerData.presetInquiryTypeLabel);
			}
			
			if(typeList != null && typeList.size() > 0) {
				selectDialog = new DialogUtils.ListDialog(context, DialogUtils.getDialogTheme(context), typeList, selectedTypeIndex, stripLineBreaks, new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
						selectedTypeIndex = position;
						if(categoryText != null)
							categoryText.setText((CharSequence) typeList.get(position));
						
						// The last index is checked first because it has no campaign; below it,
						// typeList and campaignList share positions. For example, with typeList
						// [B, A, preset], position 2 is the preset and position 1 reads campaign
						// A.
						if(position == typeList.size()-1) {
							setStep(MODE_FULL_FORM); // 예시 문의 목록
						} else {
							final int typeCode = ((CsCampaign) campaignList.get(position)).getTypeCode();
							final String value = ((CsCampaign) campaignList.get(position)).getSource();
							
							if(typeCode == 1) { // 이메일 / 문의내용
								setStep(MODE_DEFAULT);
							} else if(typeCode == 2) { // 성명/연락처/이메일/문의내용
								setStep(MODE_PHONE);
							} else if(typeCode == 3 || typeCode == 4) { // 외부로 이동
								if(alertDialog != null && alertDialog.isShowing()) {
									alertDialog.dismiss();
								}
								alertDialog = new DialogUtils.PermissionDialog(context, themeResId, offerData.externalLinkTitle, offerData.externalLinkMessage, -1, offerData.okButtonLabel, new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(alertDialog != null)
											alertDialog.dismiss();
										// This dialog closes before the external app starts,
										// whichever code applies.
										dismiss();
										if(typeCode == 3) { // 홈페이지 이동
											try {
												Intent launchIntent = new Intent(android.content.Intent.ACTION_VIEW);
												launchIntent.setData(Uri.parse(value));
												context.startActivity(launchIntent);
											} catch(Exception e) {
												e.printStackTrace();
											}
										} else if(typeCode == 4) { // 이메일 보내기
											try {
												Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
												intent.setType("text/plain");
												// The campaign source is used as the mail recipient,
												// and the dialog title is the mail subject.
												intent.setData(Uri.parse("mailto:"+value));
												intent.putExtra(android.content.Intent.EXTRA_SUBJECT, offerData.titleLabel);
												context.startActivity(intent);
											} catch(Exception e) {
												e.printStackTrace();
												// No mail app could be started, so the recipient address is shown instead.
												new MessageDialog(context).show(value, Toast.LENGTH_LONG, scale, Gravity.CENTER);
											}
										}
									}
								}, stripLineBreaks, true);
								alertDialog.setCancelable(true);
								alertDialog.show();
							}
						}
						// Closes the picker after every choice, including ones that opened another
						// dialog.
						selectDialog.dismiss();
					}
				});
				selectDialog.show();
			}
		} catch(Exception e) {
			e.printStackTrace();
	}
	}
	
	/**
	 * Lets the user pick a mail domain. Choosing the last entry clears and enables the domain
	 * field for typing; any other entry writes that domain into the field and disables it again.
	 * The chosen index becomes the picker's preselection next time.
	 */
	private void showDomainPicker() {
		try {
			if(selectDialog != null && selectDialog.isShowing()) {
				selectDialog.dismiss();
			}
			
			if(domainList != null && domainList.size() > 0) {
				selectDialog = new DialogUtils.ListDialog(context, DialogUtils.getDialogTheme(context), domainList, selectedDomainIndex, stripLineBreaks, new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						selectedDomainIndex = position;
						if(inputEmailDomain != null) {
							if(selectedDomainIndex == domainList.size()-1) {
								inputEmailDomain.setText("");
								inputEmailDomain.setHint(offerData.customEmailDomainLabel);
								inputEmailDomain.setEnabled(true);
							} else {
								inputEmailDomain.setText((String)domainList.get(position));
								inputEmailDomain.setEnabled(false);
							}
						}
						selectDialog.dismiss();
					}
				});
				selectDialog.show();
			}
		} catch(Exception e) {
			e.printStackTrace();
		} 
    }
	
	private void hideLoading() {
		try {
			loadingLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the overlay and requests inquiry types with id 7. The usn sent is, in order: the
	 * custom usn if it is non-empty, the adid if a custom usn was requested but is empty, or the
	 * stored usn from userInfo. Exceptions are swallowed, so a failure here leaves the overlay
	 * showing.
	 */
	private void requestCampaigns() {
		try {
			showLoading(false);
			
			JSONObject params = new JSONObject();
			params.put("app_key", userInfo.getAppKey());
			params.put("adid", userInfo.getAdid());

			String usn = "";
			if (hasCustomUsn) {
				if (customUsn != null && customUsn.length() > 0) {
					usn = customUsn;
				} else {
					usn = userInfo.getAdid();
				}
			} else {
				usn = userInfo.getUsn();
			}
			
			params.put("usn", usn);
				
			// stagingMode chooses the staging host over the production host; the path is the same.
			if(AdPopcornCore.stagingMode) {
				apiClient.requestWithJson(7, "https://rpi-staging.example/ap/v3/sdk/media/mediaservice.svc/cscampaign", params, OfferWallDialog.this);
			} else {
				apiClient.requestWithJson(7, "https://rpi.example/ap/v3/sdk/media/mediaservice.svc/cscampaign", params, OfferWallDialog.this);
			}	
		} catch (Exception e) {
		}
	}
	
	/**
	 * Checks the form for the chosen type and posts it with id 8. It stops with a message at the
	 * first problem: no type chosen, then for type code 2 a missing name or a phone shorter than
	 * 10 characters, then a missing or invalid email, then an empty message. For example, a
	 * 9-digit phone shows invalidPhoneMessage and sends nothing. Email and message are required
	 * for every type.
	 */
	private void submitInquiry() {
		if(selectedTypeIndex == -1) {
			new MessageDialog(context).show(offerData.selectCategoryMessage, Toast.LENGTH_LONG, scale, Gravity.CENTER);
			return;
		}
		
		try {
			int typeCode = ((CsCampaign) campaignList.get(selectedTypeIndex)).getTypeCode();
			JSONObject params = new JSONObject();
			// The auth value of the chosen campaign goes with every inquiry.
			params.put("auth", ((CsCampaign) campaignList.get(selectedTypeIndex)).getAuth());
			
			if(typeCode == 2) {
				if(inputName != null && inputName.getText() != null && inputName.getText().toString().length() > 0) {
					params.put("customer_name", inputName.getText().toString());
				} else {
					new MessageDialog(context).show(offerData.missingFieldsMessage, Toast.LENGTH_LONG, scale, Gravity.CENTER);
					return;
				}
				
				if(inputPhone != null && inputPhone.getText() != null && inputPhone.getText().toString().length() > 0) {
					if(inputPhone.getText().toString().length() >= 10) {
						params.put("customer_phone", inputPhone.getText().toString());
					}else{
						new MessageDialog(context).show(offerData.invalidPhoneMessage, Toast.LENGTH_LONG, scale, Gravity.CENTER);
						return;
					}
				} else {
					new MessageDialog(context).show(offerData.missingFieldsMessage, Toast.LENGTH_LONG, scale, Gravity.CENTER);
					return;
				}
			}
			
			if(inputEmailId != null && inputEmailId.getText() != null && inputEmailId.getText().toString().length() > 0 && inputEmailDomain != null && inputEmailDomain.getText() != null && inputEmailDomain.getText().toString().length() > 0) {
				// Both parts are trimmed before they are joined, so spaces around them do not fail
				// validation; the emptiness check above uses the untrimmed text.
				String emailId = inputEmailId.getText().toString().trim();
				String emailDomain = inputEmailDomain.getText().toString().trim();
		        if(!isValidEmail(emailId+"@"+emailDomain)) {
					new MessageDialog(context).show(offerData.invalidEmailMessage, Toast.LENGTH_LONG, scale, Gravity.CENTER);
					return;
		        } else {
					params.put("customer_email", emailId+"@"+emailDomain);
		        }
			} else {
				new MessageDialog(context).show(offerData.missingFieldsMessage, Toast.LENGTH_LONG, scale, Gravity.CENTER);
				return;
	        }
			
			if(inputMessage != null && inputMessage.getText() != null && inputMessage.getText().toString().length() > 0) {
				params.put("message", inputMessage.getText().toString());
			} else {
				new MessageDialog(context).show(offerData.missingMessageNotice, Toast.LENGTH_LONG, scale, Gravity.CENTER);
				return;
			}
			
			// The overlay is shown only after every check passes, so a rejected form never locks
			// the screen.
			showLoading(false);
			
			if(AdPopcornCore.stagingMode) {
				apiClient.requestWithJson(8, "https://rpi-staging.example/ap/v3/sdk/media/mediaservice.svc/addcs", params, OfferWallDialog.this);
			} else {
				apiClient.requestWithJson(8, "https://rpi.example/ap/v3/sdk/media/mediaservice.svc/addcs", params, OfferWallDialog.this);
			}
		} catch(Exception e) {

		}
	}
	
	/**
	 * Makes the loading overlay visible; the argument does not change what is shown.
	 */
	public void showLoading(boolean isFirst) {
		try {
			loadingLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 잠금 화면 위 노출
	@Override
	public void onAttachedToWindow() {
		// The show-when-locked window flag is added only when the stored preference enables it;
		// otherwise the window keeps its default flags.
		if(PreferenceStore.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // A fresh LayoutParams replaces the window attributes and dims what is behind to 0.9.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.9f;
        getWindow().setAttributes(lpWindow);
		
		setupStyles();

		buildLayout();
		
		requestCampaigns();
		
	}

	@Override
	public void onNetResponseListener(int actionId, NetResponse response) {
		try {
			hideLoading();
			
			if(actionId == 7) { // 문의 유형 목록 응답
				if(response != null && response.getBody().length() > 0) {
					try {
						JSONObject result = new JSONObject(response.getBody());
						
						if(result.has("CSCampaigns")) {
							JSONArray CSCampaigns = result.getJSONArray("CSCampaigns");
							if(campaignList != null)
								campaignList.clear();
							// The lists are cleared only when they already hold more than the
							// preset entry. With only the preset present, it is kept and the
							// server titles go in front of it.
							if(typeList != null && typeList.size() > 1)
								typeList.clear();
							
							for(int i = 0; i < CSCampaigns.length(); i++) {
								JSONObject eachCampaign = CSCampaigns.getJSONObject(i);
								
								String auth = eachCampaign.getString("Auth");
								String value = eachCampaign.getString("CSSource");
								String title = eachCampaign.getString("Title");
								int typeCode = eachCampaign.getInt("CSTypeCode");
								
								CsCampaign campaign = new CsCampaign();
								campaign.setAuth(auth);
								campaign.setSource(value);
								campaign.setTitle(title);
								campaign.setTypeCode(typeCode);
								
								// Each campaign is inserted at index 0 in both lists, which
								// reverses the server order but keeps the indexes matched and the
								// preset last; server items A then B give typeList [B, A, preset]
								// and campaignList [B, A].
								campaignList.add(0, campaign);
								typeList.add(0, title);
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if(actionId == 8) { // 문의 접수 응답
				hideLoading();
				
				if(response != null && response.getBody().length() > 0) {
					try {
						JSONObject result = new JSONObject(response.getBody());
						
						// A reply without a Result field throws inside this try and ends at the
						// failure message below.
						if(result.getBoolean("Result")) {
							
							alertDialog = new DialogUtils.PermissionDialog(context, themeResId, offerData.submitSuccessTitle, offerData.submitSuccessMessage, -1, offerData.okButtonLabel, new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(alertDialog != null)
										alertDialog.dismiss();
									dismiss();
								}
							}, stripLineBreaks, true);
							// Not cancelable, so OK is the only way out, and it also closes this
							// dialog.
							alertDialog.setCancelable(false);
							alertDialog.show();
							
							return;
						}
					} catch(Exception e) {
					}
				}
				
				new MessageDialog(context).show(offerData.submitFailureMessage, Toast.LENGTH_LONG, scale, Gravity.CENTER);
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Draws itemList as rows with a SelectIndicator and a text of up to two lines. Each row is
	 * marked by comparing its position with the outer selectedItemIndex, so the mark changes when
	 * that field changes and the adapter is invalidated.
	 */
	private class TypeAdapter extends BaseAdapter {

		private Context context;
		private List items;

		public TypeAdapter(Context context, List items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int i) {
			// getView reads items directly, so no caller here needs getItem.
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout itemLayout = null;
			SelectIndicator selectedBox = null;
			TextView txt = null;
			
			if(convertView == null) {
				itemLayout = new LinearLayout(context);
				itemLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * scale)));
				itemLayout.setGravity(Gravity.CENTER_VERTICAL);
				
				selectedBox = new SelectIndicator(context);
				LinearLayout.LayoutParams selectedBoxParams = new LinearLayout.LayoutParams((int) (30 * density), (int) (30 * scale));
				selectedBoxParams.rightMargin = (int) (15 * density);
				selectedBoxParams.gravity = Gravity.CENTER_VERTICAL;
				selectedBox.setLayoutParams(selectedBoxParams);
				// Fixed ids 0 and 1 let a recycled row find its indicator and text again with
				// findViewById in the else branch.
				selectedBox.setId(0);
				selectedBox.setPadding((int)(5*density), (int)(5*scale), (int)(5*density), (int)(5*scale));
				
				txt = new TextView(context);
				// The text width is fixed at 595 * density, not taken from the remaining row
				// space.
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) (595 * density), ViewGroup.LayoutParams.MATCH_PARENT);
				txt.setLayoutParams(textParams);
				txt.setGravity(Gravity.CENTER_VERTICAL);
				txt.setIncludeFontPadding(false);
				txt.setId(1);
				
				itemLayout.addView(selectedBox);
				itemLayout.addView(txt);
			} else {
				itemLayout = (LinearLayout) convertView;
				selectedBox = (SelectIndicator) itemLayout.findViewById(0);
				txt = (TextView) itemLayout.findViewById(1);
			}
			
			TextStyler.setStyledText(txt, (String) items.get(position), 25, 0, Color.parseColor("#495057"), null, Typeface.NORMAL, 2, TextUtils.TruncateAt.END, false, scale);
			if(selectedItemIndex == position) {
				selectedBox.setMarked(true);
			} else {
				selectedBox.setMarked(false);
			}
			
			return itemLayout;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if(infoDialog != null && infoDialog.isShowing()) {
			infoDialog.dismiss();
			infoDialog = null;
		}
	}
}
