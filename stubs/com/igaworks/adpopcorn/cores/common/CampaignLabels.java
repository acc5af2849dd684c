/*
 * Stand-in for the ad SDK's text table: one shared instance whose fields hold the texts the
 * offerwall, inquiry form and permission dialogs show. load fills them with plain English texts.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;

public class CampaignLabels {
	private static CampaignLabels instance;

	// campaign list and campaign dialog
	public String participatedLabel, participatedAltLabel, comingSoonLabel, comingSoonAltLabel;
	public String positiveButtonText, negativeButtonText, installTypeLabel, actionTypeLabel, videoTypeLabel;
	// inquiry form
	public String titleLabel, previousButtonLabel, headlineLabel, infoLine1, infoLine2, infoLine3, infoLine4, moreInfoLabel;
	public String categoryHint, presetInquiryTypeLabel, descriptionLabel, nameHint, phoneHint, emailHint, messageHint, requiredMark;
	public String defaultEmailDomain, secondEmailDomain, thirdEmailDomain, customEmailDomainLabel;
	public String firstPresetItem, secondPresetItem, consentWithdrawalItem, firstPresetMessage, secondPresetMessage;
	public String consentWithdrawalTitle, consentWithdrawalMessage, consentWithdrawalPrompt, consentWithdrawnMessage;
	public String noticeLabel, submitLabel, selectCategoryMessage, missingFieldsMessage, invalidPhoneMessage, invalidEmailMessage;
	public String missingMessageNotice, submitSuccessTitle, submitSuccessMessage, submitFailureMessage;
	public String externalLinkTitle, externalLinkMessage, okButtonLabel, cancelButtonLabel, confirmButtonLabel;
	// permission dialogs
	public String okText, networkErrorMessage, permissionTitle, permissionMessage, permissionMessageLegacy, permissionSettingsText;
	public String accountPermissionTitle, accountPermissionMessage, accountPermissionCancel;
	public String description, topRightLabel, topRightText, topRightPermittedText, centerTopRightLabel, centerTopRightText;
	public String centerBottomRightLabel, centerBottomRightText, dontShowAgainText;

	public static CampaignLabels getInstance(Context context) {
		if (instance == null)
			instance = new CampaignLabels();
		return instance;
	}

	public void load() {
		participatedLabel = "Done";
		participatedAltLabel = "Joined";
		comingSoonLabel = "Coming soon";
		comingSoonAltLabel = "Opens later";
		positiveButtonText = "Join";
		negativeButtonText = "Close";
		installTypeLabel = "Install";
		actionTypeLabel = "Action";
		videoTypeLabel = "Video";

		titleLabel = "Customer support";
		previousButtonLabel = "Back";
		headlineLabel = "Did you miss a reward?";
		infoLine1 = "Rewards can take a few minutes to arrive.";
		infoLine2 = "A campaign joined before pays no reward.";
		infoLine3 = "Only the first device of an account is rewarded.";
		infoLine4 = "Answers come by email.";
		moreInfoLabel = "More";
		categoryHint = "Choose an inquiry type";
		presetInquiryTypeLabel = "Other questions";
		descriptionLabel = "Tell us what happened.\nWe answer by email.";
		nameHint = "Name";
		phoneHint = "Phone";
		emailHint = "Email";
		messageHint = "Message";
		requiredMark = " *";
		defaultEmailDomain = "mail.example";
		secondEmailDomain = "post.example";
		thirdEmailDomain = "inbox.example";
		customEmailDomainLabel = "Type a domain";
		firstPresetItem = "Where is my reward?";
		secondPresetItem = "Why was I not rewarded?";
		consentWithdrawalItem = "Withdraw my consent";
		firstPresetMessage = "Rewards arrive within a day of the campaign's condition being met.";
		secondPresetMessage = "A campaign joined before, or on another device, pays no reward.";
		consentWithdrawalTitle = "Withdraw consent";
		consentWithdrawalMessage = "Your data will no longer be used for rewards.";
		consentWithdrawalPrompt = "\nWithdraw now?";
		consentWithdrawnMessage = "Your consent was withdrawn.";
		noticeLabel = "Inquiries are answered within three working days.";
		submitLabel = "Send";
		selectCategoryMessage = "Choose an inquiry type first.";
		missingFieldsMessage = "Fill in every field marked *.";
		invalidPhoneMessage = "The phone number is too short.";
		invalidEmailMessage = "The email address is not valid.";
		missingMessageNotice = "Write a message.";
		submitSuccessTitle = "Sent";
		submitSuccessMessage = "Your inquiry was sent.";
		submitFailureMessage = "The inquiry could not be sent.";
		externalLinkTitle = "Leaving the app";
		externalLinkMessage = "This inquiry type opens another app.";
		okButtonLabel = "OK";
		cancelButtonLabel = "Cancel";
		confirmButtonLabel = "Confirm";

		okText = "OK";
		networkErrorMessage = "Network error. Try again.";
		permissionTitle = "Permissions needed";
		permissionMessage = "Allow the account and storage permissions in the settings.";
		permissionMessageLegacy = "The account and storage permissions are needed.";
		permissionSettingsText = "Settings";
		accountPermissionTitle = "Account needed";
		accountPermissionMessage = "Choose a Google account to join campaigns.";
		accountPermissionCancel = "Choose";
		description = "These details are used to pay your rewards.";
		topRightLabel = "Phone";
		topRightText = "Not used";
		topRightPermittedText = "Used, hashed";
		centerTopRightLabel = "Account";
		centerTopRightText = "Google account, hashed";
		centerBottomRightLabel = "Storage";
		centerBottomRightText = "Campaign images";
		dontShowAgainText = "Don't show again";
	}
}
