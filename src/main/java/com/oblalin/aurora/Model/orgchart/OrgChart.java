/*
 * Read-only holder for the org chart reply, with all of its data one level down in Result. Nothing
 * shown assigns any field, so each getter returns null until a parsed reply fills it.
 */
package com.oblalin.aurora.Model.orgchart;

import java.util.List;

/** The org chart around one person: their node, their manager's and grand-manager's, and their direct reports. */
public class OrgChart {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private OrganizationUserEntity userNode;
        private OrganizationUserEntity parent;
        private OrganizationUserEntity grandParent;
        /**
         * Direct reports. OrganizationChild compares by name ignoring case, with a null name
         * treated as empty, so the list can be sorted by name.
         */
        private List<OrganizationChild> childrenList;

        public OrganizationUserEntity getUserNode() {
            return userNode;
        }

        public OrganizationUserEntity getParent() {
            return parent;
        }

        public OrganizationUserEntity getGrandParent() {
            return grandParent;
        }

        public List<OrganizationChild> getChildrenList() {
            return childrenList;
        }
    }
}
