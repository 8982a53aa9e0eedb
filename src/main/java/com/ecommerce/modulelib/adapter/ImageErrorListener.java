package com.ecommerce.modulelib.adapter;

import android.os.Build;

import b.a.a.s;
import b.a.a.x;
import b.a.a.y;

import com.ecommerce.modulelib.ResourceIds;

/**
 * On a failed image request, logs the error and shows the placeholder in whatever row the
 * adapter's holder currently points at.
 */
class ImageErrorListener implements s.a_2 {

    final ProductAdapter adapter;

    ImageErrorListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(x error) {
        y.a(adapter.logTag, "Error: " + error.getMessage());
        b.d.a.a_2.a(error);
        if (Build.VERSION.SDK_INT >= 21) {
            adapter.holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable, null));
        } else {
            adapter.holder.productImage.setImageDrawable(adapter.context.getResources().getDrawable(ResourceIds.imagenotavailable));
        }
    }
}
