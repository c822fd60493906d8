// Stands in for the Google Maps Android API (MapFragment), a renderer not rebuilt: markers are
// kept, not drawn on tiles. The view is a plain FrameLayout.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	public final GoogleMap getMap() {
		// Never null here, unlike the real getMap, which gives null while the map is unavailable.
		return map;
	}
}
