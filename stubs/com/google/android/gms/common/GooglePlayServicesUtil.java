/* Stand-in for Google Play services (not served here): the services are always taken as present. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil
{
    public static final int SUCCESS = 0;

    public static int isGooglePlayServicesAvailable(Context context)
    {
        return SUCCESS;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode)
    {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
    }
}
