/* Stand-in for Google Play services (not served here): the connection-failed listener type. */
package com.google.android.gms.common;

public interface c
{
}
