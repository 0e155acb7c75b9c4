/*
 * Describes the MetaDataBOX entity to ObjectBox by holding one Property descriptor per stored
 * field, the ordered array of them, the id property, a cursor factory and an id getter. The
 * EntityInfo methods below only return these static objects. ObjectBox reads them to map
 * MetaDataBOX objects to stored data. The static Property fields can also be passed to query
 * conditions. Everything is static and final and is built once, in textual order, when the class
 * initializes, so the methods do no work of their own.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;

/**
 * Final, and all its members are static, so it holds no per-instance state; the single __INSTANCE
 * exists only so Property descriptors have an EntityInfo to point back to.
 */
public final class MetaDataBOX_ implements io.objectbox.EntityInfo<MetaDataBOX> {

  /**
   * The Class object that getEntityClass hands back, tying this metadata to the MetaDataBOX type.
   */
  public static final Class<MetaDataBOX> entityClass = MetaDataBOX.class;

  /**
   * One shared cursor factory, returned by getCursorFactory, that ObjectBox uses to create cursors
   * reading and writing MetaDataBOX rows.
   */
  public static final CursorFactory<MetaDataBOX> __CURSOR_FACTORY = new MetaDataBOXCursor.Factory();

  /**
   * Created before __INSTANCE and shared by all callers of getIdGetter, since the getter holds no
   * state.
   */
  static final MetaDataBoxIdGetter __ID_GETTER = new MetaDataBoxIdGetter();

  /**
   * Static fields initialize in textual order, so this __INSTANCE must be created before the
   * Property fields below. Each of them passes __INSTANCE to its constructor and would capture
   * null if this line moved after them.
   */
  public static final MetaDataBOX_ __INSTANCE = new MetaDataBOX_();

  /**
   * Arguments are entity info, ordinal, model property id, type, name, an is-id flag and a
   * database name: ordinal 0, id 1, primitive long, flagged as the id property, stored as "id".
   */
  public static final io.objectbox.Property<MetaDataBOX> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

