/*
 * Caches the child views of one chat message row, so binding code reads these fields instead of
 * searching the view tree on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.AvatarView;
import com.obmelio.englishlistening.view.widget.CustomImageButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

class ChatMessageHolder extends RecyclerView.ViewHolder {
    public TextView messageText;
    public TextView timestampText;
    public AvatarView avatar;
    public CustomImageButton deleteButton;
    public MaterialRatingBar ratingBar;

    /**
     * Each field is looked up by id in the inflated row. An id missing from the layout leaves that
     * field null. A view of another class throws ClassCastException here, when the holder is
     * built.
     */
    public ChatMessageHolder(View view) {
        super(view);
        this.messageText = (TextView) itemView.findViewById(R.id.txt_message_chatitem);
        this.timestampText = (TextView) itemView.findViewById(R.id.txt_timestamp_chatitem);
        this.avatar = (AvatarView) itemView.findViewById(R.id.img_avatar_chatitem);
        this.deleteButton = (CustomImageButton) itemView.findViewById(R.id.btn_delele_chat_item);
        this.ratingBar = (MaterialRatingBar) itemView.findViewById(R.id.rating_bar_chat_item);
    }
}
