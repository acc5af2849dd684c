/*
 * Shows one campaign as a full-screen, dimmed overlay in a single vertical column: a theme-colored
 * strip, the campaign image, a campaign item row, a large tinted pick icon, empty space and a
 * small close icon at the bottom right. onCreate sets the dim, initScale reads the device scale
 * factors, and buildContentView then lays out the column from them. Taps on the image or the item
 * row go to the caller's listener, while taps on the root, the pick icon, the empty space or the
 * close icon only dismiss. When the dialog stops, its view tree is passed to RecycleUtils.
 */
package com.igaworks.adpopcorn.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.igaworks.adpopcorn.activity.offerlist.CampaignItemView;
import com.igaworks.adpopcorn.cores.ImageLoader;
import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.StyleConfig;
import com.igaworks.util.RecycleUtils;

public class PickDialog extends Dialog {
    private Context context;
    private Campaign campaign;
    /**
     * Caller's handler for taps on the campaign image and the item row; it is set as is, so the
     * dialog stays open unless that listener closes it.
     */
    private View.OnClickListener clickListener;

    private double widthScale;
    private double heightScale;
    /**
     * Sets the strip's top margin: heightScale * 17 when true, heightScale * 111 otherwise.
     */
    private boolean useAltTopMargin;
    /**
     * Width in pixels supplied by the caller; the image height is derived from it.
     */
    private int imageWidth;

    public PickDialog(Context context, int theme, int imageWidth, Campaign campaign, boolean useAltTopMargin, View.OnClickListener clickListener) {
        super(context, theme);

        this.context = context;
        this.campaign = campaign;
        this.imageWidth = imageWidth;
        this.useAltTopMargin = useAltTopMargin;
        this.clickListener = clickListener;
    }

    /**
     * Uses the same 376:720 width-to-height ratio as the campaign dialog, truncated to an int.
     */
    private int scaleToDesign(int baseWidth) {
        //Design value => (376px / 720px) * baseWidth;
        return (int)((double)baseWidth / 720d * 376d);
    }

    /**
     * Must run before buildContentView; until it does, both scale factors are 0.0 and every scaled
     * size would be zero.
     */
    private void initScale() {
        widthScale = DeviceMetrics.getWidthScale();
        heightScale = DeviceMetrics.getHeightScale();
    }

