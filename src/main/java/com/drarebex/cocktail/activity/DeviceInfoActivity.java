package com.drarebex.cocktail.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.base.BaseActivity;

/**
 * Shows the saved scale and whether it is connected; the button disconnects and forgets it.
 */
public class DeviceInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceinfo);
        getSupportActionBar().setTitle(getString(R.string.device_info));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String name = MyApplication.mDevice.getDeviceName();
        ((TextView) findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? getString(R.string.unknown_device) : name);
        ((TextView) findViewById(R.id.tv_address)).setText(MyApplication.mDevice.getDeviceAddress());
        // The same state the toolbar's device item shows.
        ((TextView) findViewById(R.id.tv_state)).setText(MyApplication.isDeviceState()
                ? R.string.device_connected : R.string.device_disconnected);
        findViewById(R.id.btn_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.mBluetoothLeService.disconnect();
                MyApplication.setmDevice(null);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
