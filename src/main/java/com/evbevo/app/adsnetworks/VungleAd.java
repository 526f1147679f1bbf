/*
 * Shows a loading layout while it fetches and plays one Vungle placement, then closes itself on
 * every success and error path. If the SDK is already initialized it loads the ad and plays it
 * from the load callback. Otherwise it initializes the SDK with just this placement and, on
 * success, passes the user's id and then plays or loads. A completed view credits one point
 * through App and PointsManager. The intent field only marks that the button extra was false or
 * missing, and when it is set, error toasts are not shown.
 */
package com.evbevo.app.adsnetworks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.evbevo.app.R;
import com.evbevo.app.activities.VideosActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.VideosConfig;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.Collections;

import net.adxmi.android.os.PointsManager;

public class VungleAd extends AppCompatActivity
{

	Activity activity;
	private String app_id;
	private String placement_id;
	private AdConfig adConfig;
	private Intent intent;
	private long user;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		// The user's id from App is passed to Vungle as the first incentivized field once
		// initialization succeeds.
		user = App.getInstance().getId();
			if (getIntent().getExtras() != null)
			{
				// getBoolean returns false when the key is absent, so any extras without a button
				// entry also set intent.
				if (!getIntent().getExtras().getBoolean("button"))
				{
					intent = new Intent(this,VungleAd.class);
				}
			}
		app_id = VideosConfig.VUNGLE_APP_ID;
		placement_id = VideosConfig.VUNGLE_PLACEMENT_ID;

		adConfig = new AdConfig();
		// Lets the user leave with the back button as soon as the ad starts.
		adConfig.setBackButtonImmediatelyEnabled(true);

		if(Vungle.isInitialized())
		{
			Vungle.loadAd(placement_id, new loadAdcallback());
		}

		else
		{
			Vungle.init(Collections.singletonList(placement_id), app_id, getApplicationContext(), new vungleCallback());
		}


	}

// Load Placement call back
	private class loadAdcallback implements LoadAdCallback
	{
		@Override
		public void onAdLoad(String placementId)
		{
			Vungle.playAd(placementId, adConfig, new vunglePlayAdCallback());
		}

		@Override
		public void onError(String s, Throwable throwable)
		{
			// No error text is shown when intent is set; in both cases the activity closes.
			if (intent == null)
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(VungleAd.this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			finish();
		}
	}

/// PlayAd call back
private class vunglePlayAdCallback implements PlayAdCallback
{
	@Override
	public void onAdStart(String s)
	{

	}

	@Override
	public void onAdEnd(String id, boolean completed, boolean isCTAClicked)
	{
		// Only a fully completed view earns the point; a skipped ad still reaches finish.
		if (completed)
		{
			App.getInstance().updateRewardsPoints(1, Config.TYPE_VIDEO_VUNGLE);
			PointsManager.getInstance(VungleAd.this).awardPoints(1);
			VideosActivity.updatePointsView();
		}
		finish();
	}

	@Override
	public void onError(String s, Throwable throwable)
	{
		if (intent == null)
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(VungleAd.this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
				}
			});
		}
		finish();
	}
}

// Load App callback
	private class vungleCallback implements InitCallback
	{
		@Override
		public void onSuccess()
		{
			Vungle.setIncentivizedFields(String.valueOf(user), null, null, null, null);

			// If the placement is already cached it plays at once; otherwise it is loaded and then
			// played from loadAdcallback.onAdLoad.
			if (Vungle.canPlayAd(placement_id))
			{
				Vungle.playAd(placement_id, adConfig, new vunglePlayAdCallback());
			}

			else
			{
				Vungle.loadAd(placement_id, new loadAdcallback());
			}
		}

		@Override
		public void onError(Throwable throwable)
		{
			if (intent == null)
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(VungleAd.this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			finish();
		}

		@Override
		public void onAutoCacheAdAvailable(String placementId)
		{
			Vungle.playAd(placementId, adConfig, new vunglePlayAdCallback());
		}
	}
}