  public static final io.objectbox.Property<MetaDataBOX> ai = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "ai");

  public static final io.objectbox.Property<MetaDataBOX> s = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "s");

  public static final io.objectbox.Property<MetaDataBOX> pc = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "pc");

  public static final io.objectbox.Property<MetaDataBOX> fcd = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "fcd");

  public static final io.objectbox.Property<MetaDataBOX> fcn = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "fcn");

  public static final io.objectbox.Property<MetaDataBOX> ga = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "ga");

  /**
   * Ordinal 7 matches its index in __ALL_PROPERTIES, but its model id is 47. From here on the
   * ordinals and ids diverge from the ordinal+1 pattern above, so neither number can be inferred
   * from the other. Its stored name "ga_disable" also differs from the Java field name.
   */
  public static final io.objectbox.Property<MetaDataBOX> gaDisable = new io.objectbox.Property<>(__INSTANCE, 7, 47, Boolean.TYPE, "ga_disable");

  /**
   * From this property onward the ordinal and model id are equal, for example 8 and 8 here, up to
   * 46 and 46 for ttSh.
   */
  public static final io.objectbox.Property<MetaDataBOX> wa = new io.objectbox.Property<>(__INSTANCE, 8, 8, String.class, "wa");

  public static final io.objectbox.Property<MetaDataBOX> i = new io.objectbox.Property<>(__INSTANCE, 9, 9, String.class, "i");

  public static final io.objectbox.Property<MetaDataBOX> ll = new io.objectbox.Property<>(__INSTANCE, 10, 10, String.class, "ll");

  public static final io.objectbox.Property<MetaDataBOX> k = new io.objectbox.Property<>(__INSTANCE, 11, 11, String.class, "k");

  /**
   * Integer.TYPE makes this a primitive int property rather than a nullable Integer, unlike the
   * String properties around it.
   */
  public static final io.objectbox.Property<MetaDataBOX> version = new io.objectbox.Property<>(__INSTANCE, 12, 12, Integer.TYPE, "version");

  public static final io.objectbox.Property<MetaDataBOX> gta = new io.objectbox.Property<>(__INSTANCE, 13, 13, String.class, "gta");

  public static final io.objectbox.Property<MetaDataBOX> gtp = new io.objectbox.Property<>(__INSTANCE, 14, 14, String.class, "gtp");

  public static final io.objectbox.Property<MetaDataBOX> web = new io.objectbox.Property<>(__INSTANCE, 15, 15, String.class, "web");

  public static final io.objectbox.Property<MetaDataBOX> webapp = new io.objectbox.Property<>(__INSTANCE, 16, 16, String.class, "webapp");

  public static final io.objectbox.Property<MetaDataBOX> deeplisten = new io.objectbox.Property<>(__INSTANCE, 17, 17, String.class, "deeplisten");

  public static final io.objectbox.Property<MetaDataBOX> deeplibrary = new io.objectbox.Property<>(__INSTANCE, 18, 18, String.class, "deeplibrary");

  public static final io.objectbox.Property<MetaDataBOX> deeprssimport = new io.objectbox.Property<>(__INSTANCE, 19, 19, String.class, "deeprssimport");

  public static final io.objectbox.Property<MetaDataBOX> adpriority = new io.objectbox.Property<>(__INSTANCE, 20, 20, String.class, "adpriority");

  /**
   * Another primitive int property among otherwise String-typed fields.
   */
  public static final io.objectbox.Property<MetaDataBOX> rssatcompleted = new io.objectbox.Property<>(__INSTANCE, 21, 21, Integer.TYPE, "rssatcompleted");

  public static final io.objectbox.Property<MetaDataBOX> fp = new io.objectbox.Property<>(__INSTANCE, 22, 22, String.class, "fp");

  public static final io.objectbox.Property<MetaDataBOX> auisAni = new io.objectbox.Property<>(__INSTANCE, 23, 23, String.class, "auis_ani");

  public static final io.objectbox.Property<MetaDataBOX> auisAbi = new io.objectbox.Property<>(__INSTANCE, 24, 24, String.class, "auis_abi");

  public static final io.objectbox.Property<MetaDataBOX> auisFni = new io.objectbox.Property<>(__INSTANCE, 25, 25, String.class, "auis_fni");

  /**
   * This and the next property are primitive ints; the other auis properties are Strings.
   */
  public static final io.objectbox.Property<MetaDataBOX> auisAnrr = new io.objectbox.Property<>(__INSTANCE, 26, 26, Integer.TYPE, "auis_anrr");

  public static final io.objectbox.Property<MetaDataBOX> auisFnrr = new io.objectbox.Property<>(__INSTANCE, 27, 27, Integer.TYPE, "auis_fnrr");

  public static final io.objectbox.Property<MetaDataBOX> ttB = new io.objectbox.Property<>(__INSTANCE, 28, 28, String.class, "tt_b");

  public static final io.objectbox.Property<MetaDataBOX> ttBr = new io.objectbox.Property<>(__INSTANCE, 29, 29, String.class, "tt_br");

  public static final io.objectbox.Property<MetaDataBOX> ttE = new io.objectbox.Property<>(__INSTANCE, 30, 30, String.class, "tt_e");

  public static final io.objectbox.Property<MetaDataBOX> ttEa = new io.objectbox.Property<>(__INSTANCE, 31, 31, String.class, "tt_ea");

  public static final io.objectbox.Property<MetaDataBOX> ttEe = new io.objectbox.Property<>(__INSTANCE, 32, 32, String.class, "tt_ee");

  public static final io.objectbox.Property<MetaDataBOX> ttEi = new io.objectbox.Property<>(__INSTANCE, 33, 33, String.class, "tt_ei");

  public static final io.objectbox.Property<MetaDataBOX> ttEl = new io.objectbox.Property<>(__INSTANCE, 34, 34, String.class, "tt_el");

  public static final io.objectbox.Property<MetaDataBOX> ttEm = new io.objectbox.Property<>(__INSTANCE, 35, 35, String.class, "tt_em");

  public static final io.objectbox.Property<MetaDataBOX> ttEps = new io.objectbox.Property<>(__INSTANCE, 36, 36, String.class, "tt_eps");

  public static final io.objectbox.Property<MetaDataBOX> ttEt = new io.objectbox.Property<>(__INSTANCE, 37, 37, String.class, "tt_et");

  public static final io.objectbox.Property<MetaDataBOX> ttEv = new io.objectbox.Property<>(__INSTANCE, 38, 38, String.class, "tt_ev");

  public static final io.objectbox.Property<MetaDataBOX> ttEy = new io.objectbox.Property<>(__INSTANCE, 39, 39, String.class, "tt_ey");

  public static final io.objectbox.Property<MetaDataBOX> ttH = new io.objectbox.Property<>(__INSTANCE, 40, 40, String.class, "tt_h");

  public static final io.objectbox.Property<MetaDataBOX> ttI = new io.objectbox.Property<>(__INSTANCE, 41, 41, String.class, "tt_i");

  public static final io.objectbox.Property<MetaDataBOX> ttIt = new io.objectbox.Property<>(__INSTANCE, 42, 42, String.class, "tt_it");

  public static final io.objectbox.Property<MetaDataBOX> ttNv = new io.objectbox.Property<>(__INSTANCE, 43, 43, String.class, "tt_nv");

  public static final io.objectbox.Property<MetaDataBOX> ttPs = new io.objectbox.Property<>(__INSTANCE, 44, 44, String.class, "tt_ps");

  public static final io.objectbox.Property<MetaDataBOX> ttS = new io.objectbox.Property<>(__INSTANCE, 45, 45, String.class, "tt_s");

  public static final io.objectbox.Property<MetaDataBOX> ttSh = new io.objectbox.Property<>(__INSTANCE, 46, 46, String.class, "tt_sh");

  /**
   * Java cannot create a generic array directly, so the raw Property array is assigned to a typed
   * one and the unchecked warning is silenced.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<MetaDataBOX>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      ai,
      s,
      pc,
      fcd,
      fcn,
      ga,
      gaDisable,
      wa,
      i,
      ll,
      k,
      version,
      gta,
      gtp,
      web,
      webapp,
      deeplisten,
      deeplibrary,
      deeprssimport,
      adpriority,
      rssatcompleted,
      fp,
      auisAni,
      auisAbi,
      auisFni,
      auisAnrr,
      auisFnrr,
      ttB,
      ttBr,
      ttE,
      ttEa,
      ttEe,
      ttEi,
      ttEl,
      ttEm,
      ttEps,
      ttEt,
      ttEv,
      ttEy,
      ttH,
      ttI,
      ttIt,
      ttNv,
      ttPs,
      ttS,
      ttSh
  };

  /**
   * Plain alias of id. It must stay below id's declaration, because static fields initialize in
   * order and it would otherwise capture null.
   */
  public static final io.objectbox.Property<MetaDataBOX> __ID_PROPERTY = id;

  @Override
  public int getEntityId() {
    // This is a fixed constant, so every call returns 14 regardless of which __INSTANCE is asked.
    return 14;
  }

  @Override
  public io.objectbox.internal.IdGetter<MetaDataBOX> getIdGetter() {
    // Returns the shared stateless getter rather than a new one per call.
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.Property<MetaDataBOX>[] getAllProperties() {
    // Returns the shared array itself, not a copy, so a caller writing into it would change what
    // every other caller sees.
    return __ALL_PROPERTIES;
  }

  @Override
  public Class<MetaDataBOX> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getEntityName() {
    // The entity name and the database name returned by getDbName are the same string.
    return "MetaDataBOX";
  }

  @Override
  public CursorFactory<MetaDataBOX> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    // Same value as getEntityName.
    return "MetaDataBOX";
  }

  /**
   * This is a single shared, stateless getter held in __ID_GETTER, so one __INSTANCE serves all
   * callers.
   */
  static final class MetaDataBoxIdGetter implements io.objectbox.internal.IdGetter<MetaDataBOX> {
    @Override
    public long getId(MetaDataBOX object) {
      // Reads the field directly. A null object throws NullPointerException.
      return object.id;
    }
  }

  @Override
  public io.objectbox.Property<MetaDataBOX> getIdProperty() {
    // Returns __ID_PROPERTY, which is the same object as the id field.
    return __ID_PROPERTY;
  }
}
