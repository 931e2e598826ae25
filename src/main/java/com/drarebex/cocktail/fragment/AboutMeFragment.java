/*
 * Shows the app's version name, prefixed with "V", on the about screen. onCreateView inflates the
 * layout, binds tv_version through Butter Knife, stores the activity, and only then calls init,
 * which reads the version from PackageManager.
 */
package com.drarebex.cocktail.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.base.BaseFragment;

public class AboutMeFragment extends BaseFragment {
    private View view;
    private Activity activity;
    /**
     * Left package-private because the generated binder assigns this field directly.
     */
    @Bind(R.id.tvVersionNum)
    TextView tv_version;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_aboutme,container,false);
        // Must run before init, since init writes to tv_version.
        ButterKnife.bind(this,view);
        activity =getActivity();
        init();
        return view;
    }

    private void init(){
        PackageManager manager =activity.getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 requests no extra package details. If the lookup fails, the stack trace is
            // printed and the text stays as laid out. With versionName "1.2", the view shows
            // "V1.2".
            info = manager.getPackageInfo(activity.getPackageName(), 0);
            String version = info.versionName;
            tv_version.setText("V"+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
