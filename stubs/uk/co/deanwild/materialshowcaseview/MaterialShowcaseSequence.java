// Stand-in for MaterialShowcaseView's MaterialShowcaseSequence: shows its items one after another, once per id
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    private final Activity activity;
    private final String id;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private OnSequenceItemShownListener listener;
    private long delay;
    private int position;

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        this.listener = listener;
    }

    public void setConfig(ShowcaseConfig config) {
        // Only the delay is kept, while in the library a sequence's config also gives each added
        // item its mask colour, shape and other looks.
        delay = config.delay;
    }

    public void addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
    }

    public void start() {
        if (!MaterialShowcaseView.prefs(activity).getBoolean(id, false)) showNext();
    }

    private void showNext() {
        if (position >= items.size()) {
            finish();
            return;
        }
        final MaterialShowcaseView item = items.get(position);
        final int shown = position++;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            item.show(v -> {
                item.hide();
                showNext();
            }, v -> {
                item.hide();
                finish();
            });
            if (listener != null) listener.onShow(item, shown);
        }, delay);
    }

    private void finish() {
        MaterialShowcaseView.prefs(activity).edit().putBoolean(id, true).apply();
    }
}
