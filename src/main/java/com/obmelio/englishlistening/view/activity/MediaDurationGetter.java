/*
 * Walks the "mediadurations" entries of the Firebase Realtime Database, loads each entry's media
 * into an ExoPlayer and writes back the duration the player reports. loadDurations builds a query
 * for ten entries ordered by duration and attaches a single-value listener. Its onDataChange hands
 * the children to an iterator that playNext consumes one entry at a time. When the player becomes
 * ready, saveDuration writes the value, and its completion callback calls playNext again, so
 * entries are measured strictly one after another. An exhausted iterator re-attaches the query, a
 * handler reloads every five minutes, and the clear button deletes the whole node and stops
 * further writes.
 */
package com.obmelio.englishlistening.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmelio.englishlistening.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.ToastUtils;

import app.model.MediaModel;

import util.AppFolderUtils;
import util.Logger;

public class MediaDurationGetter extends AppCompatActivity {
    private SimpleExoPlayer player;
    private com.google.firebase.database.FirebaseDatabase database;
    private TextView totalText;
    private TextView processingText;
    private TextView resultText;
    private TextView urlText;
    private Button clearButton;
    private Iterator<com.google.firebase.database.DataSnapshot> iterator;
    private com.google.firebase.database.DataSnapshot currentSnapshot;
    private MediaModel currentModel;
    /**
     * 1-based position of the current entry within the current snapshot, shown in the processing
     * text and reset to 0 on each onDataChange.
     */
    private int index;
    private Query query;
    /**
     * Set by the clear button and never reset. Because saveDuration then returns before
     * registering its completion callback, the walk also stops at the next entry that becomes
     * ready.
     */
    private boolean cleared;
    /**
     * Map reused for every updateChildren call; it is cleared and refilled with the single
     * "duration" key each time.
     */
    private Map<String, Object> data;
    /**
     * Checked in the write callback so that playNext is not called on a player that onDestroy has
     * released.
     */
    private boolean destroyed;
    private Handler handler;
    /**
     * Number of entries each query fetches. With ascending duration order, these are the entries
     * with the lowest stored durations.
     */
    private final int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_duration_getter);
        totalText = (TextView) findViewById(R.id.txt_mediaduration_total);
        processingText = (TextView) findViewById(R.id.txt_mediaduration_processing);
        resultText = (TextView) findViewById(R.id.txt_mediaduration_result);
        urlText = (TextView) findViewById(R.id.txt_mediaduration_url);
        clearButton = (Button) findViewById(R.id.btn_mediaduration_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the remove request so that a write still in flight is not followed by
                // new ones.
                cleared = true;
                database.getReference("mediadurations").removeValue(new com.google.firebase.database.DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference reference) {
                        ToastUtils.showShortToast(MediaDurationGetter.this, "completed");
                    }
                });
            }
        });
        destroyed = false;
        loadDurations();
        // Re-query every five minutes
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadDurations();
                handler.postDelayed(this, 5 * 60 * 1000);
            }
        });
        player = new SimpleExoPlayer.Builder(this)
                .build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case 3: // ready
                        // ExoPlayer reports the duration in milliseconds, and saveDuration stores
                        // it unchanged.
                        long duration = player.getDuration();
                        saveDuration(duration);
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // An entry whose media cannot be played gets no duration; the walk goes on.
                playNext();
            }
        });
    }

    /**
     * The same listener object is passed to both removeEventListener and addListenerForSingleValueEvent.
     */
    private void attachListener() {
        // Removing first keeps at most one registration of this listener on the query when the
        // walk finishes or the timer fires.
        query.removeEventListener(listener);
        query.addListenerForSingleValueEvent(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    private ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
            // A new snapshot replaces the iterator and restarts the walk at index 0, abandoning
            // any entry from an older snapshot.
            iterator = snapshot.getChildren().iterator();
            totalText.setText("Total: " + snapshot.getChildrenCount());
            index = 0;
            playNext();
        }

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError error) {
            Logger.log("error", error);
        }
    };

    private void playNext() {
        if (iterator.hasNext()) {
            currentSnapshot = iterator.next();
            index++;
            currentModel = currentSnapshot.getValue(MediaModel.class);
            // Items that already have a duration are skipped
            if (currentModel.getDuration() > 1000l) {
                // Skipping recurses, so the call depth grows with each run of already measured
                // entries, up to limit (10) within one snapshot.
                playNext();
                return;
            }
            processingText.setText(index + ":" + currentModel.getName());
            String url = AppFolderUtils.getMediaUrl(currentSnapshot.getKey());
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
            if (player != null) {
                // Stopping and rewinding before setMediaItem makes the next prepare pass through
                // the ready state again, which is what triggers saveDuration.
                player.stop();
                player.seekTo(0L);
            }
            player.setMediaItem(mediaItem);
            player.prepare();
            urlText.setText(url);
        } else {
            // Once the batch is used up, the same query is fetched again. Entries measured in this
            // batch now exceed 1000 and are skipped.
            attachListener();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadDurations() {
        database = com.google.firebase.database.FirebaseDatabase.getInstance();
        query = database.getReference("mediadurations")
                .orderByChild("duration")
                .limitToFirst(limit);
        query.keepSynced(true);
        attachListener();
    }

    private void saveDuration(long duration) {
        if (cleared) {
            return;
        }
        if (data == null) {
            data = new HashMap<>();
        } else {
            data.clear();
        }
        data.put("duration", duration);
        // updateChildren touches only the duration child of this entry's key and leaves its other
        // fields as they are.
        database.getReference("mediadurations")
                .child(currentSnapshot.getKey())
                .updateChildren(data, new com.google.firebase.database.DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference reference) {
                if (error == null) {
                    resultText.setText(duration + ":" + reference.getKey());
                } else {
                    Logger.error(error);
                }
                // The walk continues after the write whether it succeeded or failed, and only
                // while the activity is alive.
                if (!isFinishing() && !destroyed) {
                    playNext();
                }
            }
        });
    }
}
