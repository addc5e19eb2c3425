package com.valnetec.coco.clan;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;
import com.valnetec.core.manager.model.ClanInfo;

import unnamed.ClanService;
import unnamed.ServiceLocator2;

/** Clan data that other screens make, made through the app's ClanService for the screens under test. */
final class Clans {
    private Clans() {
    }

    /** A clan the signed-in user leads. */
    static ClanInfo create(AppHost host, String name) throws Exception {
        SignedIn.Answer<ClanInfo> created = new SignedIn.Answer<ClanInfo>();
        ServiceLocator2.get(ClanService.class).createClan(name, null, "about " + name, "go " + name, null, created);
        return created.await(host);
    }
}
