/*
 * Toggle handler for a row group. When checked, it marks the mixer panel active, shows the view
 * and binds the row cells. When unchecked, it marks the panel inactive, hides the view and unbinds
 * the cells. In both cases it then refreshes the row panel with the header.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.panel.parts.RowCell;

class ToggleGroupClickListener implements View.OnClickListener {
	final PanelHost panel;
	final View view;
	final RowCell[] cells;
	final View header;
	ToggleGroupClickListener(PanelHost panel, View view, RowCell[] cells, View header) {
		this.panel = panel;
		this.view = view;
		this.cells = cells;
		this.header = header;
	}
	public void onClick(View v) {
		if (((CustomToggleButton) v).isChecked()) {
			panel.mixerPanel.active = true;
			view.setVisibility(View.VISIBLE);
			panel.bindRowViews(cells);
		}
		else {
			panel.mixerPanel.active = false;
			view.setVisibility(View.GONE);
			// Unbinding reads the first 17 cells, so cells must hold at least 17 entries.
			for (int k = 0; k < 17; k++)
				panel.unbindView(cells[k].view);
		}
		
		panel.updateRowPanel(view, header);
	}
}
