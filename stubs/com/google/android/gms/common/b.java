/* Stand-in for Google Play services (not served here): the connection callbacks type. */
package com.google.android.gms.common;

public interface b
{
}
