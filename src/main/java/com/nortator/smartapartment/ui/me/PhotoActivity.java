/*
 * Reads an index from the intent and shows that bitmap from the shared PhotoHolder.images list in
 * a bare, full-screen ImageView that finishes on tap.
 */
package com.nortator.smartapartment.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nortator.smartapartment.custom.photo.PhotoHolder;

/** Shows one picked photo (extra "ID": its index in PhotoHolder.images); a tap closes it. */
public class PhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        int id = getIntent().getIntExtra("ID", 0);
        // An index outside the list, such as 3 when three photos are held or the default 0 when
        // none are, leaves the view blank instead of throwing.
        if (id >= 0 && id < PhotoHolder.images.size()) {
            image.setImageBitmap(PhotoHolder.images.get(id));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
    }
}
