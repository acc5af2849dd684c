/*
 * Builds, entirely in code, a dimmed modal dialog that presents one campaign. The top bar holds a
 * rounded thumbnail, an optional play icon, the title and a colored type badge; below it come an
 * optional banner image, a scrollable description beside a reward badge, and a row of two pill
 * buttons. onCreate sets the window dim, then initBackgrounds reads the device scale factors and
 * prepares the shared GradientDrawable backgrounds, and only after that does buildContentView lay
 * out every view from those fields. The positive button runs the caller's listener, the negative
 * one only dismisses, and on stop the whole view tree is passed to RecycleUtils.
 */
package com.igaworks.adpopcorn.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.widget.RoundedImageView;
import com.igaworks.adpopcorn.cores.ImageLoader;
import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.StyleConfig;
import com.igaworks.util.RecycleUtils;

public class CampaignDialog extends Dialog {
    private Context context;
    private Campaign campaign;
    private CampaignLabels labels;
    private View.OnClickListener positiveListener;
    /**
     * Chooses between the wide variant (974 design units across) and the narrow one (600); the
     * wide variant also never shows the banner image.
     */
    private boolean isLargeLayout = false;

    /**
     * Device scale factors copied from DeviceMetrics in initBackgrounds; they stay 0.0 until then,
     * so any size computed from them earlier would collapse to zero.
     */
    private double widthScale;
    private double heightScale;

    /**
     * Built once in onCreate by initBackgrounds and attached to views in buildContentView, which
     * therefore has to run after it.
     */
    private GradientDrawable topBackground;
    private GradientDrawable bottomBackground;
    private GradientDrawable positiveButtonBackground;
    private GradientDrawable negativeButtonBackground;
    private  GradientDrawable rewardBackground;

    public CampaignDialog(Context context, int theme, Campaign campaign, CampaignLabels labels, View.OnClickListener positiveListener, boolean isLargeLayout) {
        super(context, theme);

        this.context = context;
        this.campaign = campaign;
        this.labels = labels;
        this.positiveListener = positiveListener;
        this.isLargeLayout = isLargeLayout;
    }

    /**
     * Maps a width to a height with the fixed 376:720 ratio, truncating toward zero; for example
     * 600 gives 600 / 720 * 376 = 313.3, returned as 313, and 720 gives exactly 376.
     */
    private int scaleToDesign(int baseWidth) {
        //Design value => (376px / 720px) * baseWidth;
        return (int)((double)baseWidth / 720d * 376d);
    }

    /**
     * Reads the scale factors and creates the five background drawables from StyleConfig colors;
     * each gradient uses the same color at both ends, so it paints a flat fill.
     */
    private void initBackgrounds() {
        widthScale = DeviceMetrics.getWidthScale();
        heightScale = DeviceMetrics.getHeightScale();

        int corner;

        //Reward View Background Setting
        int[] colors = {-1, -1};
        // The -1 entries are the ARGB int 0xFFFFFFFF, opaque white, so the reward badge is white
        // with a 2px outline in the configured line color and corners of widthScale * 20.
        rewardBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        rewardBackground.setShape(GradientDrawable.RECTANGLE);
        rewardBackground.setCornerRadius((int)(widthScale * 20));
        rewardBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rewardBackground.setStroke(2, Color.parseColor(StyleConfig.getInstance().getColorString("CAMPAIGN_DIALOG_REWARD_VIEW_LINE_COLOR")));

        //Top Layout Background Setting
        colors = new int[] {StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR"), StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_TOP_LAYOUT_BG_COLOR")};

