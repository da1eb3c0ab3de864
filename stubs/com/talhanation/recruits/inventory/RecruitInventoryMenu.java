// Stand-in for Recruits' RecruitInventoryMenu: the open inventory of one recruit.
package com.talhanation.recruits.inventory;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

public class RecruitInventoryMenu {
    private final AbstractRecruitEntity recruit;
    public RecruitInventoryMenu(AbstractRecruitEntity recruit) { this.recruit = recruit; }
    public AbstractRecruitEntity getRecruit() { return recruit; }
}
