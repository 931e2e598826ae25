package com.drarebex.cocktail.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.base.BaseActivity;
import com.drarebex.cocktail.entity.BleDevice;
import com.drarebex.cocktail.permission.BleCheckUtil;
import com.drarebex.cocktail.relation.ProgressBar_Signal;
import com.drarebex.cocktail.service.BroadCast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the scales found while this screen is open; tapping one saves it, connects to it and
 * closes the screen.
 */
public class DeviceScanActivity extends BaseActivity {
    private ListView mListView;
    /** One ACTION_SACN bundle (name, address, rssi) per device, in the order found. */
    private List<Bundle> mDevices = new ArrayList<Bundle>();
    private DeviceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicescan);
        getSupportActionBar().setTitle(getString(R.string.device_scan));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mListView = (ListView) findViewById(R.id.lv_device);
        mAdapter = new DeviceAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = mDevices.get(position);
                MyApplication.mBluetoothLeService.scanLeDevice(false);
                BleDevice device = new BleDevice();
                device.setDeviceName(bundle.getString("name"));
                device.setDeviceAddress(bundle.getString("address"));
                MyApplication.setmDevice(device);
                MyApplication.mBluetoothLeService.connect(device.getDeviceAddress());
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mScanReceiver, new IntentFilter(BroadCast.ACTION_SACN));
        if (MyApplication.mBluetoothLeService != null && BleCheckUtil.getInstance(this).onScanBefore()) {
            MyApplication.mBluetoothLeService.scanLeDevice(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mScanReceiver);
        if (MyApplication.mBluetoothLeService != null) {
            MyApplication.mBluetoothLeService.scanLeDevice(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("Bundle");
            // Each device is listed once, the first time it is found.
            for (Bundle device : mDevices) {
                if (device.getString("address").equals(bundle.getString("address"))) {
                    return;
                }
            }
            mDevices.add(bundle);
            mAdapter.notifyDataSetChanged();
        }
    };

    private class DeviceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDevices.size();
        }

        @Override
        public Object getItem(int position) {
            return mDevices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_device, parent, false);
            }
            Bundle bundle = mDevices.get(position);
            String name = bundle.getString("name");
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? getString(R.string.unknown_device) : name);
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(bundle.getString("address"));
            ((ProgressBar_Signal) convertView.findViewById(R.id.signal)).setSignal(bundle.getInt("rssi"));
            return convertView;
        }
    }
}
