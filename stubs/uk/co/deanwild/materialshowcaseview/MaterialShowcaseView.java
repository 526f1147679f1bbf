// Stand-in for MaterialShowcaseView: an overlay over the activity masking all but the target, with its text, dismiss and skip buttons
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] at = new int[2], me = new int[2];
    private View target;
    private CharSequence contentText, dismissText, skipText;
    private int maskColour = 0xDD000000;
    private boolean rectangle;

    private MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
    }

    public static void resetSingleUse(Context context, String id) {
        prefs(context).edit().remove(id).apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
    }

    void show(OnClickListener onDismiss, OnClickListener onSkip) {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 48);
        TextView content = new TextView(getContext());
        content.setText(contentText);
        content.setTextColor(Color.WHITE);
        box.addView(content);
        LinearLayout buttons = new LinearLayout(getContext());
        addButton(buttons, dismissText, onDismiss);
        addButton(buttons, skipText, onSkip);
        box.addView(buttons);
        boolean targetHigh = false;
        if (target != null) {
            target.getLocationInWindow(at);
            targetHigh = at[1] + target.getHeight() / 2 < decor.getHeight() / 2;
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, targetHigh ? Gravity.BOTTOM : Gravity.TOP));
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addButton(ViewGroup parent, CharSequence text, OnClickListener listener) {
        if (text == null) return;
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null && target.isShown()) {
            target.getLocationInWindow(at);
            getLocationInWindow(me);
            float l = at[0] - me[0], t = at[1] - me[1], r = l + target.getWidth(), b = t + target.getHeight();
            if (rectangle) path.addRect(l, t, r, b, Path.Direction.CW);
            else path.addCircle((l + r) / 2, (t + b) / 2, Math.max(r - l, b - t) / 2, Path.Direction.CW);
        }
        paint.setColor(maskColour);
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentText = text;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissText = text;
            return this;
        }

        public Builder setSkipText(CharSequence text) {
            view.skipText = text;
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskColour = colour;
            return this;
        }

        public Builder withRectangleShape(boolean rectangle) {
            view.rectangle = rectangle;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
