/*
 * Fetches library content from a search backend and exposes it as RxJava Observables. Each public
 * method wraps a private fetch in Observable.create; the fetch builds a JSON request with
 * BaseApiClient.JsonBuilder and posts it to an endpoint path through fetchSearchResults. The
 * returned hits are parsed with the inherited parser, mapped to models and pushed to the emitter.
 * List results go through loadCategories or loadPrograms, while a lookup by key goes through
 * fetchByKey, which picks a mapper from the hit's index.
 */
package app.data;

import app.mapper.LessonMapper;
import mapper.ProgramEntityMapper;
import app.mapper.ProgramMapper;

import android.content.Context;

import com.obmelio.data.entity.firebase.ItemDetail;
import com.obmelio.data.entity.firebase.ProgramEntity;
import com.obmelio.data.entity.firebase.ServerEntry;
import com.obmelio.data.entity.firebase.SubscriptionFlag;

import app.model.CategoryModel;
import app.model.ItemModel;
import app.model.MemberEntity;
import app.model.ProgramModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.feed.EpisodeFilter;

import java.util.ArrayList;
import java.util.List;

import remote.CategoryService;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import errors.NotFoundException;
import errors.OfflineException;

import util.Logger;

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
   * Emits one list per call, with one CategoryModel for each hit whose _source has a name, and
   * emits nothing here when getHits() returns null. For example, three hits where one lacks a name
   * yield a two-element list.
   */
  private void loadCategories(String url, String json, ObservableEmitter<List<ProgramModel>> emitter) {
    JsonArray data = fetchSearchResults(url, json, emitter).getHits();
    if (data != null) {
      List categories = new ArrayList<>();
      for (int i = 0; i < data.size(); i++) {
        JsonObject categoryJson = data.get(i).getAsJsonObject();
        JsonElement _source = categoryJson.get("_source");
        ProgramEntity categoryEntity =
            parser.fromJson(_source, ProgramEntity.class);
        SubscriptionFlag subscriptionStatus =
            parser.fromJson(categoryJson.get("fields"), SubscriptionFlag.class);
        if (categoryEntity.getName() != null) {
          // The key comes from the hit's _id, not from _source, and is set before mapping so that
          // categoryMapper sees it.
          categoryEntity.setKey(categoryJson.get("_id").getAsString());
          CategoryModel category = categoryMapper.map(categoryEntity);
          // The fields element may carry a subscription flag. When it parses to null, the category
          // keeps whatever subscribed value categoryMapper gave it.
          if (subscriptionStatus != null) {
            category.setSubscribed(subscriptionStatus.isSubscribed());
          }

          categories.add(category);
        }
      }
      emitter.onNext(categories);
    }
  }

  /**
   * Same flow as loadCategories, but each _source is read as ServerEntry and mapped with
   * programMapper, and the fields element is only parsed when the hit has one.
   */
  private void loadPrograms(String url, String json, ObservableEmitter<List<MemberEntity>> emitter) {
    JsonArray data = fetchSearchResults(url, json, emitter).getHits();
    if (data != null) {
      List programs = new ArrayList<>();
      for (int i = 0; i < data.size(); i++) {
        JsonObject programJson = data.get(i).getAsJsonObject();
        JsonElement _source = programJson.get("_source");
        ServerEntry programEntity =
            parser.fromJson(_source, ServerEntry.class);
        SubscriptionFlag subscriptionStatus = null;
        if (programJson.has("fields")) {
          subscriptionStatus =
              parser.fromJson(programJson.get("fields"), SubscriptionFlag.class);
        }
        if (programEntity.getName() != null) {
          programEntity.setKey(programJson.get("_id").getAsString());
          CategoryModel program = programMapper.map(programEntity);
          if (subscriptionStatus != null) {
            program.setSubscribed(subscriptionStatus.isSubscribed());
          }

          programs.add(program);
        }
      }
      emitter.onNext(programs);
    }
  }

  /**
   * Only EpisodeFilter.Subscribed changes the request, by adding subscribed=true; any other filter
   * sends a builder with no fields to /categories_full/.
   */
  private void fetchCategories(EpisodeFilter filter, ObservableEmitter emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder();

    if (filter == EpisodeFilter.Subscribed) {
      req.addBoolean("subscribed", true);
    }

    loadCategories("/categories_full/", req.toString(), emitter);
  }

  /**
   * Resolves one library object by key. With no network it fails at once with OfflineException and
   * sends no request.
   */
  private void fetchByKey(String key, ObservableEmitter emitter) {
    if (isNetworkAvailable()) {
      BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder();
      req.addString("key", key);
      JsonArray arr = fetchSearchResults("/library_object_bykey/", req.toString(), emitter).getHits();
      // Only the first hit is used, even when the backend returns several.
      if (arr != null && arr.size() > 0) {

        JsonObject resultObject = arr.get(0).getAsJsonObject();
        // The hit's _index decides both the entity class and the mapper. An index other than
        // categories, subject or programs leaves libraryObject null, which ends in
        // NotFoundException below.
        String type = resultObject.get("_index").getAsString();
        JsonElement json = resultObject.get("_source");

        ItemModel libraryObject = null;
        switch (type) {
          case "categories":
            libraryObject = categoryMapper.map(parser.fromJson(json, ProgramEntity.class));
            break;
          case "subject":
            ItemDetail dbSubject = parser.fromJson(json, ItemDetail.class);
            libraryObject = subjectMapper.map(dbSubject);
            break;
          case "programs":
            libraryObject = programMapper.map(parser.fromJson(json, ServerEntry.class));
            break;
        }
        // Unlike the list loaders, the id is set after mapping, through setId. A hit with no _id
        // fails with NotFoundException instead of emitting an object without an id.
        if (libraryObject != null) {
          JsonElement id = resultObject.get("_id");
          if (id != null) {
            libraryObject.setId(id.getAsString());
            emitter.onNext(libraryObject);
          } else {
            emitter.onError(new NotFoundException());
          }
        } else {
          emitter.onError(new NotFoundException());
        }
      } else {
        // An empty or null result raises NotFoundException only when emitter.isDisposed() is false.
        if (!emitter.isDisposed()) {
          emitter.onError(new NotFoundException());
        }
      }
    } else {
      emitter.onError(new OfflineException());
    }
  }

  /**
   * Posts a builder with no fields to /programs/ and hands the hits to loadPrograms.
   */
  private void fetchPrograms(ObservableEmitter<List<MemberEntity>> emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder();

    loadPrograms("/programs/", req.toString(), emitter);
  }

  /**
   * Requests results from offset 0 with searchString as queryString, then parses them as
   * categories.
   */
  private void searchCategories(String searchString, ObservableEmitter<List<ProgramModel>> emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder()
                                        .addInt("from", 0)
                                        .addString("queryString", searchString);

    loadCategories("/categories_search/", req.toString(), emitter);
  }

  /**
   * Uses the same request fields as searchCategories, but posts to /programs_search/ and parses
   * the hits as programs.
   */
  private void searchPrograms(String searchString, ObservableEmitter<List<MemberEntity>> emitter) {
    BaseApiClient.JsonBuilder req = new BaseApiClient.JsonBuilder()
                                        .addString("queryString", searchString)
                                        .addInt("from", 0);

    loadPrograms("/programs_search/", req.toString(), emitter);
  }

  /**
   * Each public method defers its request to subscription time through Observable.create, so every
   * subscriber triggers a fresh call to the backend.
   */
  @Override public Observable<List<ProgramModel>> getCategories(String searchString) {
    return Observable.create(emitter -> searchCategories(searchString, emitter));
  }

  @Override public Observable<List<MemberEntity>> getProgramsByFilter(EpisodeFilter filter) {
    return Observable.create(emitter -> fetchPrograms(emitter));
  }


  @Override public Observable<ItemModel> getCategory(String key) {
    return Observable.create(emitter -> fetchByKey(key, emitter));
  }


  @Override public Observable<List<MemberEntity>> getPrograms(String searchString) {
    return Observable.create(emitter -> searchPrograms(searchString, emitter));
  }


  @Override public Observable<List<ProgramModel>> getCategoriesByFilter(EpisodeFilter filter) {
    // This log line runs when getCategoriesByFilter is called, not when the returned Observable is
    // subscribed.
    Logger.log("checkongetcategories");
    return Observable.create(emitter -> fetchCategories(filter, emitter));
  }
}