    private View buildContentView() {
        // The 34 units subtracted match the root's 11 + 11 side padding plus the image's 6 + 6.
        // For imageWidth 720 and widthScale 1.0, 686 / 720 * 376 = 358.2, so the image is 358px
        // tall.
        int imageHeight = scaleToDesign(imageWidth - (int)(widthScale * 34));

        //Base Layout
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding((int)(widthScale * 11), 0, (int)(widthScale * 11), 0);
        // Taps that land on the root itself, outside any child with its own listener, dismiss the
        // dialog.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

            //Solid Background of Top
            View topColorLayout = new View(context);
            // A heightScale * 6 strip in the theme color caps the image and item row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (heightScale * 6));
            layoutParams.topMargin = useAltTopMargin ? (int) (heightScale * 17) : (int) (heightScale * 111);
            topColorLayout.setLayoutParams(layoutParams);
            topColorLayout.setBackgroundColor(Color.parseColor(StyleConfig.getInstance().getColorString("OFFERWALL_THEME_COLOR")));
            linearLayout.addView(topColorLayout);

            //Content Image
            ImageView contentImageView = new ImageView(context);
            contentImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));

            // The bitmap and its theme-colored backing are set only when the download yields a
            // bitmap, so a failed load leaves the view blank. Once set, the backing shows through
            // the 6 unit side padding as a colored frame.
            ImageDownloader.downloadImage(context, this.campaign.getImageUrl(), contentImageView, 0, 0, new ImageDownloader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if(bitmap != null) {
                        contentImageView.setImageBitmap(bitmap);
                        contentImageView.setBackgroundColor(Color.parseColor(StyleConfig.getInstance().getColorString("OFFERWALL_THEME_COLOR")));
                    }
                }
            });

            contentImageView.setPadding((int)(widthScale * 6), 0, (int)(widthScale * 6), 0);
            linearLayout.addView(contentImageView);

            //Click Listener
            contentImageView.setOnClickListener(this.clickListener);

            //Content Container
            FrameLayout contentContainer = new FrameLayout(context);
            contentContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            contentContainer.setBackgroundColor(Color.parseColor(StyleConfig.getInstance().getColorString("OFFERWALL_THEME_COLOR")));
            contentContainer.setPadding((int)(widthScale * 6), 0, (int)(widthScale * 6), 0);
            // Shares the caller's listener with the image, so both the picture and the item row
            // act as the campaign's tap target.
            contentContainer.setOnClickListener(this.clickListener);

                CampaignItemView marketingItemView = CampaignItemView.create(context, 0);

                marketingItemView.bindCampaign(marketingItemView, context, campaign, true);
                contentContainer.addView(marketingItemView);

            linearLayout.addView(contentContainer);

            //Pick View
            ImageView pickImage = new ImageView(context);
            // Both sides use widthScale, so the pick icon stays square at 255 units.
            LinearLayout.LayoutParams pickImageLp = new LinearLayout.LayoutParams((int) (widthScale * 255), (int) (widthScale * 255));
            pickImageLp.topMargin = (int) (heightScale * 36);
            pickImageLp.gravity = Gravity.CENTER;
            pickImage.setLayoutParams(pickImageLp);

            ImageLoader.loadResourceImage(context, "com/igaworks/adpopcorn/res/ic_pick.png", pickImage, false);
            // MULTIPLY tints the bundled pick image with the theme color.
            pickImage.setColorFilter(StyleConfig.getInstance().getColorInt("OFFERWALL_THEME_COLOR"), PorterDuff.Mode.MULTIPLY);
            linearLayout.addView(pickImage);

            pickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            //Remain Background Outside
            View outsideView = new View(context);
            // Zero height with weight 1 absorbs all leftover vertical space, which pushes the
            // close icon to the bottom; tapping that empty area dismisses.
            LinearLayout.LayoutParams outsideParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
            outsideView.setLayoutParams(outsideParam);

            outsideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            linearLayout.addView(outsideView);

            //Close View
            ImageView tempButton = new ImageView(context);
            LinearLayout.LayoutParams tempButtonParam = new LinearLayout.LayoutParams((int)(widthScale * 28), (int) (widthScale * 28));
            // Right gravity aligns the 28 unit close icon to the column's right edge, inset 35
            // units from the right and from the bottom.
            tempButtonParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            tempButtonParam.bottomMargin = (int) (heightScale * 35);
            tempButtonParam.rightMargin = (int)(widthScale * 35);
            tempButton.setLayoutParams(tempButtonParam);

            ImageLoader.loadResourceImage(context, "com/igaworks/adpopcorn/res/ic_close.png", tempButton, false);
            tempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            linearLayout.addView(tempButton);

        return linearLayout;
    }

    @Override
    public void onAttachedToWindow() {
        // Reads the same stored preference as the campaign dialog; only a true value lets this
        // dialog show over the lock screen.
        boolean useFlagShowWhenLocked = PreferenceStore.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp",false);
        if(useFlagShowWhenLocked) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh WindowManager.LayoutParams replaces the window attributes, so the window is full
        // size from the default constructor with an 85% dim behind it.
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        wlmp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlmp.dimAmount = 0.85f;
        getWindow().setAttributes(wlmp);

        // Scale factors are read before the layout is built because buildContentView sizes
        // everything from them.
        this.initScale();
        this.setContentView(this.buildContentView());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After the base class's onStop, the decor view tree is handed to
        // RecycleUtils.recursiveRecycle.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }
}
