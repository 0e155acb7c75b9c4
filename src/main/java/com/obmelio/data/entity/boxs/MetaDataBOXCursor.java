package com.obmelio.data.entity.boxs;

import internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MetaDataBOXCursor extends Cursor<MetaDataBOX> {
  /**
   * The property ids come from MetaDataBoxEntityInfo. aiId reads its ai member, while all the
   * others read a name ending in Property.
   */
  private static final MetaDataBoxEntityInfo.IdGetter idGetter = MetaDataBoxEntityInfo.idGetter;

  /**
   * Each id below is passed as the slot id of its field in the put, so mixing two of them up
   * stores a value under the other field.
   */
  private final static int aiId = MetaDataBoxEntityInfo.ai.t;
  private final static int sId = MetaDataBoxEntityInfo.sProperty.t;
  private final static int pcId = MetaDataBoxEntityInfo.pcProperty.t;
  private final static int fcdId = MetaDataBoxEntityInfo.fcdProperty.t;
  private final static int fcnId = MetaDataBoxEntityInfo.fcnProperty.t;
  private final static int gaId = MetaDataBoxEntityInfo.gaProperty.t;
  private final static int gaDisableId = MetaDataBoxEntityInfo.gaDisableProperty.t;
  private final static int waId = MetaDataBoxEntityInfo.waProperty.t;
  private final static int iId = MetaDataBoxEntityInfo.iProperty.t;
  private final static int llId = MetaDataBoxEntityInfo.llProperty.t;
  private final static int kId = MetaDataBoxEntityInfo.kProperty.t;
  private final static int versionId = MetaDataBoxEntityInfo.versionProperty.t;
  private final static int gtaId = MetaDataBoxEntityInfo.gtaProperty.t;
  private final static int gtpId = MetaDataBoxEntityInfo.gtpProperty.t;
  private final static int webId = MetaDataBoxEntityInfo.webProperty.t;
  private final static int webappId = MetaDataBoxEntityInfo.webappProperty.t;
  private final static int deeplistenId = MetaDataBoxEntityInfo.deeplistenProperty.t;
  private final static int deeplibraryId = MetaDataBoxEntityInfo.deeplibraryProperty.t;
  private final static int deeprssimportId = MetaDataBoxEntityInfo.deeprssimportProperty.t;
  private final static int adpriorityId = MetaDataBoxEntityInfo.adpriorityProperty.t;
  private final static int rssatcompletedId = MetaDataBoxEntityInfo.rssatcompletedProperty.t;
  private final static int fpId = MetaDataBoxEntityInfo.fpProperty.t;
  private final static int auisAniId = MetaDataBoxEntityInfo.auisAniProperty.t;
  private final static int auisAbiId = MetaDataBoxEntityInfo.auisAbiProperty.t;
  private final static int auisFniId = MetaDataBoxEntityInfo.auisFniProperty.t;
  private final static int auisAnrrId = MetaDataBoxEntityInfo.auisAnrrProperty.t;
  private final static int auisFnrrId = MetaDataBoxEntityInfo.auisFnrrProperty.t;
  private final static int ttBId = MetaDataBoxEntityInfo.ttBProperty.t;
  private final static int ttBrId = MetaDataBoxEntityInfo.ttBrProperty.t;
  private final static int ttEId = MetaDataBoxEntityInfo.ttEProperty.t;
  private final static int ttEaId = MetaDataBoxEntityInfo.ttEaProperty.t;
  private final static int ttEeId = MetaDataBoxEntityInfo.ttEeProperty.t;
  private final static int ttEiId = MetaDataBoxEntityInfo.ttEiProperty.t;
  private final static int ttElId = MetaDataBoxEntityInfo.ttElProperty.t;
  private final static int ttEmId = MetaDataBoxEntityInfo.ttEmProperty.t;
  private final static int ttEpsId = MetaDataBoxEntityInfo.ttEpsProperty.t;
  private final static int ttEtId = MetaDataBoxEntityInfo.ttEtProperty.t;
  private final static int ttEvId = MetaDataBoxEntityInfo.ttEvProperty.t;
  private final static int ttEyId = MetaDataBoxEntityInfo.ttEyProperty.t;
  private final static int ttHId = MetaDataBoxEntityInfo.ttHProperty.t;
  private final static int ttIId = MetaDataBoxEntityInfo.ttIProperty.t;
  private final static int ttItId = MetaDataBoxEntityInfo.ttItProperty.t;
  private final static int ttNvId = MetaDataBoxEntityInfo.ttNvProperty.t;
  private final static int ttPsId = MetaDataBoxEntityInfo.ttPsProperty.t;
  private final static int ttSId = MetaDataBoxEntityInfo.ttSProperty.t;
  private final static int ttShId = MetaDataBoxEntityInfo.ttShProperty.t;


  public MetaDataBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MetaDataBoxEntityInfo.INSTANCE, boxStore);
  }

  @Override
  public final long h(MetaDataBOX entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long x(MetaDataBOX entity) {
    // There are 41 strings at four per collect400000 call: ten calls cover 40, and tt_sh goes into
    // the closing call. A null string gets slot id 0 and is left out of the put.
    String ai = entity.ai;
    int __id1 = ai != null ? aiId : 0;
    // This local s shadows the field s, so every collect call here must keep the explicit this.s.
    // A bare s would refer to this String.
    String s = entity.s;
    int __id2 = s != null ? sId : 0;
    String pc = entity.pc;
    int __id3 = pc != null ? pcId : 0;
    String fcd = entity.fcd;
    int __id4 = fcd != null ? fcdId : 0;

    // Flag 1 opens the put. Key 0 is passed because only the closing call takes entity.id.
    collect400000(this.s, 0, 1,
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

    // Flag 0 continues the same put. Like the eight calls after it, it must stay between the
    // opening and closing calls.
    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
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

    collect400000(this.s, 0, 0,
            __id37, tt_it,
            __id38, tt_nv,
            __id39, tt_ps,
            __id40, tt_s);

    String tt_sh = entity.tt_sh;
    int __id41 = tt_sh != null ? ttShId : 0;

    // Flag 2 closes the put, takes entity.id and returns the stored id. version, rssatcompleted
    // and auis_anrr fill the three long slots, and auis_fnrr and ga_disable the first two int
    // slots, ga_disable as 1 or 0. The float and double slots stay unused.
    long id = collect313311(this.s, entity.id, 2,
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
    // Written back so the next put updates this object rather than adding another.
    entity.id = id;

    return id;
  }

  static final class MetaDataBOXCursorFactory implements CursorFactory<MetaDataBOX> {
    @Override
    public Cursor<MetaDataBOX> create(Transaction tx, long cursor, BoxStore boxStore) {
      return new MetaDataBOXCursor(tx, cursor, boxStore);
    }
  }
}
