package com.jalvilix.gstompercommon;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.jalvilix.android.common.screen.ScreenManager;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;

public class BaseDialogHelper {

	/**
	 * Reused as the negative-button handler by the dialogs in SampleDialogHelper.
	 */
	public static final DialogInterface.OnClickListener cancelListener = DialogUtils.dismissListener;

	protected GstomperBaseActivity activity;
	protected ScreenManager manager;
	protected MixerPanel synth;
	private DialogCallback listener;



	public BaseDialogHelper(GstomperBaseActivity activity, ScreenManager manager, DialogCallback listener) {
		this.activity = activity;
		this.manager = manager;
		this.listener = listener;
		// The engine's current panel is captured once here and must be a MixerPanel, or the cast
		// throws.
		this.synth = (MixerPanel) AudioEngine.activePanel;
    }

    /**
     * Does nothing once clearListener has run or when built with a null listener.
     */
    protected void notifyListener() {
		if (listener != null) {
			listener.onDone();
		}
    }

    protected Resources resources() {
		return activity.getResources();
    }

    /**
     * These label and view helpers delegate to ErrorReporter unchanged.
     */
    protected static String indexLabel(int index) {
		return ErrorReporter.formatTrackNumber(index);
    }

    protected String trackLabel(int index) {
		return ErrorReporter.formatTrackNumber(index);
    }

    protected String padLabel(int index) {
		return ErrorReporter.formatTrackNumber(index);
    }

    protected static String positionName(int index) {
		return ErrorReporter.positionName(index);
    }

    protected static String groupName(int groupIndex) {
		return ErrorReporter.groupName(groupIndex);
    }

    protected static void setupView (View view) {
		ErrorReporter.applyTheme(view);
    }

    protected static final void reportError(Context ctx, String message, Exception e) {
		ErrorReporter.showError(ctx, message, e);
    }

    static void showMessage(Context ctx, String title, String message, String prefKey) {
		DialogUtils.showConfirm(ctx, title, message, prefKey);
	}

	/**
	 * Static cache shared by all helpers: filled from the first caller's resources and never
	 * rebuilt.
	 */
	static String[] cachedNames = null;

	String[] getPositionNames() {
		if (cachedNames == null) {
			Resources r = resources();
			cachedNames = new String[]{
				r.getString(Strings.positionOptionOne),
				r.getString(Strings.positionOptionTwo),
				r.getString(Strings.positionOptionThree),
				r.getString(Strings.positionOptionFour)
			};
		}
		return cachedNames;
	}

	public void clearListener() {
		listener = null;
	}
}
