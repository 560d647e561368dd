/*
 * Long-press handler that shows the menu hint text on the pressed button.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * Holding the menu button tells what it does.
 */
class MenuLongClickListener implements View.OnLongClickListener
{
	final BaseMixerScreen owner;

	MenuLongClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	/**
	 * The view must be a CustomButton, because it is cast to one to show the hint.
	 */
	@Override
	public boolean onLongClick(View view)
	{
		((CustomButton) view).showHint(owner.getResources().getString(R.string.menuHint));
		// True consumes the press, so no ordinary click follows it.
		return true;
	}
}
