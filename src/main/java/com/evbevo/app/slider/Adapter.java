/*
 * Serves a list of Models to a ViewPager. Each page is a view inflated from item_slider and filled
 * from its model. That same view is the key object that isViewFromObject matches and destroyItem
 * removes. The list is held as given, and its size is the page count.
 */
package com.evbevo.app.slider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevo.app.R;

import java.util.List;

/**
 * Pages of slider models for a ViewPager.
 */
public class Adapter extends PagerAdapter {

    private final List<Model> models;
    private final Context context;

    public Adapter(List<Model> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the list as it stands. A change to the list needs notifyDataSetChanged
        // before the pager sees it.
        return models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the view is added explicitly below; passing the container
        // still gives it the container's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        Model model = models.get(position);
        ((ImageView) view.findViewById(R.id.sliderImage)).setImageResource(model.getImage());
        ((TextView) view.findViewById(R.id.sliderTitle)).setText(model.getTitle());
        ((TextView) view.findViewById(R.id.sliderDesc)).setText(model.getDescription());
        // Index 0 only sets the child order; the ViewPager places each page by its position.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
