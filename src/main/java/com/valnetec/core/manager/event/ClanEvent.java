package com.valnetec.core.manager.event;

import com.valnetec.core.manager.model.ClanInfo;

import unnamed.EventBase;

/**
 * Payload of the ClanEvent.TYPE_ON_* events: the clan they concern (null when it is gone).
 */
public class ClanEvent extends EventBase {
    public final ClanInfo clanInfo;

    public ClanEvent(ClanInfo clanInfo) {
        this.clanInfo = clanInfo;
    }
}
