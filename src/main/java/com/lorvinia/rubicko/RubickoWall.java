/*
 * Stores the user id, app key and pub key given to init and puts them as extras on the intent that
 * launches OfferWallActivity. init must come first, or every extra is null.
 */
package com.lorvinia.rubicko;

import android.content.Context;
import android.content.Intent;

public class RubickoWall {
    private String userId;
    private String appKey;
    private String pubKey;

    public void init(String userId, String appKey, String pubKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.pubKey = pubKey;
    }

    public void launchRubickoWall(Context context) {
        Intent intent = new Intent(context, OfferWallActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("appkey", appKey);
        intent.putExtra("pubkey", pubKey);
        context.startActivity(intent);
    }
}
