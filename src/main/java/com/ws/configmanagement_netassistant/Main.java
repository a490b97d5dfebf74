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
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences rememberMePreferences = getSharedPreferences("UserInfo", 0);
        if ((!rememberMePreferences.equals(null)) && (!rememberMePreferences.getString("RememberMe", "").equals("")) && (!rememberMePreferences.getString("RememberMe", "").equals(null)) && (rememberMePreferences.getString("RememberMe", "").equals("1")))
        {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(1149239296);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setClassName(this, NetworkAssistantTool.class.getName());
            intent.addFlags(268435456);
            startActivity(intent);
            finish();
        }
        else
        {
            setContentView(R.layout.main);
            ImageView splashScreenView = (ImageView)findViewById(R.id.imageViewdispaly);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.trans);
            animation.setFillAfter(true);
            animation.reset();
            splashScreenView.startAnimation(animation);

            new Handler().postDelayed(new StartLoginRunnable(this), 1320L);
        }
    }
}
