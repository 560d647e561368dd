package com.jalvilix.audio.effect;

/**
 * A pattern's frame, as the settings and framework copies take it: its timing (session), its send
 * channels (filter), its mute groups and routing, its length and speed (loop), the values and
 * flags of chosen parts, and the steps of those parts and of every patch. What was not taken is left
 * alone by applyTo.
 */
public class PatternFrame {
	final boolean session, filter, muteRoute, loop;
	int swing, beatUnit, beatGroup, stepSize, ticksPerStep;
	TrackClip[] channels;
	int outputMode, inputMode, routeMode;
	boolean multiMute, syncFlags;
	boolean[][] muteGroups;
	boolean[] groupsSelected;
	int stepCount;
	float speed;
	/** Per part, its values and flags and its steps; null where the part was not taken. */
	TrackClip[] parts;
	/** Per patch, its steps; null when the steps were not taken. */
	TrackClip[] patches;

	/**
	 * Takes model's frame as the switches say; with partValues also the values and flags of the
	 * listed parts, or of every part when parts is null; with steps also their steps and those of
	 * every patch.
	 */
	public PatternFrame(MixerModel model, boolean session, boolean filter, boolean muteRoute, boolean loop, boolean partValues, boolean steps, int[] parts) {
		this.session = session;
		this.filter = filter;
		this.muteRoute = muteRoute;
		this.loop = loop;
		swing = model.swing;
		beatUnit = model.beatUnit;
		beatGroup = model.beatGroup;
		stepSize = model.stepSize;
		ticksPerStep = model.ticksPerStep;
		if (filter && model.channels != null) {
			channels = new TrackClip[model.channels.length];
			for (int i = 0; i < channels.length; i++)
				channels[i] = new TrackClip(model.channels[i], -1, true, true, true, false, null);
		}
		outputMode = model.outputMode;
		inputMode = model.inputMode;
		routeMode = model.routeMode;
		multiMute = model.multiMute;
		syncFlags = model.syncFlags;
		muteGroups = new boolean[][] {model.muteGroup0.clone(), model.muteGroup1.clone(), model.muteGroup2.clone(), model.muteGroup3.clone()};
		groupsSelected = new boolean[] {model.muteGroup0Selected, model.muteGroup1Selected, model.muteGroup2Selected, model.muteGroup3Selected};
		stepCount = model.stepCount;
		speed = model.speed;
		if (partValues || steps) {
			this.parts = new TrackClip[model.parts.length];
			for (int i = 0; i < model.parts.length; i++)
				if (parts == null || TrackClip.contains(parts, i))
					this.parts[i] = new TrackClip(model.parts[i], -1, partValues, partValues, false, steps, null);
		}
		if (steps) {
			patches = new TrackClip[model.patches.length];
			for (int i = 0; i < patches.length; i++)
				patches[i] = new TrackClip(model.patches[i], -1, false, false, false, true, null);
		}
	}

	/** Writes the taken frame onto model. */
	public void applyTo(MixerModel model) {
		if (session) {
			model.swing = swing;
			model.beatUnit = beatUnit;
			model.beatGroup = beatGroup;
			model.stepSize = stepSize;
			model.ticksPerStep = ticksPerStep;
		}
		for (int i = 0; channels != null && model.channels != null && i < channels.length && i < model.channels.length; i++)
			channels[i].pasteInto(model.channels[i]);
		if (muteRoute) {
			model.outputMode = outputMode;
			model.inputMode = inputMode;
			model.routeMode = routeMode;
			model.multiMute = multiMute;
			model.syncFlags = syncFlags;
			copyGroup(muteGroups[0], model.muteGroup0);
			copyGroup(muteGroups[1], model.muteGroup1);
			copyGroup(muteGroups[2], model.muteGroup2);
			copyGroup(muteGroups[3], model.muteGroup3);
			model.muteGroup0Selected = groupsSelected[0];
			model.muteGroup1Selected = groupsSelected[1];
			model.muteGroup2Selected = groupsSelected[2];
			model.muteGroup3Selected = groupsSelected[3];
		}
		if (loop) {
			model.stepCount = stepCount;
			model.speed = speed;
		}
		for (int i = 0; parts != null && i < parts.length && i < model.parts.length; i++)
			if (parts[i] != null)
				parts[i].pasteInto(model.parts[i]);
		for (int i = 0; patches != null && i < patches.length && i < model.patches.length; i++)
			patches[i].pasteInto(model.patches[i]);
	}

	static void copyGroup(boolean[] from, boolean[] to) {
		System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
	}
}
