package com.drarebex.cocktail;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.service.BluetoothLeService;

import org.robolectric.Robolectric;

/**
 * MyApplication as Android runs it: Robolectric hands a bound connection only the binder that is
 * registered for its Intent, so the service's binder is registered before MyApplication binds.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        Intent intent = new Intent(this, BluetoothLeService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(intent));
        super.onCreate();
    }
}
