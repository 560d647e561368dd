package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * A section of value, mode and option buttons with its toggles (main, aux, filter, mixer sections).
 */
public class ValueSection extends BasePanel {
	public CustomButton firstValueButton, secondValueButton, thirdValueButton, fourthValueButton,
			fifthValueButton, editButton, firstModeButton, secondModeButton, thirdModeButton,
			firstOptionButton, secondOptionButton, levelButton, presetButton, settingsButton;
	public CustomToggleButton enableToggle, mainToggle, firstToggle, secondToggle, thirdToggle,
			fourthToggle, lockToggle, powerToggle;
	public boolean toggleState, firstState, secondState, thirdState, fourthState;
	/** The enable, lock and power toggles' checked states, as their listeners record them. */
	public boolean enableChecked, lockChecked, powerChecked;
}
