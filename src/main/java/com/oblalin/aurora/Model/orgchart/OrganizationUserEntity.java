package com.oblalin.aurora.Model.orgchart;

import java.util.List;

/** One person of the chart with the people who share their manager. */
public class OrganizationUserEntity {
    private final List<OrganizationChild> siblings;
    private final OrganizationChild person;

    public OrganizationUserEntity(List<OrganizationChild> siblings, OrganizationChild person) {
        this.siblings = siblings;
        this.person = person;
    }

    public List<OrganizationChild> getSiblings() {
        return siblings;
    }

    public OrganizationChild getPerson() {
        return person;
    }
}
