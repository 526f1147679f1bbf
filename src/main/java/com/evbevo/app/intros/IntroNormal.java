/*
 * Builds the four slider pages from drawable and string resources and shows them in a ViewPager
 * through the slider Adapter. The done button finishes the screen. The page list is built in each
 * onCreate, so it is rebuilt whenever the activity is recreated.
 */
package com.evbevo.app.intros;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evbevo.app.R;
import com.evbevo.app.slider.Adapter;
import com.evbevo.app.slider.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The tutorial: the four slider pages of the home screen, and a button that closes it.
 */
public class IntroNormal extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // The order of the adds is the page order: offers, videos, invite, then gift. The strings
        // are resolved here, so the pages use the current locale.
        List<Model> models = new ArrayList<>();
        models.add(new Model(R.drawable.image_offers, getString(R.string.title_slider_001), getString(R.string.desc_slider_001)));
        models.add(new Model(R.drawable.image_videos, getString(R.string.title_slider_002), getString(R.string.desc_slider_002)));
        models.add(new Model(R.drawable.image_invite, getString(R.string.title_slider_003), getString(R.string.desc_slider_003)));
        models.add(new Model(R.drawable.image_gift, getString(R.string.title_slider_004), getString(R.string.desc_slider_004)));

        ViewPager pager = findViewById(R.id.introPager);
        pager.setAdapter(new Adapter(models, this));

        // The done button closes the tutorial and returns to the screen below it.
        findViewById(R.id.introDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
