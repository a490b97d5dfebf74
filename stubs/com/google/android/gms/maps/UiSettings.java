/* Stand-in for Google Play services' maps (not served here): the stand-in draws no controls. */
package com.google.android.gms.maps;

public final class UiSettings
{
    UiSettings()
    {
    }

    public final void setMyLocationButtonEnabled(boolean enabled)
    {
    }
}
