/*
 * Gathers the R.string ids the MIDI device dialogs use in one class, so that code in the
 * com.jalvilix packages can read them without importing the app's generated R class.
 */
package com.jalvilix.resids;

import com.sdappstudio.kontakt5.R;

/**
 * Text of the MIDI device dialogs (R.string).
 */
public final class StringResources
{
	/**
	 * These are ids only, and the caller resolves the text through a Context. Names that differ
	 * only in case, such as OK, ok and okButton, are separate string entries.
	 */
	public static final int
		ADD_DEVICE_MESSAGE = R.string.ADD_DEVICE_MESSAGE,
		ADD_DEVICE_TITLE = R.string.ADD_DEVICE_TITLE,
		attachDeviceMessage = R.string.attachDeviceMessage,
		attachDeviceTitle = R.string.attachDeviceTitle,
		CANCEL = R.string.CANCEL,
		cancel = R.string.cancel,
		deviceLimitMessage = R.string.deviceLimitMessage,
		deviceLimitTitle = R.string.deviceLimitTitle,
		ERROR_MESSAGE = R.string.ERROR_MESSAGE,
		ERROR_TITLE = R.string.ERROR_TITLE,
		LIMIT_MESSAGE = R.string.LIMIT_MESSAGE,
		LIMIT_TITLE = R.string.LIMIT_TITLE,
		locationMessage = R.string.locationMessage,
		locationTitle = R.string.locationTitle,
		maxDevicesReachedMessage = R.string.maxDevicesReachedMessage,
		maxDevicesReachedTitle = R.string.maxDevicesReachedTitle,
		OK = R.string.OK,
		ok = R.string.ok,
		okButton = R.string.okButton,
		retryButton = R.string.retryButton;
}
