/*
 * Shows the install's numeric id as a referral code and, on the share button, sends a plain-text
 * invitation through the system chooser. The code comes from App.getId, which creates and stores
 * the id on first use. The one string is both displayed and captured by the share listener.
 */
package com.evbevo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evbevo.app.R;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;

/**
 * Shows the user's referral code and shares an invitation that carries it.
 */
public class ReferActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);

        // Because the share listener captures this final string, the code shown and the code
        // shared are always the same.
        final String code = "" + App.getInstance().getId();
        ((TextView) findViewById(R.id.referCode)).setText(code);

        findViewById(R.id.referShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCode(code);
            }
        });

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void shareCode(String code) {
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("text/plain");
        intentShare.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareMessage = "\n" + getString(R.string.msg_let_me_recommend_you_this_application) + "\n\n";
        // The link is the store page for the package, unless Config.ENABLE_CUSTOM_SHARE_URL is
        // set; then CUSTOM_SHARE_URL is used as it is.
        if (!Config.ENABLE_CUSTOM_SHARE_URL) {
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.evbevo.app" + "\n\n";
        } else {
            shareMessage = shareMessage + Config.CUSTOM_SHARE_URL + "\n\n";
        }
        // refer_invite_code is a format string, and the code fills its placeholder.
        shareMessage = shareMessage + getString(R.string.refer_invite_code, code) + "\n";
        intentShare.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intentShare, getString(R.string.msg_choose_one)));
    }
}
