/*
 * Room DAO that stores work-spec tags, ignoring conflicting inserts, and reads the distinct tags
 * for one spec id.
 */
package app.worktag;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkTagDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(WorkTag tag);

    @Query("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=:workSpecId")
    List<String> getTagsForWorkSpec(String workSpecId);
}
