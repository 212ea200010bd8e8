/*
 * One team entry for a list, with id, name and a selected flag that the list screen can flip.
 */
package com.evlalor.xkdoctor.model.team;

/**
 * 团队
 */
public class TeamListModel {

    private String id;
    private String teamName;
    /**
     * Defaults to false, so a freshly parsed team starts unselected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
