/*
 * Hosts OfferWallFragment full screen. The fragment is added only on a fresh start, because after
 * recreation the fragment manager restores it by itself.
 */
package com.lorvinia.rubicko;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorvinia.rubicko.fragment.OfferWallFragment;

public class OfferWallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new OfferWallFragment()).commit();
        }
    }
}
