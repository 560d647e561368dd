package com.jalvilix.audio.soundset;

/**
 * The ten options of a sound set, as the sound set options dialog's check boxes set them; a
 * saved set keeps them.
 */
public class SoundSetOptions {
	public boolean firstOption, secondOption, thirdOption, fourthOption, fifthOption;
	public boolean sixthOption, seventhOption, eighthOption, ninthOption, tenthOption;
}
