// Stand-in for the OfferToro survey wall screen: getActivity() is the one open, if any
package com.offertoro.sdk.ui.activity.surveys;

import android.app.Activity;
import android.os.Bundle;

public class SurveyWallActivity extends Activity {
    private static Activity current;

    public static Activity getActivity() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }
}
