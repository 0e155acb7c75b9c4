/*
 * Scroll page that inflates the chat layout and starts its ChatFrame when the view is built.
 */
package fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.ChatFrame;

public class ChatFragment extends ScrollFragment {
    ChatFrame chatFrame;

    public ChatFragment(Context context)
    {
        super(context);
    }

    /**
     * Returning no list makes ScrollFragment hide the toolbar and attach no scroll listener.
     */
    @Override
    protected RecyclerView createRecyclerView() {
        return null;
    }

    @Override
    protected View createView()
    {
        View rootView = LayoutInflater.from(getContext2())
                .inflate(R.layout.chat_fragment, null);
        chatFrame = rootView.findViewById(R.id.chatframe_chatfragment);
        chatFrame.start();
        return rootView;
    }
}
