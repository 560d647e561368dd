/*
 * Gives the dialog code short names for string resource ids. Each field holds the R.string id of
 * the same name, so nothing is looked up, formatted or copied in this class.
 */
package com.jalvilix.gstompercommon;

/**
 * Text of the sample and settings dialogs (R.string).
 */
public final class Strings
{
	/**
	 * Each value is a resource id, not text, so it has to go through Resources.getString or a
	 * setter that takes an id. Format entries such as rangeFormat and threeValueFormat still need
	 * their arguments at that call. Renaming or removing a string resource also means changing its
	 * entry here, because the matching R.string field is referenced directly.
	 */
	public static final int
		aaudioName = R.string.aaudioName,
		audioInitFailed = R.string.audioInitFailed,
		audioTrackName = R.string.audioTrackName,
		cancel = R.string.cancel,
		clearMessage = R.string.clearMessage,
		clearTitle = R.string.clearTitle,
		copiedToSynthTrackMessage = R.string.copiedToSynthTrackMessage,
		copiedToSynthTrackToast = R.string.copiedToSynthTrackToast,
		copiedToTargets = R.string.copiedToTargets,
		copyDestinationHint = R.string.copyDestinationHint,
		copyPadHint = R.string.copyPadHint,
		copyPadTitle = R.string.copyPadTitle,
		copyTitle = R.string.copyTitle,
		copyTrackHint = R.string.copyTrackHint,
		defaultCategory = R.string.defaultCategory,
		delay = R.string.delay,
		destinationOptionFour = R.string.destinationOptionFour,
		destinationOptionOne = R.string.destinationOptionOne,
		destinationOptionThree = R.string.destinationOptionThree,
		destinationOptionTwo = R.string.destinationOptionTwo,
		distortion = R.string.distortion,
		distortionLabel = R.string.distortionLabel,
		duplicateHint = R.string.duplicateHint,
		duplicateTitle = R.string.duplicateTitle,
		dynamics = R.string.dynamics,
		filter = R.string.filter,
		filterLabel = R.string.filterLabel,
		modulation = R.string.modulation,
		nothingSelected = R.string.nothingSelected,
		ok = R.string.ok,
		openSlName = R.string.openSlName,
		panLabel = R.string.panLabel,
		pitch = R.string.pitch,
		pitchLabel = R.string.pitchLabel,
		positionOptionFour = R.string.positionOptionFour,
		positionOptionOne = R.string.positionOptionOne,
		positionOptionThree = R.string.positionOptionThree,
		positionOptionTwo = R.string.positionOptionTwo,
		rangeFormat = R.string.rangeFormat,
		sampleTrackLabel = R.string.sampleTrackLabel,
		selectGroupsTitle = R.string.selectGroupsTitle,
		selectPositionsTitle = R.string.selectPositionsTitle,
		selectTargetsTitle = R.string.selectTargetsTitle,
		sequenceLabel = R.string.sequenceLabel,
		threeValueFormat = R.string.threeValueFormat;
}
