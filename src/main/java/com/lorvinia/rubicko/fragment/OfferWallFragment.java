/*
 * Shows an offerwall inside a fragment. The layout is inflated empty. Once the view exists, the
 * activity's launch intent supplies the user id, app key, pub key and an optional theme colour.
 * These configure the shared OfferWallApi instance, and its view is then added to the root layout.
 * Destroying the fragment passes onDestroy on to that instance.
 */
package com.lorvinia.rubicko.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvinia.rubicko.OfferWallApi;
import com.lorvinia.rubicko.R;

public class OfferWallFragment extends Fragment {

    OfferWallApi offerWallApi;

    private String userId = "";

    private String appKey = "";

    private String pubKey = "";

    private String hexColorCode;

    public OfferWallFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offerwall_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        offerWallApi.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an attached activity there is no intent to read, so the api is neither set up
        // nor shown.
        if (getActivity() != null) {
            userId = getActivity().getIntent().getStringExtra("userid");
            appKey = getActivity().getIntent().getStringExtra("appkey");
            pubKey = getActivity().getIntent().getStringExtra("pubkey");
            hexColorCode = getActivity().getIntent().getStringExtra("hexcolorcode");

            offerWallApi = OfferWallApi.getInstance(getActivity());
            offerWallApi.init(userId, appKey, pubKey);
            // When the "hexcolorcode" extra is missing, the api keeps its own description colour.
            if (hexColorCode != null) {
                offerWallApi.setOfferDescThemeColor(hexColorCode);
            }
            LinearLayout linearLayoutRoot = view.findViewById(R.id.linearLayoutRoot);
            linearLayoutRoot.addView(offerWallApi.getOfferwallView());
        }
    }
}
