/*
 * Displays a live weight reading on an arc gauge from data broadcasts, and sends a clear-zero
 * command over the Bluetooth service when tapped. The receiver is registered in onResume and
 * unregistered in onPause, so readings are handled only while the fragment is resumed. Each
 * reading goes through displayData, which parses a dash-separated hex frame and updates the gauge.
 */
package com.drarebex.cocktail.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.application.MyApplication;
import com.drarebex.cocktail.base.BaseFragment;
import com.drarebex.cocktail.relation.ArcProgress;
import com.drarebex.cocktail.service.BluetoothBuffer;
import com.drarebex.cocktail.service.BroadCast;

import java.math.BigDecimal;

public class WeighFragment extends BaseFragment {
    private View view;
    private Activity activity;
    @Bind(R.id.arc_progress)
    ArcProgress arcProgress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_weigh, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    /**
     * Example: "FF-01-2C-00-00" joins "01" and "2C" into "012C", which parses as hex to 300. The
     * fourth segment is neither AB nor AF, so the gauge shows 300. Frames with fewer than five
     * segments, or with another first segment, are ignored. Non-hex weight segments throw
     * NumberFormatException.
     */
    public void displayData(String data) {
        if (data != null) {
            Log.i("接收到的数据2222", data);
            String[] strdata = data.split("-");
            if (strdata.length > 4) {
                if (strdata[0].equals("FF")) {//0xFF是定值，第2、3段为十六进制重量
                    String tmpNum = strdata[1] + strdata[2];
                    BigDecimal gBigDecimal = new BigDecimal(Integer.valueOf(tmpNum, 16));//当前大小
                    // Dividing by 1 at scale 1 and taking intValue returns the same integer, since
                    // the parsed value is already whole.
                    int gWeight = gBigDecimal.divide(new BigDecimal(1.0), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    if (strdata[3].equals("AB")) {//负值
                        arcProgress.setProgress(-gWeight);
                    } else if (strdata[3].equals("AF")) {//超重
                        // On the overweight marker the parsed weight is not shown; only the
                        // overweight flag is set.
                        arcProgress.setOverWeight(true);
                    } else {
                        arcProgress.setProgress(gWeight);
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    @OnClick(R.id.tv_zero)
    void clearZero() {
        // Relies on mBluetoothLeService already being set on MyApplication when the tap happens.
        MyApplication.mBluetoothLeService.WriteChar(BluetoothBuffer.sendClearZero);
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(mGattUpdateReceiver);
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BroadCast.ACTION_DATA_AVAILABLE.equals(action)) {
                String data = intent.getStringExtra(BroadCast.EXTRA_DATA);
                displayData(data);
            }
        }
    };

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadCast.ACTION_DATA_AVAILABLE);
        return intentFilter;
    }
}