        // One radius, heightScale * 5 (10px when heightScale is 2.0), is shared by the top and
        // bottom backgrounds so that their rounded corners match.
        corner = (int)(heightScale * 5);
        topBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        topBackground.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two upper corners are rounded here.
        topBackground.setCornerRadii(new float[]{ corner, corner, corner, corner, 0, 0, 0, 0 });
        topBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        //Bottom Layout Background Setting
        colors = new int[] {StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR"), StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_BOTTOM_LAYOUT_BG_COLOR")};
        bottomBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomBackground.setShape(GradientDrawable.RECTANGLE);
        // Mirror of the top background: only the two lower corners are rounded, which closes the
        // card at the button row.
        bottomBackground.setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner});
        bottomBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        //Positive Button Background Setting
        colors = new int[] {StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR"), StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_POSITIVE_BTN_BG_COLOR")};
        positiveButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        positiveButtonBackground.setShape(GradientDrawable.RECTANGLE);
        // A radius of heightScale * 29 is half the button height of heightScale * 58 set in
        // buildContentView, so each button becomes a pill; with heightScale 1.0 that is a 58px
        // button with 29px ends.
        positiveButtonBackground.setCornerRadius((int)(heightScale * 29));
        positiveButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        //Negative Button Background Setting
        colors = new int[] {StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR"), StyleConfig.getInstance().getColorInt("CAMPAIGN_DIALOG_NEGATIVE_BTN_BG_COLOR")};
        negativeButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        negativeButtonBackground.setShape(GradientDrawable.RECTANGLE);
        negativeButtonBackground.setCornerRadius((int)(heightScale * 29));
        negativeButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Only the negative button gets an outline, 1px wide, in its own configured line color.
        negativeButtonBackground.setStroke(1, Color.parseColor(StyleConfig.getInstance().getColorString("CAMPAIGN_DIALOG_NEGATIVE_BTN_LINE_COLOR")));
    }

    /**
     * Builds the whole tree top to bottom from the campaign fields and labels, then fills in
     * texts, the play icon and images once every view exists; it depends on initBackgrounds having
     * set the scale fields and drawables.
     */
    private View buildContentView() {
        String thumbnailUrl = campaign.getThumbnailUrl();
        String title = campaign.getTitle();
        String rewardText = campaign.getRewardText();
        String description = campaign.getDescription();
        int campaignType = campaign.getCampaignType();
        LinearLayout.LayoutParams lp;

        //Base Layout
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);

        //Top Layout
        LinearLayout topLayout = new LinearLayout(context);
        int topWidth;
        int topHeight;
        // The top bar is widthScale * 974 wide in the large layout and widthScale * 600 otherwise,
        // and always heightScale * 180 tall.
        if(this.isLargeLayout) {
            topLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (this.widthScale * 974), (int) (this.heightScale * 180)));
            // topWidth holds the bar's height and is reused below as the thumbnail container's
            // height. topHeight holds the bar's width and later sets the width of the separator
            // and of the button row, so all three line up.
            topWidth = (int) (this.heightScale * 180);
            topHeight = (int) (this.widthScale * 974);
        } else {
            topLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (this.widthScale * 600), (int) (this.heightScale * 180)));
            topWidth = (int) (this.heightScale * 180);
            topHeight = (int) (this.widthScale * 600);
        }

        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.setBackgroundDrawable(topBackground);

            //Thumbnail Container
            FrameLayout thumbnailContainer = new FrameLayout(context);
            // A fixed column of widthScale * 170 with a 25 unit gap after it, so the text column
            // always starts at the same offset.
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams((int)(widthScale * 170), topWidth);
            containerParams.rightMargin = (int)(widthScale * 25);
            thumbnailContainer.setLayoutParams(containerParams);

                //Thumbnail Image
                RoundedImageView thumbnail = new RoundedImageView(context, (int)(widthScale * 20));
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int)(widthScale * 130), (int)(widthScale * 130));
                params2.leftMargin = (int)(widthScale * 25);
                params2.gravity = Gravity.CENTER_VERTICAL;
                thumbnail.setLayoutParams(params2);
                thumbnailContainer.addView(thumbnail);

                //Play View
                ImageView playView = new ImageView(context);
                // The 74 unit play icon sits over the 130 unit thumbnail in the same FrameLayout;
                // its left margin of 53 equals 25 + (130 - 74) / 2, which centers it over the
                // thumbnail, and both are centered vertically.
                params2 = new FrameLayout.LayoutParams((int)(widthScale * 74), (int)(widthScale * 74));
                params2.leftMargin = (int)(widthScale * 53);
                params2.gravity = Gravity.CENTER_VERTICAL;
                playView.setLayoutParams(params2);
                thumbnailContainer.addView(playView);

            topLayout.addView(thumbnailContainer);

            //TextLayout
            LinearLayout textLayout = new LinearLayout(context);
            // Zero width with weight 1 lets the text column take whatever width remains after the
            // thumbnail column.
            textLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            textLayout.setOrientation(LinearLayout.VERTICAL);
            textLayout.setGravity(Gravity.CENTER_VERTICAL);

                //Top Title View
                TextView titleView = new TextView(context);
                titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                titleView.setSingleLine();
                textLayout.addView(titleView);

                //Highlight View
                TextView marketingBtn = new TextView(context);
                lp = new LinearLayout.LayoutParams((int)(widthScale * 110), (int) (heightScale * 40));
                lp.topMargin = (int)(heightScale * 10);
                marketingBtn.setLayoutParams(lp);
                marketingBtn.setSingleLine();
                marketingBtn.setIncludeFontPadding(false);
                marketingBtn.setGravity(Gravity.CENTER);

                //Background
                int campaignTypeTextColor = TextStyler.getCampaignTypeTextColor(campaignType);
                // TextStyler derives the badge's text color, fill color and label from the
                // campaign type, taking the label text from labels.
                int campaignTypeBackgroundColor = TextStyler.getCampaignTypeBackgroundColor(campaignType);
                String hlText = TextStyler.getCampaignTypeText(labels, campaignType);

                int[] colors = {campaignTypeBackgroundColor, campaignTypeBackgroundColor};
                GradientDrawable grdb = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                grdb.setShape(GradientDrawable.RECTANGLE);
                // A radius of heightScale * 55 is more than half of the badge's heightScale * 40
                // height, so the badge ends come out fully rounded.
                grdb.setCornerRadius((int)(heightScale * 55));
                grdb.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                grdb.setStroke(1, 0xfff1f3f5);

                marketingBtn.setBackgroundDrawable(grdb);
                TextStyler.applyStyle(marketingBtn, hlText, 23, Typeface.NORMAL, campaignTypeTextColor, null, 0, 1, TextUtils.TruncateAt.END, false, heightScale);

                // Badge labels longer than nine characters drop to heightScale * 18 pixels. This
                // runs after applyStyle, so it is the last size set, and a null label skips the
                // check.
                if(hlText != null && hlText.length() > 9) {
                    marketingBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(heightScale * 18));
                }

            textLayout.addView(marketingBtn);

            topLayout.addView(textLayout);

        //Content Layout
        LinearLayout contentLayout = new LinearLayout(context);
        // Same widths as the top bar, so the content lines up under it.
        if(this.isLargeLayout) {
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams((int)(this.widthScale * 974), LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams((int)(this.widthScale * 600), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            //Content Image View
            int imageHeight = scaleToDesign((int)(widthScale * 600));
            ImageView contentImageView = new ImageView(context);
            // The banner height is scaleToDesign of the 600 unit width, e.g. 313px at widthScale
            // 1.0; in the large layout it is still based on 600, but the banner is hidden there.
            contentImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
            // The banner is downloaded only in the narrow layout and only when the URL is longer
            // than four characters; otherwise it is GONE and takes no space.
            if(!this.isLargeLayout && campaign.getImageUrl() != null && campaign.getImageUrl().length() > 4) {
                ImageDownloader.downloadImage(context, campaign.getImageUrl(), contentImageView, 0, 0, null);
            } else {
                contentImageView.setVisibility(View.GONE);
            }

            contentLayout.addView(contentImageView);

            LinearLayout textDescriptionLayout = new LinearLayout(context);
            textDescriptionLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            textDescriptionLayout.setOrientation(LinearLayout.HORIZONTAL);
            textDescriptionLayout.setVerticalScrollBarEnabled(true);

                //Description View
                TextView descriptionView = new TextView(context);
                // The description takes the remaining width at a fixed heightScale * 173 height;
                // ScrollingMovementMethod lets longer text scroll inside that box instead of
                // growing the dialog.
                lp = new LinearLayout.LayoutParams(0, (int)(heightScale * 173), 1);
                lp.gravity = Gravity.TOP;
                lp.leftMargin = (int)(widthScale * 34);
                descriptionView.setLayoutParams(lp);
                descriptionView.setMovementMethod(new ScrollingMovementMethod());

                TextStyler.applyStyle(descriptionView, description, 22, Typeface.NORMAL, Color.parseColor("#222c23"), null, 0, 0, TextUtils.TruncateAt.END, false, heightScale);
                descriptionView.setPadding(0, (int)(heightScale * 25), 0, (int)(heightScale * 25));

            textDescriptionLayout.addView(descriptionView);

                //Reward View
                TextView rewardView = new TextView(context);
                // The reward badge is a fixed widthScale * 142 by heightScale * 64 box pinned to
                // the top of the row, 25 units down, matching the description's top padding.
                lp = new LinearLayout.LayoutParams((int)(widthScale * 142), (int)(heightScale * 64));
                lp.topMargin = (int)(heightScale * 25);
                lp.leftMargin = (int)(widthScale * 50);
                lp.rightMargin = (int)(widthScale * 34);
                lp.gravity = Gravity.TOP;

                rewardView.setLayoutParams(lp);
                rewardView.setGravity(Gravity.CENTER);

            textDescriptionLayout.addView(rewardView);
            contentLayout.addView(textDescriptionLayout);

        //Horizontal Line
        ImageView serparatingView = new ImageView(context);
        // A 1px line as wide as the top bar (topHeight) divides the content from the buttons.
        serparatingView.setLayoutParams(new LinearLayout.LayoutParams(topHeight, 1));
        serparatingView.setBackgroundColor(Color.parseColor("#ced4da"));
        contentLayout.addView(serparatingView);

        //Bottom Layout
        LinearLayout buttonLayout = new LinearLayout(context);
        // The button row also uses the top bar's width, so its rounded bottom corners meet the
        // card's edges.
        LinearLayout.LayoutParams layoutParmas  = new LinearLayout.LayoutParams(topHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setLayoutParams(layoutParmas);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setBackgroundDrawable(bottomBackground);

            //Positive Button First
            TextView positiveBtnView = new TextView(context);
            // The positive button comes first, on the left, and its right margin of widthScale *
            // 28 is the gap before the negative one. Its click goes straight to the caller's
            // listener, and nothing here dismisses the dialog on that path.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(widthScale * 252), (int)(heightScale * 58));
            params.gravity = Gravity.CENTER;
            params.topMargin = (int)(heightScale * 21);
            params.bottomMargin = (int)(heightScale * 21);
            params.rightMargin = (int)(widthScale * 28);
            positiveBtnView.setLayoutParams(params);
            positiveBtnView.setGravity(Gravity.CENTER);
            TextStyler.applyStyle(positiveBtnView, labels.positiveButtonText, 23, Typeface.NORMAL, Color.parseColor(StyleConfig.getInstance().getColorString("CAMPAIGN_DIALOG_POSITIVE_BTN_TEXT_COLOR")), null, 0, 1, TextUtils.TruncateAt.END, true, heightScale);
            positiveBtnView.setBackgroundDrawable(positiveButtonBackground);
            positiveBtnView.setOnClickListener(this.positiveListener);

            buttonLayout.addView(positiveBtnView);

            //Negative Button Second
            TextView negativeBtnView = new TextView(context);
            params = new LinearLayout.LayoutParams((int)(widthScale * 252), (int)(heightScale * 58));
            params.gravity = Gravity.CENTER;
            params.topMargin = (int)(heightScale * 21);
            params.bottomMargin = (int)(heightScale * 21);
            negativeBtnView.setLayoutParams(params);
            negativeBtnView.setGravity(Gravity.CENTER);
            TextStyler.applyStyle(negativeBtnView, labels.negativeButtonText, 23, Typeface.NORMAL, Color.parseColor(StyleConfig.getInstance().getColorString("CAMPAIGN_DIALOG_NEGATIVE_BTN_TEXT_COLOR")), null, 0, 1, TextUtils.TruncateAt.END, true, heightScale);
            negativeBtnView.setBackgroundDrawable(negativeButtonBackground);
            // Declining only closes the dialog; no caller code is notified.
            negativeBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//Declining Button
                    dismiss();
                }
            });

            buttonLayout.addView(negativeBtnView);

        //Append Layout
        linearLayout.addView(topLayout);
        linearLayout.addView(contentLayout);
        linearLayout.addView(buttonLayout);

        //Set Values
        if(campaignType == 0x10 || campaignType == 0x1a || campaignType == 0x1b) {
            // The play icon appears only for these three campaign type codes; for every other type
            // it is GONE.
            playView.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(context, "com/igaworks/adpopcorn/res/ic_play.png", playView, false);
        } else {
            playView.setVisibility(View.GONE);
        }

        TextStyler.applyStyle(titleView, title, 30, Typeface.NORMAL, Color.parseColor(StyleConfig.getInstance().getColorString("CAMPAIGN_DIALOG_TITLE_TEXT_COLOR")), null, 0, 1, TextUtils.TruncateAt.END, true, heightScale);

        //Font size check
        int rewardTextSize = 28;
        // The reward font shrinks with text length: a 10 character reward gets 20, a 7 or 8
        // character one gets 24, and anything shorter gets 28.
        if(rewardText != null && rewardText.length() >= 9) {
            rewardTextSize = 20;
        } else if(rewardText != null && rewardText.length() >= 7) {
            rewardTextSize = 24;
        }

        // A null or empty reward hides the badge, but the style and background below are still
        // applied to the hidden view.
        if(rewardText == null || rewardText.length() < 1) {
            rewardView.setVisibility(View.GONE);
        }

        TextStyler.applyStyle(rewardView, rewardText, rewardTextSize, Typeface.NORMAL, Color.parseColor(StyleConfig.getInstance().getColorString("CAMPAIGN_DIALOG_REWARD_VIEW_TEXT_COLOR")), null, 0, 1, TextUtils.TruncateAt.END, true, heightScale);
        rewardView.setBackgroundDrawable(rewardBackground);

        //Load Image
        ImageDownloader.initialize(context);

        // The thumbnail is requested at widthScale * 128 square, which fits within its 130 unit
        // frame.
        ImageDownloader.downloadImage(context, thumbnailUrl, thumbnail, (int)(widthScale * 128), (int)(widthScale * 128), null);

        return linearLayout;
    }

    @Override
    public void onAttachedToWindow() {
        // Reads a stored SDK preference each time the window is attached; the dialog is allowed to
        // appear over the lock screen only when it is true, and it defaults to false.
        boolean useFlagShowWhenLocked = PreferenceStore.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp",false);
        if(useFlagShowWhenLocked) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh WindowManager.LayoutParams replaces the window attributes. Its default
        // constructor gives MATCH_PARENT width and height, and this adds an 85% dim behind the
        // dialog.
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        wlmp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlmp.dimAmount = 0.85f;
        getWindow().setAttributes(wlmp);

        // Must run before buildContentView, which reads the scale fields and attaches the
        // backgrounds created here.
        initBackgrounds();

        setContentView(this.buildContentView());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After the base class's onStop, the decor view tree is handed to
        // RecycleUtils.recursiveRecycle.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }
}
