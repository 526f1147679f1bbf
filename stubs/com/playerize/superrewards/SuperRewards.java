// Stand-in for the SuperRewards offer wall: opens it at superrewards.example on the activity given
package com.playerize.superrewards;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

public class SuperRewards {
    public SuperRewards(Resources resources, String packageName) {
    }

    public void showOffers(Activity activity, String appHash, String userId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://superrewards.example/wall?key="
                + Uri.encode(appHash) + "&user=" + Uri.encode(userId))));
    }
}
