/*
 * Writes a MetaDataBOX into the store with eleven native calls on one cursor handle. The first
 * call, flagged 1, and nine calls flagged 0 carry 40 of the 41 strings, four at a time. The last
 * call, flagged 2, carries the remaining string, the four ints, the boolean and entity.id, and
 * returns the stored id, which put copies onto the entity. A null string is sent with id 0, so
 * nothing is stored for it. Factory creates the cursor for a given transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MetaDataBOXCursor extends Cursor<MetaDataBOX> {
  /**
   * The property ids come from MetaDataBOX_. aiId reads its ai member, while all the
   * others read a name ending in Property.
   */
  private static final MetaDataBOX_.MetaDataBoxIdGetter idGetter = MetaDataBOX_.__ID_GETTER;

  /**
   * Each id is read once, at class load, from the same-named member of MetaDataBOX_. For entity
   * fields with underscores, that member is spelled in camel case: auisAniId belongs to
   * entity.auis_ani and ttBId to entity.tt_b.
   */
  private final static int aiId = MetaDataBOX_.ai.id;
  private final static int sId = MetaDataBOX_.s.id;
  private final static int pcId = MetaDataBOX_.pc.id;
  private final static int fcdId = MetaDataBOX_.fcd.id;
  private final static int fcnId = MetaDataBOX_.fcn.id;
  private final static int gaId = MetaDataBOX_.ga.id;
  private final static int gaDisableId = MetaDataBOX_.gaDisable.id;
  private final static int waId = MetaDataBOX_.wa.id;
  private final static int iId = MetaDataBOX_.i.id;
  private final static int llId = MetaDataBOX_.ll.id;
  private final static int kId = MetaDataBOX_.k.id;
  private final static int versionId = MetaDataBOX_.version.id;
  private final static int gtaId = MetaDataBOX_.gta.id;
  private final static int gtpId = MetaDataBOX_.gtp.id;
  private final static int webId = MetaDataBOX_.web.id;
  private final static int webappId = MetaDataBOX_.webapp.id;
  private final static int deeplistenId = MetaDataBOX_.deeplisten.id;
  private final static int deeplibraryId = MetaDataBOX_.deeplibrary.id;
  private final static int deeprssimportId = MetaDataBOX_.deeprssimport.id;
  private final static int adpriorityId = MetaDataBOX_.adpriority.id;
  private final static int rssatcompletedId = MetaDataBOX_.rssatcompleted.id;
  private final static int fpId = MetaDataBOX_.fp.id;
  private final static int auisAniId = MetaDataBOX_.auisAni.id;
  private final static int auisAbiId = MetaDataBOX_.auisAbi.id;
  private final static int auisFniId = MetaDataBOX_.auisFni.id;
  private final static int auisAnrrId = MetaDataBOX_.auisAnrr.id;
  private final static int auisFnrrId = MetaDataBOX_.auisFnrr.id;
  private final static int ttBId = MetaDataBOX_.ttB.id;
  private final static int ttBrId = MetaDataBOX_.ttBr.id;
  private final static int ttEId = MetaDataBOX_.ttE.id;
  private final static int ttEaId = MetaDataBOX_.ttEa.id;
  private final static int ttEeId = MetaDataBOX_.ttEe.id;
  private final static int ttEiId = MetaDataBOX_.ttEi.id;
  private final static int ttElId = MetaDataBOX_.ttEl.id;
  private final static int ttEmId = MetaDataBOX_.ttEm.id;
  private final static int ttEpsId = MetaDataBOX_.ttEps.id;
  private final static int ttEtId = MetaDataBOX_.ttEt.id;
  private final static int ttEvId = MetaDataBOX_.ttEv.id;
  private final static int ttEyId = MetaDataBOX_.ttEy.id;
  private final static int ttHId = MetaDataBOX_.ttH.id;
  private final static int ttIId = MetaDataBOX_.ttI.id;
  private final static int ttItId = MetaDataBOX_.ttIt.id;
  private final static int ttNvId = MetaDataBOX_.ttNv.id;
  private final static int ttPsId = MetaDataBOX_.ttPs.id;
  private final static int ttSId = MetaDataBOX_.ttS.id;
  private final static int ttShId = MetaDataBOX_.ttSh.id;


  public MetaDataBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MetaDataBOX_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MetaDataBOX entity) {
    // Delegates to the shared id getter held in idGetter.
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(MetaDataBOX entity) {
    String ai = entity.ai;
    // A null string is paired with id 0, so its slot is skipped; a non-null one is paired with its
    // property id and stored.
    int __id1 = ai != null ? aiId : 0;
    String s = entity.s;
    int __id2 = s != null ? sId : 0;
    String pc = entity.pc;
    int __id3 = pc != null ? pcId : 0;
    String fcd = entity.fcd;
    int __id4 = fcd != null ? fcdId : 0;

    // Flag 1 starts the put. The key argument is 0 because only the closing call names the object;
    // the strings in this call and the following ones all go into the same pending object.
    collect400000(cursor, 0, 1,
            __id1, ai,
            __id2, s,
            __id3, pc,
            __id4, fcd);

    String fcn = entity.fcn;
    int __id5 = fcn != null ? fcnId : 0;
    String ga = entity.ga;
    int __id6 = ga != null ? gaId : 0;
    String wa = entity.wa;
    int __id7 = wa != null ? waId : 0;
    String i = entity.i;
    int __id8 = i != null ? iId : 0;

    // Calls flagged 0 only add data; each takes the next four strings in the order they were read
    // above it.
    collect400000(cursor, 0, 0,
            __id5, fcn,
            __id6, ga,
            __id7, wa,
            __id8, i);

    String ll = entity.ll;
    int __id9 = ll != null ? llId : 0;
    String k = entity.k;
    int __id10 = k != null ? kId : 0;
    String gta = entity.gta;
    int __id11 = gta != null ? gtaId : 0;
    String gtp = entity.gtp;
    int __id12 = gtp != null ? gtpId : 0;

    collect400000(cursor, 0, 0,
            __id9, ll,
            __id10, k,
            __id11, gta,
            __id12, gtp);

    String web = entity.web;
    int __id13 = web != null ? webId : 0;
    String webapp = entity.webapp;
    int __id14 = webapp != null ? webappId : 0;
    String deeplisten = entity.deeplisten;
    int __id15 = deeplisten != null ? deeplistenId : 0;
    String deeplibrary= entity.deeplibrary;
    int __id16 = deeplibrary != null ? deeplibraryId : 0;

    collect400000(cursor, 0, 0,
            __id13, web,
            __id14, webapp,
            __id15, deeplisten,
            __id16, deeplibrary);

    String deeprssimport = entity.deeprssimport;
    int __id17 = deeprssimport != null ? deeprssimportId : 0;
    String adpriority = entity.adpriority;
    int __id18 = adpriority != null ? adpriorityId : 0;
    String fp = entity.fp;
    int __id19 = fp != null ? fpId : 0;
    String auis_ani = entity.auis_ani;
    int __id20 = auis_ani != null ? auisAniId : 0;

    // Strings are grouped only by position, so one call may mix unrelated fields, as
    // deeprssimport, adpriority, fp and auis_ani do here.
    collect400000(cursor, 0, 0,
            __id17, deeprssimport,
            __id18, adpriority,
            __id19, fp,
            __id20, auis_ani);

    String auis_abi = entity.auis_abi;
    int __id21 = auis_abi != null ? auisAbiId : 0;
    String auis_fni = entity.auis_fni;
    int __id22 = auis_fni != null ? auisFniId : 0;
    String tt_b = entity.tt_b;
    int __id23 = tt_b != null ? ttBId : 0;
    String tt_br = entity.tt_br;
    int __id24 = tt_br != null ? ttBrId : 0;

    collect400000(cursor, 0, 0,
            __id21, auis_abi,
            __id22, auis_fni,
            __id23, tt_b,
            __id24, tt_br);

    String tt_e = entity.tt_e;
    int __id25 = tt_e != null ? ttEId : 0;
    String tt_ea = entity.tt_ea;
    int __id26 = tt_ea != null ? ttEaId : 0;
    String tt_ee = entity.tt_ee;
    int __id27 = tt_ee != null ? ttEeId : 0;
    String tt_ei = entity.tt_ei;
    int __id28 = tt_ei != null ? ttEiId : 0;

    collect400000(cursor, 0, 0,
            __id25, tt_e,
            __id26, tt_ea,
            __id27, tt_ee,
            __id28, tt_ei);

    String tt_el = entity.tt_el;
    int __id29 = tt_el != null ? ttElId : 0;
    String tt_em = entity.tt_em;
    int __id30 = tt_em != null ? ttEmId : 0;
    String tt_eps = entity.tt_eps;
    int __id31 = tt_eps != null ? ttEpsId : 0;
    String tt_et = entity.tt_et;
    int __id32 = tt_et != null ? ttEtId : 0;

    collect400000(cursor, 0, 0,
            __id29, tt_el,
            __id30, tt_em,
            __id31, tt_eps,
            __id32, tt_et);

    String tt_ev = entity.tt_ev;
    int __id33 = tt_ev != null ? ttEvId : 0;
    String tt_ey = entity.tt_ey;
    int __id34 = tt_ey != null ? ttEyId : 0;
    String tt_h = entity.tt_h;
    int __id35 = tt_h != null ? ttHId : 0;
    String tt_i = entity.tt_i;
    int __id36 = tt_i != null ? ttIId : 0;

    collect400000(cursor, 0, 0,
            __id33, tt_ev,
            __id34, tt_ey,
            __id35, tt_h,
            __id36, tt_i);

    String tt_it = entity.tt_it;
    int __id37 = tt_it != null ? ttItId : 0;
    String tt_nv = entity.tt_nv;
    int __id38 = tt_nv != null ? ttNvId : 0;
    String tt_ps = entity.tt_ps;
    int __id39 = tt_ps != null ? ttPsId : 0;
    String tt_s = entity.tt_s;
    int __id40 = tt_s != null ? ttSId : 0;

    collect400000(cursor, 0, 0,
            __id37, tt_it,
            __id38, tt_nv,
            __id39, tt_ps,
            __id40, tt_s);

    String tt_sh = entity.tt_sh;
    int __id41 = tt_sh != null ? ttShId : 0;

    // Closing call with flag 2. tt_sh fills the first string slot, and the other two string slots
    // and the object slot carry id 0. version, rssatcompleted and auis_anrr are widened into the
    // three long slots, and auis_fnrr and ga_disable take two int slots. The remaining int slot,
    // the float slot and the double slot carry id 0.
    long id = collect313311(cursor, entity.id, 2,
            __id41, tt_sh,
            0, null,
            0, null,
            0, null,
            versionId, entity.version,
            rssatcompletedId, entity.rssatcompleted,
            auisAnrrId, entity.auis_anrr,
            auisFnrrId, entity.auis_fnrr,
            gaDisableId, entity.ga_disable ? 1 : 0,
            0, 0,
            0, 0.0f,
            0, 0.0);
    // Copied back so the entity refers to the stored object. With entity.id at 0 the store has
    // just assigned a new id; otherwise the same id comes back and that object was replaced.
    entity.id = id;

    return id;
  }

  /**
   * Creates a MetaDataBOXCursor for each transaction and native handle the store passes in.
   */
  static final class Factory implements CursorFactory<MetaDataBOX> {
    @Override
    public Cursor<MetaDataBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MetaDataBOXCursor(tx, cursor, boxStore);
    }
  }
}
