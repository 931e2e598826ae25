package com.drarebex.cocktail.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.util.Page.PageViews;

/**
 * Common base for the app's screens; each one is known to PageViews from onCreate to onDestroy,
 * so PageViews.exit can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageViews.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageViews.getInstance().removeActivity(this);
    }
}
