package app.data;

import app.mapper.LessonMapper;
import mapper.ProgramEntityMapper;
import app.mapper.ProgramMapper;

import android.content.Context;

import com.obmelio.data.entity.firebase.ItemDetail;
import com.obmelio.data.entity.firebase.ProgramEntity;
import com.obmelio.data.entity.firebase.ServerEntry;
import com.obmelio.data.entity.firebase.SubscriptionFlag;

import model.CategoryModel;
import model.ItemModel;
import model.MemberEntity;
import model.ProgramModel;

import if_.c_2;
import if_.d_2;

import app.feed.EpisodeFilter;

import java.util.ArrayList;
import java.util.List;

import remote.CategoryService;

import ad.g_2;
import ad.j_2;
import ad.m_2;

import error.NotFoundException;
import error.OfflineException;

import logging.Logger;

/**
 * Turns search hits into models. Each hit's "_source" is parsed into an entity, its "_id" becomes
 * the key, and "fields" carries the subscription flag.
 */
public class LibraryRepository extends BaseApiClient implements CategoryService {

  private ProgramEntityMapper programMapper;
  private ProgramMapper categoryMapper;
  private LessonMapper subjectMapper;

  public LibraryRepository(Context context, ProgramEntityMapper programMapper,
      ProgramMapper categoryMapper,
      LessonMapper subjectMapper) {
    super(context);
    this.programMapper = programMapper;
    this.categoryMapper = categoryMapper;
    this.subjectMapper = subjectMapper;
  }

  /**
   * Hits whose entity has a null name are dropped, so the list may be shorter than data.size() or
   * empty. If getResult() returns null, this method hands no list to emitter.
   */
  private void loadCategories(String url, String json, d_2<List<ProgramModel>> emitter) {
    g_2 data = fetchSearchResults(url, json, emitter).getResult();
    if (data != null) {
      List categories = new ArrayList<>();
      for (int i = 0; i < data.size(); i++) {
        m_2 categoryJson = data.m(i).e();
        j_2 _source = categoryJson.r("_source");
        ProgramEntity categoryEntity =
            gson.g(_source, ProgramEntity.class);
        SubscriptionFlag subscriptionStatus =
            gson.g(categoryJson.r("fields"), SubscriptionFlag.class);
        if (categoryEntity.getName() != null) {
          // The key is set before mapping so the mapped model carries the "_id".
          categoryEntity.setKey(categoryJson.r("_id").g());
          CategoryModel category = categoryMapper.map(categoryEntity);
          // Without a flag, the model keeps whatever subscription state the mapper gave it.
          if (subscriptionStatus != null) {
            category.setSubscribed(subscriptionStatus.isSubscribed());
          }

          categories.add(category);
        }
      }
      emitter.b(categories);
    }
  }

  private void loadPrograms(String url, String json, d_2<List<MemberEntity>> emitter) {
    g_2 data = fetchSearchResults(url, json, emitter).getResult();
    if (data != null) {
      List programs = new ArrayList<>();
      for (int i = 0; i < data.size(); i++) {
        m_2 programJson = data.m(i).e();
        j_2 _source = programJson.r("_source");
        ServerEntry programEntity =
            gson.g(_source, ServerEntry.class);
        SubscriptionFlag subscriptionStatus = null;
        // Unlike loadCategories, "fields" is parsed only when v("fields") is true.
        if (programJson.v("fields")) {
          subscriptionStatus =
              gson.g(programJson.r("fields"), SubscriptionFlag.class);
        }
        if (programEntity.getName() != null) {
          programEntity.setKey(programJson.r("_id").g());
          CategoryModel program = programMapper.map(programEntity);
          if (subscriptionStatus != null) {
            program.setSubscribed(subscriptionStatus.isSubscribed());
          }

          programs.add(program);
        }
      }
      emitter.b(programs);
    }
  }

  private void fetchCategories(EpisodeFilter filter, d_2 emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder();

    // Other filter values send the builder with no fields added.
    if (filter == EpisodeFilter.Subscribed) {
      req.addBoolean("subscribed", true);
    }

    loadCategories("/categories_full/", req.toString(), emitter);
  }

  private void fetchByKey(String key, d_2 emitter) {
    // When offline, this fails with OfflineException and makes no request.
    if (isNetworkAvailable()) {
      BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder();
      req.addString("key", key);
      g_2 arr = fetchSearchResults("/library_object_bykey/", req.toString(), emitter).getResult();
      if (arr != null && arr.size() > 0) {

        // Only the first hit is used, and any further hits are ignored.
        m_2 resultObject = arr.m(0).e();
        // "_index" picks the mapper. Any other index leaves libraryObject null and ends in
        // NotFoundException.
        String type = resultObject.r("_index").g();
        j_2 json = resultObject.r("_source");

        ItemModel libraryObject = null;
        switch (type) {
          case "categories":
            libraryObject = categoryMapper.map(gson.g(json, ProgramEntity.class));
            break;
          case "subject":
            ItemDetail dbSubject = gson.g(json, ItemDetail.class);
            libraryObject = subjectMapper.map(dbSubject);
            break;
          case "programs":
            libraryObject = programMapper.map(gson.g(json, ServerEntry.class));
            break;
        }
        if (libraryObject != null) {
          j_2 id = resultObject.r("_id");
          if (id != null) {
            // Unlike the list loaders, the id is set after mapping, and only when "_id" is
            // present.
            libraryObject.setId(id.g());
            emitter.b(libraryObject);
          } else {
            emitter.onError(new NotFoundException());
          }
        } else {
          emitter.onError(new NotFoundException());
        }
      } else {
        // An empty or null result raises NotFoundException only when emitter.e() is false.
        if (!emitter.e()) {
          emitter.onError(new NotFoundException());
        }
      }
    } else {
      emitter.onError(new OfflineException());
    }
  }

  private void fetchPrograms(d_2<List<MemberEntity>> emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder();

    loadPrograms("/programs/", req.toString(), emitter);
  }

  private void searchCategories(String searchString, d_2<List<ProgramModel>> emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder()
                                        .addInt("from", 0)
                                        .addString("queryString", searchString);

    loadCategories("/categories_search/", req.toString(), emitter);
  }

  private void searchPrograms(String searchString, d_2<List<MemberEntity>> emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder()
                                        .addString("queryString", searchString)
                                        .addInt("from", 0);

    loadPrograms("/programs_search/", req.toString(), emitter);
  }

  @Override public c_2<List<ProgramModel>> getCategories(String searchString) {
    return c_2.c(emitter -> searchCategories(searchString, emitter));
  }

  @Override public c_2<List<MemberEntity>> getProgramsByFilter(EpisodeFilter filter) {
    return c_2.c(emitter -> fetchPrograms(emitter));
  }


  @Override public c_2<ItemModel> getCategory(String key) {
    return c_2.c(emitter -> fetchByKey(key, emitter));
  }


  @Override public c_2<List<MemberEntity>> getPrograms(String searchString) {
    return c_2.c(emitter -> searchPrograms(searchString, emitter));
  }


  @Override public c_2<List<ProgramModel>> getCategoriesByFilter(EpisodeFilter filter) {
    Logger.log("checkongetcategories");
    return c_2.c(emitter -> fetchCategories(filter, emitter));
  }
}
