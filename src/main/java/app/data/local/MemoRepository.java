/*
 * Stores memo cards, converting between CardModel and stored boxes through the mapper, and
 * identifies a memo by its front text matched ignoring case. Lookups, updates and deletes all
 * query on that front, while insert adds a new row without checking for it. Lists are built
 * through toMemoList, which either pages or loads every match.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.MemoBOX;
import com.obmelio.data.entity.boxs.MemoBOX_;

import mapper.MemoMapper;

import app.model.CardModel;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

public class MemoRepository extends BaseRepository {

  private MemoMapper memoMapper;
  private io.objectbox.Box<MemoBOX> memoBox;

  public MemoRepository(Context context, MemoMapper memoMapper) {
    super(context);
    this.memoMapper = memoMapper;
    memoBox = boxStore.boxFor(MemoBOX.class);
  }

  // A batch of zero or less loads every matching memo.
  private ArrayList<CardModel> toMemoList(QueryBuilder<MemoBOX> builder, int skip, int batch) {
    ArrayList<CardModel> memoList = new ArrayList<>();
    List<MemoBOX> memoBOXes;
    if (batch > 0) {
      memoBOXes = builder.build().find(skip, batch);
    } else {
      memoBOXes = builder.build().find();
    }
    if (memoBOXes != null) {
      for (MemoBOX memoBOX : memoBOXes) {
        memoList.add(memoMapper.toModel(memoBOX));
      }
    }
    return memoList;
  }

  public boolean hasMemo(String front) {
    QueryBuilder<MemoBOX> builder = memoBox.query();
    builder.equal(MemoBOX_.front, front, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    return builder.build().count() > 0L;
  }

  /** The remote key of the memo with this front, or null. */
  public String getFirebaseKey(String front) {
    QueryBuilder<MemoBOX> builder = memoBox.query();
    builder.equal(MemoBOX_.front, front, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    MemoBOX memo = builder.build().findFirst();
    return memo != null ? memo.firebaseSyncKey : null;
  }

  public void deleteMemo(String front) {
    QueryBuilder<MemoBOX> builder = memoBox.query();
    builder.equal(MemoBOX_.front, front, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    builder.build().remove();
  }

  /**
   * limit is the page size and range is the number skipped, newest creationTime first: with limit
   * 20 and range 40, the 40 newest memos are skipped and the next 20 returned.
   */
  public ArrayList<CardModel> getMemosInRange(int limit, int range) {
    QueryBuilder<MemoBOX> builder = memoBox.query();
    builder.orderDesc(MemoBOX_.creationTime);
    return toMemoList(builder, range, limit);
  }

  /**
   * Counts all memos; the long returned by count() is narrowed to int.
   */
  public int countMemos() {
    return (int) memoBox.query()
        .build()
        .count();
  }

  /**
   * Selects memos whose due is zero or earlier than now plus dueTime milliseconds, ordered by type
   * then due, with no paging. With a dueTime of 60000, a memo due 30 seconds from now is included.
   */
  public ArrayList<CardModel> getMemosToLearn(int dueTime) {
    Logger.log("checkgettolearnmemos", dueTime);
    long today = System.currentTimeMillis();
    QueryBuilder<MemoBOX> builder = memoBox.query();
    builder.equal(MemoBOX_.due, 0L)
        .or()
        .less(MemoBOX_.due, today + dueTime)
        .order(MemoBOX_.type)
        .order(MemoBOX_.due);
    return toMemoList(builder, 0, 0);
  }

  /**
   * Puts a newly mapped box; no lookup by front is done first.
   */
  public void insertMemo(CardModel memoModel) {
    Logger.log("checkinsertlocalmemo", memoModel.getFront(), memoModel.getBack());
    MemoBOX memoBOX = memoMapper.toBox(memoModel);
    memoBox.put(memoBOX);
  }

  public void updateMemo(CardModel memoModel) {
    Logger.log("checkupdatememo", memoModel.getBack(), memoModel.getFront(),
        memoModel.getExamples());
    QueryBuilder<MemoBOX> builder = memoBox.query();
    builder.equal(MemoBOX_.front, memoModel.getFront(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
    MemoBOX previousMemo = builder.build().findFirst();
    // Only an existing memo with the same front changes: the mapper writes the model onto the
    // stored box, which is put back. Nothing is inserted when no memo matches.
    if (previousMemo != null) {
      Logger.log("startupdatememo", previousMemo.id);
      memoMapper.updateBox(previousMemo, memoModel);
      memoBox.put(previousMemo);
    }
  }
}
