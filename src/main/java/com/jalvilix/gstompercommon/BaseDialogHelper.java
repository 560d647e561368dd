/*
 * Base for dialog helpers: it holds the hosting activity, the screen manager, the optional
 * completion callback, and the engine's active panel cast to MixerPanel at construction. The many
 * small static and instance helpers are aliases. They forward to ErrorReporter for labels, theming
 * and error display, or to DialogUtils for confirm dialogs, so subclasses and listeners can call
 * them under whichever name they use. notifyListener is the shared hook that tells the callback a
 * dialog action has begun, until clearListener drops the callback.
 */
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
	 * Shared negative-button listener taken from DialogUtils.dismissListener. The two aliases
	 * further down point at this same object.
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
		// Read once here, so a later change to AudioEngine.activePanel is not seen by this helper.
		// An active panel that is not a MixerPanel makes this cast throw ClassCastException.
		this.synth = (MixerPanel) AudioEngine.activePanel;
    }

    /**
     * Does nothing when no callback was given or after clearListener has run, so callers need no
     * null check.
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
     * indexLabel, trackLabel and padLabel all produce the same text through
     * ErrorReporter.formatTrackNumber.
     */
    protected static String indexLabel(int index) {
		return ErrorReporter.formatTrackNumber(index);
    }

    protected static String trackLabel(int index) {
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
	 * Static, so the four position option strings are looked up once and then shared by every
	 * helper instance.
	 */
	static String[] cachedNames = null;

	/**
	 * Builds the array on the first call only. Later calls return that same array object, so
	 * writing into it changes it for every caller.
	 */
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

	/*
	 * The names the copy dialogs and their listeners use for the members above.
	 */
	static final DialogInterface.OnClickListener dismissListener = cancelListener;
	static final DialogInterface.OnClickListener cancelClickListener = cancelListener;

	protected Resources getResources() {
		return resources();
	}

	/** A copy action starts: the listener hears it first. */
	void beforeEdit() {
		notifyListener();
	}

	/**
	 * Same effect as beforeEdit: it only fires the callback.
	 */
	void beginUpdate() {
		notifyListener();
	}

	/**
	 * setupPanel, setupDialogView and bindView all apply the ErrorReporter theme to the given
	 * view.
	 */
	protected static void setupPanel(View view) {
		setupView(view);
	}

	protected static void setupDialogView(View view) {
		setupView(view);
	}

	protected static void bindView(View view) {
		setupView(view);
	}

	/** Patterns, tracks and slots are numbered as tracks are; blocks of 16 are named as groups. */
	static String patternName(int index) {
		return indexLabel(index);
	}

	static String trackName(int index) {
		return indexLabel(index);
	}

	static String getTrackName(int index) {
		return indexLabel(index);
	}

	static String getSlotLabel(int index) {
		return indexLabel(index);
	}

	static String getBlockLabel(int index) {
		return groupName(index);
	}

	String getTrackTitle(int index) {
		return trackLabel(index);
	}

	static void showMessageDialog(Context ctx, String title, String message, String prefKey) {
		showMessage(ctx, title, message, prefKey);
	}

	static void showReminderDialog(Context ctx, String title, String message, String prefKey) {
		showMessage(ctx, title, message, prefKey);
	}
}
