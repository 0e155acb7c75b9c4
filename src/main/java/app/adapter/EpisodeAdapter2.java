/*
 * Lists RSS episodes for import in a paged adapter that has no ad placement and a single view
 * type. createDataViewHolder inflates one episode row and caches its four text views in
 * EpisodeHolder. bindDataItem fills the title, an optional date, the row position and a transcript
 * note.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;

import app.model.KeyedModel;
import app.model.RssEntry;
import app.util.AppUtils;

public class EpisodeAdapter2 extends PagedAdAdapter {

    private final int episodeViewType = 1;

    public EpisodeAdapter2(Context context) {
        super(context);
    }

    @Override
    protected BaseAdAdapter.AdPlacement defaultAdPlacement() {
        return BaseAdAdapter.AdPlacement.None;
    }

    @Override
    protected int getTypeOffset() {
        return 0;
    }

    @Override
    protected int getDataViewType(KeyedModel item) {
        return episodeViewType;
    }

    /**
     * Every item is cast to RssEntry, so the list must hold only RssEntry objects.
     */
    @Override
    protected void bindDataItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            EpisodeHolder episodeHolder = (EpisodeHolder)holder;
            RssEntry episode = (RssEntry)getItemAt(position);
            episodeHolder.titleText.setText(episode.getTitle());
            // A date of 0 or less counts as missing and hides the date view. Both branches set
            // visibility because holders are recycled.
            if (episode.getDate() > 0) {
                episodeHolder.dateText.setText(AppUtils.formatDate(episode.getDate()));
                episodeHolder.dateText.setVisibility(View.VISIBLE);
            } else {
                episodeHolder.dateText.setVisibility(View.GONE);
            }
            // Shows the raw adapter position, not a number stored on the episode.
            episodeHolder.positionText.setText(String.valueOf(position));
            // Any non-null transcript, even an empty one, shows the fixed note.
            if (episode.getTranscript() != null) {
                episodeHolder.messageText.setText("Include transcript");
                episodeHolder.messageText.setVisibility(View.VISIBLE);
            } else {
                episodeHolder.messageText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindHeader(View headerView) {

    }

    /**
     * The row is inflated with a null parent, so full width and wrapped height are set here. Any
     * view type other than the episode type gets a null holder.
     */
    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (viewType == episodeViewType) {
            ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.rss_import_episode_layout, null);
            group.setLayoutParams(params);
            return new EpisodeHolder(group);
        }
        return null;
    }

    /**
     * Looks up the four text views once by id when the holder is built.
     */
    class EpisodeHolder extends RecyclerView.ViewHolder {
        TextView positionText;
        TextView titleText;
        TextView dateText;
        TextView messageText;
        public EpisodeHolder(View view) {
            super(view);
            positionText = (TextView) view.findViewById(R.id.txt_position_rss_import_episode);
            titleText = (TextView) view.findViewById(R.id.txt_title_rss_import_episode);
            dateText = (TextView) view.findViewById(R.id.txt_date_rss_import_episode);
            messageText = (TextView) view.findViewById(R.id.txt_message_item_rss_import_episode);
        }
    }
}
