/*
 * Inflates a layout with an image and a link-enabled text view. On construction it reads the
 * descriptions/glosbe node from Firebase once and loads the image from that node's image child.
 * The read does not touch the text view.
 */
package app.lesson.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import util.FirebaseHelper;

public class GlosbeDescriptionView extends FrameLayout {
    private SimpleDraweeView image;
    private TextView aboutText;

    public GlosbeDescriptionView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.glosbe_description_layout, null);
        image = (SimpleDraweeView) view.findViewById(R.id.simpledrawee_glosbe_description);
        aboutText = (TextView) view.findViewById(R.id.txt_about_glosbe_description);
        // Clickable spans in the text respond to touches only with this movement method.
        aboutText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(view);

        // A single-value listener reads once and then detaches, so later changes in the database
        // do not update this view.
        FirebaseHelper.getDatabase().getReference("descriptions").child("glosbe").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node leaves the image unset; a node without an image child passes a
                // null url to setImageURI.
                if (dataSnapshot.exists()) {
                    String imageUrl = (String) dataSnapshot.child("image").getValue();
                    if (image != null) {
                        image.setImageURI(imageUrl);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
