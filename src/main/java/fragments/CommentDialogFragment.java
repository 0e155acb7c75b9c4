/*
 * Sliding popup, titled with the comments string, whose content is an inflated layout holding a
 * ChatFrame; addComment points that frame at an item's room.
 */
package fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.lesson.ui.BaseSlidingPopup;
import app.model.BaseItem;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.ChatFrame;

public class CommentDialogFragment extends BaseSlidingPopup
{
    private ChatFrame chatFrame;

    public CommentDialogFragment(Context context)
    {
        super(context);
    }

    @Override
    protected ViewGroup createContentView()
    {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext2())
                .inflate(R.layout.comment_fragment_dialog, null);

        chatFrame = rootView.findViewById(R.id.chatframe_comment_dialog);

        return rootView;
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.comments;
    }

    /**
     * Needs createContentView to have run first, because chatFrame is only assigned there and is
     * null before that.
     */
    public void addComment(BaseItem item)
    {
        chatFrame.setRoom(item);
    }

}
