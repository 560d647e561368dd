package com.jalvilix.audio.fx;

/**
 * A slot's effect as the master mixer page lists it: the names of its four parameters (the
 * effect's x, y and two slider parameter names, in that order); all null for an empty slot.
 */
public class EffectSettings {
	public final String name, type, param1, param2;

	public EffectSettings(com.jalvilix.audio.settings.EffectSettings settings) {
		name = settings == null ? null : settings.xParamName;
		type = settings == null ? null : settings.yParamName;
		param1 = settings == null ? null : settings.slider1ParamName;
		param2 = settings == null ? null : settings.slider2ParamName;
	}
}
