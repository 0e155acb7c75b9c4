/*
 * Abstract RecyclerView adapter for chat comments held in a KeyedItemList. A comment is inserted
 * one slot after the comment named by its previous-child key, or at the top when it has none;
 * removal locates the item by key. Each bind calls onFirstBind when row 0 is bound, then shows or
 * hides the rating and sets the text. It also adds a click that toggles a delete button, but only
 * on the current user's own comments, and finally hands the row's views to the subclass through
 * bindDetails. View type 1 inflates the self layout; any other type inflates the other layout.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.AvatarView;
import com.obmelio.englishlistening.view.widget.CustomImageButton;

import app.model.Comment;
import app.util.IconTheme;

public abstract class ChatAdapter extends RecyclerView.Adapter {
    private Context context;
    KeyedItemList messages;

    protected int layoutRes;

    public ChatAdapter(Context context){
        this.context = context;
        this.layoutRes = R.layout.chat_item_other;
        this.messages = new KeyedItemList();
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the comment key, so a comment keeps its id when inserts before it
        // shift its position.
        Comment data = this.messages.getItem(position);
        String key = data.getKey();
        return key.hashCode();
    }

    public void addItem(Comment comment){
        String previousKey = comment.getPreviousChildKey();
        // With no previous key the comment goes to index 0; otherwise it goes one past the
        // previous comment, e.g. previous at 2 places it at 3.
        int index = 0;
        if (previousKey!=null){
            index = this.messages.indexOfKey(previousKey);
            index++;
        }

        this.messages.insertItem(comment,index);
        // Notifying only this position lets RecyclerView animate a single insertion instead of
        // redrawing the list.
        notifyItemInserted(index);
    }

    public Comment getItem(int index){
        return this.messages.getItem(index);
    }

    @Override
    public ChatMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup layout;
        // Type 1 gets the self layout; every other view type gets the layout for other users'
        // messages.
        if (viewType==1){
            layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_self, parent, false);
        }
        else {
            layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
        }

        return new ChatMessageHolder(layout);
    }

    public void removeItem(String key){
        int index = this.messages.indexOfKey(key);
        messages.removeItem(index);
        // The removal is reported at the position the key held before removal.
        this.notifyItemRemoved(index);
    }

    protected abstract void onFirstBind();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position==0){
            // Runs each time row 0 is bound, including rebinds after scrolling back to the top,
            // not just once.
            this.onFirstBind();
        }

        Comment comment = getItem(position);
        float rating = comment.getRating();
        // Only a positive rating shows the bar; zero or below hides it, so a recycled row never
        // keeps an earlier rating.
        if (rating>0.0f){
            ChatMessageHolder messageHolder = (ChatMessageHolder)holder;
            messageHolder.ratingBar.setRating(rating);
            messageHolder.ratingBar.setVisibility(View.VISIBLE);
        }
        else {
            ChatMessageHolder messageHolder = (ChatMessageHolder)holder;
            messageHolder.ratingBar.setVisibility(View.GONE);
        }

        ChatMessageHolder messageHolder = (ChatMessageHolder)holder;
        messageHolder.messageText.setText(comment.getText());

        // Own messages toggle the delete button on click
        messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentUserid = null;
                // The context must be a MainActivity. Settings are read at click time; with no
                // settings the uid stays null, equals returns false and nothing toggles.
                if (((MainActivity) context).getCurrentSettings()!=null){
                    currentUserid = ((MainActivity) context).getCurrentSettings().getUid();
                }
                if (comment!=null) {
                    if ((comment.getUid().equals(currentUserid))) {
                        if (((ChatMessageHolder)holder).deleteButton.getVisibility()==View.GONE) {
                            IconTheme theme = IconTheme.getInstance();

                            ((ChatMessageHolder)holder).deleteButton.setImage(theme.getDeleteIcon());
                            ((ChatMessageHolder)holder).deleteButton.setVisibility(View.VISIBLE);
                        }
                        else {
                            ((ChatMessageHolder)holder).deleteButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Hiding the button on every bind keeps a recycled row from showing a button opened for
        // another comment; bindDetails runs after this and may change it.
        messageHolder.deleteButton.setVisibility(View.GONE);
        bindDetails(comment,messageHolder.messageText,messageHolder.timestampText,messageHolder.avatar,messageHolder.deleteButton,position);
    }

    protected abstract void bindDetails(Comment comment, TextView messageText,TextView timestampText,AvatarView avatar,CustomImageButton deleteButton,int position);
}
