/*
 * Makes the city-zone and zone rows act as a radio pair in the upload fragment: a click records
 * the chosen index and leaves only the clicked row checked.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.NewContentUploadFragment;

public final class RadioRowClickListener implements View.OnClickListener
{
	public final int index;
	public final NewContentUploadFragment fragment;

	public RadioRowClickListener(NewContentUploadFragment fragment, int index)
	{
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		// index 0 selects the city-zone row and stores 0; any other index selects the zone row and
		// stores 1. Both rows are unchecked first so exactly one ends up checked.
		switch (this.index)
		{
			case 0:
				this.fragment.selectedZoneIndex.set(0);
				this.fragment.cityZoneRow.setRadioChecked(false);
				this.fragment.zoneRow.setRadioChecked(false);
				this.fragment.cityZoneRow.setRadioChecked(true);
				break;
			default:
				this.fragment.selectedZoneIndex.set(1);
				this.fragment.cityZoneRow.setRadioChecked(false);
				this.fragment.zoneRow.setRadioChecked(false);
				this.fragment.zoneRow.setRadioChecked(true);
				break;
		}
	}
}
