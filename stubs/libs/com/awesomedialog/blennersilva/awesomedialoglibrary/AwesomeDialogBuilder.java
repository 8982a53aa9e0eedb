// Stand-in for AwesomeDialog's AwesomeDialogBuilder (the library is not on the registries here):
// collects title, message and icon for a platform AlertDialog; the icon is drawn in its colour on a
// circle of the coloured-circle colour. T is the concrete builder, so chained calls keep its type.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;

public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {
    protected final AlertDialog.Builder builder;
    private int circleColorRes;
    private int iconRes;
    private int iconColorRes;

    public AwesomeDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return self();
    }

    public T setMessage(CharSequence message) {
        builder.setMessage(message);
        return self();
    }

    public T setColoredCircle(int colorRes) {
        circleColorRes = colorRes;
        return self();
    }

    public T setDialogIconAndColor(int icon, int iconColor) {
        iconRes = icon;
        iconColorRes = iconColor;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return self();
    }

    public Dialog show() {
        Context context = builder.getContext();
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(ContextCompat.getColor(context, circleColorRes));
        Drawable icon = ContextCompat.getDrawable(context, iconRes).mutate();
        icon.setColorFilter(ContextCompat.getColor(context, iconColorRes), PorterDuff.Mode.SRC_IN);
        builder.setIcon(new LayerDrawable(new Drawable[]{circle, icon}));
        return builder.show();
    }
}
