/*
 * Connects a ChatFrame to the views of its layout. The constructor looks up five required views by
 * id, writes them into the frame's fields and sends taps on the send button to sendMessage; unbind
 * reverses this once.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ChatFrame_ViewBinding implements Unbinder {
  private ChatFrame target;

  private View sendView;

  public ChatFrame_ViewBinding(final ChatFrame target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when source has no
    // view with this id; castView then throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_send_chatroom, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.btn_send_chatroom, "field 'sendButton'", ImageView.class);
    // Kept privately because unbind nulls target.sendButton before it removes the listener.
    sendView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main loop re-enables
    // clicks, so one tap calls sendMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    target.inputField = Utils.findRequiredViewAsType(source, R.id.edt_message_chatroom, "field 'inputField'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_chat_room, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.txt_message_chat_frame, "field 'emptyText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_chatFrame, "field 'ratingBar'", MaterialRatingBar.class);
  }

  @Override
  public void unbind() {
    ChatFrame target = this.target;
    // Only one unbind per binding is allowed; a second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendButton = null;
    target.inputField = null;
    target.recyclerView = null;
    target.emptyText = null;
    target.ratingBar = null;

    // The anonymous listener holds the ChatFrame, so removing it stops a later tap from calling
    // sendMessage on a frame whose view fields are now null.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
