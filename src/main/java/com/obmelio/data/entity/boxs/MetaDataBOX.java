/*
 * Flat settings record of 41 String fields, four ints and one boolean under a long id.
 * MetaDataBOXCursor writes all of them. There, each field name with underscores is paired with a
 * MetaDataBOX_ property member spelled without them, such as ga_disable with gaDisable.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class MetaDataBOX {
    public long id;

    public String ai;
    public String s;
    public String pc;
    public String fcd;
    public String fcn;
    public String ga;
    /**
     * Stored by the cursor as 1 for true and 0 for false.
     */
    public boolean ga_disable;
    public String wa;
    public String i;
    public String ll;
    public String k;
    public int version;
    public String gta;
    public String gtp;
    public String web;
    public String webapp;
    public String deeplisten;
    public String deeplibrary;
    public String deeprssimport;
    public String adpriority;
    public int rssatcompleted;
    public String fp;
    public String auis_ani;
    public String auis_abi;
    public String auis_fni;

    public int auis_anrr;
    public int auis_fnrr;

    public String tt_b;
    public String tt_br;
    public String tt_e;
    public String tt_ea;
    public String tt_ee;
    public String tt_ei;
    public String tt_el;
    public String tt_em;
    public String tt_eps;
    public String tt_et;
    public String tt_ev;
    public String tt_ey;
    public String tt_h;
    public String tt_i;
    public String tt_it;
    public String tt_nv;
    public String tt_ps;
    public String tt_s;
    public String tt_sh;
}
