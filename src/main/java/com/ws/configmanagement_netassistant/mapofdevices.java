/*
 * Fragment that shows the devices of one network as draggable markers on a map, taking the network
 * from its "NetworkID" and "NetworkName" arguments. onCreateView checks Play services, configures
 * the shared map, wires the listener classes and calls GetDevices. GetDevices reads device rows
 * and creates a marker plus an info-window view for each. Two maps keyed by Marker hold per-marker
 * state, and UpdateMarkerData writes marker changes back as a save, update or delete.
 */
package com.ws.configmanagement_netassistant;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class mapofdevices extends SherlockFragment
{
	private ImageView infoSettingsIcon;
	/**
	 * Static, so every instance shares the map assigned by the latest onCreateView; markerState is
	 * shared the same way.
	 */
	static GoogleMap map = null;
	static int markerState = 0;
	int markerTapCount = 0;
	View rootView;
	NetworkDatabase database;

	HashMap<Marker, LatLng> markerIndex = new HashMap<Marker, LatLng>();

	/**
	 * Converts density-independent pixels to pixels and rounds to the nearest one: 59 dp at
	 * density 2.0 gives 59 * 2 + 0.5 = 118.5, truncated to 118.
	 */
	public static int getPixelsFromDp(Context context, float dp)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	Context context;

	ArrayList markerList;

	ViewGroup infoWindowView;

	/**
	 * markerDevices values are "DeviceID,NetworkPassword column"; callers later split MarkerID on
	 * "," and take element 0 as the row id. markerViews holds each marker's inflated info-window
	 * view.
	 */
	HashMap<Marker, String> markerDevices = new HashMap<Marker, String>();
	HashMap<Marker, View> markerViews = new HashMap<Marker, View>();

	MarkerTouchListener settingsTouchListener;

	/**
	 * First empties markerDevices and markerViews; every key comes from markerDevices itself, so
	 * every entry is removed. Then it opens the database and adds one marker per device row.
	 * getDevices closes the connection itself.
	 */
	public void GetDevices()
	{

		try
		{
			database = new NetworkDatabase(this.getActivity());
			database = database.open();


			if (!this.markerDevices.isEmpty())
			{
				Iterator it = this.markerDevices.entrySet().iterator();
				while (it.hasNext())
				{
					Map.Entry pairs = (Map.Entry) it.next();
					Marker marker = (Marker) pairs
							.getKey();
					if (markerDevices.containsKey(marker))
					{
						it.remove();
					}
					if (markerViews.containsKey(marker))
					{
						markerViews.remove(marker);
					}
					
				}
			}
			
			String NetworkID = this.getArguments().getString("NetworkID");
			List<String[]> devices = database.getDevices(NetworkID);
			if (devices.size() > 0)
			{
				for (final String[] device : devices)
				{
					MarkerOptions markerDetail = new MarkerOptions();

					// NetworkPosition must be "lat,lng", for example "24.86,67.01" gives
					// LatLng(24.86, 67.01). Anything else throws, the message appears in the Toast
					// below, and the remaining devices are skipped.
					markerDetail.position(new LatLng(Double
							.parseDouble(device[4].toString().split(",")[0]), Double
							.parseDouble(device[4].toString().split(",")[1])));
					
					// The title is the IP column and the snippet is the NetworkUserName column,
					// the same values UpdateMarkerData writes back.
					markerDetail.title(device[1].toString());
					markerDetail.snippet(device[2].toString());
					markerDetail.draggable(true);
					markerDetail.icon(BitmapDescriptorFactory.fromResource(this.getResources().getIdentifier("i_router", "drawable", this.getActivity().getPackageName())));

					Marker markerMap = map.addMarker(markerDetail);
					markerDevices.put(markerMap, device[0].toString()
							+ "," + device[3].toString());
					
					// Holds {NetworkPassword column, DeviceID}, the reverse of the order used in
					// the markerDevices value.
					String[] MarkerData= new String[] { device[3].toString(),device[0].toString() };
					
					markerViews.put(markerMap,GetViewDevices(markerMap,MarkerData));

				}
				
			}
		}
		catch (final Exception e)
		{
			Toast.makeText(this.getActivity(),
					e.getMessage() + " " + "", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Inflates an info-window view showing the marker's title and snippet, and attaches a
	 * MarkerDetailsHandler bound to that marker to the settings icon. The infoSettingsIcon and
	 * settingsTouchListener fields are overwritten on each call, so afterwards they refer to the
	 * last marker built.
	 */
	public View GetViewDevices(Marker marker,String[] MarkerData)
	{	
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.map_info_window_layout, null);
		TextView titleUi  = (TextView)view.findViewById(R.id.InfoIP);
		TextView userNameUi = (TextView)view.findViewById(R.id.InfoUN);
		titleUi.setText(marker.getTitle());
		userNameUi.setText(marker.getSnippet());
		infoSettingsIcon = (ImageView) view.findViewById(R.id.InfoSettings);
    	
        settingsTouchListener=new MarkerDetailsHandler(this,infoSettingsIcon,this.getResources().getDrawable(R.drawable.settings),this.getResources().getDrawable(R.drawable.settings),marker);
        
        infoSettingsIcon.setOnTouchListener(settingsTouchListener);
        return view;
	}
	

	
	/**
	 * "Save" inserts a device from the marker and returns "newID,UserName", the same shape as a
	 * markerDevices value. "Update" rewrites the row whose id is MarkerID before its first comma,
	 * and any other CrudOP deletes that row; both return "". UserName goes into the
	 * NetworkPassword column.
	 */
	public String UpdateMarkerData(String CrudOP,Marker marker,String MarkerID,String UserName)
	{
		String ReturnData = "";
		database = new NetworkDatabase(this.getActivity());
		database = database.open();
		String NetworkID = this.getArguments().getString("NetworkID");
		if(CrudOP.equals("Save") )
		{
			String LastInsertID= "";
			
			// LatLng.toString gives "lat/lng: (24.86,67.01)"; the replacements strip it to
			// "24.86,67.01", the format GetDevices parses back.
			LastInsertID= database.insertDevice(NetworkID, marker.getTitle(),marker.getSnippet(),UserName,marker.getPosition().toString().replace("lat/lng:", "").replace("(", "").replace(")", "").trim() );
			
			database.close();	

			ReturnData = LastInsertID+","+UserName;
		}
		else if(CrudOP.equals("Update"))
		{
			database.updateDevice(NetworkID, marker.getTitle(),marker.getSnippet(),UserName,marker.getPosition().toString().replace("lat/lng:", "").replace("(", "").replace(")", "").trim(),MarkerID.trim().split(",")[0]);			
			database.close();
			ReturnData ="";
		}
		else
		{
			// deleteEntry leaves the connection open, so the close on the next line is what
			// releases it on this path.
			database.deleteEntry("Devices", "DeviceID", MarkerID.trim().split(",")[0]);
			database.close();
			ReturnData = "";
		}
	
		
		
		return ReturnData;
	}
	
	/**
	 * Moves the camera to the bounds of every marker in markerDevices with 70 px padding. It is
	 * skipped when there are no markers, because LatLngBounds.Builder.build throws if no point was
	 * included.
	 */
	public void UpdateZoomMarkers(View v) {
		boolean hasMarkers = false;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		
		if (!this.markerDevices.isEmpty()) {
			Iterator it = this.markerDevices.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				Marker marker = (Marker) pairs
						.getKey();
				builder.include(marker.getPosition());
				hasMarkers = true;
			}
		}
		
		if (hasMarkers) {
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(),
					70);
			map.animateCamera(cu);
		}
		
	}


	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim)
	{
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.mapofdevices, container, false);
		Bundle priorInformation= this.getArguments();
		// The title is the network name in quotes: "Lab" becomes "\"Lab\" Devices".
		this.getActivity()
				.setTitle(
						"\""
								+ priorInformation
										.getString("NetworkName") + "\""
								+ " Devices");

		int statusCodeGoogle = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getActivity());
		// A status of 0 means Play services are available. Any other status shows the library's
		// error dialog with request code 10, and the map setup is skipped.
		if (statusCodeGoogle != 0)
		{
			GooglePlayServicesUtil
					.getErrorDialog(statusCodeGoogle, getActivity(), 10)
					.show();
		}
		else
		{
			markerList = new ArrayList();
			
			MapWrapperLayout mapWrapperLayout = (MapWrapperLayout)rootView.findViewById(R.id.map_relative_layout);

			// The map fragment is looked up in the activity's fragment manager, not a child
			// manager of this fragment. getMap can return null, which the check below guards.
			map = ((SupportMapFragment) getActivity()
					.getSupportFragmentManager().findFragmentById(
							R.id.map)).getMap();
			
			mapWrapperLayout.init(map,getPixelsFromDp(this.getActivity(), 59));
			
			infoWindowView = (ViewGroup)this.getActivity().getLayoutInflater().inflate(R.layout.map_info_window_layout, null);
	    	
	    	infoSettingsIcon = (ImageView) infoWindowView.findViewById(R.id.InfoSettings);
	    	
	    	Button btnZoom = (Button) rootView.findViewById(R.id.btn_ZoomComm);
			
			
			
			if (map != null)
			{
            	map.setInfoWindowAdapter(new MarkerInfoAdapter(this, mapWrapperLayout));
				map.setMyLocationEnabled(true);
				map.getUiSettings().setMyLocationButtonEnabled(false); 
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				((RadioGroup) rootView.findViewById(R.id.rg_views)).setOnCheckedChangeListener(new MapTypeChangeListener(this));
				map.setTrafficEnabled(true);
				map.setIndoorEnabled(true);
				map.setOnMapClickListener(new MapClickListener(this));
				map.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
	            map.setOnMarkerClickListener(new MarkerClickListener(this));
	            map.setOnMarkerDragListener(new MarkerDragListener(this));
	            map.setOnMapLongClickListener(new MapLongClickListener(this));
			}
			btnZoom.setOnClickListener(new ZoomButtonListener(this));
			context = this.getActivity();
			// Runs after the map listeners and context are set, so markers are created on a fully
			// configured map.
			GetDevices();
		}
		
        Button btnLocation= (Button) rootView.findViewById(R.id.btn_Location);
        btnLocation.setOnClickListener(new MyLocationClickListener(this));
        ((Button) rootView.findViewById(R.id.btn_ZoomComm)).setOnClickListener(new FitAllMarkersClickListener(this));

		return rootView;
	}
	
	
	@Override
	public void onDestroyView()
	{
	  // The map fragment belongs to the activity's fragment manager, so it outlives this view
	  // unless removed. It is removed here only while it is resumed.
	  Fragment f = getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
	  if (f.isResumed()) 
	  {
	    FragmentManager manager = getActivity().getSupportFragmentManager();
	    FragmentTransaction trans = manager.beginTransaction();
	    trans.remove(f);
	    trans.commit();
	  }
	 
	    super.onDestroyView();

	}

}
