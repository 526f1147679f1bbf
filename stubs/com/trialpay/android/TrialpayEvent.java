// Stand-in for a TrialPay event: fire() opens the wall at trialpay.example, then one completed offer is available
package com.trialpay.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TrialpayEvent {
    private final String name;

    TrialpayEvent(String name) {
        this.name = name;
    }

    public void fire() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://trialpay.example/wall?key="
                + Uri.encode(Trialpay.appId) + "&user=" + Uri.encode(Trialpay.userId) + "&event=" + Uri.encode(name)));
        if (!(Trialpay.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Trialpay.context.startActivity(intent);
        Trialpay.rewardEarned(name);
    }
}
