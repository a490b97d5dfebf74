/* Stand-in: ActionBarSherlock 4.4.0 as served has no SherlockMapFragment; this one is the map fragment stand-in. */
package com.actionbarsherlock.app;

import com.google.android.gms.maps.SupportMapFragment;

public class SherlockMapFragment extends SupportMapFragment
{
}
