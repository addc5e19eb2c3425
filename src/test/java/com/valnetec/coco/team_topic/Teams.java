package com.valnetec.coco.team_topic;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;

import java.util.ArrayList;

import unnamed.ServiceLocator2;
import unnamed.TeamInfo2;
import unnamed.TeamService;
import unnamed.TopicInfo;

/** Forum data that other screens make, made through the app's TeamService for the screens under test. */
final class Teams {
    private Teams() {
    }

    /** A team of the signed-in user holding one topic. */
    static TopicInfo withTopic(AppHost host, String team, String title) throws Exception {
        TeamService teams = ServiceLocator2.get(TeamService.class);
        SignedIn.Answer<TeamInfo2> created = new SignedIn.Answer<TeamInfo2>();
        teams.createTeam(null, "about " + team, team, created);
        SignedIn.Answer<TopicInfo> published = new SignedIn.Answer<TopicInfo>();
        teams.publishTopic(created.await(host).getTeamId(), title, "first post", new ArrayList<String>(), published);
        return published.await(host);
    }
}
