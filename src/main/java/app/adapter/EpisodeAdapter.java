/*
 * Builds a lesson screen as a RecyclerView: an optional ad row, an optional video player row, then
 * phrase rows built from Counters. setVideoData must run before the list is shown, because it
 * fixes how many top rows exist (topAdCount and videoCount) and supplies the items, tracks and
 * text sizes that binding reads. Data indexes and adapter positions differ by those top rows, and
 * itemAt, refreshItemAt and insertItemAt convert between them. One ExoPlayer-backed PlayerView is
 * shared: creating a video holder rebuilds it, and binding that holder loads the current media
 * into it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import app.ads.AdManager;
import util.DownloadFiles;
import util.Logger;
import app.holder.PhraseHolder1;
import app.holder.PhraseHolder10;
import app.holder.PhraseHolder11;
import app.holder.PhraseHolder12;
import app.holder.PhraseHolder13;
import app.holder.PhraseHolder14;
import app.holder.PhraseHolder15;
import app.holder.PhraseHolder16;
import app.holder.PhraseHolder17;
import app.holder.PhraseHolder18;
import app.holder.PhraseHolder19;
import app.holder.PhraseHolder2;
import app.holder.PhraseHolder20;
import app.holder.PhraseHolder21;
import app.holder.PhraseHolder22;
import app.holder.PhraseHolder23;
import app.holder.PhraseHolder3;
import app.holder.PhraseHolder4;
import app.holder.PhraseHolder5;
import app.holder.PhraseHolder6;
import app.holder.PhraseHolder7;
import app.holder.PhraseHolder8;
import app.holder.PhraseHolder9;
import app.holder.SpaceHolder;
import app.lesson.ui.PhraseLayout;
import app.lesson.ui.PhraseTextFactory;
import app.model.ContentBlock;
import app.model.Counters;
import app.model.Playable;
import app.model.Resource;

import java.io.File;
import java.util.ArrayList;

public class EpisodeAdapter extends BaseAdAdapter {

    public FullscreenStateProvider fullscreenListener;
    private ArrayList<Counters> items;
    private ArrayList<ContentBlock> tracks;
    private Resource currentMedia;
    /**
     * Either 0 or 1, fixed from showAds when setVideoData runs.
     */
    private int topAdCount;
    private Playable currentDownload;
    private com.google.android.exoplayer2.ui.PlayerView playerView;
    private LinearLayout.LayoutParams fullWidthParams;
    /**
     * Either 0 or 1; it is 1 only when setVideoData received published media.
     */
    private int videoCount;
    private PhraseTextFactory itemSizes;
    private LinearLayout.LayoutParams itemParams;
    /**
     * Phrase rows use view types from 3 upward, so every value at or above typeItem means a phrase
     * row.
     */
    private final int typeAd = 0, typeVideo = 1, typeSpace = 2, typeItem = 3;
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;

    public EpisodeAdapter(Context context, View.OnClickListener itemClickListener, View.OnLongClickListener itemLongClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.context = context;

        // Zero width with weight 1, so a row given these params fills the remaining width of its
        // LinearLayout.
        fullWidthParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        fullWidthParams.weight = 1;

        items = new ArrayList<>();
        tracks = new ArrayList<>();
    }

    /**
     * Converts an adapter position to a data index. For example, with an ad and a video shown,
     * position 2 maps to items[0].
     */
    private Counters itemAt(int position) {
        return items.get(position - topAdCount - videoCount);
    }

    /**
     * Does nothing if the media has no URL or no download is set. Otherwise it prefers the
     * downloaded local file when one exists and falls back to the remote URL. It then prepares,
     * without starting, the player already attached to playerView.
     */
    private void loadVideo() {
        Logger.log("checkloadvideo", currentMedia.getUrl());
        if (currentMedia.getUrl() == null) return;
        if (playerView == null) {
            initPlayer();
        }

        Uri mediaUri;
        if (currentDownload == null) return;
        if (currentDownload.isDownloaded()) {
            File localFile = DownloadFiles.getFile(currentDownload.getKey());
            if (localFile != null)
                mediaUri = Uri.fromFile(localFile);
            else
                mediaUri = Uri.parse(currentMedia.getUrl());
        } else {
            mediaUri = Uri.parse(currentMedia.getUrl());
        }
        Logger.log("chekpreparevideosource", currentMedia.getUrl());
        com.google.android.exoplayer2.MediaItem mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(mediaUri);
        com.google.android.exoplayer2.Player player = (com.google.android.exoplayer2.SimpleExoPlayer) playerView.getPlayer();
        player.setMediaItem(mediaItem);
        player.prepare();
    }

    /**
     * Each call makes a new player view and player, releasing the previous player.
     */
    private void initPlayer() {
        if (playerView != null && playerView.getPlayer() != null)
            playerView.getPlayer().release();
        playerView = new com.google.android.exoplayer2.ui.PlayerView(context);
        playerView.setBackgroundColor(Color.RED);
        com.google.android.exoplayer2.Player player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(context).build();
        player.setPlayWhenReady(false);
        // fixed-width resize mode
        playerView.setResizeMode(1);
        playerView.setPlayer(player);
        // The playback controls hide after 2.5 seconds without interaction.
        playerView.setControllerShowTimeoutMs(2500);
        // The button starts with the enter-fullscreen icon. A click redraws it from the provider's
        // current fullscreen state, and does nothing if no provider is set.
        ImageButton fullscreenButton = updateFullscreenButton(false);
        if (fullscreenButton != null)
            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fullscreenListener != null)
                        updateFullscreenButton(fullscreenListener.isFullscreen());
                }
            });

    }

    /**
     * Returns null when the player layout has no exo_fullscreen_button view; callers must check
     * before attaching listeners.
     */
    private ImageButton updateFullscreenButton(boolean appIsFullscreen) {
        ImageButton fullscreenButton = playerView.findViewById(R.id.exo_fullscreen_button);
        if (fullscreenButton != null) {
            if (appIsFullscreen)
                fullscreenButton.setImageDrawable(new com.mikepenz.iconics.IconicsDrawable(context, CommunityMaterial.Icon.cmd_fullscreen_exit).sizeRes(R.dimen.icon_big).color(Color.WHITE));
            else {
                fullscreenButton.setImageDrawable(new com.mikepenz.iconics.IconicsDrawable(context, CommunityMaterial.Icon.cmd_fullscreen).sizeRes(R.dimen.icon_big).color(Color.WHITE));
            }
        }
        return fullscreenButton;
    }

    /**
     * Stops playback but keeps the player attached; initPlayer is what releases it.
     */
    private void releasePlayer() {
        if (playerView != null) {
            playerView.getPlayer().setPlayWhenReady(false);
            playerView.getPlayer().stop();
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + topAdCount + videoCount;
    }

    @Override
    public long getItemId(int position) {
        // The row position itself is the id, so ids move when rows are inserted above.
        return position;
    }

    /**
     * With an ad shown, row 0 is the ad and row 1 the video. Without an ad, the video is row 0. A
     * null item or a total of -1 gives a spacer. Otherwise the type is score - total + 3, at least 3, e.g.
     * score 5 and total 3 give 5.
     */
    @Override
    public int getItemViewType(int position) {
        Counters counter;
        if (videoCount > 0) {
            if (position == 0) {
                if (topAdCount > 0)
                    return typeAd;
                else return typeVideo;
            }
            else if (position == 1) {
                if (topAdCount > 0)
                    return typeVideo;
                else
                    counter = itemAt(position);
            } else
                counter = itemAt(position);
        } else {
            if (topAdCount > 0 && position == 0) return typeAd;
            else
                counter = itemAt(position);
        }
        if (counter != null) {
            int total = counter.getTotal();
            if (total == -1) return typeSpace;
            return Math.max(counter.getScore() - total + 3, typeItem);
        }
        return typeSpace;

    }

    @Override
    protected AdPlacement defaultAdPlacement() {
        return AdPlacement.First;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Phrase rows use the full-width weighted params when the counter is enabled and
        // itemParams otherwise. Video rows reload media into the shared player. Ad rows are
        // scheduled in the cache under their adapter position.
        int viewType = getItemViewType(position);
        if (viewType >= 3) {
            Counters count = itemAt(position);
            if (count.isEnabled()) {
                ((PhraseLayout) holder.itemView).render(count, tracks, itemSizes, fullWidthParams, itemClickListener, itemLongClickListener);
            } else {
                ((PhraseLayout) holder.itemView).render(count, tracks, itemSizes, itemParams, itemClickListener, itemLongClickListener);
            }
        } else if (viewType == typeVideo) {
            loadVideo();
        } else if (viewType == typeAd) {
            bindAd(holder, position, AdManager.getInstance().getPreferredAdType());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // Phrase types map to a holder class by viewType - 3. For example, score 5 and total 3
        // give type 5, so case 2 and PhraseHolder2. Type 3 (offset 0) and offsets above 23 fall
        // back to PhraseHolder1.
        if (viewType >= 3) {
            PhraseLayout layout = new PhraseLayout(context, itemSizes.getTextStyle());
            switch (viewType - 3) {
                case 1:
                    result = new PhraseHolder1(layout);
                    break;
                case 2:
                    result = new PhraseHolder2(layout);
                    break;
                case 3:
                    result = new PhraseHolder3(layout);
                    break;
                case 4:
                    result = new PhraseHolder4(layout);
                    break;
                case 5:
                    result = new PhraseHolder5(layout);
                    break;
                case 6:
                    result = new PhraseHolder6(layout);
                    break;
                case 7:
                    result = new PhraseHolder7(layout);
                    break;
                case 8:
                    result = new PhraseHolder8(layout);
                    break;
                case 9:
                    result = new PhraseHolder9(layout);
                    break;
                case 10:
                    result = new PhraseHolder10(layout);
                    break;
                case 11:
                    result = new PhraseHolder11(layout);
                    break;
                case 12:
                    result = new PhraseHolder12(layout);
                    break;
                case 13:
                    result = new PhraseHolder13(layout);
                    break;
                case 14:
                    result = new PhraseHolder14(layout);
                    break;
                case 15:
                    result = new PhraseHolder15(layout);
                    break;
                case 16:
                    result = new PhraseHolder16(layout);
                    break;
                case 17:
                    result = new PhraseHolder17(layout);
                    break;
                case 18:
                    result = new PhraseHolder18(layout);
                    break;
                case 19:
                    result = new PhraseHolder19(layout);
                    break;
                case 20:
                    result = new PhraseHolder20(layout);
                    break;
                case 21:
                    result = new PhraseHolder21(layout);
                    break;
                case 22:
                    result = new PhraseHolder22(layout);
                    break;
                case 23:
                    result = new PhraseHolder23(layout);
                    break;
                default:
                    result = new PhraseHolder1(layout);
            }

        } else if (viewType == typeSpace) {
            View space = new View(context);
            result = new SpaceHolder(space);
        } else if (viewType == typeAd) {
            View adContainer = adLoader.createBannerContainer();
            result = new AdViewHolder(adContainer);
        } else if (viewType == typeVideo) {
            // The current player is stopped, then a fresh PlayerView and player replace it. The
            // holder wraps that new view, which the next loadVideo uses.
            releasePlayer();
            initPlayer();
            result = new VideoViewHolder(playerView);
        }
        return result;
    }

    /**
     * Takes a data index and notifies the shifted adapter position; indexes at or beyond
     * items.size() are ignored.
     */
    public void refreshItemAt(int position) {
        if (position < items.size()) {
            notifyItemChanged(position + topAdCount + videoCount);
        }
    }

    /**
     * Expects the item to be in items already, since the index is checked against the current size
     * before the insert is announced.
     */
    public void insertItemAt(int position) {
        if (position < items.size()) {
            notifyItemInserted(position + topAdCount + videoCount);
        }
    }

    public void setFullscreenListener(FullscreenStateProvider listener) {
        this.fullscreenListener = listener;
    }

    /**
     * Clears cached ads and fixes the top ad row from the current showAds before anything else,
     * then stops the player. When media is null, it returns after setting videoCount to 0 and
     * leaves the previous items, tracks and sizes in place. The previously held lists are cleared
     * in place before being replaced, so any other holder of those list objects sees them emptied.
     * No adapter notification is issued here.
     */
    public void setVideoData(Playable download,
                             Resource media,
                             ArrayList<Counters> items,
                             ArrayList<ContentBlock> tracks,
                             PhraseTextFactory sizes) {
        if (adLoader != null) adLoader.clearCache();
        if (showAds)
            topAdCount = 1;
        else
            topAdCount = 0;
        releasePlayer();
        this.currentDownload = download;
        this.currentMedia = media;
        if (media == null) {
            videoCount = 0;
            return;
        }
        if (media.isPublished())
            videoCount = 1;
        else
            videoCount = 0;
        this.items.clear();
        this.items = items;
        this.tracks.clear();
        this.tracks = tracks;
        this.itemSizes = sizes;
        // The row width comes from the factory's getHighlightColor value, with full height.
        itemParams = new LinearLayout.LayoutParams(sizes.getHighlightColor(), LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public interface FullscreenStateProvider {
        boolean isFullscreen();
    }

}
