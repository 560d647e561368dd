package com.jalvilix.android.common.design.preset;

/** One design preset: skin id, colours (three schemes, six accents) and background. */
public class DesignPreset {
	public int designId;
	public int fgAlpha;
	public int bgFilterColorAdd;
	public int filterColorAdd;
	public boolean invertedScheme;
	/** null for no background image. */
	public String bgImagePath;
	public int[] mainColors;
	public int[] baseColors;
	public int[] lightColors;
	public int[] darkColors;
	public int[] highlightColors;
	public int[] shadeColors;
	public int[] accentColors;
}
