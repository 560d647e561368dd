package com.jalvilix.gstompercommon;

/**
 * The FX edit button of the track pad: a tap sends the GET action, which shows the effects.
 */
class TrackPadShowFxClickListener extends TrackPadGetClickListener {

	TrackPadShowFxClickListener (ApiPanel api) {
		super(api);
	}
}
