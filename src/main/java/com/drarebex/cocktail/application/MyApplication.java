/*
 * Sets up process-wide state when the app starts. It enables crash reporting, opens the bundled
 * cocktail.db through AssetsDatabaseManager, runs the image copy in the background, restores the
 * saved device and unit from the "sp" preferences, and binds BluetoothLeService. Other classes
 * read the public static fields directly; for example, the adapters read unit to choose between ml
 * and ounce display. setmDevice and setUnit write to the same preference keys that onCreate reads,
 * so choices survive restarts. Both use mContext, which is assigned only in onCreate.
 */
package com.drarebex.cocktail.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.drarebex.cocktail.db.AssetsDatabaseManager;
import com.drarebex.cocktail.entity.BleDevice;
import com.drarebex.cocktail.service.BluetoothLeService;
import com.tencent.bugly.crashreport.CrashReport;
import com.util.File.ImageFromAssetsFile;

public class MyApplication extends Application {
  /**
   * This is set only while the service is bound. It is null before onServiceConnected runs and
   * after a disconnect, so readers must check for null.
   */
  public static BluetoothLeService mBluetoothLeService;
  private static boolean deviceState;
  public static BleDevice mDevice;
  private static Context mContext;
  public static int unit;

  public ServiceConnection mServiceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
      mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
      // A failed initialize is only logged, and the service reference stays set.
      if (!mBluetoothLeService.initialize()) {
        Log.e("BluetoothLeService",
            "mBluetoothLeService init Error");
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      mBluetoothLeService = null;
    }
  };


  @Override
  public void onCreate() {
    super.onCreate();
    mContext = getApplicationContext();
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    // initialize
    AssetsDatabaseManager.initManager(this);
    // acquire the instance of the database manager
    AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
    // acquire the instance of database
    mg.getDatabase("cocktail.db");
    //ImageCopy
    ImgCopy();

    SharedPreferences sharedPreferences = getSharedPreferences("sp", MODE_PRIVATE);
    String address = sharedPreferences.getString("DeviceAddress", "");
    String name = sharedPreferences.getString("DeviceName", "");
    // When no unit has ever been saved, the setting defaults to 2, which the adapters pair with
    // ounces.
    unit = sharedPreferences.getInt("Unit", 2);
    // An empty stored address means no remembered device, so mDevice stays null; setmDevice(null)
    // stores empty strings to produce exactly this case.
    if (address.equals("")) {
      mDevice = null;
    } else {
      mDevice = new BleDevice();
      mDevice.setDeviceAddress(address);
      mDevice.setDeviceName(name);
    }
    Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
    // BIND_AUTO_CREATE creates the service if needed. mBluetoothLeService is filled later, in
    // onServiceConnected, so it is still null when onCreate returns.
    bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
  }


  public static boolean isDeviceState() {
    return deviceState;
  }

  public static void setDeviceState(boolean deviceState) {
    MyApplication.deviceState = deviceState;
  }

  public static void setmDevice(BleDevice mDevice) {
    MyApplication.mDevice = mDevice;
    SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp", MODE_PRIVATE);
    SharedPreferences.Editor et = sharedPreferences.edit();
    if (mDevice != null) {
      et.putString("DeviceAddress", mDevice.getDeviceAddress());
      et.putString("DeviceName", mDevice.getDeviceName());
    } else {
      et.putString("DeviceAddress", "");
      et.putString("DeviceName", "");
    }
    // commit writes the preferences synchronously on the calling thread.
    et.commit();
  }

  public static void setUnit(int uid) {
    MyApplication.unit = uid;
    SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp", MODE_PRIVATE);
    SharedPreferences.Editor et = sharedPreferences.edit();
    et.putInt("Unit", uid);
    et.commit();
  }

  /**
   * One ounce is 28.35 of the metric unit, so 2 gives 56.7.
   */
  public static float orzToGML(float amount) {
    return 28.35f * amount;
  }

  /**
   * This is the inverse of orzToGML: 28.35 gives 1.
   */
  public static float GMLToOrz(float amount) {
    return amount / 28.35f;
  }

  private void ImgCopy() {
    new Thread() {
      @Override
      public void run() {
        // Loops i from 1 through 10 over img_1.jpg to img_10.jpg on a separate thread, so onCreate
        // does not wait for it, and these calls may still be running after startup finishes.
        for (int i = 1; i < 11; i++) {
          ImageFromAssetsFile.getImageFromAssetsFile(MyApplication.this, "img_"+i+".jpg");
        }


      }
    }.start();
  }
}
