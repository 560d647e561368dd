/*
 * Same as ParamItemClick: the base class gets params.size rows and works on the page's shared
 * paramItems list.
 */
package com.jalvilix.gstompercommon;

import android.widget.ListView;

import java.util.ArrayList;

class ParamItemClick2 extends MasterItemClick {
	ParamItemClick2(MasterMixerPage owner, ListView list, StringIntBuffer params) {
		super(owner, list, params.size);
	}

	@Override
	ArrayList selection() {
		return owner.paramItems;
	}
}
