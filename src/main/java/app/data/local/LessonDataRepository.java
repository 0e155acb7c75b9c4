/*
 * Keeps one cached lesson-data row per key, matched ignoring case, and converts between AudioModel
 * and its stored box through the mapper. Saving upserts by key, deleting removes the match if
 * there is one, and reading returns null when no row exists.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.LessonDataBOX;
import com.obmelio.data.entity.boxs.LessonDataBOX_;

import mapper.LessonDataMapper;

import app.model.AudioModel;

import io.objectbox.query.QueryBuilder;

public class LessonDataRepository extends BaseRepository {

  private io.objectbox.Box<LessonDataBOX> lessonDataBox;
  private LessonDataMapper lessonMapper;

  public LessonDataRepository(Context context, LessonDataMapper lessonDataMapper) {
    super(context);
    this.lessonMapper = lessonDataMapper;
    this.lessonDataBox = boxStore.boxFor(LessonDataBOX.class);
  }

  private LessonDataBOX findLessonData(String key) {
    QueryBuilder<LessonDataBOX> builder = lessonDataBox.query();
    builder.equal(LessonDataBOX_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    return builder.build().findFirst();
  }

  /**
   * Copies the id of an existing row with the same key onto the mapped box, so put overwrites that
   * row; returns true in either case.
   */
  public boolean saveLessonData(AudioModel audioModel) {
    QueryBuilder<LessonDataBOX> builder = lessonDataBox.query();
    builder.equal(LessonDataBOX_.key, audioModel.getKey(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
    LessonDataBOX previousLessonData = builder.build().findFirst();
    LessonDataBOX lessonDataBOX = lessonMapper.toBox(audioModel);
    if (previousLessonData != null) {
      lessonDataBOX.id = previousLessonData.id;
    }
    lessonDataBox.put(lessonDataBOX);
    return true;
  }

  /**
   * Returns true whether or not a row was found, so the result does not show whether anything was
   * deleted.
   */
  public boolean deleteLessonData(String key) {
    LessonDataBOX lessonData = findLessonData(key);
    if (lessonData != null) {
      lessonDataBox.remove(lessonData);
    }
    return true;
  }

  public AudioModel getLessonData(String key) {
    LessonDataBOX lessonData = findLessonData(key);
    if (lessonData != null) {
      return lessonMapper.toModel(lessonData);
    }
    return null;
  }
}
