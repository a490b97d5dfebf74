/*
 * Launch screen. If the UserInfo preference RememberMe is "1", it starts NetworkAssistantTool
 * straight away and finishes. Otherwise it shows the splash image with the trans animation and
 * runs StartLoginRunnable 1320 ms later.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Main extends Activity
{
    @Override
    @SuppressLint("NewApi") 
    public void onBackPressed()
    {
        // Finishes this activity before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences rememberMePreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // The checks come down to RememberMe being exactly "1"; a missing key reads as "" and
        // leads to the splash screen.
        if ((!rememberMePreferences.equals(null)) && (!rememberMePreferences.getString("RememberMe", "").equals("")) && (!rememberMePreferences.getString("RememberMe", "").equals(null)) && (rememberMePreferences.getString("RememberMe", "").equals("1")))
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Keeps the started activity out of the history and the recents list, clears any
            // activities above it and starts it in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName(this, NetworkAssistantTool.class.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishes this activity so it is not left behind the started one.
            finish();
        }
        else
        {
            setContentView(R.layout.main);
            ImageView splashScreenView = (ImageView)findViewById(R.id.imageViewdispaly);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.trans);
            // Keeps the image in its final animated position after the animation ends.
            animation.setFillAfter(true);
            animation.reset();
            splashScreenView.startAnimation(animation);

            // Delays the next screen by 1320 ms while the splash animation plays.
            new Handler().postDelayed(new StartLoginRunnable(this), 1320L);
        }
    }
}
