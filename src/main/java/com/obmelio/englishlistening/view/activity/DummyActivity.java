/*
 * Starts ApplicationService by binding to it with BIND_AUTO_CREATE, then finishes at once without
 * showing anything. isBound starts as bindService's result and the connection callbacks update it.
 * onDestroy unbinds only while it is true, so the binding lasts only until this activity is
 * destroyed.
 */
package com.obmelio.englishlistening.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.obmelio.englishlistening.ApplicationService;

public class DummyActivity extends Activity {
    boolean isBound = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName comp, IBinder binder) {
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isBound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBound = bindService(new Intent(this, ApplicationService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // finish the activity directly
        finish();
    }

    @Override
    protected void onDestroy() {
        if (isBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }
}
